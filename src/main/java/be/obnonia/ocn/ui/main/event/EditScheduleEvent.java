package be.obnonia.ocn.ui.main.event;

import java.io.Serializable;

import be.obnonia.ocn.model.TimeWindow;

/**
 * Fired to edit a time window of the schedule. It travels as a fragment argument, so it is
 * Serializable.
 */
public class EditScheduleEvent implements Serializable {

    private final TimeWindow mTimeWindow;

    public EditScheduleEvent(TimeWindow timeWindow) {
        mTimeWindow = timeWindow;
    }

    public TimeWindow getTimeWindow() {
        return mTimeWindow;
    }
}
