/*
 * Terms dialog with full-screen HTML text and an acceptance checkbox. onCreate sets the layout,
 * binds views through Butter Knife, sizes the window and fills the title and text. Tapping the
 * terms text toggles the checkbox. Continue either shows the error message or, when the box is
 * checked, hides it and calls the optional listener.
 */
package be.obnonia.ocn.ui.util;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import be.obnonia.ocn.R;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

/**
 * Dialog that contains html text and check box
 * In description text can be in html format like "<b>test</b>" will result 'test' string in bold format
 */
public class TermsDialog extends AlertDialog {

    /**
     * The listener is read only when continue is tapped, so it can be set after the dialog is
     * shown.
     */
    public void setOnResultListener(OnResultListener onResultListener) {
        mOnResultListener = onResultListener;
    }

    public interface OnResultListener {
        void ok();
    }

    /**
     * These fields are set by ButterKnife.inject in onCreate and are null before it runs.
     */
    @InjectView(R.id.checkTerms)
    CheckBox checkTerms;
    @InjectView(R.id.txtErrorTermsMessage)
    View txtErrorTermsMessage;

    private OnResultListener mOnResultListener;
    private String mTitle;
    private String mDescription;

    public TermsDialog(Context context, String title, String description) {
        super(context);

        mTitle = title;
        mDescription = description;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_terms);
        // Injection needs the views created by setContentView, so it must come after that call.
        ButterKnife.inject(this);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        ((TextView) findViewById(R.id.txtDialogTitle)).setText(mTitle);
        ((TextView) findViewById(R.id.txtDialogText)).setText(Html.fromHtml(mDescription));
    }

    /**
     * Lets taps on the terms text toggle the checkbox as well as taps on the box itself.
     */
    @OnClick(R.id.txtTerms)
    public void onAcceptTap() {
        checkTerms.setChecked(!checkTerms.isChecked());
    }

    @OnClick(R.id.btnContinue)
    public void onContinue() {
        // A checked box hides the error and calls ok but does not close the dialog; closing is
        // left to the listener.
        if (checkTerms.isChecked()) {
            txtErrorTermsMessage.setVisibility(View.GONE);

            if (mOnResultListener != null) {
                mOnResultListener.ok();
            }
        } else {
            // An unchecked box shows the error message and leaves the dialog open.
            txtErrorTermsMessage.setVisibility(View.VISIBLE);
        }
    }
}
