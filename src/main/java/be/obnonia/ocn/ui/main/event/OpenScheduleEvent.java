package be.obnonia.ocn.ui.main.event;

/**
 * fired to open schedule
 */
public class OpenScheduleEvent {

}
