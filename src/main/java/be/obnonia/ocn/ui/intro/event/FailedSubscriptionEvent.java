package be.obnonia.ocn.ui.intro.event;

/**
 * A FailedSubscriptionEvent is sent when subscribing the switch number failed.
 */
public class FailedSubscriptionEvent {

    private final String mReason;

    public FailedSubscriptionEvent(String reason) {
        mReason = reason;
    }
}
