package be.obnonia.ocn.manager;

import be.obnonia.ocn.model.OcnSchedule;
import be.obnonia.ocn.model.Time;
import be.obnonia.ocn.model.TimeWindow;
import be.obnonia.ocn.model.WeekTime;

import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Shared schedule and toggle logic; subclasses supply the schedule and the logon and logoff calls.
 */
public abstract class AbstractOcnManager implements CoreOcnManager {
    /**
     * Only one listener is kept; setting a new one replaces the old one.
     */
    protected OnUpdateListener mOnUpdateListener;

    @Override
    public void setOnUpdateListener(OnUpdateListener listener) {
        mOnUpdateListener = listener;
    }

    /**
     *
     * @return the first time slot (after sorting) that is current for the current day and time,
     * or null if there are no slots or none is current
     */
    @Override
    public TimeWindow getCurrentTimeWindow() {

        // A schedule with a null window list yields null here; a null schedule is not handled.
        List<TimeWindow> timeWindows = getSchedule().getTimeWindows();
        if (timeWindows != null) {
            // Sorts the returned list in place, so anyone else holding that list also sees the new
            // order.
            Collections.sort(timeWindows);
            Calendar calendar = Calendar.getInstance();
            for (TimeWindow timeWindow : timeWindows) {
                if (timeWindow.isCurrentWindow()) {
                    return timeWindow;
                }
            }
            // An empty list also ends here.
            return null;
        } else {
            return null;
        }
    }

    /**
     *
     * @return the next time slot that will occur compared to the current date and time,
     * wrapping around to the first slot of the week
     */
    @Override
    public TimeWindow getNextTimeWindow() {

        // Returns null for a null or empty list, so the get(0) wrap below never runs on an empty
        // list.
        List<TimeWindow> timeWindows = getSchedule().getTimeWindows();
        if (timeWindows != null && timeWindows.size() != 0) {
            Calendar calendar = Calendar.getInstance();
            // Maps Calendar's Sunday=1..Saturday=7 to Monday=0..Sunday=6. For example, Monday (2)
            // gives (2+5)%7 = 0 and Sunday (1) gives 6.
            int day = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
            // Seconds are dropped, so the current minute is the reference point.
            WeekTime weekTime = new WeekTime(WeekTime.DAYS[day], new Time(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)));
            // A zero-length window at "now", so it can be compared against real windows using
            // their own ordering.
            TimeWindow calcTimeWindow = new TimeWindow(weekTime, weekTime);

            // The loop relies on ascending order to find the earliest window that comes after now.
            Collections.sort(timeWindows);
            for (TimeWindow timeWindow : timeWindows) {
                if (calcTimeWindow.compareTo(timeWindow) < 0) {
                    return timeWindow;
                }
            }
            // Nothing is left this week, so the search wraps to the first window of the next week.
            return timeWindows.get(0);
        } else {
            return null;
        }
    }

    /**
     * @param logonStateChanged callback notified of the logon state change
     */
    @Override
    public void toggleSwitch(LogonStateChanged logonStateChanged) {
        // The state is read once; the branch decides the action, and the callback reports the
        // outcome.
        boolean isSwitchActive = this.isSwitchActive();
        if (isSwitchActive) {
            logoff(logonStateChanged);
        } else {
            logon(logonStateChanged);
        }
    }

    @Override
    public abstract OcnSchedule getSchedule();

}
