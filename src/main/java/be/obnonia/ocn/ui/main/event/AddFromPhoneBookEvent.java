package be.obnonia.ocn.ui.main.event;

/**
 * Fired when adding number from phonebook
 */
public class AddFromPhoneBookEvent {

    /**
     * Carries no data; the event's type alone tells subscribers what happened.
     */
    public AddFromPhoneBookEvent() {
    }

}
