/*
 * Ringing part of an OCN service: four boolean options plus a "@class" type name. The only
 * constructor declared is a copy constructor that copies all four flags.
 */
package be.obnonia.ocn.model;

import com.google.gson.annotations.SerializedName;

public class OcnRingingCFSProfileElement extends CFSProfileElement {

    private boolean ringingType;
    private boolean ringingTime;
    private boolean ringingToFirst;
    private boolean smartRinging;

    @SerializedName("@class")
    private String atClass = "be.bgc.fast.model.service.ocn.OcnRingingCFSProfileElement";

    /**
     * Deep Copy Constructor
     *
     * @param element ringing element we want to copy
     */
    public OcnRingingCFSProfileElement(OcnRingingCFSProfileElement element) {
        // All copied fields are primitives, so copying them one by one yields an independent copy.
        this.ringingType = element.ringingType;
        this.ringingTime = element.ringingTime;
        this.ringingToFirst = element.ringingToFirst;
        this.smartRinging = element.smartRinging;
        // The copy always carries this type name, whatever atClass the source holds.
        this.setAtClass("be.bgc.fast.model.service.ocn.OcnRingingCFSProfileElement");
    }

    public String getAtClass() {
        return atClass;
    }

    public void setAtClass(String atClass) {
        this.atClass = atClass;
    }

    public boolean isRingingType() {
        return ringingType;
    }

    public void setRingingType(boolean ringingType) {
        this.ringingType = ringingType;
    }

    public boolean isRingingTime() {
        return ringingTime;
    }

    public void setRingingTime(boolean ringingTime) {
        this.ringingTime = ringingTime;
    }

    public boolean isRingingToFirst() {
        return ringingToFirst;
    }

    public void setRingingToFirst(boolean ringingToFirst) {
        this.ringingToFirst = ringingToFirst;
    }

    public boolean isSmartRinging() {
        return smartRinging;
    }

    public void setSmartRinging(boolean smartRinging) {
        this.smartRinging = smartRinging;
    }
}
