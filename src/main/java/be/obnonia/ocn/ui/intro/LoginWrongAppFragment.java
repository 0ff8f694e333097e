/*
 * Tells the user a different app is needed and sends them to that app's store page. onCreateView
 * logs an analytics event and binds the views. It then checks this app's package name to choose
 * the text, button label and icon, and to set the isBizz flag. The download button's listener
 * reads that flag at click time to pick the target package. The store page is opened first through
 * the market scheme, with the web store page as a fallback.
 */
package be.obnonia.ocn.ui.intro;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import be.obnonia.ocn.R;
import be.obnonia.ocn.core.view.CoreFragment;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.obravia.android.core.view.ObraviaTextView;
import com.obravia.android.services.ServiceProvider;
import com.obravia.android.services.analytics.AnalyticsService;

/**
 * Fragment showing the "different app required" message at login/provisioning time in the
 * introduction flow.
 */
public class LoginWrongAppFragment extends CoreFragment {

    @InjectView(R.id.btnDownloadRightApp)
    Button btnDownload;

    @InjectView(R.id.txtDownloadRightApp)
    ObraviaTextView txtDownload;

    @InjectView(R.id.imgDownloadRightApp)
    ImageView imgDownload;

    /**
     * Set by the package-name check at the end of onCreateView; it keeps its initial false only
     * until that check runs.
     */
    private boolean isBizz = false;

    public static LoginWrongAppFragment newInstance() {
        LoginWrongAppFragment myFragment = new LoginWrongAppFragment();

        Bundle args = new Bundle();
        myFragment.setArguments(args);

        return myFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_login_wrongapp, container, false);
        ServiceProvider.get(AnalyticsService.class).trackEvent("configure-switch-number", "scheduler-on", "", 0L);
        ButterKnife.inject(this, rootView);

        // The listener is installed before isBizz is assigned below, which works because onClick
        // reads the field when tapped, not when the listener is created.
        btnDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String packageName;
                // Links to the app this one is not: true gives "be.obnonia.ocn.me", false gives
                // "be.obnonia.ocn".
                if (isBizz) {
                    packageName = "be.obnonia.ocn.me";
                } else {
                    packageName = "be.obnonia.ocn";
                }
                // The market scheme needs an installed store app to handle it. Without one,
                // startActivity throws ActivityNotFoundException and the browser URL for the same
                // package is tried instead.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
                }
            }
        });

        // Uses contains rather than equals, so any package name that includes "be.obnonia.ocn.me"
        // also takes this branch.
        if (getActivity().getApplicationContext().getPackageName().contains("be.obnonia.ocn.me")) {
            // Running inside a package whose name includes "be.obnonia.ocn.me" shows the
            // enterprise texts and the se launcher icon, and clears the flag so a click opens
            // "be.obnonia.ocn".
            isBizz = false;
            txtDownload.setText(R.string.fragment_login_error_enterprise_switch_app_body);
            btnDownload.setText(R.string.fragment_login_error_enterprise_switch_app_button);
            imgDownload.setImageResource(R.mipmap.ic_launcher_se);
        } else {
            // Any other package, for example "be.obnonia.ocn" itself, shows the bizz texts and the
            // me launcher icon, and sets the flag so a click opens "be.obnonia.ocn.me".
            isBizz = true;
            txtDownload.setText(R.string.fragment_login_error_bizz_switch_app_body);
            btnDownload.setText(R.string.fragment_login_error_bizz_switch_app_button);
            imgDownload.setImageResource(R.mipmap.ic_launcher_me);
        }

        return rootView;
    }
}
