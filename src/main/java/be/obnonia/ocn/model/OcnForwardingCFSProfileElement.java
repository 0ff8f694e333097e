/*
 * Forwarding part of an OCN service: a main target number and flag plus separate targets and flags
 * for busy, no answer and not reachable. The "@class" JSON field carries a type name alongside the
 * data.
 */
package be.obnonia.ocn.model;

import com.google.gson.annotations.SerializedName;

public class OcnForwardingCFSProfileElement extends CFSProfileElement {

    private TargetNumber targetNumber;
    private TargetNumber targetNumberOnNoAnswer;
    private TargetNumber targetNumberOnBusy;
    private TargetNumber targetNumberOnNotReachable;
    private boolean forwardedOnBusy;
    private boolean forwardedOnNoAnswer;
    private boolean forwardedOnNotReachable;
    private boolean forwarded;

    @SerializedName("@class")
    private String atClass = "be.bgc.fast.model.service.ocn.OcnForwardingCFSProfileElement";

    /**
     * Leaves every target null and every flag false, with only the type name set.
     */
    public OcnForwardingCFSProfileElement(){};

    /**
     * Copies only the forwarded flag and the main target number, the latter through TargetNumber's
     * copy constructor; the busy, no-answer and not-reachable targets stay null and their flags
     * false.
     */
    public OcnForwardingCFSProfileElement(OcnForwardingCFSProfileElement element) {
        this.forwarded = element.forwarded;
        // A missing target number stays null in the copy.
        if (element.getTargetNumber() != null) {
            this.targetNumber = new TargetNumber(element.getTargetNumber());
        }
        // The copy always carries this type name, not the source's atClass value.
        this.setAtClass("be.bgc.fast.model.service.ocn.OcnForwardingCFSProfileElement");
    }

    public String getAtClass() {
        return atClass;
    }

    public void setAtClass(String atClass) {
        this.atClass = atClass;
    }

    public boolean isForwarded() {
        return forwarded;
    }

    public void setForwarded(boolean forwarded) {
        this.forwarded = forwarded;
    }

    public boolean isForwardedOnBusy() {
        return forwardedOnBusy;
    }

    public void setForwardedOnBusy(boolean forwardedOnBusy) {
        this.forwardedOnBusy = forwardedOnBusy;
    }

    public boolean isForwardedOnNoAnswer() {
        return forwardedOnNoAnswer;
    }

    public void setForwardedOnNoAnswer(boolean forwardedOnNoAnswer) {
        this.forwardedOnNoAnswer = forwardedOnNoAnswer;
    }

    public boolean isForwardedOnNotReachable() {
        return forwardedOnNotReachable;
    }

    public void setForwardedOnNotReachable(boolean forwardedOnNotReachable) {
        this.forwardedOnNotReachable = forwardedOnNotReachable;
    }

    public TargetNumber getTargetNumber() {
        return targetNumber;
    }

    public void setTargetNumber(TargetNumber targetNumber) {
        this.targetNumber = targetNumber;
    }

    public TargetNumber getTargetNumberOnBusy() {
        return targetNumberOnBusy;
    }

    public void setTargetNumberOnBusy(TargetNumber targetNumberOnBusy) {
        this.targetNumberOnBusy = targetNumberOnBusy;
    }

    public TargetNumber getTargetNumberOnNoAnswer() {
        return targetNumberOnNoAnswer;
    }

    public void setTargetNumberOnNoAnswer(TargetNumber targetNumberOnNoAnswer) {
        this.targetNumberOnNoAnswer = targetNumberOnNoAnswer;
    }

    public TargetNumber getTargetNumberOnNotReachable() {
        return targetNumberOnNotReachable;
    }

    public void setTargetNumberOnNotReachable(TargetNumber targetNumberOnNotReachable) {
        this.targetNumberOnNotReachable = targetNumberOnNotReachable;
    }

    /**
     * Calls setDefaults on the four targets in this order; all four must be non-null or a
     * NullPointerException stops it partway, which includes a copy made by the copy constructor.
     */
    public void setDefaults() {
        targetNumber.setDefaults();
        targetNumberOnBusy.setDefaults();
        targetNumberOnNoAnswer.setDefaults();
        targetNumberOnNotReachable.setDefaults();
    }
}
