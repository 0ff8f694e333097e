/*
 * Shows the user's weekly schedule of time windows as a list of cards, with a collapsible calendar
 * header above it and a control that switches the schedule on or off. Views are bound in
 * onCreateView, but header setup and the first fetch wait for onCreateAnimation. After that,
 * fetchData fills mTimeWindows, the list handed to the adapter and the calendar views, and
 * refreshes them. A swipe removes a window locally, saves the reduced list through the manager and
 * offers an undo bar whose token lets onUndo put the window back; both paths roll back to a copy
 * on failure. The add menu action and row clicks are posted as events on the bus.
 */
package be.obnonia.ocn.ui.main.schedule;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import be.obnonia.ocn.R;
import be.obnonia.ocn.core.view.DrawerFragment;
import be.obnonia.ocn.login.manager.ILoginManager;
import be.obnonia.ocn.manager.CoreOcnManager;
import be.obnonia.ocn.manager.IOCNManager;
import be.obnonia.ocn.model.OcnSchedule;
import be.obnonia.ocn.model.TimeWindow;
import be.obnonia.ocn.ui.main.event.AddScheduleEvent;
import be.obnonia.ocn.ui.main.event.EditScheduleEvent;
import be.obnonia.ocn.ui.main.schedule.util.TimeWindowAdapter;
import be.obnonia.ocn.ui.main.schedule.view.ScheduleOverView;
import be.obnonia.ocn.ui.main.schedule.view.ScheduleOverViewAxis;
import be.obnonia.ocn.ui.util.ErrorDialog;
import be.obnonia.ocn.ui.util.ProgressDialog;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.obravia.android.core.helper2.ScreenHelper;
import com.obravia.android.services.ServiceProvider;
import com.obravia.android.services.analytics.AnalyticsService;
import com.jensdriller.libs.undobar.UndoBar;
import com.nhaarman.listviewanimations.itemmanipulation.OnDismissCallback;
import com.nhaarman.listviewanimations.itemmanipulation.swipedismiss.SwipeDismissAdapter;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ValueAnimator;
import com.squareup.otto.Bus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * Acts as the swipe-dismiss callback and the undo bar listener, so deletions and their undo both
 * come back to this fragment.
 */
public class ScheduleOverviewFragment extends DrawerFragment implements OnDismissCallback, UndoBar.Listener {

    @InjectView(R.id.viewNoSlots)
    RelativeLayout viewNoSlots;
    @InjectView(R.id.checkboxSchedule)
    ImageView checkboxSchedule;
    @InjectView(R.id.listViewCards)
    ListView listViewCards;
    @InjectView(R.id.scheduleToggle)
    LinearLayout scheduleToggle;
    @InjectView(R.id.progressDialog)
    ProgressDialog progressDialog;

    @Inject Bus mBus;
    @Inject ILoginManager mLoginManager;
    @Inject IOCNManager mOCNManager;
    private SwipeDismissAdapter mSwipeDismissAdapter;

    private View mRootView;
    private TimeWindowAdapter mAdapter;
    /**
     * Header widgets, set in setupViews from the inflated list header rather than by Butter Knife,
     * so they are null until the enter-animation setup has run.
     */
    ImageView expandToggle;
    ImageView expandIco;

    ScrollView scrollView;
    LinearLayout weekView;
    ScheduleOverView scheduleOverview;
    ScheduleOverViewAxis scheduleOverviewAxis;
    LinearLayout viewSlotsHeader;

    /**
     * False while the calendar header is collapsed; each click on the expand bar flips it and runs
     * expand or collapse.
     */
    boolean toggle = false;

    private LinearLayout scheduleView;

    /**
     * Bundle keys for the undo token: the removed window and the index it held in mTimeWindows.
     */
    public static final String KEY_BUNDLE_UNDOABLE = "KEY_BUNDLE_UNDOABLE";
    private static final String KEY_BUNDLE_UNDOABLE_INDEX = "KEY_BUNDLE_UNDOABLE_INDEX";

    /**
     * The sorted time windows shown by the list and the calendar; fetchData and the delete and
     * undo paths change its contents in place.
     */
    private List<TimeWindow> mTimeWindows = new ArrayList<TimeWindow>();
    /**
     * False until the first successful fetch; while it is false checkTimeWindowsState does
     * nothing, so the progress view stays up.
     */
    private boolean mTimeWindowsLoaded = false;

    /**
     * Enabling the options menu here makes the framework call onCreateOptionsMenu for this
     * fragment.
     */
    public ScheduleOverviewFragment() {
        setHasOptionsMenu(true);
    }

    /**
     * Stores position, title and icon in fields inherited from DrawerFragment, which getPosition,
     * getTitle and getImageResource return; this overload is separate from the Bundle-based
     * setArguments.
     */
    public void setArguments(int position, String title, int image) {
        mPosition = position;
        mTitle = title;
        mImageResource = image;
    }

    public static ScheduleOverviewFragment newInstance(int position, String title, int image) {
        ScheduleOverviewFragment myFragment = new ScheduleOverviewFragment();
        myFragment.setArguments(position, title, image);

        // The Bundle stays empty; the values set above live only in fields, not in the arguments.
        Bundle args = new Bundle();
        myFragment.setArguments(args);

        return myFragment;
    }

    public IOCNManager getOCNManager() {
        return mOCNManager;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_main_schedule_overview, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the add action is handled; it posts an event and still falls through to the
        // superclass, whose result is returned.
        switch (item.getItemId()) {

            case R.id.actionAddSchedule:
                mBus.post(new AddScheduleEvent());
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mRootView = inflater.inflate(R.layout.fragment_main_schedule_overview, container, false);

        // Binds the five annotated views; the header widgets do not exist yet at this point.
        ButterKnife.inject(this, mRootView);

        // Init Fragment level's variable(s) here
        inject();
        // A fresh list for each view creation; setupViews, which runs later from
        // onCreateAnimation, gives this list to the adapter.
        mTimeWindows = new ArrayList<TimeWindow>();
        return mRootView;
    }

    @Override
    public Animation onCreateAnimation(int transit, final boolean enter, int nextAnim) {
        Animation anim = null;

        // View setup and the first fetch happen here, not in onCreateView. With no custom
        // animation, an entering fragment sets up at once. With a custom animation resource, an
        // entering fragment sets up when that animation ends; a leaving one only plays it.
        if (enter && nextAnim == 0) {
            setupViews();
            setupScheduleView(mRootView);
            fetchData();
            anim = super.onCreateAnimation(transit, enter, nextAnim);
        } else if (nextAnim == 0) {
            anim = super.onCreateAnimation(transit, enter, nextAnim);
        } else {
            anim = AnimationUtils.loadAnimation(getActivity(), nextAnim);

            anim.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (enter) {
                        setupViews();
                        setupScheduleView(mRootView);
                        fetchData();
                    }
                }
            });
        }

        return anim;
    }

    /**
     * Runs after data changes. Before the first successful fetch it leaves everything as it is.
     * Afterwards it hides the progress view, shows the empty-state view only when the list has no
     * windows, and reports the matching screen name to analytics.
     */
    private void checkTimeWindowsState() {
        if (mTimeWindowsLoaded) {
            progressDialog.setVisibility(View.GONE);
            if (mTimeWindows.size() == 0) {
                viewNoSlots.setVisibility(View.VISIBLE);
                ServiceProvider.get(
                        AnalyticsService.class).trackScreen("schedule-empty");
            } else {
                viewNoSlots.setVisibility(View.GONE);
                ServiceProvider.get(
                        AnalyticsService.class).trackScreen("schedule-overview");
            }
        }
    }

    /**
     * On success it marks the data loaded and updates the active toggle. When the schedule has
     * windows, it replaces the list contents, sorts them by TimeWindow's own ordering and
     * refreshes header and adapter. A null window list keeps the old contents.
     */
    private void fetchData() {
        mOCNManager.getSchedule(new CoreOcnManager.ScheduleGetCallback() {
            @Override
            public void scheduleGetSuccessful(OcnSchedule schedule) {
                mTimeWindowsLoaded = true;

                setScheduleActive(schedule.isActive());

                List<TimeWindow> windows = schedule.getTimeWindows();
                if (windows != null) {

                    // Filled in place rather than reassigned, so the list object already passed to
                    // the adapter and the calendar keeps holding the data.
                    mTimeWindows.clear();
                    mTimeWindows.addAll(windows);
                    Collections.sort(mTimeWindows);
                    updateHeader();
                    mAdapter.notifyDataSetChanged();
                }
                checkTimeWindowsState();
            }

            @Override
            public void scheduleGetFailed(int description) {
                hideProgress();
                // getString and getActivity need the fragment attached, so the dialog is skipped
                // once it has been detached.
                if (isAdded()) {
                    new ErrorDialog(getActivity(), getString(R.string.activity_main_menu_schedule), getString(description)).show();
                }
            }
        });
    }

    /**
     * With false, a touch listener consumes every touch so the user cannot scroll, and the view
     * returns to the top; with true, the listener is removed and normal scrolling returns.
     */
    private void setScrollViewEnabled(final boolean state) {
        if (!state) {
            scrollView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
            scrollView.scrollTo(0, 0);
        } else {
            scrollView.setOnTouchListener(null);

        }
    }

    /**
     * Collapsed height: a sixth of the screen height, e.g. 1920 px gives 320.
     */
    private int getSmallViewHeight() {
        return ScreenHelper.get().getScreenHeight() / 6;
    }

    /**
     * Expanded height; the division happens before doubling, e.g. 1920 px gives 1920/4 = 480,
     * times 2 = 960, and 1923 px also gives 960.
     */
    private int getLargeViewHeight() {
        return ScreenHelper.get().getScreenHeight() / 4 * 2;
    }

    /**
     * Puts the calendar in its collapsed state: hours from getMinimumHour to 24; week view, axis
     * and scroll view all at the small height; scrolling locked. Then wires the expand bar, which
     * alternates between expand and collapse using the toggle flag.
     */
    private void setupScheduleView(View rootView) {

        final int minHour = getMinimumHour();
        scheduleOverview.setTimeWindows(mTimeWindows);
        scheduleOverviewAxis.setRange(minHour, 24);
        scheduleOverview.setRange(minHour, 24);

        ViewGroup.LayoutParams layoutParams = weekView.getLayoutParams();
        layoutParams.height = getSmallViewHeight();
        weekView.setLayoutParams(layoutParams);
        layoutParams = scheduleOverviewAxis.getLayoutParams();
        layoutParams.height = getSmallViewHeight();
        scheduleOverviewAxis.setLayoutParams(layoutParams);
        layoutParams = scrollView.getLayoutParams();
        layoutParams.height = getSmallViewHeight();
        scrollView.setLayoutParams(layoutParams);

        setScrollViewEnabled(false);
        expandToggle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                v.measure(widthSpec, heightSpec);

                if (toggle == false) {
                    toggle = true;
                    ServiceProvider.get(
                            AnalyticsService.class).trackEvent("schedule", "expand-calendar", "", 0L);
                    expand();
                } else {
                    toggle = false;
                    ServiceProvider.get(
                            AnalyticsService.class).trackEvent("schedule", "collapse-calendar", "", 0L);
                    collapse();
                }
            }
        });

    }

    /**
     * Two-step animation. First the scroll view shrinks from the large height to 0. When it ends,
     * the ranges are reset, week view and axis get the small height and scrolling is locked, so
     * the content is resized while hidden. Then the scroll view grows from 0 to the small height.
     */
    private void collapse() {
        final int smallView = getSmallViewHeight();
        final int largeView = getLargeViewHeight();

        ValueAnimator mAnimator = slideAnimator(scrollView, largeView, 0);
        expandIco.setImageResource(R.drawable.btn_schedule_down);
        mAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animator) {
                final int minHour = getMinimumHour();
                scheduleOverview.setRange(minHour, 24);
                scheduleOverviewAxis.setRange(minHour, 24);
                ViewGroup.LayoutParams layoutParams = weekView.getLayoutParams();
                layoutParams.height = smallView;
                weekView.setLayoutParams(layoutParams);
                setScrollViewEnabled(false);
                layoutParams = scheduleOverviewAxis.getLayoutParams();
                layoutParams.height = smallView;
                scheduleOverviewAxis.setLayoutParams(layoutParams);

                ValueAnimator mAnimator = slideAnimator(scrollView, 0, smallView);
                mAnimator.start();
            }

            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        mAnimator.start();
    }

    /**
     * Mirrors collapse. The scroll view shrinks from its measured height to 0. Week view and axis
     * then become 1.5 times the large height, scrolling is enabled and the scroll view grows to
     * the large height. On a 1920 px screen that is a 960 px viewport over 1440 px of content,
     * leaving 480 px to scroll.
     */
    private void expand() {
        getSmallViewHeight();
        final int largeView = getLargeViewHeight();
        expandIco.setImageResource(R.drawable.btn_schedule_toggle_up);
        ValueAnimator mAnimator = slideAnimator(scrollView, scrollView.getMeasuredHeight(), 0);

        mAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animator) {
                final int minHour = getMinimumHour();
                scheduleOverviewAxis.setRange(minHour, 24);
                scheduleOverview.setRange(minHour, 24);
                ViewGroup.LayoutParams layoutParams = weekView.getLayoutParams();
                layoutParams.height = (int) (largeView * 1.5);
                weekView.setLayoutParams(layoutParams);
                setScrollViewEnabled(true);
                layoutParams = scheduleOverviewAxis.getLayoutParams();
                layoutParams.height = (int) (largeView * 1.5);
                scheduleOverviewAxis.setLayoutParams(layoutParams);

                ValueAnimator mAnimator = slideAnimator(scrollView, 0, largeView);
                mAnimator.start();
            }

            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        mAnimator.start();
    }

    /**
     * Returns an unstarted animator that writes each animated integer into the view's layout
     * height; setLayoutParams makes the view lay out again at that height on every frame.
     */
    private ValueAnimator slideAnimator(final View view, int start, int end) {

        ValueAnimator animator = ValueAnimator.ofInt(start, end);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (Integer) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = value;
                view.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }

    /**
     * Builds the list header holding the calendar, finds its widgets, and sets up the adapters and
     * click handlers; it needs the fragment attached, since it uses getActivity.
     */
    private void setupViews() {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);

        ViewGroup header = (ViewGroup) inflater.inflate(
                R.layout.fragment_main_schedule_overview_calendar_header, listViewCards, false);
        // Passing false makes the header non-selectable, so tapping it is not a row click; it is
        // added before any adapter is set, which older Android versions require.
        listViewCards.addHeaderView(header, null, false);

        scheduleView = (LinearLayout) header.findViewById(R.id.scheduleView);
        expandToggle = (ImageView) header.findViewById(R.id.expandBar);
        expandIco = (ImageView) header.findViewById(R.id.expandIco);
        scrollView = (ScrollView) header.findViewById(R.id.scrollView);
        weekView = (LinearLayout) header.findViewById(R.id.weekView);
        scheduleOverviewAxis = (ScheduleOverViewAxis) header.findViewById(R.id.scheduleOverviewAxis);
        viewSlotsHeader = (LinearLayout) header.findViewById(R.id.viewSlotsHeader);
        // Consumes every touch on the slots header so none is passed on.
        viewSlotsHeader.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        scheduleOverview = (ScheduleOverView) header.findViewById(R.id.scheduleOverview);

        // Init the adapter
        mAdapter = new TimeWindowAdapter(getActivity(),
                R.layout.row_weektime, mTimeWindows, mOCNManager.getSchedule());
        listViewCards.setAdapter(mAdapter);

        listViewCards.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // getItemAtPosition goes through the list, which accounts for the header row, so
                // the clicked position maps to the right TimeWindow.
                mBus.post(new EditScheduleEvent((TimeWindow) adapterView.getItemAtPosition(position)));
            }
        });

        // Wraps the time window adapter so rows can be swiped away; this replaces the adapter set
        // just above, and dismissals are reported to onDismiss.
        mSwipeDismissAdapter = new SwipeDismissAdapter(mAdapter, this);
        mSwipeDismissAdapter.setAbsListView(listViewCards);
        listViewCards.setAdapter(mSwipeDismissAdapter);

        checkboxSchedule.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showProgress();

                // Requests the opposite of the manager's current active state. Success and failure
                // both refresh from the manager and hide progress, so the toggle reflects the
                // stored state either way.
                mOCNManager.setScheduleActive(!mOCNManager.getSchedule().isActive(),
                        new CoreOcnManager.ScheduleUpdateCallback() {
                            @Override
                            public void scheduleUpdateSuccessful() {
                                update();
                                hideProgress();

                                if (mOCNManager.isScheduleActive()) {
                                    ServiceProvider.get(
                                            AnalyticsService.class).trackEvent("schedule", "schedule-switch-on", "", 0L);
                                } else {
                                    ServiceProvider.get(
                                            AnalyticsService.class).trackEvent("schedule", "schedule-switch-off", "", 0L);
                                }
                            }

                            @Override
                            public void scheduleUpdateFailed(int description) {
                                update();
                                hideProgress();
                                if (isAdded()) {
                                    new ErrorDialog(getActivity(), getString(
                                            R.string.fragment_main_schedule_add_error),
                                            getString(R.string.fragment_main_schedule_add_network_error)).show();
                                }
                            }
                        });
            }
        });

    }

    /**
     * Sets the toggle's selected state and gives the adapter the manager's current schedule before
     * redrawing the calendar and the rows.
     */
    private void setScheduleActive(boolean state) {
        scheduleToggle.setSelected(state);
        mAdapter.setOcnSchedule(mOCNManager.getSchedule());
        scheduleOverview.redraw();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Earliest start hour shown on the calendar: starts at 8 and lowers to any earlier window
     * start. Windows starting at 10 and 6 give 6; an empty list, or windows all starting at 8 or
     * later, give 8. The range always ends at 24.
     */
    public int getMinimumHour() {
        int minHour = 8;
        for (TimeWindow window : mTimeWindows) {
            if (window.getFrom().getTime().getHour() < minHour) {
                minHour = window.getFrom().getTime().getHour();
            }
        }
        return minHour;
    }

    /**
     * Passes the current list to the calendar and makes both calendar and axis start at the
     * earliest hour.
     */
    public void updateHeader() {
        int minimumHour = getMinimumHour();
        scheduleOverview.setTimeWindows(mTimeWindows);
        scheduleOverview.setRange(minimumHour, 24);

        scheduleOverviewAxis.setRange(minimumHour, 24);

    }

    @Override
    public int getPosition() {
        return mPosition;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    @Override
    public int getImageResource() {
        return mImageResource;
    }

    /**
     * Refreshes rows, calendar header and the empty or loading state from the current list.
     */
    private void updateAndNotify() {
        mAdapter.notifyDataSetChanged();
        updateHeader();
        checkTimeWindowsState();
    }

    /**
     * Handles only the first dismissed position. The window is removed locally right away, then
     * the whole reduced list is sent to the manager. A copy of every window, taken beforehand,
     * lets a failed save restore the list.
     */
    @Override
    public void onDismiss(AbsListView listView, int[] reverseSortedPositions) {

        ServiceProvider.get(
                AnalyticsService.class).trackEvent("schedule", "delete-slot-swipe", "", 0L);

        final ArrayList<TimeWindow> backup = new ArrayList<TimeWindow>();
        for (TimeWindow window : mTimeWindows) {
            backup.add(new TimeWindow(window));
        }

        if (reverseSortedPositions.length > 0) {
            final int position = reverseSortedPositions[0];
            final TimeWindow undoable = mTimeWindows.get(position);
            final Bundle token = new Bundle();

            if (undoable != null) {
                showProgress();
                mTimeWindows.remove(position);
                mOCNManager.setScheduleWindows(mTimeWindows, new CoreOcnManager.ScheduleUpdateCallback() {

                    @Override
                    public void scheduleUpdateSuccessful() {
                        // The token carries the removed window and its old index so onUndo can
                        // reinsert it at the same place; the bar stays for 5000 ms and calls
                        // onUndo on this fragment.
                        token.putSerializable(KEY_BUNDLE_UNDOABLE, undoable);
                        token.putInt(KEY_BUNDLE_UNDOABLE_INDEX, position);

                        if (isAdded()) {
                            new UndoBar.Builder(getActivity())
                                    .setMessage(
                                            String.format(getResources().getString(
                                                    R.string.fragment_main_schedule_slots_deleted)))
                                    .setUndoToken(token).setDuration(5000).setListener(ScheduleOverviewFragment.this)
                                    .show();
                            update();
                        }
                    }

                    @Override
                    public void scheduleUpdateFailed(int description) {
                        // Restores the list from the copies taken before the removal, then
                        // refreshes so the row reappears.
                        mTimeWindows.clear();
                        mTimeWindows.addAll(backup);
                        if (isAdded()) {
                            new ErrorDialog(getActivity(), getString(
                                    R.string.fragment_main_schedule_add_error),
                                    getString(R.string.fragment_main_schedule_add_network_error)).show();
                        }

                        hideProgress();
                        update();
                    }

                }, false);
            }
        }
    }

    /**
     * Nothing to do here: the deletion was already saved before the undo bar appeared.
     */
    @Override
    public void onHide() {
    }

    /**
     * Redraws from the current list, then reapplies the manager's active state.
     */
    private void update() {
        updateAndNotify();
        setScheduleActive(mOCNManager.isScheduleActive());
    }

    /**
     * Reinserts the window from the token at its old index, then sends only that window to the
     * manager to add back. For example, deleting index 2 from a, b, c, d leaves a, b, d, and undo
     * restores a, b, c, d. The index must not exceed the list's current size, or List.add throws.
     * On failure the list is restored from the copy taken here.
     */
    @Override
    public void onUndo(Parcelable token) {
        final ArrayList<TimeWindow> backup = new ArrayList<TimeWindow>();
        for (TimeWindow window : mTimeWindows) {
            backup.add(new TimeWindow(window));
        }

        showProgress();
        // The token is the Bundle built in onDismiss.
        final Bundle bundle = (Bundle) token;
        final TimeWindow window = (TimeWindow) bundle.getSerializable(KEY_BUNDLE_UNDOABLE);
        final int index = bundle.getInt(KEY_BUNDLE_UNDOABLE_INDEX);
        
        List<TimeWindow> windows = new ArrayList<TimeWindow>();
        windows.add(window);

        mSwipeDismissAdapter.notifyDataSetChanged();
        mTimeWindows.add(index, window);
        mOCNManager.addScheduleWindows(windows, new CoreOcnManager.ScheduleUpdateCallback() {
            @Override
            public void scheduleUpdateSuccessful() {
                hideProgress();
                update();
            }

            @Override
            public void scheduleUpdateFailed(int description) {
                mTimeWindows.clear();
                mTimeWindows.addAll(backup);
                if (isAdded()) {
                    new ErrorDialog(getActivity(), getString(
                            R.string.fragment_main_schedule_add_error),
                            getString(R.string.fragment_main_schedule_add_network_error)).show();
                }
                hideProgress();
                update();
            }
        });
    }
}
