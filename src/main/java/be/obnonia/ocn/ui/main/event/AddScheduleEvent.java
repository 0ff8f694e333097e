package be.obnonia.ocn.ui.main.event;

/**
 * Fired to add a schedule.
 */
public class AddScheduleEvent {

}
