package be.obnonia.ocn.manager;

import android.support.annotation.NonNull;

import be.obnonia.ocn.model.OcnSchedule;
import be.obnonia.ocn.model.TimeWindow;

import java.util.List;

/**
 * Schedule, switch and logon operations shared by the OCN managers.
 */
public interface CoreOcnManager {

    /**
     * Every method is a no-op by default, so a caller overrides only the outcomes it cares about.
     */
    abstract class LogonStateChanged {

        public void loggedOn() {
            // NO-OP
        }

        public void loggedOff() {
            // NO-OP
        }

        public void error() {
            // NO-OP
        }
    }

    /**
     * The meaning of errorcode is set by the implementation.
     */
    interface ScheduleUpdateCallback {
        void scheduleUpdateSuccessful();
        void scheduleUpdateFailed(int errorcode);
    }

    /**
     * The asynchronous counterpart of the no-argument getSchedule().
     */
    interface ScheduleGetCallback {
        void scheduleGetSuccessful(OcnSchedule schedule);
        void scheduleGetFailed(int errorcode);
    }

    /**
     * Reports no error detail; only success or failure.
     */
    interface ForwardUpdatedCallback {
        void forwardUpdateSuccessful();

        void forwardUpdateFailed();
    }

    interface SubscribeCallback {
        void subscribeSuccessful();

        void subscribeFailed();
    }

    /**
     * @return the schedule with its time windows
     */
    OcnSchedule getSchedule();

    /**
     * @param scheduleGetCallback callback receiving the schedule
     */
    void getSchedule(ScheduleGetCallback scheduleGetCallback);

    /**
     * @return boolean value indicating if switch is active or not
     */
    boolean isSwitchActive();

    /**
     * Method to set activation on schedule.
     */
    void setScheduleActive(boolean activate, ScheduleUpdateCallback scheduleUpdateCallback);

    /**
     * sets the time windows of the schedule
     */
    void setScheduleWindows(List<TimeWindow> timeWindows, ScheduleUpdateCallback scheduleUpdateCallback);

    /**
     * sets the time windows of the schedule
     */
    void setScheduleWindows(List<TimeWindow> timeWindows, ScheduleUpdateCallback scheduleUpdateCallback, boolean toConfirm);

    /**
     * add a list of time windows to existing time windows
     */
    void addScheduleWindows(List<TimeWindow> newTimeWindows, ScheduleUpdateCallback scheduleUpdateCallback);

    /**
     * delete a specific time window from the set
     */
    void deleteTimeSlot(TimeWindow timeWindowToDelete, ScheduleUpdateCallback scheduleUpdateCallback);

    /**
     * @return boolean value indicating if the schedule is active or not
     */
    boolean isScheduleActive();

    /**
     * Returns if an OCN is available.
     */
    boolean hasOcn();

    /**
     * @return returns true if forwarding is enabled
     */
    boolean isForwardingEnabled();

    /**
     * logs on
     *
     * @param logonStateChanged callback notified of the logon state change
     */
    void logon(LogonStateChanged logonStateChanged);

    /**
     * logs on
     */
    void logon();

    /**
     * logs off
     *
     * @param logonStateChanged callback notified of the logon state change
     */
    void logoff(LogonStateChanged logonStateChanged);

    /**
     * logs off
     */
    void logoff();

    /**
     * logs on or off depending on switch state
     *
     * @param logonStateChanged callback notified of the logon state change
     */
    void toggleSwitch(LogonStateChanged logonStateChanged);

    /**
     * subscribe.
     */
    void subscribe(String ocn, @NonNull SubscribeCallback subscribeCallback);

    /**
     * @return the MSISDN
     */
    String getMsisdn();

    /**
     * @return returns current OCN
     */
    String getOcn();

    /**
     * @return returns true if subscriber
     */
    boolean isSubscriber();

    /**
     * @return the timeslot that is currently taking place, or null
     */
    TimeWindow getCurrentTimeWindow();

    /**
     * @return the next timeslot that will take place after what is happening now
     */
    TimeWindow getNextTimeWindow();

    /**
     * In AbstractOcnManager this replaces any previously set listener.
     */
    void setOnUpdateListener(OnUpdateListener onUpdateListener);
}
