/*
 * Describes a target telephone number resource for Gson, with "@class" and "@id" keys and typed
 * placeholders for ids, characteristics and resource usages. isSet checks that a real number is
 * present.
 */
package be.obnonia.ocn.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Setter
@Getter
public class TargetNumber {

    @SerializedName(value = "@class")
    private String atClass = "be.bgc.fast.model.resource.TelephoneNumber";
    @SerializedName(value = "@id")
    private int atId;
    private TargetNumber.DummyHelper ids;
    private TargetNumber.DummyHelper characteristics;

    public TargetNumber() {

    }

    /**
     * Only context and a copy of value are taken, and the other fields keep their defaults. A null
     * value still becomes TelephoneNumber's fixed default number.
     */
    public TargetNumber(TargetNumber targetNumber) {
        this.context = targetNumber.getContext();
        this.value = new TelephoneNumber(targetNumber.getValue());
        setAtClass("be.bgc.fast.model.resource.TelephoneNumber");
    }

    private String validFor;
    private String status;
    private List<java.lang.Object> resourceUsages;
    private TelephoneNumber value;
    private String context;

    /**
     * Gives resourceUsages the same two-entry form as other lists: a type name, then an empty
     * list.
     */
    public void setDefaults(){
        resourceUsages = new ArrayList<>();
        resourceUsages.add("java.util.ArrayList");
        resourceUsages.add(new ArrayList<>());
    }
    /**
     * False when value is null or its joined text is "NONE".
     */
    public boolean isSet(){
        return !(value == null || value.toString().equals("NONE"));
    }

    public static class DummyHelper {
        @Setter
        @Getter
        @SerializedName(value = "@class")
        private String atClass = "java.util.HashMap";
    }
}
