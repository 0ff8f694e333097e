/*
 * Starts IntroActivity with one condition changed per test: no network, no mobile connection, a
 * stopped backend, a chosen msisdn, or a stored login. It then checks which screen or dialog
 * appears and which activity the app asks to start. Backend answers are edited through backend
 * before startApp, so they shape the first responses. Host.describe names the activity and the
 * fragment in its container. The helpers do the rest: started peeks at the next start intent
 * without consuming it, set swaps private LoginManager fields by reflection, and swipe and webView
 * drive and search the view tree.
 */
package be.obnonia.ocn.ui.intro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import be.obnonia.ocn.AppTestCase;
import be.obnonia.ocn.R;
import be.obnonia.ocn.host.Host;
import be.obnonia.ocn.login.manager.LoginManager;
import be.obnonia.ocn.login.rest.IMyNumberService;
import be.obnonia.ocn.manager.OCNManager;
import be.obnonia.ocn.ui.intro.tutorial.TutorialPagerFragment;
import be.obnonia.ocn.ui.main.MainActivity;
import be.obnonia.ocn.ui.util.ScrollableDialog;
import be.obnonia.ocn.ui.util.WebDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.OcnBackend;

import java.lang.reflect.Field;

/**
 * The outcomes of the start-up flow, each from IntroActivity against the backend stand-in.
 */
public class StartUpOutcomesTest extends AppTestCase {

    @Test
    public void withoutADataConnectionTheNoInternetScreenShowsAndRetryStartsOver() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the network can be restored before the retry.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network, the app shows the no-internet error without reaching the
        // backend's answers.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        IntroActivity intro = startApp();
        assertErrorScreen(intro, R.string.fragment_login_error_no_internet);

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // Without this, the later flow would stop at the first-run tutorial instead of starting
        // MainActivity, as the tutorial test shows.
        Host.ranBefore();
        intro.findViewById(R.id.btnRetryConnect).performClick();
        // The retry runs the flow again on the looper, so the test waits for the start intent
        // rather than reading it at once.
        Host.runUntil(() -> started(intro) != null, TIMEOUT);
        assertEquals(MainActivity.class.getName(), started(intro));
    }

    @Test
    public void onWifiTheNoNumberScreenShows() throws Exception {
        // Removing mobileConnection leaves the backend answer without a number, which the app
        // shows as the no-msisdn error.
        backend(json -> json.remove("mobileConnection"));
        assertErrorScreen(startApp(), R.string.fragment_login_error_no_msisdn);
    }

    @Test
    public void aBackendThatDoesNotAnswerGivesTheCannotConnectScreen() {
        // The backend is stopped before the app starts, so the first request gets no answer.
        OcnBackend.stop();
        assertErrorScreen(startApp(), R.string.fragment_login_error_cannot_connect);
    }

    @Test
    public void aBackgroundRefreshAnsweredWithAnEmptyBodyKeepsTheStoredNumber() throws Exception {
        Host.ranBefore();
        startApp();
        // As at the app's next launch: the number is stored, the login is still to be made.
        LoginManager login = (LoginManager) LoginManager.getInstance(RuntimeEnvironment.getApplication());
        set(login, "mLogin", false);
        // Retrofit gives an empty body as null, on the main looper.
        set(login, "mMyNumberService", (IMyNumberService) callback -> new Handler(Looper.getMainLooper()).post(() -> callback.success(null, null)));

        // This second start runs the background refresh through the replaced service, and the
        // empty answer still leads to MainActivity.
        assertEquals(MainActivity.class.getName(), started(startApp()));
        // Compared with null, the stored number reports no change, so the empty body did not
        // overwrite it.
        assertFalse(login.getMyNumber().isMsisdnChanged(null));
    }

    @Test
    @Config(qualifiers = "fr")
    public void aNumberWithoutSubscriptionGetsTheNoSubscriptionScreenWhoseMoreInfoOpensTheFaq() throws Exception {
        // With this msisdn the backend's answer leads to the no-subscription screen.
        backend(json -> json.getAsJsonObject("mobileConnection").addProperty("msisdn", "32478000077"));
        IntroActivity intro = startApp();
        assertEquals("IntroActivity / LoginNoSubscriptionFragment", Host.describe(intro));

        intro.findViewById(R.id.btnMoreInfo).performClick();
        // getLatestDialog returns the most recently shown dialog, which here is the one opened by
        // the click.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof WebDialog && dialog.isShowing());
        // The expected URL is read from the French resource, because the fr qualifier on this test
        // selects it.
        assertEquals(intro.getString(R.string.faq_url_fr),
                shadowOf(webView(dialog.getWindow().getDecorView())).getLastLoadedUrl());
    }

    @Test
    public void aSubscriberWithoutAnOcnGetsTheNoSubscriptionScreen() throws Exception {
        backend(json -> json.getAsJsonObject("mobileConnection").addProperty("msisdn", "32478000005"));
        assertEquals("IntroActivity / LoginNoSubscriptionFragment", Host.describe(startApp()));
    }

    @Test
    public void aNumberOfTheOtherProductGetsTheWrongAppScreenWhoseButtonOpensTheOtherAppsStorePage() throws Exception {
        backend(json -> json.getAsJsonObject("mobileConnection").addProperty("msisdn", "32478000009"));
        IntroActivity intro = startApp();
        assertEquals("IntroActivity / LoginWrongAppFragment", Host.describe(intro));

        intro.findViewById(R.id.btnDownloadRightApp).performClick();
        // getNextStartedActivity consumes the intent, unlike started, which only peeks.
        Intent store = shadowOf(intro).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // A market: link with the other app's package id opens its store page.
        assertEquals("market://details?id=be.obnonia.ocn.me", store.getDataString());
    }

    @Test
    public void onTheFirstRunTheTutorialShowsWithTheTermsSkipOpensTheMainScreenAndTheNextStartGoesStraightThere() throws Exception {
        IntroActivity intro = startApp();
        assertEquals("IntroActivity / TutorialPagerFragment", Host.describe(intro));
        // On a first run, the terms dialog opens over the tutorial.
        Dialog terms = ShadowDialog.getLatestDialog();
        assertTrue(terms instanceof ScrollableDialog && terms.isShowing());
        assertEquals(intro.getString(R.string.fragment_login_welcome_terms_title),
                ((TextView) terms.findViewById(R.id.txtDialogTitle)).getText().toString());

        // The terms dialog is closed before Skip is pressed.
        terms.findViewById(R.id.btnClose).performClick();
        intro.findViewById(R.id.btnSkip).performClick();
        assertEquals(MainActivity.class.getName(), started(intro));

        freshApp();
        // After freshApp, the next start skips the tutorial, so reaching the main screen once is
        // remembered.
        assertEquals(MainActivity.class.getName(), started(startApp()));
    }

    @Test
    public void pagingPastTheLastTutorialPageOpensTheMainScreen() {
        IntroActivity intro = startApp();
        // Closes the first-run terms dialog before swiping.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnClose).performClick();
        View pager = intro.findViewById(R.id.pager);
        swipe(pager);
        swipe(pager);
        // Two swipes from page 0 land on page 2.
        assertEquals("on the last page", 2, ((android.support.v4.view.ViewPager) pager).getCurrentItem());
        // Reaching the last page does not by itself start anything.
        assertNull(started(intro));

        // Swiping past the last page starts MainActivity.
        swipe(pager);
        assertEquals(MainActivity.class.getName(), started(intro));
    }

    @Test
    public void onTheFirstRunTheTutorialAwaitsAUserWhoLeftBeforeTheSubscriptionAnswerButNotOneWhoClosedTheApp() {
        // A full first run, from setup to destroy, followed by a wait until the manager holds an
        // OCN, so the next start begins already logged in.
        Robolectric.buildActivity(IntroActivity.class).setup().pause().stop().destroy();
        assertTrue(Host.runUntil(() -> OCNManager.getInstance(RuntimeEnvironment.getApplication()).hasOcn(), TIMEOUT));

        // Logged in now, the start sends the subscription check at once; the user leaves before it is answered.
        ActivityController<IntroActivity> left = Robolectric.buildActivity(IntroActivity.class).create().start().resume().pause().stop();
        // While the activity is stopped, the answer still arrives and the tutorial fragment is
        // placed in the container.
        assertTrue(Host.runUntil(() -> left.get().getSupportFragmentManager().findFragmentById(R.id.container) instanceof TutorialPagerFragment, TIMEOUT));
        // The user comes back to the same activity.
        left.start().resume().visible();
        // A condition that never holds, so this simply lets pending work run for 300 ms.
        Host.runUntil(() -> false, 300);
        // The screen is still the tutorial: coming back did not move the flow on.
        assertEquals("IntroActivity / TutorialPagerFragment", Host.describe(left.get()));
    }

    private static void set(Object object, String name, Object value) throws ReflectiveOperationException {
        // getDeclaredField finds only fields declared on the object's own class. A field inherited
        // from a superclass throws NoSuchFieldException.
        Field field = object.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(object, value);
    }

    private static void assertErrorScreen(IntroActivity intro, int message) {
        assertEquals("IntroActivity / LoginErrorFragment", Host.describe(intro));
        // Checks the message text as well as the fragment, because the different error outcomes
        // all share LoginErrorFragment.
        assertEquals(intro.getString(message), ((TextView) intro.findViewById(R.id.txtErrorMessage)).getText().toString());
    }

    /**
     * The class name of the activity that the activity asked to start, or null.
     */
    private static String started(IntroActivity intro) {
        // Peeking leaves the intent queued, so later calls see the same one.
        Intent intent = shadowOf(intro).peekNextStartedActivity();
        // Also null for an intent without a component, such as an implicit ACTION_VIEW intent.
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }

    /**
     * Searches the view tree depth-first and returns the first WebView found, or null.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        // The loop condition fails at once for a view that is not a ViewGroup, so leaves fall
        // through to null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Drags a finger from right to left across the view, then lets the page settle.
     */
    private static void swipe(View view) {
        long down = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        // The drag starts at mid-height, at 90% of the width.
        float x = view.getWidth() * 0.9f;
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves of 8% each, 10 ms apart, carry the finger from 90% to 10% of the width.
        for (int step = 1; step <= 10; step++) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 10, MotionEvent.ACTION_MOVE, x - step * view.getWidth() * 0.08f, y, 0));
        }
        // The finger lifts at the last move's point, 110 ms after touching down and 80% of the
        // width to the left.
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 110, MotionEvent.ACTION_UP, x - view.getWidth() * 0.8f, y, 0));
        // Gives the pager 500 ms to settle on its new page.
        Host.runUntil(() -> false, 500);
    }
}
