/*
 * Places WelcomeFragment directly in IntroActivity's container after a start for a member without
 * an OCN. It then drives the fragment's switch-number field, terms checkbox, continue button and
 * more-info event. A filled-in number with the terms ticked leads to MainActivity and gives the
 * manager an OCN. An empty number or unticked terms keeps the fragment on screen and shows the
 * matching error.
 */
package be.obnonia.ocn.ui.intro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import be.obnonia.ocn.AppTestCase;
import be.obnonia.ocn.R;
import be.obnonia.ocn.host.Host;
import be.obnonia.ocn.ui.intro.event.MoreInfoEvent;
import be.obnonia.ocn.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;

/**
 * WelcomeFragment in IntroActivity's container: a member without an OCN sets up the switch number.
 */
public class WelcomeFragmentTest extends AppTestCase {

    private IntroActivity mIntro;

    @Before
    public void showWelcome() throws Exception {
        // The backend answers with the msisdn whose start ends on the no-subscription screen, as
        // in StartUpOutcomesTest.
        backend(json -> json.getAsJsonObject("mobileConnection").addProperty("msisdn", "32478000005"));
        mIntro = startApp();
        // commitNow replaces the fragment synchronously, so its views exist as soon as this method
        // returns.
        mIntro.getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, WelcomeFragment.newInstance()).commitNow();
    }

    @Test
    public void aSwitchNumberWithTheTermsTickedSubscribesAndTheFlowGoesOn() {
        // Marked as run before, so once the subscription succeeds the flow goes to MainActivity
        // rather than the first-run tutorial.
        Host.ranBefore();
        ((TextView) mIntro.findViewById(R.id.txtSwitchNumber)).setText("02 123 45 67");
        ((CheckBox) mIntro.findViewById(R.id.checkTerms)).setChecked(true);
        mIntro.findViewById(R.id.btnContinue).performClick();

        // Subscribing finishes on the looper, so the test waits for the start intent.
        Host.runUntil(() -> shadowOf(mIntro).peekNextStartedActivity() != null, TIMEOUT);
        Intent next = shadowOf(mIntro).peekNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The number entered as 02 123 45 67 comes back as 0032 followed by the digits without
        // their leading 0.
        assertEquals("the stand-in keeps the switch number", "003221234567", mIntro.mOCNManager.getOcn());
    }

    @Test
    public void anEmptyNumberOrUntickedTermsShowItsError() {
        View numberError = mIntro.findViewById(R.id.txtErrorNumberMessage);
        View termsError = mIntro.findViewById(R.id.txtErrorTermsMessage);
        // With both inputs empty, only the number error shows. The terms error appears only once a
        // number is given.
        mIntro.findViewById(R.id.btnContinue).performClick();
        assertEquals(View.VISIBLE, numberError.getVisibility());
        assertEquals(View.GONE, termsError.getVisibility());

        ((TextView) mIntro.findViewById(R.id.txtSwitchNumber)).setText("02 123 45 67");
        mIntro.findViewById(R.id.btnContinue).performClick();
        assertEquals(View.GONE, numberError.getVisibility());
        assertEquals(View.VISIBLE, termsError.getVisibility());
        // Lets 300 ms pass to show that the refused click does not move the flow on.
        Host.runUntil(() -> false, 300);
        assertEquals("IntroActivity / WelcomeFragment", Host.describe(mIntro));
    }

    @Test
    public void moreInfoOpensTheWebPage() {
        // The event goes straight onto the activity's bus, and the activity answers by replacing
        // the container's fragment with a WebviewFragment.
        mIntro.mBus.post(new MoreInfoEvent());
        assertTrue(Host.runUntil(() -> Host.describe(mIntro).endsWith("WebviewFragment"), TIMEOUT));
        // The fragment's root view is the WebView itself, so the cast holds.
        WebView page = (WebView) mIntro.getSupportFragmentManager().findFragmentById(R.id.container).getView();
        assertEquals(mIntro.getString(R.string.bizzswitch_url), shadowOf(page).getLastLoadedUrl());
    }
}
