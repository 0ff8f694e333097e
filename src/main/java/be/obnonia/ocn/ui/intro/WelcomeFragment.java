/*
 * Shows the setup screen, where the user enters a number and accepts the terms before subscribing.
 * onCreateView inflates the layout, binds the views, and injects the Bus and IOCNManager from the
 * application's object graph before setupViews wires the listeners. Pressing continue checks the
 * number, then the terms box. On success it posts a LoadingScreenEvent and calls subscribe, whose
 * callback posts a RetrySubscriptionEvent or a FailedSubscriptionEvent. Taps on the terms text and
 * the info view open dialogs and record analytics screens.
 */
package be.obnonia.ocn.ui.intro;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import be.obnonia.ocn.OCNApplication;
import be.obnonia.ocn.R;
import be.obnonia.ocn.core.view.CoreFragment;
import be.obnonia.ocn.manager.CoreOcnManager;
import be.obnonia.ocn.manager.IOCNManager;
import be.obnonia.ocn.ui.intro.event.FailedSubscriptionEvent;
import be.obnonia.ocn.ui.intro.event.LoadingScreenEvent;
import be.obnonia.ocn.ui.intro.event.RetrySubscriptionEvent;
import be.obnonia.ocn.ui.intro.util.PhoneValidation;
import be.obnonia.ocn.ui.util.ScrollableDialog;
import be.obnonia.ocn.ui.util.WebDialog;
import be.obnonia.ocn.util.ActionLinkMovementMethod;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.obravia.android.services.ServiceProvider;
import com.obravia.android.services.analytics.AnalyticsService;
import com.obravia.android.services.logging.LoggingService;
import com.squareup.otto.Bus;

import javax.inject.Inject;

public class WelcomeFragment extends CoreFragment {

    @SuppressWarnings("unused")
    private static final String TAG = "WelcomeFragment";

    @Inject IOCNManager mOCNManager;
    @Inject Bus mBus;

    @InjectView(R.id.txtSwitchNumber) EditText txtSwitchNumber;
    @InjectView(R.id.btnContinue) Button btnContinue;

    @InjectView(R.id.txtErrorNumberMessage) TextView txtErrorNumberMessage;
    @InjectView(R.id.txtErrorTermsMessage) TextView txtErrorTermsMessage;

    @InjectView(R.id.viewSwitchInfo) View viewSwitchInfo;
    @InjectView(R.id.checkTerms) CheckBox checkTerms;
    @InjectView(R.id.txtTerms) TextView txtTerms;

    /**
     * Sets an empty argument bundle so setupViews can read it; "ERROR" is then absent and no error
     * is shown.
     */
    public static WelcomeFragment newInstance() {
        WelcomeFragment myFragment = new WelcomeFragment();

        Bundle args = new Bundle();
        myFragment.setArguments(args);

        return myFragment;
    }

    /**
     * Any non-null error shows the number error message when the view is built.
     */
    public static WelcomeFragment newInstance(String error) {
        WelcomeFragment myFragment = new WelcomeFragment();

        Bundle args = new Bundle();
        args.putString("ERROR", error);
        myFragment.setArguments(args);

        return myFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_login_welcome, container, false);

        ButterKnife.inject(this, rootView);
        inject();

        setupViews();

        ServiceProvider.get(AnalyticsService.class).trackScreen("configure-switch-number");

        return rootView;
    }

    private void setupViews() {

        // Relies on getArguments being non-null, which holds for fragments made by either
        // newInstance. The text shown always comes from the fixed string resource, never from the
        // error value.
        String error = this.getArguments().getString("ERROR");
        if(error != null) {
            txtErrorNumberMessage.setVisibility(View.VISIBLE);
            txtErrorNumberMessage.setText(getString(R.string.fragment_main_home_outgoing_not_number));
        }

        // When the movement method fires the listener, the terms dialog opens and the screen is
        // tracked. The read event is only tracked if the user confirms through ok.
        txtTerms.setMovementMethod(new ActionLinkMovementMethod( new View.OnClickListener() {
            public void onClick(View v) {
                ScrollableDialog dialog = new ScrollableDialog(WelcomeFragment.this.getActivity(), R.string.fragment_login_welcome_terms_title, R.string.fragment_login_welcome_terms_html);

                ServiceProvider.get(AnalyticsService.class).trackScreen("terms-conditions");

                dialog.setOnResultListener(new ScrollableDialog.OnResultListener() {
                    @Override
                    public void ok() {
                        ServiceProvider.get(AnalyticsService.class).trackEvent("terms-conditions", "read-terms-conditions ", "", 0);
                    }
                });

                dialog.show();

            }
        }));

        viewSwitchInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog loads the address held in the bizzswitch_url string resource.
                WebDialog dialog = new WebDialog(WelcomeFragment.this.getActivity(), getString(R.string.bizzswitch_url));

                ServiceProvider.get(AnalyticsService.class).trackScreen("more-info");
                dialog.show();
            }
        });

        btnContinue.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Earlier errors are cleared first, so only the result of this tap is shown.
                txtErrorNumberMessage.setVisibility(View.GONE);
                txtSwitchNumber.setBackgroundResource(R.drawable.boxed_edittext);
                txtErrorTermsMessage.setVisibility(View.GONE);

                // The number is checked before the terms box. For example, an invalid number with
                // an unchecked box shows only the number message and the error background, while
                // the terms message stays hidden.
                if (!PhoneValidation.isValid(txtSwitchNumber.getText().toString())) {

                    ServiceProvider.get(AnalyticsService.class).trackEvent("configure-switch-number", "error", " error-invalidnumber", 0);
                    txtErrorNumberMessage.setVisibility(View.VISIBLE);
                    txtSwitchNumber.setBackgroundResource(R.drawable.boxed_edittext_error);
                }
                else if (!checkTerms.isChecked()) {
                    txtErrorTermsMessage.setVisibility(View.VISIBLE);
                    ServiceProvider.get(AnalyticsService.class).trackEvent("configure-switch-number", "error", "error-terms-not-checked", 0);
                }
                else {
                    // Posted before subscribe starts.
                    mBus.post(new LoadingScreenEvent());

                    // The typed text is reformatted before subscribing. Success and failure come
                    // back only as bus events, so this fragment does not change its own views
                    // afterwards.
                    mOCNManager.subscribe(PhoneValidation.reformat(txtSwitchNumber.getText().toString()), new CoreOcnManager.SubscribeCallback() {

                        @Override
                        public void subscribeSuccessful() { //On a successful subscribe, a RetrySubscriptionEvent is posted
                            ServiceProvider.get(LoggingService.class).log(TAG, "Subscribe Successful");
                            mBus.post(new RetrySubscriptionEvent());
                        }

                        @Override
                        public void subscribeFailed() { //On a failed subscribe, a FailedSubscriptionEvent is posted
                            ServiceProvider.get(LoggingService.class).log(TAG, "Subscribe Failed");
                            mBus.post(new FailedSubscriptionEvent("SUBSCRIBE_FAILED"));
                        }

                    });
                }
            }
        });
    }

    /**
     * Requires an attached activity whose application is an OCNApplication; the object graph then
     * fills mOCNManager and mBus.
     */
    private void inject() {
        OCNApplication app = (OCNApplication) getActivity().getApplication();
        app.getObjectGraph().inject(this);
    }

}
