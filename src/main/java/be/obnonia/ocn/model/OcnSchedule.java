/*
 * Holds a schedule's active flag and its time windows, serialized by Gson with an "@class" key.
 * The copy constructor builds its own list of window copies, the add methods create the list on
 * first use, and getSimilarTimeWindows picks out windows with matching times.
 */
package be.obnonia.ocn.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class OcnSchedule {

    @SerializedName(value = "@class")
    private String atClass = "be.bgc.fast.model.service.ocn.OcnSchedule";
    private boolean active;
    private List<TimeWindow> timeWindows;

    public OcnSchedule(){

    }

    /**
     * Each window goes through TimeWindow's copy constructor, so changing the copy's list leaves
     * the source alone. A null source list stays null, and atClass keeps its default.
     */
    public OcnSchedule(OcnSchedule ocnSchedule){
        this.active = ocnSchedule.active;
        if(ocnSchedule.getTimeWindows() != null) {
            this.timeWindows = new ArrayList<>();
            for (TimeWindow timeWindow : ocnSchedule.getTimeWindows()) {
                this.timeWindows.add(new TimeWindow(timeWindow));
            }
        }
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public List<TimeWindow> getTimeWindows() {
        return timeWindows;
    }

    public void setTimeWindows(List<TimeWindow> timeWindows) {
        this.timeWindows = timeWindows;
    }

    /**
     * The list is created here on first use, so a schedule made with the empty constructor can
     * take windows at once.
     */
    public void addTimeWindow(TimeWindow timeWindow){
        if(timeWindows == null) {
            timeWindows = new ArrayList<>();
        }
        this.timeWindows.add(timeWindow);
    }
    public void removeTimeWindow(TimeWindow timeWindow){
        if(timeWindows != null)
            timeWindows.remove(timeWindow);
    }
    public void addTimeWindows(List<TimeWindow> timeWindows){
        for(TimeWindow tw:timeWindows){
            addTimeWindow(tw);
        }
    }

    public void removeTimeWindows(List<TimeWindow> timeWindows) {
    }

    /**
     * Windows are matched on the text "from-to" built from getTime() at both ends, so different
     * objects with equal times match. The argument itself is returned when it is in the list,
     * which must not be null.
     */
    public List<TimeWindow> getSimilarTimeWindows(TimeWindow timeWindow){
        List<TimeWindow> sameTimes = new ArrayList<>();
        String timeSpan = timeWindow.getFrom().getTime()+("-")+timeWindow.getTo().getTime();
        for(TimeWindow tw:getTimeWindows()){
            String timeWindowSpan = tw.getFrom().getTime()+("-")+tw.getTo().getTime();
            if(timeSpan.equals(timeWindowSpan)){
                sameTimes.add(tw);
            }
        }
        return sameTimes;
    }
}
