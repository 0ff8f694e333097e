/*
 * Full-screen dialog with a title, a description rendered as HTML, and a close button. The text
 * comes from either string resources or plain strings. onCreate sets the layout, widens the window
 * to match its parent and fills the texts. Close calls the optional listener's ok before closing
 * the dialog.
 */
package be.obnonia.ocn.ui.util;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import be.obnonia.ocn.R;

/**
 * Dialog that can contain html text and vertical scroll view
 * In description text can be in html format like "<b>test</b>" will result 'test' string in bold format
 */
public class ScrollableDialog extends AlertDialog {

    /**
     * Can be called at any time before the close button is tapped, because the field is read at
     * click time.
     */
    public void setOnResultListener(OnResultListener onResultListener) {
        mOnResultListener = onResultListener;
    }

    public interface OnResultListener {
        void ok();
    }

    private OnResultListener mOnResultListener;
    private String mTitle;
    private String mDescription;

    public ScrollableDialog(@NonNull Context context, @StringRes int title, @StringRes int description) {
        // Resolves both resource ids to strings right away and delegates to the string
        // constructor.
        this(context, context.getString(title), context.getString(description));
    }

    public ScrollableDialog(@NonNull Context context, @NonNull String title, @NonNull String description) {
        super(context);

        mTitle = title;
        mDescription = description;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_scrollable);
        // The window size is set after setContentView so that the dialog fills the screen and does
        // not wrap its content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        ((TextView) findViewById(R.id.txtDialogTitle)).setText(mTitle);
        ((TextView) findViewById(R.id.txtDialogText)).setText(Html.fromHtml(mDescription));

        // The close button calls ok even though there is no cancel path.
        findViewById(R.id.btnClose)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Without a listener, the close button only closes the dialog.
                        if (mOnResultListener != null) {
                            mOnResultListener.ok();
                        }
                        cancel();
                    }
                });
    }
}
