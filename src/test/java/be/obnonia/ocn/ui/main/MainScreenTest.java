/*
 * Robolectric tests of MainActivity's drawer, back stack, help tutorial, FAQ page and roaming
 * hide-number choice. Each test starts the activity with AppTestCase's startMain, moves with
 * choose, and lets the app run through Host.runUntil. row, highlighted and screen then read the
 * drawer and the shown fragment. dial sends a real ordered outgoing-call broadcast, so the app's
 * call receiver is checked together with the Roaming choice it reads.
 */
package be.obnonia.ocn.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import be.obnonia.ocn.AppTestCase;
import be.obnonia.ocn.R;
import be.obnonia.ocn.host.Host;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * A fixed phone-sized screen, so the layouts are the same on every run.
 */
@Config(qualifiers = "w360dp-h640dp")
public class MainScreenTest extends AppTestCase {

    /** The drawer's rows as the drawer shows them when it opens next. */
    private static ViewGroup row(MainActivity main, int position) {
        ListView list = main.findViewById(R.id.listViewMenu);
        // A null convertView makes the adapter build a fresh row, so the row reflects the
        // highlight as it is now rather than a recycled view.
        return (ViewGroup) list.getAdapter().getView(position, null, list);
    }

    /**
     * Gives the one position whose row background colour is non-zero, or -1 when none is. It fails
     * as soon as a second one is found. For example, after choose(main, 4) it returns 4. Each row
     * background must be a ColorDrawable, or the cast throws.
     */
    private static int highlighted(MainActivity main) {
        int found = -1;
        // Seven is the drawer's item count, checked at the start of the first test.
        for (int i = 0; i < 7; i++) {
            if (((ColorDrawable) row(main, i).getBackground()).getColor() != 0) {
                assertEquals("one item is highlighted", -1, found);
                found = i;
            }
        }
        return found;
    }

    private static String screen(MainActivity main) {
        // Gives, for example, "MainActivity / RoamingFragment / Roaming": the
        // activity-and-fragment path from Host.describe, then the activity title.
        return Host.describe(main) + " / " + main.getTitle();
    }

    @Test
    public void theDrawerShowsTheSevenScreensAndBackWalksBackToTheFirst() {
        MainActivity main = startMain();
        // The array order is the drawer order, so index i is the position later passed to choose.
        String[] titles = {"Home", "Schedule", "Call settings", "My contacts", "Roaming", "FAQ", "Help"};
        assertEquals(7, ((ListView) main.findViewById(R.id.listViewMenu)).getCount());
        for (int i = 0; i < titles.length; i++) {
            ViewGroup row = row(main, i);
            // Each row holds its icon as child 0 and its title as child 1.
            assertEquals(titles[i], ((TextView) row.getChildAt(1)).getText().toString());
            assertTrue(titles[i] + " has its icon", ((ImageView) row.getChildAt(0)).getDrawable() != null);
        }
        assertEquals(0, highlighted(main));

        choose(main, 4);
        assertEquals("MainActivity / RoamingFragment / Roaming", screen(main));
        assertEquals(4, highlighted(main));
        choose(main, 5);
        assertEquals("MainActivity / FaqFragment / FAQ", screen(main));
        assertEquals(5, highlighted(main));

        main.onBackPressed();
        // A condition that is never true simply runs the app for 300 ms, so the fragment pop and
        // the title change are done before the checks.
        Host.runUntil(() -> false, 300);
        assertEquals("MainActivity / RoamingFragment / Roaming", screen(main));
        assertEquals(4, highlighted(main));
        main.onBackPressed();
        Host.runUntil(() -> false, 300);
        assertEquals("MainActivity / HomeFragment / Home", screen(main));
        assertEquals(0, highlighted(main));
        // Back from Roaming reached Home without leaving; only Back on Home itself finishes the
        // activity.
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue("back on the first screen leaves the app", main.isFinishing());
    }

    @Test
    public void closingTheDrawerWithoutATapKeepsTheScreenAndBackStillLeaves() {
        MainActivity main = startMain();
        DrawerLayout drawer = main.findViewById(R.id.drawerLayout);
        View menu = main.findViewById(R.id.drawerMenu);
        drawer.openDrawer(menu);
        // The drawer only moves when computeScroll is called, so each round of the condition
        // advances the slide until the drawer is fully open.
        Host.runUntil(() -> { drawer.computeScroll(); return drawer.isDrawerOpen(menu); }, TIMEOUT);
        drawer.closeDrawer(menu);
        Host.runUntil(() -> { drawer.computeScroll(); return !drawer.isDrawerVisible(menu); }, TIMEOUT);
        // A further 300 ms lets anything the closed drawer triggers run before the screen is
        // checked.
        Host.runUntil(() -> false, 300);

        assertEquals("MainActivity / HomeFragment / Home", screen(main));
        main.onBackPressed();
        assertTrue("back on the first screen leaves the app", main.isFinishing());
    }

    @Test
    public void helpShowsTheTutorialPagesInsideTheMainScreen() {
        MainActivity main = startMain();
        choose(main, 6);

        assertEquals("MainActivity / TutorialFragment / Help", screen(main));
        ViewPager pager = main.findViewById(R.id.pager);
        assertEquals(3, pager.getAdapter().getCount());
        // The tutorial shown inside the main screen has no Skip button and opens no terms dialog.
        assertEquals(View.GONE, main.findViewById(R.id.btnSkip).getVisibility());
        assertNull("no terms in the help", ShadowDialog.getLatestDialog());
        // Moving to the last of the three pages (index 2) must not leave the main screen.
        pager.setCurrentItem(2);
        Host.runUntil(() -> false, 500);
        assertEquals("MainActivity / TutorialFragment / Help", screen(main));
    }

    @Test
    @Config(qualifiers = "fr-w360dp-h640dp")
    public void theFaqLoadsThePageInTheDevicesLanguage() {
        MainActivity main = startMain();
        choose(main, 5);

        WebView web = main.findViewById(R.id.webview);
        // The fr qualifier makes the FAQ load the French URL resource.
        assertEquals(main.getString(R.string.faq_url_fr), shadowOf(web).getLastLoadedUrl());
    }

    /** Dials the number as the phone does: an ordered broadcast whose final result is dialled. */
    private static String dial(String number) {
        // A one-element array, so the anonymous receiver can hand its result out.
        final String[] dialled = new String[1];
        Intent call = new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, number);
        // The given receiver runs after every receiver the app registers. It starts with number as
        // the result data and reads whatever those receivers left in it.
        RuntimeEnvironment.getApplication().sendOrderedBroadcast(call, null, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                dialled[0] = getResultData();
            }
        }, null, Activity.RESULT_OK, number, null);
        // Waits until the final receiver has run. A non-null result is the sign that the broadcast
        // is done.
        Host.runUntil(() -> dialled[0] != null, TIMEOUT);
        return dialled[0];
    }

    @Test
    public void roamingKeepsTheChoiceAndTheCallReceiverHidesTheNumberOnlyThen() {
        MainActivity main = startMain();
        choose(main, 4);
        assertTrue(main.findViewById(R.id.viewShowMyStandardNumber).isSelected());
        // With Show selected, the number passes through unchanged.
        assertEquals("0475123456", dial("0475123456"));

        main.findViewById(R.id.viewHideMyStandardNumber).performClick();
        // Going to Home and back rebuilds the Roaming screen, so the selection below must come
        // from what was saved, not from the old views.
        choose(main, 0);
        choose(main, 4);
        assertTrue("the choice is kept", main.findViewById(R.id.viewHideMyStandardNumber).isSelected());
        assertFalse(main.findViewById(R.id.viewShowMyStandardNumber).isSelected());
        // With Hide selected, the receiver prefixes "#31#" to the dialled number.
        assertEquals("#31#0475123456", dial("0475123456"));

        main.findViewById(R.id.viewShowMyStandardNumber).performClick();
        // Exactly one of the two options is selected after the click.
        assertNotEquals(main.findViewById(R.id.viewShowMyStandardNumber).isSelected(), main.findViewById(R.id.viewHideMyStandardNumber).isSelected());
        assertEquals("0475123456", dial("0475123456"));
    }
}
