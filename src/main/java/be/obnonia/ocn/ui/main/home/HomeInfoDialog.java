/*
 * Shows a full-screen dialog with a given title and standard number, plus four lines of
 * instructions for switching the number on and off for incoming and outgoing calls. The
 * constructor only stores the title and number. The views are looked up and filled in onCreate,
 * where the instruction set is chosen by whether PhoneValidation treats the number as mobile. An
 * optional listener registered through setOnResultListener is told when OK is tapped, just before
 * the dialog cancels itself.
 */
package be.obnonia.ocn.ui.main.home;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import be.obnonia.ocn.R;
import be.obnonia.ocn.ui.intro.util.PhoneValidation;

public class HomeInfoDialog extends AlertDialog {

    /**
     * Callback for the OK button; ok() is its only method and it carries no data.
     */
    public interface OnResultListener {

        void ok();
    }

    /** Listener for button tap. */
    private OnResultListener                mOnResultListener;

    /*
     * VIEWS
     */
    private TextView                        txtDialogTitle;
    private TextView                        txtStandardNumber;
    private TextView                        txtSwitchNumberOn1;
    private TextView                        txtSwitchNumberOn2;
    private TextView                        txtSwitchNumberOff1;
    private TextView                        txtSwitchNumberOff2;

    /*
     * DATA
     */
    private String                          mTitle;
    private String                          mStandardNumber;

    /**
     * Can be called before or after show(), because the click handler reads the field at tap time;
     * null means no one is notified.
     */
    public void setOnResultListener(OnResultListener onResultListener) {
        this.mOnResultListener = onResultListener;
    }

    /**
     * Only stores the values and draws nothing until onCreate, so the title and number shown are
     * the ones given here.
     */
    public HomeInfoDialog(Context context, String title, String standardNumber) {
        super(context);
        mTitle = title;
        mStandardNumber = standardNumber;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_home_info);

        // Called after setContentView so that the dialog window fills the screen in both
        // directions instead of wrapping its content.
        getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        // get views
        txtDialogTitle = (TextView) findViewById(R.id.txtDialogTitle);
        txtStandardNumber = (TextView) findViewById(R.id.txtStandardNumber);
        txtSwitchNumberOn1 = (TextView) findViewById(R.id.txtSwitchNumberOn1);
        txtSwitchNumberOn2 = (TextView) findViewById(R.id.txtSwitchNumberOn2);
        txtSwitchNumberOff1 = (TextView) findViewById(R.id.txtSwitchNumberOff1);
        txtSwitchNumberOff2 = (TextView) findViewById(R.id.txtSwitchNumberOff2);

        // set views
        txtDialogTitle.setText(mTitle);
        txtStandardNumber.setText(mStandardNumber);

        // Chooses one whole string set, so the four views always get texts from the same set:
        // mobile texts when PhoneValidation accepts the number as mobile, otherwise office texts.
        if (PhoneValidation.isMobileNumber(mStandardNumber)) {
            txtSwitchNumberOn1.setText(R.string.info_view_mobile_switch_on_incoming);
            txtSwitchNumberOn2.setText(R.string.info_view_mobile_switch_on_outgoing);
            txtSwitchNumberOff1.setText(R.string.info_view_mobile_switch_off_incoming);
            txtSwitchNumberOff2.setText(R.string.info_view_mobile_switch_off_outgoing);
        } else {
            txtSwitchNumberOn1.setText(R.string.info_view_office_switch_on_incoming);
            txtSwitchNumberOn2.setText(R.string.info_view_office_switch_on_outgoing);
            txtSwitchNumberOff1.setText(R.string.info_view_office_switch_off_incoming);
            txtSwitchNumberOff2.setText(R.string.info_view_office_switch_off_outgoing);
        }

        // OK button listener
        findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The listener is optional, so OK still closes the dialog when none was set.
                if (mOnResultListener != null) {
                    mOnResultListener.ok();
                }

                // close
                cancel();
            }
        });
    }
}
