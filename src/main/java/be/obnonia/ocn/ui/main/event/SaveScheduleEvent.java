package be.obnonia.ocn.ui.main.event;

/**
 * fired on save schedule
 */
public class SaveScheduleEvent {

}
