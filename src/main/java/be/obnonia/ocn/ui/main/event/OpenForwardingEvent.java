package be.obnonia.ocn.ui.main.event;

/**
 * Fired to open set forwarding screen.
 */
public class OpenForwardingEvent {

    /**
     * Carries no data; the event's type alone tells subscribers what happened.
     */
    public OpenForwardingEvent() {
    }

}
