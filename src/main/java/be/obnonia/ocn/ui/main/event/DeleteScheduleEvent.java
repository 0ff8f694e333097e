package be.obnonia.ocn.ui.main.event;

/**
 * This event is fired to delete a schedule.
 */
public class DeleteScheduleEvent {

}
