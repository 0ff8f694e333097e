package be.obnonia.ocn.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.Getter;

/**
 * wrapper belonging to the post
 *
 */
@Data
public class OcnSchedulePost {

    @Getter
    @SerializedName(value = "@class")
    private String atClass = "be.bgc.fast.model.service.ocn.OcnSchedule";
    private boolean active;
    private List<java.lang.Object> timeWindows;

    /**
     * timeWindows has two entries: the type name at index 0 and a copy of the schedule's window
     * list at index 1. The copy is sent from Retrofit's thread while the screens sort the
     * schedule's own list on the main thread.
     */
    public OcnSchedulePost(OcnSchedule ocnSchedule) {
        this.active = ocnSchedule.isActive();

        timeWindows = new ArrayList<>();
        timeWindows.add("java.util.ArrayList");

        timeWindows.add(ocnSchedule.getTimeWindows() == null ? null : new ArrayList<>(ocnSchedule.getTimeWindows()));
        // This must run after the list is built, because setAtClass reads index 1 and resets each
        // window's class tag.
        setAtClass("be.bgc.fast.model.service.ocn.OcnSchedule");
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public List<java.lang.Object> getTimeWindows() {
        return timeWindows;
    }

    public void setTimeWindows(List<java.lang.Object> timeWindows) {
        this.timeWindows = timeWindows;
    }


    @SuppressWarnings("unchecked")
    public OcnSchedule toOcnSchedule() {
        OcnSchedule ocnSchedule = new OcnSchedule();
        ocnSchedule.setActive(active);
        // Assumes index 1 holds a list of TimeWindow.
        ocnSchedule.setTimeWindows((List<TimeWindow>) timeWindows.get(1));
        return ocnSchedule;
    }

    @SuppressWarnings("unchecked")
    public void setAtClass(String atClass) {
        this.atClass = atClass;
        // Needs at least two entries in timeWindows. Resetting each window's tag also resets its
        // from and to tags.
        List<TimeWindow> listTimeWindows = (List<TimeWindow>) timeWindows.get(1);
        if(listTimeWindows != null) {
            for (TimeWindow timeWindow : listTimeWindows) {
                timeWindow.setAtClass("be.bgc.fast.model.common.IVLWT");
            }
        }
    }
}
