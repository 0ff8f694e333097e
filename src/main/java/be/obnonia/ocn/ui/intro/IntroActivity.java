/*
 * Runs the sign-in flow at app start and decides which screen follows it. onCreate injects the
 * managers and bus, shows a LoginFragment, and calls startLogin. startLogin checks the data
 * connection and the login state before asking the OCN manager to update. The result of that
 * update selects a no-subscription, wrong-app or tutorial fragment for the container, or opens
 * MainActivity. Bus events drive retries, the info page and the end of the tutorial; they arrive
 * only between onStart and onStop, while the activity is registered.
 */
package be.obnonia.ocn.ui.intro;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;

import be.obnonia.ocn.OCNApplication;
import be.obnonia.ocn.R;
import be.obnonia.ocn.core.view.CoreActivity;
import be.obnonia.ocn.login.manager.ILoginManager;
import be.obnonia.ocn.login.manager.LoginListener;
import be.obnonia.ocn.manager.IOCNManager;
import be.obnonia.ocn.model.OcnCustomerFacingService;
import be.obnonia.ocn.ui.intro.event.FailedSubscriptionEvent;
import be.obnonia.ocn.ui.intro.event.LoadingScreenEvent;
import be.obnonia.ocn.ui.intro.event.MoreInfoEvent;
import be.obnonia.ocn.ui.intro.event.ReconnectEvent;
import be.obnonia.ocn.ui.intro.event.RetrySubscriptionEvent;
import be.obnonia.ocn.ui.intro.tutorial.TutorialFinishedEvent;
import be.obnonia.ocn.ui.intro.tutorial.TutorialPagerFragment;
import be.obnonia.ocn.ui.main.MainActivity;
import be.obnonia.ocn.ui.util.ErrorDialog;
import be.obnonia.ocn.ui.util.WebviewFragment;

import butterknife.ButterKnife;

import com.obravia.android.core.helper2.network.NetworkHelper;
import com.obravia.android.services.ServiceProvider;
import com.obravia.android.services.analytics.AnalyticsService;
import com.obravia.android.services.logging.LoggingService;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

public class IntroActivity extends CoreActivity implements LoginListener {
    private static final String TAG = "IntroActivity";
    @Inject
    ILoginManager mLoginManager;
    @Inject
    IOCNManager mOCNManager;
    @Inject
    Bus mBus;
    /**
     * Set in onDestroy and checked by the screen helpers before they run a fragment transaction
     * from an asynchronous callback.
     */
    private boolean mIsDestroyed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);

        // Injection has to happen before startLogin below, which calls mLoginManager.
        inject();
        ButterKnife.inject(this);

        // Runs only on a fresh start, because after recreation the fragment manager restores the
        // previous screen. startLogin still runs then and may replace that screen.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.container, LoginFragment.newInstance())
                    .commit();
        }

        startLogin();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Otto delivers to this object's @Subscribe methods only after register, so events posted
        // while stopped are not handled here.
        mBus.register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mBus.unregister(this);
    }

    @Override
    protected void onDestroy() {
        // Set before super.onDestroy, so callbacks that run during teardown already see the flag.
        mIsDestroyed = true;
        super.onDestroy();
    }

    public boolean isActivityDestroyed() {
        return mIsDestroyed;
    }

    private void inject() {
        OCNApplication app = (OCNApplication) this.getApplication();
        app.getObjectGraph().inject(this);
    }

    /**
     * There are three outcomes. With no data connection the no-internet error is shown. If not
     * logged in, a login starts whose result comes back through loginSuccessful, loginError or
     * msisdnChanged. If already logged in, the flow goes straight to the subscription check.
     */
    private void startLogin() {
        ServiceProvider.get(LoggingService.class).log(TAG, "startLogin()");

        if (!NetworkHelper.get().hasDataConnection()) {
            ServiceProvider.get(AnalyticsService.class).trackScreen("error/no-internet");
            showErrorFragment(R.string.fragment_login_error_no_internet);
        } else if (!mLoginManager.loggedIn()) {
            mLoginManager.login(this);
        } else {
            loginSuccessful();
        }
    }

    private void login() {
        // Puts the loading LoginFragment back in place of the error screen before the whole check
        // runs again.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, LoginFragment.newInstance())
                .commit();
        startLogin();
    }

    private void showErrorFragment(int res) {
        // Login and update callbacks may arrive after the activity is finishing or destroyed. In
        // that case no fragment is replaced. They may also arrive after the user has left it and
        // its state is saved: the screen is still replaced, as losing that state costs nothing
        // when onCreate redoes the whole check anyway.
        if (!isFinishing() && !isActivityDestroyed()) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, LoginErrorFragment.newInstance(res))
                    .commitAllowingStateLoss();
        }
    }

    private void showNoSubscriptionFragment() {
        // Same guard as showErrorFragment, checked before the analytics call, so a late callback
        // neither tracks a screen nor changes one.
        if (!isFinishing() && !isActivityDestroyed()) {
            ServiceProvider.get(AnalyticsService.class).trackScreen("not-eligble");
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, LoginNoSubscriptionFragment.newInstance())
                    .commitAllowingStateLoss();
        }
    }

    private void showWrongAppFragment() {
        if (!isFinishing() && !isActivityDestroyed()) {
            ServiceProvider.get(AnalyticsService.class).trackScreen("not-eligble"); // TODO CORRECT?
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, LoginWrongAppFragment.newInstance())
                    .commitAllowingStateLoss();
        }
    }

    /* EVENTS */
    @Subscribe
    public void reconnectEvent(ReconnectEvent event) {
        ServiceProvider.get(AnalyticsService.class).trackEvent("error", "retry", "", 0L);
        // Reruns the whole flow starting with the connection check, not just the subscription
        // step.
        login();
    }

    @Subscribe
    public void retrySubscriptionEvent(RetrySubscriptionEvent event) {
        ServiceProvider.get(AnalyticsService.class).trackEvent("not-eligible", "retry", "", 0L);
        // A retry is ignored while the tutorial is showing. Otherwise the loading screen returns
        // and the check runs with showDialog true, so a non-subscriber sees a dialog over it
        // instead of the no-subscription screen.
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if (!(currentFragment instanceof TutorialPagerFragment)) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, LoginFragment.newInstance())
                    .commit();
            verifySubscription(true);
        }
    }

    @Subscribe
    public void failedSubscriptionEvent(FailedSubscriptionEvent event) {
        // Only tracks the retry; the screen and the login state are left as they are.
        ServiceProvider.get(AnalyticsService.class).trackEvent("subscription-error", "retry", "", 0L);
    }

    @Subscribe
    public void loadingScreenEvent(LoadingScreenEvent event) {
        // Only swaps back to the loading screen; unlike the retry handlers, it starts no check.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, LoginFragment.newInstance())
                .commit();
    }

    @Subscribe
    public void moreInfoClicked(MoreInfoEvent event) {
        // Added to the back stack, so Back returns to the fragment shown before the web page.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, WebviewFragment.newInstance(getString(R.string.bizzswitch_url)))
                .addToBackStack(WebviewFragment.class.getName())
                .commit();
    }

    @Subscribe
    public void tutorialFinished(TutorialFinishedEvent event) {
        // This activity is not finished here.
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }

    /* Login Listener */
    @Override
    public void loginSuccessful() {
        // A successful login always goes on to the subscription check, with no dialog.
        verifySubscription(false);
    }

    private void verifySubscription(boolean showDialog) {
        // The callback can arrive after the activity has left the screen. Each fragment change it
        // triggers goes through a helper that skips the change once the activity is finishing or
        // destroyed.
        mOCNManager.update(new IOCNManager.UpdateCallback() {
            @Override
            public void initSuccessful(OcnCustomerFacingService oldCustomerFacingService, OcnCustomerFacingService newCustomerFacingService) {
                // For example, a subscriber with OCN gets the tutorial on a first run and
                // MainActivity on later runs. A subscriber without OCN gets the no-subscription
                // screen. A non-subscriber gets the dialog only when this was reached from a
                // retry.
                if (mOCNManager.isSubscriber()) {
                    if (!mOCNManager.hasOcn()) {
                        showNoSubscriptionFragment();
                    } else {
                        if (isFirstTime()) {
                            showTutorialFragment();
                        } else {
                            Intent intent = new Intent(IntroActivity.this, MainActivity.class);
                            startActivity(intent);
                        }
                    }
                } else {
                    if (showDialog) {
                        ErrorDialog dialog = new ErrorDialog(IntroActivity.this, getResources().getString(R.string.dialog_login_error_no_subscription_title), getResources().getString(R.string.dialog_login_error_no_subscription_description));
                        dialog.show();
                    } else {
                        showNoSubscriptionFragment();
                    }
                }
            }

            @Override
            public void initFailed(String reason) {
                // A null reason is treated as a missing subscription; any non-null reason shows
                // the wrong-app screen.
                if (reason == null) {
                    showNoSubscriptionFragment();
                } else {
                    showWrongAppFragment();
                }
            }
        });

    }

    private void showTutorialFragment() {
        if (!isFinishing() && !isActivityDestroyed()) {
            // The pager is created with true. While it is the current fragment,
            // retrySubscriptionEvent ignores retries.
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, TutorialPagerFragment.newInstance(true))
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void loginError(int code) {
        // Codes other than these two leave the current screen unchanged.
        switch (code) {
            case LoginListener.WRONG_NETWORK:
                ServiceProvider.get(AnalyticsService.class).trackScreen("error/wifi");
                showErrorFragment(R.string.fragment_login_error_no_msisdn);
                break;

            case LoginListener.GENERAL_ERROR:
                ServiceProvider.get(AnalyticsService.class).trackScreen("error/unknown");
                showErrorFragment(R.string.fragment_login_error_cannot_connect);
                break;

            default:
                break;
        }
    }

    @Override
    public void msisdnChanged() {
        Context baseContext = getBaseContext();
        Intent launchIntent = baseContext.getPackageManager().
                getLaunchIntentForPackage(baseContext.getPackageName());
        // Relaunches the package's launch activity, and CLEAR_TOP removes activities above it if
        // it is already in the task, so sign-in starts over.
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(launchIntent);
    }

    public boolean isFirstTime() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Defaults to true when the key is absent, so a run without the flag goes to the tutorial.
        // Nothing in this class writes the flag.
        return preferences.getBoolean("first_time", true);
    }


}
