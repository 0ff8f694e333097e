package be.obnonia.ocn.ui.main.event;

/**
 * Fired to set voicemail
 */
public class SetVoicemailEvent {

    /**
     * Carries no data; the event's type alone tells subscribers what happened.
     */
    public SetVoicemailEvent() {
    }

}
