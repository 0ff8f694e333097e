/*
 * Lets the user pick a start time, an end time and a set of weekdays, and saves them as schedule
 * windows. onCreateView inflates the layout, binds the views, links the two time pickers and sets
 * their defaults to 8:00 and 18:00. The Save action in the menu turns the selection into one time
 * window per chosen day and shows a progress view. It then hands the list to the OCN manager. On
 * success a SaveScheduleEvent is posted on the bus; on failure an error dialog is shown, but only
 * if the fragment is still attached.
 */
package be.obnonia.ocn.ui.main.schedule;

import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import be.obnonia.ocn.R;
import be.obnonia.ocn.core.view.DrawerFragment;
import be.obnonia.ocn.login.manager.ILoginManager;
import be.obnonia.ocn.manager.CoreOcnManager;
import be.obnonia.ocn.manager.IOCNManager;
import be.obnonia.ocn.model.Time;
import be.obnonia.ocn.model.TimeWindow;
import be.obnonia.ocn.model.WeekTime;
import be.obnonia.ocn.ui.main.event.SaveScheduleEvent;
import be.obnonia.ocn.ui.main.schedule.view.FoldableTimePickerView;
import be.obnonia.ocn.ui.main.schedule.view.WeekToggleView;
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

/**
 * Fragment for schedule configuration.
 *
 */
public class ScheduleAddFragment extends DrawerFragment {

    /**
     * Set through the Dagger adapter's injectMembers; save and its callbacks use these, so they
     * must be injected before the save action can be clicked.
     */
    @Inject Bus mBus;

    @Inject ILoginManager mLoginManager;

    @Inject IOCNManager mOCNManager;

    /**
     * This and the four view fields below are bound by ButterKnife.inject in onCreateView; they
     * are null before that and after a reset.
     */
    @InjectView(R.id.viewStartTimePicker)
    FoldableTimePickerView viewStartTimePicker;

    @InjectView(R.id.viewWeekToggle)
    WeekToggleView viewWeekToggle;

    @InjectView(R.id.viewEndTimePicker)
    FoldableTimePickerView viewEndTimePicker;

    @InjectView(R.id.crouton_container)
    FrameLayout croutonContainer;

    @InjectView(R.id.progressDialog)
    ProgressDialog progressDialog;

    /**
     * Factory for a ScheduleAddFragment (Using bundle arguments is also possible)
     *
     * @return ScheduleAddFragment
     */
    public static ScheduleAddFragment newInstance() {
        ScheduleAddFragment myFragment = new ScheduleAddFragment();

        // An empty Bundle is attached so getArguments returns a Bundle instead of null.
        Bundle args = new Bundle();
        myFragment.setArguments(args);

        return myFragment;
    }

    public ScheduleAddFragment() {
        // Set in the constructor so that onCreateOptionsMenu is called once the fragment joins an
        // activity.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        inflater.inflate(R.menu.fragment_main_schedule_add, menu);

        // The save item uses an action view, so its taps come through this listener and not
        // through onOptionsItemSelected; the item must define an action layout for this call to
        // return a view.
        View actionLayout = MenuItemCompat.getActionView(menu.findItem(R.id.actionSave));

        actionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The analytics event is sent before save runs, whatever the outcome of the save.
                ServiceProvider.get(AnalyticsService.class).trackEvent("schedule", "create-slot", "", 0L);

                save();
            }
        });

        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Saving scheduled
     */
    private void save() {

        final List<TimeWindow> timeWindows = new ArrayList<TimeWindow>();

        // The start and end times are read once and shared by every day, so all windows in one
        // save cover the same hours.
        final List<String> days = viewWeekToggle.getSelectedDays();
        final Time startTime = new Time(viewStartTimePicker.getHour(), viewStartTimePicker.getMinutes());
        final Time endTime = new Time(viewEndTimePicker.getHour(), viewEndTimePicker.getMinutes());

        // One window per selected day, for example two selected days with 8:00 and 18:00 give two
        // windows, each from 8:00 to 18:00 on its own day; no selected days gives an empty list,
        // which is still sent.
        for (String day : days) {
            final WeekTime startWt = new WeekTime(day, startTime);
            final WeekTime endWt = new WeekTime(day, endTime);

            TimeWindow timeWindow = new TimeWindow(startWt, endWt);
            timeWindows.add(timeWindow);
        }

        // Stays visible until one of the two callbacks below hides it.
        progressDialog.setVisibility(View.VISIBLE);

        mOCNManager.addScheduleWindows(timeWindows, new CoreOcnManager.ScheduleUpdateCallback() {
            @Override
            public void scheduleUpdateSuccessful() {
                // Other subscribers on the bus learn of the new windows before the progress view
                // is hidden.
                mBus.post(new SaveScheduleEvent());
                progressDialog.setVisibility(View.GONE);
            }

            @Override
            public void scheduleUpdateFailed(int resid) {
                // Hidden before the attachment check, so the progress view is cleared even when no
                // dialog can be shown.
                progressDialog.setVisibility(View.GONE);

                // The answer can come after the user has left the screen; a detached fragment has
                // no activity or resources for the dialog.
                if (isAdded()) {
                    ErrorDialog dialog = new ErrorDialog(
                            getActivity(),
                            getResources().getString(R.string.fragment_main_schedule_add_error),
                            getResources().getString(resid)
                    );

                    dialog.show();
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only delegates; the save item is handled by the action view listener set up in
        // onCreateOptionsMenu.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_main_schedule_add, container, false);
        // Must come before setupViews, which uses the bound picker fields.
        ButterKnife.inject(this, rootView);

        inject();

        setHasOptionsMenu(true);
        setupViews();

        // Logged each time the view is created, so returning to this screen logs it again.
        ServiceProvider.get(AnalyticsService.class).trackScreen("schedule-addslot");
        return rootView;
    }

    private void setupViews() {
        // Expanding one picker collapses the other, so the user edits one time at a time;
        // collapsing logs the picked time as plain numbers, for example hour 8 and minutes 0 give
        // create-hour-start-8:0.
        viewStartTimePicker.setCollapseStateListener(new FoldableTimePickerView.CollapseStateListener() {
            @Override
            public void expanded() {
                viewEndTimePicker.collapse();
            }

            @Override
            public void collapsed() {
                ServiceProvider.get(AnalyticsService.class).trackEvent(
                        "schedule", "create-hour-start-"+ viewStartTimePicker.getHour()+":"+viewStartTimePicker.getMinutes(), "", 0L);
            }
        });

        viewEndTimePicker.setCollapseStateListener(new FoldableTimePickerView.CollapseStateListener() {
            @Override
            public void expanded() {
                viewStartTimePicker.collapse();
            }

            @Override
            public void collapsed() {
                ServiceProvider.get(AnalyticsService.class).trackEvent(
                        "schedule", "create-hour-end-"+ viewEndTimePicker.getHour()+":"+viewEndTimePicker.getMinutes(), "", 0L);
            }
        });

        // Defaults of 8:00 to 18:00, set after the listeners are attached.
        viewStartTimePicker.setHour(8);
        viewStartTimePicker.setMinutes(0);
        viewEndTimePicker.setHour(18);
        viewEndTimePicker.setMinutes(0);
    }
}
