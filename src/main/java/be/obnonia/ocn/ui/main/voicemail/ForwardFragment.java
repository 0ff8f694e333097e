/*
 * Screen for editing the call-forwarding number. onCreate loads the current forwarded number from
 * the injected manager into the static phoneNumber, and onResume puts it into the text field. Save
 * validates the typed number. An invalid number turns the texts red, and the focus and key
 * listeners turn them black again. A valid number is stored in preferences and sent to the
 * manager, whose callbacks either post SetVoicemailEvent on the bus or show an error dialog.
 */
package be.obnonia.ocn.ui.main.voicemail;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import be.obnonia.ocn.R;
import be.obnonia.ocn.core.view.DrawerFragment;
import be.obnonia.ocn.manager.CoreOcnManager;
import be.obnonia.ocn.manager.IOCNManager;
import be.obnonia.ocn.model.OcnForwardingCFSProfileElement;
import be.obnonia.ocn.model.TelephoneNumber;
import be.obnonia.ocn.ui.intro.util.PhoneValidation;
import be.obnonia.ocn.ui.main.event.OpenContactlistEvent;
import be.obnonia.ocn.ui.main.event.SetVoicemailEvent;
import be.obnonia.ocn.ui.util.ErrorDialog;
import be.obnonia.ocn.ui.util.ProgressDialog;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.obravia.android.graphics.view.ViewUtils;
import com.obravia.android.text.utils.SpannableStringBuilder;
import com.squareup.otto.Bus;

import javax.inject.Inject;

/**
 * Lets the user enter and save the number calls are forwarded to.
 */
public class ForwardFragment extends DrawerFragment {

    /**
     * Static, so every instance shares it; writing it through this in onCreate still sets the
     * class-wide value that onResume reads.
     */
    public static String phoneNumber;
    @InjectView(R.id.txtTitle)
    TextView txtTitle;
    @InjectView(R.id.txtMsisdn)
    EditText txtMsisdn;
    @InjectView(R.id.txtValidation)
    TextView txtValidation;
    @InjectView(R.id.progressDialog)
    ProgressDialog mProgressDialog;
    @Inject
    Bus mBus;
    @Inject
    IOCNManager mOCNManager;

    public static ForwardFragment newInstance() {
        ForwardFragment myFragment = new ForwardFragment();
        Bundle args = new Bundle();
        // The Bundle is empty; it is attached so that getArguments is not null.
        myFragment.setArguments(args);
        return myFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before the next line, because mOCNManager is null until inject()
        // fills it.
        inject();

        TelephoneNumber telephoneNumber = mOCNManager.getForwardedNumber();
        // Stays null when the manager has no forwarded number, and onResume then leaves the field
        // as the layout set it.
        this.phoneNumber = telephoneNumber != null ? telephoneNumber.toString() : null;
        setHasOptionsMenu(true);
    }

    @Override
    public void onResume() {
        super.onResume();

        // onCreateView has already bound txtMsisdn by this point, so only the number needs a null
        // check.
        if(phoneNumber != null){
            txtMsisdn.setText(PhoneValidation.reformat(phoneNumber));
        }
    }

    @Override
    public void onPause() {
        // Hiding the keyboard is skipped when the fragment is no longer attached to an activity.
        if (getActivity() != null) {
            ViewUtils.hideKeyboard(txtMsisdn);
        }

        super.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_main_forward, container, false);

        // Views must be bound before setupViews, which uses txtTitle, txtMsisdn, txtValidation and
        // mProgressDialog.
        ButterKnife.inject(this, rootView);
        setupViews();

        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_main_forward, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.btnSave) {
            ViewUtils.hideKeyboard(txtMsisdn);
            String number = txtMsisdn.getText().toString();

            // On failure both texts turn red and nothing is sent; typing or refocusing resets them
            // to black through the listeners in setupViews.
            if (!PhoneValidation.isValid(number)) {
                int color = getResources().getColor(R.color.obnonia_red);

                txtValidation.setTextColor(color);
                txtMsisdn.setTextColor(color);
            } else {
                mProgressDialog.setVisibility(View.VISIBLE);

                // The number is saved under "msisdn" before the server call, so it is kept even if
                // the update fails; commit writes synchronously on the calling thread.
                getActivity().getPreferences(Context.MODE_PRIVATE).edit().putString("msisdn", number).commit();

                // On success the forwarding is fetched again, and both fetch outcomes post the
                // same SetVoicemailEvent, so the bus subscriber runs whether or not the refresh
                // worked.
                mOCNManager.updateForwardedNumber(PhoneValidation.getTelephoneNumber(number), new CoreOcnManager.ForwardUpdatedCallback() {

                    @Override
                    public void forwardUpdateSuccessful() {
                        mOCNManager.getForwarding(new IOCNManager.ForwardGetCallback() {
                            @Override
                            public void forwardGetSuccessful(OcnForwardingCFSProfileElement profileElement) {
                                mBus.post(new SetVoicemailEvent());
                            }
                            @Override
                            public void forwardGetFailed() {
                                mBus.post(new SetVoicemailEvent());
                            }
                        });
                    }

                    @Override
                    public void forwardUpdateFailed() {
                        // The same string is used for both title and description.
                        ErrorDialog dialog = new ErrorDialog(getActivity(), getResources().getString(R.string.fragment_main_settings_error), getResources().getString(R.string.fragment_main_settings_error));
                        dialog.show();
                        // The overlay is hidden here after the error dialog has been shown.
                        mProgressDialog.setVisibility(View.GONE);
                    }

                });
            }
            // The save item counts as handled whether or not the number was valid.
            return true;
        }

        // Returning false leaves other menu items to other handlers.
        return false;
    }

    private void setupViews() {
        mProgressDialog.setVisibility(View.GONE);

        // create the underline text
        String text = getString(R.string.dashboard_call_forwarding_txt);
        String directly = getString(R.string.dashboard_direct_helper);
        // Marks where the helper phrase sits inside the full text. For example, if the phrase
        // starts at 12 and is 8 characters long, the underline runs from 12 to 20.
        int directlyIndex = text.indexOf(directly);

        CharSequence content = new SpannableStringBuilder(getActivity(), text).colorFromResource(R.color.obnonia_purple,
                text.length(), text.length()).underline(directlyIndex, directly.length() + directlyIndex).build();

        txtTitle.setText(content);
        txtMsisdn.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only gaining focus resets the colours; losing focus keeps them as they are.
                if (hasFocus) {
                    txtValidation.setTextColor(Color.BLACK);
                    txtMsisdn.setTextColor(Color.BLACK);
                }
            }
        });
        txtMsisdn.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Any key resets the red colours; returning false lets the EditText still handle
                // the key.
                txtValidation.setTextColor(Color.BLACK);
                txtMsisdn.setTextColor(Color.BLACK);
                return false;
            }
        });
    }

    /**
     * Posts on the bus only; whatever subscribes to OpenContactlistEvent opens the contacts.
     */
    @OnClick(R.id.btnContacts)
    void onOpenContactlist() {
        mBus.post(new OpenContactlistEvent());
    }
}
