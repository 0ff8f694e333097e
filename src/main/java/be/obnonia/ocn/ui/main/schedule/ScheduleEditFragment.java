/*
 * A fragment that edits one weekly time window of the schedule. newInstance stores an
 * EditScheduleEvent in the arguments, and onCreateView reads the window from it, binds the views,
 * calls inject() and fills the pickers and the day toggle from that window. Save reads the current
 * schedule, swaps the edited window for one window per selected day and writes the whole list
 * back. Delete asks for confirmation and then removes the window. Results go out on the bus:
 * SaveScheduleEvent after a save or a cancel, and DeleteScheduleEvent after a delete.
 */
package be.obnonia.ocn.ui.main.schedule;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import be.obnonia.ocn.R;
import be.obnonia.ocn.core.view.DrawerFragment;
import be.obnonia.ocn.login.manager.ILoginManager;
import be.obnonia.ocn.manager.CoreOcnManager;
import be.obnonia.ocn.manager.IOCNManager;
import be.obnonia.ocn.model.OcnSchedule;
import be.obnonia.ocn.model.Time;
import be.obnonia.ocn.model.TimeWindow;
import be.obnonia.ocn.model.WeekTime;
import be.obnonia.ocn.ui.main.event.DeleteScheduleEvent;
import be.obnonia.ocn.ui.main.event.EditScheduleEvent;
import be.obnonia.ocn.ui.main.event.SaveScheduleEvent;
import be.obnonia.ocn.ui.main.schedule.view.FoldableTimePickerView;
import be.obnonia.ocn.ui.main.schedule.view.WeekToggleView;
import be.obnonia.ocn.ui.util.ConfirmDialog;
import be.obnonia.ocn.ui.util.ErrorDialog;
import be.obnonia.ocn.ui.util.ProgressDialog;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.obravia.android.services.ServiceProvider;
import com.obravia.android.services.analytics.AnalyticsService;
import com.squareup.otto.Bus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ScheduleEditFragment extends DrawerFragment {

    /**
     * The argument key under which newInstance stores the EditScheduleEvent and onCreateView reads
     * it back.
     */
    public final static String EDIT_KEY = "EDIT_KEY";
    /**
     * Filled by the view injector in onCreateView. Each id must be present in
     * fragment_main_schedule_edit, or binding throws.
     */
    @InjectView(R.id.viewStartTimePicker)
    FoldableTimePickerView viewStartTimePicker;
    @InjectView(R.id.viewWeekToggle)
    WeekToggleView viewWeekToggle;
    @InjectView(R.id.btnSave)
    Button btnSave;
    @InjectView(R.id.btnCancel)
    Button btnCancel;
    @InjectView(R.id.viewEndTimePicker)
    FoldableTimePickerView viewEndTimePicker;
    @InjectView(R.id.crouton_container)
    FrameLayout croutonContainer;
    @InjectView(R.id.progressDialog)
    ProgressDialog progressDialog;
    /**
     * Filled through the inject adapter's injectMembers. Listeners and callbacks use these fields,
     * so they must be set before any button is pressed.
     */
    @Inject
    IOCNManager mOCNManager;
    @Inject
    Bus mBus;
    @Inject
    ILoginManager mLoginManager;

    /**
     * The window being edited, taken from the arguments. Save removes it from the list by
     * equality, and delete passes it to the manager.
     */
    private TimeWindow mTimeWindow;

    /**
     * Without this flag, onCreateOptionsMenu is never called and the delete action never appears.
     */
    public ScheduleEditFragment() {
        setHasOptionsMenu(true);
    }

    /**
     * Use this factory rather than the bare constructor: without the arguments, getArguments()
     * returns null in onCreateView and the read of EDIT_KEY fails.
     */
    public static ScheduleEditFragment newInstance(EditScheduleEvent editScheduleEvent) {
        ScheduleEditFragment myFragment = new ScheduleEditFragment();
        Bundle args = new Bundle();
        args.putSerializable(EDIT_KEY, editScheduleEvent);
        myFragment.setArguments(args);

        return myFragment;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        // The inflated menu holds actionDelete, which onOptionsItemSelected handles.
        inflater.inflate(R.menu.fragment_main_schedule_edit, menu);

        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Reads the current schedule first, then sends the whole window list back, so the other
     * windows are kept. The progress overlay stays visible until a callback runs. A failed read
     * hides it and shows the error, as a failed update does.
     */
    private void save() {
        progressDialog.setVisibility(View.VISIBLE);
        mOCNManager.getSchedule(new CoreOcnManager.ScheduleGetCallback() {
            @Override
            public void scheduleGetSuccessful(OcnSchedule schedule) {
                // If no day is selected, the edited window is still removed and nothing is added,
                // so the save deletes the window.
                List<String> days = viewWeekToggle.getSelectedDays();

                Time startTime = new Time(viewStartTimePicker.getHour(), viewStartTimePicker.getMinutes());
                Time endTime = new Time(viewEndTimePicker.getHour(), viewEndTimePicker.getMinutes());

                // Replace the edited window with one window per selected day
                List<TimeWindow> timeWindows = new ArrayList<TimeWindow>(schedule.getTimeWindows());
                // Removal depends on TimeWindow.equals and removes only the first match. If
                // nothing matches, the new windows are added beside the old one. For example,
                // [A(edited), B] with Mon and Wed at 08:00–10:00 gives [B, Mon 08:00–10:00, Wed
                // 08:00–10:00].
                timeWindows.remove(mTimeWindow);

                for (String day : days) {
                    WeekTime startWt = new WeekTime(day, startTime);
                    WeekTime endWt = new WeekTime(day, endTime);

                    // Start and end share the same day, and an end earlier than the start is not
                    // rejected here.
                    timeWindows.add(new TimeWindow(startWt, endWt));
                }

                mOCNManager.setScheduleWindows(timeWindows, new CoreOcnManager.ScheduleUpdateCallback() {
                    @Override
                    public void scheduleUpdateSuccessful() {
                        mBus.post(new SaveScheduleEvent());
                        progressDialog.setVisibility(View.GONE);
                    }

                    @Override
                    public void scheduleUpdateFailed(int description) {
                        progressDialog.setVisibility(View.GONE);
                        // description is a string resource id. It is resolved here to form the
                        // dialog body, only while the fragment is attached: the answer can come
                        // after the user has left the screen.
                        if (isAdded()) {
                            ErrorDialog errorDialog = new ErrorDialog(getActivity(), getResources().getString(R.string.fragment_main_schedule_add_error), getResources().getString(description));
                            errorDialog.show();
                        }
                    }
                });
            }

            @Override
            public void scheduleGetFailed(int description) {
                // A failed read ends the same way as a failed update.
                progressDialog.setVisibility(View.GONE);
                if (isAdded()) {
                    ErrorDialog errorDialog = new ErrorDialog(getActivity(), getResources().getString(R.string.fragment_main_schedule_add_error), getResources().getString(description));
                    errorDialog.show();
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only actionDelete is acted on, but true is returned for every item, so no item is passed
        // on.
        switch (item.getItemId()) {
            case R.id.actionDelete: {
                ServiceProvider.get(AnalyticsService.class).trackEvent("schedule",
                        "delete-slot-via-edit", "", 0l);
                delete();
                break;
            }
        }
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_main_schedule_edit, container, false);
        // The cast assumes the fragment was built by newInstance with an EditScheduleEvent.
        EditScheduleEvent editScheduleEvent = (EditScheduleEvent) getArguments().getSerializable(EDIT_KEY);

        // This must be set before setupViews, which reads it.
        mTimeWindow = editScheduleEvent.getTimeWindow();

        // Views are bound before setupViews touches them.
        ButterKnife.inject(this, rootView);
        inject();
        setHasOptionsMenu(true);

        setupViews();
        ServiceProvider.get(AnalyticsService.class).trackScreen("schedule-editslot");

        return rootView;
    }

    private void setupViews() {
        // Only the day of the start of the window preselects the toggle. The day of the end is not
        // shown.
        viewWeekToggle.setDate(WeekTime.getIndexOf(mTimeWindow.getFrom().getDay()));
        viewStartTimePicker.setHour(mTimeWindow.getFrom().getTime().getHour());
        viewStartTimePicker.setMinutes(mTimeWindow.getFrom().getTime().getMinute());
        viewEndTimePicker.setHour(mTimeWindow.getTo().getTime().getHour());
        viewEndTimePicker.setMinutes(mTimeWindow.getTo().getTime().getMinute());
        // Only one of the two pickers is expanded at a time
        viewStartTimePicker.setCollapseStateListener(new FoldableTimePickerView.CollapseStateListener() {

            @Override
            public void
            expanded() {
                viewEndTimePicker.collapse();
            }

            @Override
            public void
            collapsed() {}
        });

        // Mirrors the start picker listener.
        viewEndTimePicker.setCollapseStateListener(new FoldableTimePickerView.CollapseStateListener() {

            @Override
            public void
            expanded() {
                viewStartTimePicker.collapse();
            }

            @Override
            public void
            collapsed() {}
        });

        btnSave.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ServiceProvider.get(AnalyticsService.class).trackEvent("schedule",
                        "save-edit", "", 0l);
                save();
            }
        });

        // Cancel writes nothing but posts the same SaveScheduleEvent as a successful save.
        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mBus.post(new SaveScheduleEvent());
            }
        });
    }

    /**
     * The confirmation comes first. Only ok starts the deletion of mTimeWindow, and the overlay
     * stays until the callback answers.
     */
    public void delete() {

        // The dialog is given a title only. The message argument is null.
        ConfirmDialog confirmDialog = new ConfirmDialog(getActivity(), getString(R.string.fragment_main_schedule_save_warning_title), null, new ConfirmDialog.OnResultListener() {

            @Override
            public void ok() {
                progressDialog.setVisibility(View.VISIBLE);
                mOCNManager.deleteTimeSlot(mTimeWindow, new CoreOcnManager.ScheduleUpdateCallback() {
                    @Override
                    public void scheduleUpdateSuccessful() {
                        progressDialog.setVisibility(View.GONE);
                        // The overlay is hidden before the event is posted, the reverse of the
                        // order in save.
                        mBus.post(new DeleteScheduleEvent());
                    }

                    @Override
                    public void scheduleUpdateFailed(int description) {
                        progressDialog.setVisibility(View.GONE);
                        // The fragment may be detached by the time the answer arrives, so
                        // resources are read only while it is added.
                        if (isAdded()) {
                            ErrorDialog errorDialog = new ErrorDialog(getActivity(), getResources().getString(R.string.fragment_main_schedule_delete_error), getResources().getString(description));
                            errorDialog.show();
                        }
                    }
                });
            }

            // Declining only records an analytics event. The window is left unchanged.
            @Override
            public void cancel() {
                ServiceProvider.get(AnalyticsService.class).trackEvent("schedule",
                        "cancel-delete", "", 0l);
            }
        });
        confirmDialog.show();
    }

    @Override
    public void onBackPressed() {
        // The supertype handles the back press first, then the cancel is recorded.
        super.onBackPressed();
        ServiceProvider.get(AnalyticsService.class).trackEvent("schedule",
                "cancel-edit", "", 0l);
    }
}
