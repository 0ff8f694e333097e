/*
 * Robolectric tests of the schedule overview, add and edit screens, driven through MainActivity
 * against OcnBackend. openOverview, openAdd and openEdit start the activity into the field main,
 * so every other helper needs one of them to run first. The tests act as a user, through taps, a
 * finger swipe and the time picker dialog. They compare what the screen shows, through rows,
 * calendar and dialogText, with what atServer reads back. settle and Host.runUntil drive the app.
 * leave backs out before answers arrive, so late replies meet a screen that is gone.
 */
package be.obnonia.ocn.ui.main.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import be.obnonia.ocn.AppTestCase;
import be.obnonia.ocn.R;
import be.obnonia.ocn.host.Host;
import be.obnonia.ocn.ui.main.MainActivity;
import be.obnonia.ocn.ui.util.TimePickerDialog;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import standin.backend.OcnBackend;

/** The schedule screens, driven through MainActivity against the backend stand-in. */
@Config(qualifiers = "w360dp-h900dp")
public class ScheduleTest extends AppTestCase {

    /**
     * The initial schedule in atServer's form: the active flag, then each window as "DAY
     * HH:MM-HH:MM" in server order.
     */
    private static final String SAMPLE = "on: MONDAY 08:30-12:00, MONDAY 13:00-17:30, WEDNESDAY 08:30-12:30, FRIDAY 09:00-16:00";

    /**
     * Set by openOverview; helpers that use it fail until that has run.
     */
    private MainActivity main;

    @Test
    public void overviewShowsTheServersWindowsAndItsSwitchTurnsTheScheduleOff() throws IOException {
        ScheduleOverviewFragment overview = openOverview();

        assertEquals("Mon 08:30 - 12:00, Mon 13:00 - 17:30, Wed 08:30 - 12:30, Fri 09:00 - 16:00", rows(overview));
        // Two Monday blocks, none on Tuesday, one on Wednesday and one on Friday give "2 0 1 0 1 0
        // 0".
        assertEquals("blocks per day in the week calendar", "2 0 1 0 1 0 0", calendar(overview));
        assertTrue(overview.scheduleToggle.isSelected());

        overview.checkboxSchedule.performClick();
        Host.runUntil(() -> !overview.scheduleToggle.isSelected(), TIMEOUT);
        // The switch turns off the active flag only; every window stays at the server.
        settle();
        assertEquals(SAMPLE.replace("on:", "off:"), atServer());
        // Row 0 is the week header, so child 1 is the first card.
        TextView hours = overview.listViewCards.getChildAt(1).findViewById(R.id.txtHourSlot);
        assertEquals("rows of a schedule that is off are grey", main.getResources().getColor(R.color.obnonia_gray), hours.getCurrentTextColor());
    }

    @Test
    public void swipingACardAwayRemovesItsWindowAtTheServerAndUndoPutsItBack() throws IOException {
        ScheduleOverviewFragment overview = openOverview();

        // Child 2 is the second card, Monday 13:00-17:30.
        swipe(overview.listViewCards.getChildAt(2));
        // runUntil returns whether the condition came true, so a missing Undo bar fails here
        // rather than later.
        assertTrue(Host.runUntil(() -> undo() != null, TIMEOUT));
        settle();
        assertEquals("on: MONDAY 08:30-12:00, WEDNESDAY 08:30-12:30, FRIDAY 09:00-16:00", atServer());
        assertEquals("Mon 08:30 - 12:00, Wed 08:30 - 12:30, Fri 09:00 - 16:00", rows(overview));
        assertEquals("1 0 1 0 1 0 0", calendar(overview));

        undo().performClick();
        Host.runUntil(() -> overview.progressDialog.getVisibility() == View.GONE, TIMEOUT);
        settle();
        // Undo sends the window again, and the server appends it at the end. The list still shows
        // the windows sorted by day and time.
        assertEquals("on: MONDAY 08:30-12:00, WEDNESDAY 08:30-12:30, FRIDAY 09:00-16:00, MONDAY 13:00-17:30", atServer());
        assertEquals("Mon 08:30 - 12:00, Mon 13:00 - 17:30, Wed 08:30 - 12:30, Fri 09:00 - 16:00", rows(overview));
    }

    @Test
    public void plusOpensAddWhoseSaveSendsAWindowForEachChosenDay() throws IOException {
        ScheduleAddFragment add = openAdd();
        add.getView().findViewById(R.id.txtTuesday).performClick();
        add.getView().findViewById(R.id.txtThursday).performClick();
        // Two days with one time range make one new window per day, appended in day order, as the
        // next check shows.
        setTime(add, R.id.viewStartTimePicker, 19, 0);
        setTime(add, R.id.viewEndTimePicker, 21, 30);

        main.findViewById(R.id.actionSave).performClick();
        assertTrue(Host.runUntil(() -> Host.describe(main).endsWith("ScheduleOverviewFragment"), TIMEOUT));
        assertEquals(SAMPLE + ", TUESDAY 19:00-21:30, THURSDAY 19:00-21:30", atServer());
        ScheduleOverviewFragment overview = settledOverview();
        assertEquals("Mon 08:30 - 12:00, Mon 13:00 - 17:30, Tue 19:00 - 21:30, Wed 08:30 - 12:30, Thu 19:00 - 21:30, Fri 09:00 - 16:00",
                rows(overview));
    }

    @Test
    public void addShowsItsErrorInADialogAndSendsNothing() throws IOException {
        ScheduleAddFragment add = openAdd();
        String before = atServer();

        add.getView().findViewById(R.id.txtSaturday).performClick();
        setTime(add, R.id.viewStartTimePicker, 17, 0);
        setTime(add, R.id.viewEndTimePicker, 9, 30);
        // End before start is caught on the screen; saveError strips the title and button and
        // leaves the message.
        assertEquals("The end time must be after the start time.", saveError());

        assertEquals(before, atServer());
        // Nothing was sent, and the add screen stays open.
        assertEquals("MainActivity / ScheduleAddFragment", Host.describe(main));
    }

    @Test
    public void tappingACardOpensEditWhoseSaveChangesTheWindow() throws IOException {
        // Row 2 is Monday 13:00-17:30.
        ScheduleEditFragment edit = openEdit(2);
        setTime(edit, R.id.viewEndTimePicker, 18, 0);
        // The window moves to Tuesday, and Monday is no longer held. As with undo, the changed
        // window ends up last at the server.
        edit.getView().findViewById(R.id.txtTuesday).performClick();

        edit.btnSave.performClick();
        assertTrue(Host.runUntil(() -> Host.describe(main).endsWith("ScheduleOverviewFragment"), TIMEOUT));
        assertEquals("on: MONDAY 08:30-12:00, WEDNESDAY 08:30-12:30, FRIDAY 09:00-16:00, TUESDAY 13:00-18:00", atServer());
        assertEquals("Mon 08:30 - 12:00, Tue 13:00 - 18:00, Wed 08:30 - 12:30, Fri 09:00 - 16:00", rows(settledOverview()));
    }

    @Test
    public void editDeletesTheWindowOnlyAfterItsConfirmation() throws IOException {
        // Row 3 is the Wednesday card.
        openEdit(3);

        main.findViewById(R.id.actionDelete).performClick();
        // The confirmation shows its question and both buttons, in that order.
        assertEquals("'Delete this time slot?' 'No' 'Yes' ", dialogText());
        ShadowDialog.getLatestDialog().findViewById(R.id.btnNo).performClick();
        Host.runUntil(() -> false, 300);
        // No closes the dialog and sends nothing.
        assertEquals(SAMPLE, atServer());

        main.findViewById(R.id.actionDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        assertTrue(Host.runUntil(() -> Host.describe(main).endsWith("ScheduleOverviewFragment"), TIMEOUT));
        assertEquals("on: MONDAY 08:30-12:00, MONDAY 13:00-17:30, FRIDAY 09:00-16:00", atServer());
        assertEquals("Mon 08:30 - 12:00, Mon 13:00 - 17:30, Fri 09:00 - 16:00", rows(settledOverview()));
    }

    @Test
    public void withTheServerGoneUndoSwipeAndDeleteShowAnErrorAndTheListKeepsWhatTheServerHas() throws IOException {
        ScheduleOverviewFragment overview = openOverview();
        swipe(overview.listViewCards.getChildAt(2));
        Host.runUntil(() -> undo() != null, TIMEOUT);
        // Stopping OcnBackend makes every request after this point fail.
        OcnBackend.stop();
        String network = "The schedule could not be reached. Please check your connection and try again.";

        undo().performClick();
        assertTrue(Host.runUntil(() -> dialogText().contains(network), TIMEOUT));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        settle();
        // The failed undo leaves the list as the server last had it, without the swiped window.
        assertEquals("Mon 08:30 - 12:00, Wed 08:30 - 12:30, Fri 09:00 - 16:00", rows(overview));
        assertEquals("1 0 1 0 1 0 0", calendar(overview));

        // With the header, Monday, Wednesday and Friday left, child 3 is the Friday card.
        swipe(overview.listViewCards.getChildAt(3));
        assertTrue(Host.runUntil(() -> dialogText().contains(network), TIMEOUT));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        settle();
        // After the failed swipe, the overlay is hidden and the card is back in the list.
        assertEquals(View.GONE, overview.progressDialog.getVisibility());
        assertEquals("Mon 08:30 - 12:00, Wed 08:30 - 12:30, Fri 09:00 - 16:00", rows(overview));

        shadowOf(overview.listViewCards).performItemClick(1);
        assertTrue(Host.runUntil(() -> Host.describe(main).endsWith("ScheduleEditFragment"), TIMEOUT));
        ScheduleEditFragment edit = (ScheduleEditFragment) main.getCurrentDrawerFragment();
        main.findViewById(R.id.actionDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        // The failed delete shows its own title with the network message, and edit's overlay is
        // hidden again.
        assertTrue(Host.runUntil(() -> dialogText().startsWith("'Time slot not deleted' '" + network), TIMEOUT));
        assertEquals(View.GONE, edit.progressDialog.getVisibility());
    }

    @Test
    public void savesLeftBeforeTheirFailureEndQuietlyAndAFailedFetchIsShown() throws IOException {
        // Edit moves the window onto the one before it: refused, after the schedule has been read.
        ScheduleEditFragment edit = openEdit(2);
        // Start 11:00 falls inside Monday 08:30-12:00. The server refuses it after the schedule
        // has been read, and the refusal arrives after leave.
        setTime(edit, R.id.viewStartTimePicker, 11, 0);
        edit.btnSave.performClick();
        leave();
        settledOverview();
        // The late refusal changes nothing and shows nothing once the overview has settled.
        assertEquals(SAMPLE, atServer());

        main.findViewById(R.id.actionAddSchedule).performClick();
        assertTrue(Host.runUntil(() -> Host.describe(main).endsWith("ScheduleAddFragment"), TIMEOUT));
        main.getCurrentDrawerFragment().getView().findViewById(R.id.txtTuesday).performClick();
        // The stand-in is gone: Add's save fails after Back, and so does the overview's fetch.
        OcnBackend.stop();
        main.findViewById(R.id.actionSave).performClick();
        leave();
        // Add's failed save stays silent, but the overview's own failed fetch shows its dialog.
        assertTrue(Host.runUntil(() -> dialogText().startsWith("'Schedule' 'The schedule could not be reached."), TIMEOUT));
        assertEquals(View.GONE, ((ScheduleOverviewFragment) main.getCurrentDrawerFragment()).progressDialog.getVisibility());
    }

    // ---------------------------------------------------------------- as a user

    /** Goes back at once, so the screen is gone before any answer comes. */
    private void leave() {
        main.onBackPressed();
        // Runs the pop now instead of on a later turn of the looper.
        main.getSupportFragmentManager().executePendingTransactions();
    }

    /** Opens the drawer and taps its item 1. */
    private ScheduleOverviewFragment openOverview() {
        main = startMain();
        // Drawer position 1 is the schedule overview.
        choose(main, 1);
        return settledOverview();
    }

    /** The overview once its windows have come and its calendar has been laid out. */
    private ScheduleOverviewFragment settledOverview() {
        ScheduleOverviewFragment overview = (ScheduleOverviewFragment) main.getCurrentDrawerFragment();
        // The overlay going away marks the windows as loaded.
        Host.runUntil(() -> overview.progressDialog.getVisibility() == View.GONE, TIMEOUT);
        settle();
        return overview;
    }

    /** Runs a few frames, ending with one that lays out what the last ones changed. */
    private static void settle() {
        Host.runUntil(() -> false, 300);
        Host.runUntil(() -> true, 0);
    }

    private ScheduleAddFragment openAdd() {
        openOverview();
        main.findViewById(R.id.actionAddSchedule).performClick();
        assertTrue(Host.runUntil(() -> Host.describe(main).endsWith("ScheduleAddFragment"), TIMEOUT));
        return (ScheduleAddFragment) main.getCurrentDrawerFragment();
    }

    /** Taps the card in the list's row (row 0 is the week header). */
    private ScheduleEditFragment openEdit(int row) {
        shadowOf(openOverview().listViewCards).performItemClick(row);
        assertTrue(Host.runUntil(() -> Host.describe(main).endsWith("ScheduleEditFragment"), TIMEOUT));
        return (ScheduleEditFragment) main.getCurrentDrawerFragment();
    }

    /** Taps the picker's header, turns the wheels of the dialog it opens and taps OK. */
    private static void setTime(Fragment screen, int picker, int hour, int minute) {
        // Tapping the picker's header opens the time dialog.
        screen.getView().findViewById(picker).findViewById(R.id.layoutHeader).performClick();
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.getHourPicker().setValue(hour);
        // The minute wheel counts in steps of five, so 30 becomes value 6. A minute that is not a
        // multiple of five is rounded down.
        dialog.getMinutePicker().setValue(minute / 5);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // One round lets the picked time reach the screen.
        Host.runUntil(() -> true, 0);
    }

    /** Taps Save on the add screen and gives the error it shows, closing it. */
    private String saveError() {
        main.findViewById(R.id.actionSave).performClick();
        // Waits until the error dialog with this title is on screen.
        Host.runUntil(() -> dialogText().startsWith("'Time slot not saved'"), TIMEOUT);
        String text = dialogText();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        // Turns, for example, "'Time slot not saved' 'The end time must be after the start time.'
        // 'OK' " into the message alone. Text that does not match is returned whole.
        return text.replaceAll("^'Time slot not saved' '(.*)' 'OK' $", "$1");
    }

    /** Swipes the row to the right with a finger, in small moves. */
    private void swipe(View row) {
        int[] at = new int[2];
        row.getLocationOnScreen(at);
        // The finger goes down 40 px inside the row's left edge, halfway down.
        float x = at[0] + 40;
        float y = at[1] + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        main.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves of 7% of the row's width each, with one round of the app before each, reach
        // 70% of the width.
        for (int i = 1; i <= 10; i++) {
            Host.runUntil(() -> true, 0);
            main.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x + i * row.getWidth() * 0.07f, y, 0));
        }
        // The finger lifts at that same 70%, so the last move and the lift agree.
        main.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x + row.getWidth() * 0.7f, y, 0));
    }

    // ---------------------------------------------------------------- what the screen shows

    private static String rows(ScheduleOverviewFragment overview) {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < overview.listViewCards.getChildCount(); i++) {
            TextView day = overview.listViewCards.getChildAt(i).findViewById(R.id.txtDaySlot);
            // Rows without a day view, such as the week header, are skipped; only rows currently
            // laid out are read.
            if (day != null) {
                TextView hours = overview.listViewCards.getChildAt(i).findViewById(R.id.txtHourSlot);
                // Joins the cards as "Mon 08:30 - 12:00", separated by ", ".
                rows.append(rows.length() > 0 ? ", " : "").append(day.getText()).append(" ").append(hours.getText());
            }
        }
        return rows.toString();
    }

    /** The number of drawn blocks in each day column, Monday first. */
    private static String calendar(ScheduleOverviewFragment overview) {
        ViewGroup week = overview.scheduleOverview.findViewById(R.id.weekView);
        StringBuilder days = new StringBuilder();
        for (int d = 0; d < week.getChildCount(); d++) {
            ViewGroup blocks = week.getChildAt(d).findViewById(R.id.viewBlockHolder);
            int drawn = 0;
            for (int b = 0; b < blocks.getChildCount(); b++) {
                // Only blocks laid out with a height count, which is why the overview is settled
                // before this is read.
                drawn += blocks.getChildAt(b).getHeight() > 0 ? 1 : 0;
            }
            days.append(d > 0 ? " " : "").append(drawn);
        }
        return days.toString();
    }

    private View undo() {
        // Searches the whole window, since the Undo bar is not inside the overview's views.
        return find(main.getWindow().getDecorView(), "Undo");
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // Depth first; the first match is returned, and a view that is not a group has no children
        // to search.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The texts of the dialog on screen, e.g. "'Title' 'Message' 'OK' ", or "" when none shows. */
    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // An empty string while no dialog shows, so startsWith and contains checks on it wait
        // until one does.
        return dialog != null && dialog.isShowing() ? texts(dialog.getWindow().getDecorView()) : "";
    }

    private static String texts(View view) {
        if (view instanceof TextView) {
            // Hidden texts give nothing; each visible one gives its text in quotes followed by a
            // space.
            return view.getVisibility() == View.VISIBLE ? "'" + ((TextView) view).getText() + "' " : "";
        }
        StringBuilder texts = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }

    // ---------------------------------------------------------------- the stand-in


    /** Fetches the user's schedule from the stand-in again, in the session the app opened. */
    public static String atServer() throws IOException {
        // The schedule of the first profile element in the service that the app's session sees.
        JsonObject schedule = standInService().getAsJsonArray("cfsprofileElements").get(0).getAsJsonObject().getAsJsonObject("schedule");
        StringBuilder text = new StringBuilder(schedule.get("active").getAsBoolean() ? "on:" : "off:");
        String separator = " ";
        // A schedule without timeWindows counts as empty and gives just "on:" or "off:".
        for (JsonElement window : schedule.has("timeWindows") ? schedule.getAsJsonArray("timeWindows") : new JsonArray()) {
            JsonObject from = window.getAsJsonObject().getAsJsonObject("from");
            JsonObject to = window.getAsJsonObject().getAsJsonObject("to");
            // Uses the day of "from" only; for example, from MONDAY 8:30 to 12:0 gives "MONDAY
            // 08:30-12:00".
            text.append(separator).append(String.format("%s %02d:%02d-%02d:%02d", from.get("day").getAsString(),
                    from.getAsJsonObject("time").get("hour").getAsInt(), from.getAsJsonObject("time").get("minute").getAsInt(),
                    to.getAsJsonObject("time").get("hour").getAsInt(), to.getAsJsonObject("time").get("minute").getAsInt()));
            // The first window follows the flag after a space; each later one follows ", ".
            separator = ", ";
        }
        return text.toString();
    }
}
