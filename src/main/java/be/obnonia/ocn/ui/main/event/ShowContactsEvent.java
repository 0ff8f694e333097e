package be.obnonia.ocn.ui.main.event;

/**
 * Fired to show the contacts.
 */
public class ShowContactsEvent {

}
