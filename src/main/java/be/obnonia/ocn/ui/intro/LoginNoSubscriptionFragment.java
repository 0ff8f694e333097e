/*
 * Shows the no-subscription screen and opens the FAQ page in a WebDialog when the more-info button
 * is pressed. onCreateView inflates the layout, logs an analytics event, binds the button and
 * injects the bus, then wires the click listener. On each click the listener picks a FAQ URL from
 * the device language. It also records open and close events and a screen view through the
 * AnalyticsService.
 */
package be.obnonia.ocn.ui.intro;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import be.obnonia.ocn.OCNApplication;
import be.obnonia.ocn.R;
import be.obnonia.ocn.core.view.CoreFragment;
import be.obnonia.ocn.ui.util.WebDialog;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.obravia.android.services.ServiceProvider;
import com.obravia.android.services.analytics.AnalyticsService;
import com.squareup.otto.Bus;

import java.util.Locale;

import javax.inject.Inject;

/**
 * Fragment shown at login/provisioning time in the introduction flow when there is no
 * subscription, with a button opening the FAQ in the user's language.
 */
public class LoginNoSubscriptionFragment extends CoreFragment {

    @InjectView(R.id.btnMoreInfo)
    Button btnMoreInfo;

    @Inject
    Bus mBus;

    /**
     * Sets an empty arguments bundle, so getArguments returns a bundle instead of null.
     */
    public static LoginNoSubscriptionFragment newInstance() {
        LoginNoSubscriptionFragment myFragment = new LoginNoSubscriptionFragment();

        Bundle args = new Bundle();
        myFragment.setArguments(args);

        return myFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_login_nosubscription, container, false);
        ServiceProvider.get(AnalyticsService.class).trackEvent("configure-switch-number", "scheduler-on", "", 0L);
        ButterKnife.inject(this, rootView);
        inject();

        btnMoreInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String faqLink;
                // Locale.getLanguage returns a lowercase language code. A device set to Dutch
                // ("nl") gets the Dutch page and French ("fr") gets the French one. Every other
                // language, such as "de", falls back to the English URL.
                if (Locale.getDefault().getLanguage().equals("nl")){
                    faqLink = getString(R.string.faq_url_nl);
                }else if(Locale.getDefault().getLanguage().equals("fr")){
                    faqLink = getString(R.string.faq_url_fr);
                }else{
                    faqLink = getString(R.string.faq_url_en);
                }
                WebDialog webDialog = new WebDialog(getActivity(), faqLink);
                // Only a cancel of the dialog records the close event; a dismiss that is not a
                // cancel leaves it unrecorded.
                webDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        ServiceProvider.get(AnalyticsService.class).trackEvent("configure-switch-number", "more-info-close", "", 0L);
                    }
                });
                // Each analytics call looks the service up again through ServiceProvider rather
                // than keeping a reference.
                ServiceProvider.get(AnalyticsService.class).trackEvent("configure-switch-number", "more-info-open", "", 0L);
                webDialog.show();
                ServiceProvider.get(AnalyticsService.class).trackScreen("more-info");
            }
        });

        return rootView;
    }

    private void inject() {
        OCNApplication app = (OCNApplication) getActivity().getApplication();
        app.getObjectGraph().inject(this);
    }
}
