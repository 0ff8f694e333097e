package be.obnonia.ocn.ui.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import be.obnonia.ocn.AppTestCase;
import be.obnonia.ocn.R;
import be.obnonia.ocn.host.Host;
import be.obnonia.ocn.model.WeekTime;
import be.obnonia.ocn.ui.intro.IntroActivity;
import be.obnonia.ocn.ui.main.MainActivity;
import be.obnonia.ocn.ui.util.ErrorDialog;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.function.Consumer;

public class HomeTest extends AppTestCase {

    private TimeZone mZone;
    /** Today, in the week's terms, e.g. "THURSDAY". */
    private String today;

    /**
     * Puts the phone in a time zone where it is now just past noon, so the schedule's windows can
     * lie before, around and after now on today.
     */
    @Before
    public void noonToday() throws Exception {
        mZone = TimeZone.getDefault();
        int offset = 12 * 60 - (int) (System.currentTimeMillis() / 60000 % (24 * 60));
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%s%02d:%02d", offset < 0 ? "-" : "+", Math.abs(offset) / 60, Math.abs(offset) % 60)));
        today = WeekTime.DAYS[(Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7];
        data(data -> { });
    }

    /** Gives the stand-in the sample data with a schedule around now, changed for the case. */
    private void data(Consumer<JsonObject> change) throws IOException {
        backend(data -> {
            schedule(data, true, "11:00", "13:00", "14:00", "15:00");
            change.accept(data);
        });
    }

    @After
    public void zoneBack() {
        TimeZone.setDefault(mZone);
    }

    /** Gives the logged-in member a schedule with windows today (from, to, from, to ...). */
    private void schedule(JsonObject data, boolean active, String... times) {
        JsonArray windows = new JsonArray();
        for (int i = 0; i < times.length; i += 2) {
            JsonObject window = new JsonObject();
            window.addProperty("from", (times[i].contains(" ") ? "" : today + " ") + times[i]);
            window.addProperty("to", (times[i + 1].contains(" ") ? "" : today + " ") + times[i + 1]);
            windows.add(window);
        }
        JsonObject schedule = new JsonObject();
        schedule.addProperty("active", active);
        schedule.add("timeWindows", windows);
        member(data).add("schedule", schedule);
    }

    /** What the stand-in now holds for the logged-in member, asked in the app's session. */
    private static JsonObject standIn() throws Exception {
        return standInService().getAsJsonArray("cfsprofileElements").get(0).getAsJsonObject();
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private static String day(MainActivity main, String day) {
        return main.getResources().getStringArray(R.array.fragment_main_schedule_days)[WeekTime.getIndexOf(day)];
    }

    /** Runs the app until Home's request has its answer: the progress overlay is gone again. */
    private static void answered(MainActivity main) {
        Host.runUntil(() -> main.findViewById(R.id.progressDialog).getVisibility() == View.GONE, TIMEOUT);
    }

    /**
     * Taps Refresh and waits until the view shows the text that should come (it differs from the
     * last).
     */
    private static void refreshShows(MainActivity main, int id, String expected) {
        shadowOf(main).clickMenuItem(R.id.actionRefresh);
        Host.runUntil(() -> text(main, id).equals(expected), TIMEOUT);
        assertEquals(expected, text(main, id));
    }

    @Test
    public void homeShowsTheLineFromTheStandIn() {
        MainActivity main = startMain();

        assertEquals("023456789", text(main, R.id.txtOcnNumber));
        assertTrue(((CompoundButton) main.findViewById(R.id.switchSwitchNumber)).isChecked());
        assertEquals("Schedule on", text(main, R.id.txtScheduleState));
        assertEquals("Next switch-off: " + day(main, today) + " at 13:00.", text(main, R.id.txtScheduler));
        assertEquals("Your calls are forwarded to 0497123444\nwhen unanswered, busy", text(main, R.id.txtForwardingInfo));

        main.findViewById(R.id.buttonInfo).performClick();
        Dialog info = ShadowDialog.getLatestDialog();
        assertTrue(info instanceof HomeInfoDialog && info.isShowing());
        assertEquals("0478000002", ((TextView) info.findViewById(R.id.txtStandardNumber)).getText().toString());
    }

    @Test
    public void theSwitchLogsOffAndOnAtTheStandInAndAFailurePutsItBack() throws Exception {
        MainActivity main = startMain();
        CompoundButton line = main.findViewById(R.id.switchSwitchNumber);

        line.performClick();
        answered(main);
        assertFalse(main.findViewById(R.id.switchHolder).isSelected());
        assertFalse(standIn().get("connected").getAsBoolean());
        assertEquals("Next switch-on: " + day(main, today) + " at 14:00.", text(main, R.id.txtScheduler));
        line.performClick();
        answered(main);
        assertTrue(standIn().get("connected").getAsBoolean());

        // The stand-in no longer knows the OCN: it refuses the logoff.
        data(data -> data.getAsJsonArray("services").get(0).getAsJsonObject().addProperty("ocn", "003229999999"));
        line.performClick();
        answered(main);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ErrorDialog);
        assertEquals("Update failed", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtDialogTitle)).getText().toString());
        assertTrue("the switch is put back", line.isChecked());
        assertTrue(main.findViewById(R.id.switchHolder).isSelected());
    }

    @Test
    public void theScheduleTickSwitchesTheScheduleAtTheStandIn() throws Exception {
        MainActivity main = startMain();

        main.findViewById(R.id.checkboxSchedule).performClick();
        answered(main);
        assertEquals("Schedule off", text(main, R.id.txtScheduleState));
        JsonObject schedule = standIn().getAsJsonObject("schedule");
        assertFalse(schedule.get("active").getAsBoolean());
        assertEquals("the windows stay", 2, schedule.getAsJsonArray("timeWindows").size());
        assertEquals(main.getString(R.string.fragment_main_home_scheduler_disabled), text(main, R.id.txtScheduler));

        main.findViewById(R.id.checkboxSchedule).performClick();
        answered(main);
        assertEquals("Schedule on", text(main, R.id.txtScheduleState));
        assertTrue(standIn().getAsJsonObject("schedule").get("active").getAsBoolean());
    }

    @Test
    public void refreshReloadsTheStandInsStateAndAnOcnGoneLeavesForTheIntro() throws Exception {
        MainActivity main = startMain();
        data(data -> member(data).addProperty("connected", false));

        // With the line off, the window around now no longer ends next: the next one starts.
        refreshShows(main, R.id.txtScheduler, "Next switch-on: " + day(main, today) + " at 14:00.");
        assertFalse(((CompoundButton) main.findViewById(R.id.switchSwitchNumber)).isChecked());
        assertTrue(text(main, R.id.txtLastUpdate).startsWith("Last update: "));

        data(data -> data.getAsJsonArray("services").get(0).getAsJsonObject().add("ocn", null));
        shadowOf(main).clickMenuItem(R.id.actionRefresh);
        Host.runUntil(main::isFinishing, TIMEOUT);
        Intent intro = shadowOf(main).getNextStartedActivity();
        assertEquals(IntroActivity.class.getName(), intro.getComponent().getClassName());
    }

    @Test
    public void answersToTheForwardingFetchAndTheRefreshThatComeAfterBackLeftTheAppChangeNothing() {
        Host.ranBefore();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                shadowOf(startApp()).getNextStartedActivity()).setup();
        Host.runUntil(() -> false, 300);

        // Coming back to Home fetches the forwarding; Refresh asks for the line; Back leaves.
        controller.pause().resume();
        shadowOf(controller.get()).clickMenuItem(R.id.actionRefresh);
        controller.get().onBackPressed();
        controller.pause().stop().destroy();
        Host.runUntil(() -> false, 1000);
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void voicemailCallsTheVoicemailNumberAndEditOpensCallSettings() {
        MainActivity main = startMain();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);

        main.findViewById(R.id.buttonCallVoicemail).performClick();
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + main.getString(R.string.voicemail_number), call.getDataString());

        main.findViewById(R.id.txtForwardingEdit).performClick();
        Host.runUntil(() -> false, 300);
        assertEquals("MainActivity / CallSettingsFragment", Host.describe(main));
        assertEquals("Call settings", main.getTitle().toString());
    }

    /**
     * AbstractOcnManager's current and next window and OCNManager's switch and schedule state, as
     * Home shows them after a refresh from the stand-in; it is now just past noon today.
     */
    @Test
    public void theScheduleLineFollowsTheWindowsAroundNow() throws Exception {
        MainActivity main = startMain();
        String now = day(main, today);
        String tomorrow = WeekTime.DAYS[(WeekTime.getIndexOf(today) + 1) % 7];

        // Nothing later this week: the week's first window comes next.
        data(data -> schedule(data, true, "10:00", "11:00", "08:00", "09:00"));
        refreshShows(main, R.id.txtScheduler, "Next switch-on: " + now + " at 08:00.");

        // A window at this hour on another day is not the current one.
        data(data -> schedule(data, true, tomorrow + " 11:00", tomorrow + " 13:00"));
        refreshShows(main, R.id.txtScheduler, "Next switch-on: " + day(main, tomorrow) + " at 11:00.");

        data(data -> schedule(data, true));
        refreshShows(main, R.id.txtScheduler, main.getString(R.string.fragment_main_home_scheduler_no_slots));

        data(data -> schedule(data, false, "11:00", "13:00"));
        refreshShows(main, R.id.txtScheduleState, "Schedule off");
        assertFalse(main.findViewById(R.id.scheduleHolder).isSelected());
    }
}
