/*
 * Drives OCNManager's addScheduleWindows and setScheduleWindows after the start-up flow has
 * reached the main screen, then compares each callback result with the schedule the backend ends
 * up holding. Each test calls start first so that mManager is set. The add helper turns window
 * strings into TimeWindow lists through windows, hands them to the manager with an Outcome, and
 * waits in Outcome.await for the callback. A result of SENT means success, and any other result is
 * the string resource id the manager reported. ScheduleTest.atServer renders the server's schedule
 * in the same text form as SAMPLE.
 */
package be.obnonia.ocn.manager;

import static org.junit.Assert.assertEquals;

import be.obnonia.ocn.AppTestCase;
import be.obnonia.ocn.R;
import be.obnonia.ocn.host.Host;
import be.obnonia.ocn.model.Time;
import be.obnonia.ocn.model.TimeWindow;
import be.obnonia.ocn.model.WeekTime;
import be.obnonia.ocn.ui.main.MainActivity;
import be.obnonia.ocn.ui.main.schedule.ScheduleTest;

import com.google.gson.JsonObject;

import org.junit.Test;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** OCNManager's checks of new and changed schedule windows, against the backend stand-in. */
public class ScheduleRulesTest extends AppTestCase {

    /**
     * Outcome stores zero on success and the message id on failure, so this value must differ from
     * every id the manager can report. Android resource ids are nonzero.
     */
    private static final int SENT = 0;
    /**
     * The schedule the backend holds at start, written as ScheduleTest.atServer returns it. Added
     * windows appear after these, as the second test shows.
     */
    private static final String SAMPLE = "on: MONDAY 08:30-12:00, MONDAY 13:00-17:30, WEDNESDAY 08:30-12:30, FRIDAY 09:00-16:00";

    /**
     * Null until start runs, so every test calls start before it calls add or setScheduleWindows.
     */
    private IOCNManager mManager;

    @Test
    public void addScheduleWindowsRefusesDaysOrderAndOverlapBeforeItSendsAndTheOrderComesFirst() throws IOException {
        start();

        // Called with no windows, add sends an empty list, which the manager refuses outright.
        assertEquals(R.string.fragment_main_schedule_add_error_no_timewindows, add());
        assertEquals(R.string.fragment_main_schedule_add_error_end_before_start, add("TUESDAY 10:00-09:00"));
        // 11:00-12:30 overlaps the sample's MONDAY 08:30-12:00, though it does not overlap any
        // window in the list itself.
        assertEquals(R.string.fragment_main_schedule_add_error_no_overlap, add("MONDAY 11:00-12:30"));
        // Two identical windows overlap each other, even though neither one overlaps the sample.
        assertEquals(R.string.fragment_main_schedule_add_error_no_overlap, add("TUESDAY 09:00-10:00", "TUESDAY 09:00-10:00"));
        assertEquals("an order error before an overlap", R.string.fragment_main_schedule_add_error_end_before_start,
                add("MONDAY 11:00-12:30", "TUESDAY 10:00-09:00"));
        // None of the refused calls reached the server, so its schedule is unchanged.
        assertEquals(SAMPLE, ScheduleTest.atServer());
    }

    @Test
    public void addScheduleWindowsSendsWindowsThatOnlyTouchOthersUpToMaxSlots() throws IOException {
        start();

        // 12:00-13:00 meets the Monday windows at exactly 12:00 and 13:00, so ends that only touch
        // do not count as overlap.
        assertEquals(SENT, add("MONDAY 12:00-13:00"));
        assertEquals(SAMPLE.replace("FRIDAY 09:00-16:00", "FRIDAY 09:00-16:00, MONDAY 12:00-13:00"), ScheduleTest.atServer());

        // 5 + 10 windows make max_slots (15); one more is refused, but an overlap is told first.
        assertEquals(SENT, add("TUESDAY 08:00-09:00", "TUESDAY 09:00-10:00", "WEDNESDAY 13:00-14:00", "THURSDAY 08:00-09:00",
                "THURSDAY 09:00-10:00", "FRIDAY 16:00-17:00", "SATURDAY 08:00-09:00", "SATURDAY 09:00-10:00",
                "SUNDAY 08:00-09:00", "SUNDAY 09:00-10:00"));
        assertEquals(R.string.fragment_main_schedule_add_error_no_overlap, add("SUNDAY 09:30-10:30"));
        // 10:00-11:00 only touches SUNDAY 09:00-10:00, so the 15-window limit is the only rule
        // left that can refuse it.
        assertEquals(R.string.fragment_main_schedule_add_max_slots_reached, add("SUNDAY 10:00-11:00"));
        // There are still 15 windows: neither refused call changed the server.
        assertEquals(15, ScheduleTest.atServer().split(", ").length);
    }

    @Test
    public void theFirstWindowOfAScheduleWithoutWindowsSwitchesItOn() throws IOException {
        // Replaces the schedule of the first member of the first service with an empty object
        // before the app starts, so the app loads a schedule with no windows.
        backend(json -> {
            JsonObject member = json.getAsJsonArray("services").get(0).getAsJsonObject().getAsJsonArray("members").get(0).getAsJsonObject();
            member.add("schedule", new JsonObject());
        });
        start();
        // An empty schedule reads as switched off, with no windows.
        assertEquals("off:", ScheduleTest.atServer());

        assertEquals(SENT, add("SATURDAY 10:00-12:00"));
        // The single add both stored the window and switched the schedule on.
        assertEquals("on: SATURDAY 10:00-12:00", ScheduleTest.atServer());
    }

    @Test
    public void setScheduleWindowsRefusesOverlappingWindowsOnlyWhenItValidates() throws IOException {
        start();
        // Each window is in correct order on its own, but the two overlap from 09:00 to 10:00.
        List<TimeWindow> overlapping = windows("MONDAY 08:00-10:00", "MONDAY 09:00-11:00");

        Outcome outcome = new Outcome();
        // The two-argument call validates the list, so the overlap is refused and the server keeps
        // SAMPLE.
        mManager.setScheduleWindows(overlapping, outcome);
        assertEquals(R.string.fragment_main_schedule_add_error_no_overlap, outcome.await());
        assertEquals(SAMPLE, ScheduleTest.atServer());

        outcome = new Outcome();
        // With false as the third argument, the same windows are sent without the overlap check.
        // The result shows that they replace the whole schedule rather than being appended.
        mManager.setScheduleWindows(overlapping, outcome, false);
        assertEquals(SENT, outcome.await());
        assertEquals("on: MONDAY 08:00-10:00, MONDAY 09:00-11:00", ScheduleTest.atServer());
    }

    private void start() {
        // startMain runs the full start-up flow, and the manager is fetched only once the main
        // screen is up.
        MainActivity main = startMain();
        mManager = OCNManager.getInstance(main);
    }

    /**
     * Returns SENT, or the message id the manager reported.
     */
    private int add(String... windows) {
        Outcome outcome = new Outcome();
        mManager.addScheduleWindows(windows(windows), outcome);
        return outcome.await();
    }

    /** "MONDAY 08:30-12:00" is a window on Monday from 08:30 to 12:00. */
    private static List<TimeWindow> windows(String... windows) {
        List<TimeWindow> list = new ArrayList<>();
        for (String window : windows) {
            List<Integer> t = new ArrayList<>();
            // Splitting "MONDAY 08:30-12:00" on space, colon and dash gives MONDAY, 08, 30, 12,
            // 00. The day becomes 0 and the rest parse to 8, 30, 12, 0, so indexes 1 to 4 hold
            // start hour, start minute, end hour and end minute.
            for (String part : window.split("[ :-]")) {
                t.add(part.matches("\\d+") ? Integer.parseInt(part) : 0);
            }
            String day = window.split(" ")[0];
            // Both ends take the same day, so a window built here never spans two days.
            list.add(new TimeWindow(new WeekTime(day, new Time(t.get(1), t.get(2))), new WeekTime(day, new Time(t.get(3), t.get(4)))));
        }
        return list;
    }

    /** The callback's answer: SENT, or the message the manager gave. */
    private static class Outcome implements CoreOcnManager.ScheduleUpdateCallback {
        /**
         * Stays null until either callback fires, and await waits for it to change.
         */
        private Integer mResult;

        @Override
        public void scheduleUpdateSuccessful() {
            mResult = SENT;
        }

        @Override
        public void scheduleUpdateFailed(int message) {
            mResult = message;
        }

        int await() {
            // Waits up to TIMEOUT for a callback. If none fires in time, mResult is still null and
            // the unboxing on return throws a NullPointerException, which fails the test.
            Host.runUntil(() -> mResult != null, TIMEOUT);
            return mResult;
        }
    }
}
