/*
 * Shows the home tab: the state of the main switch, whether the schedule is on with its next
 * activation or deactivation time, the OCN number and a summary of the forwarding rules. update
 * redraws all of this from IOCNManager. It runs when the view is created, when the manager calls
 * back through OnUpdateListener, and after every switch, schedule or refresh request. Each user
 * action shows progress and calls the manager asynchronously, then redraws from the manager's
 * state in the callback. Failures also redraw, and they show an error dialog only while the
 * fragment is attached.
 */
package be.obnonia.ocn.ui.main.home;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.view.MenuItemCompat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import be.obnonia.ocn.R;
import be.obnonia.ocn.core.view.DrawerFragment;
import be.obnonia.ocn.login.manager.ILoginManager;
import be.obnonia.ocn.manager.CoreOcnManager;
import be.obnonia.ocn.manager.IOCNManager;
import be.obnonia.ocn.manager.OnUpdateListener;
import be.obnonia.ocn.model.OcnCustomerFacingService;
import be.obnonia.ocn.model.OcnForwardingCFSProfileElement;
import be.obnonia.ocn.model.TimeWindow;
import be.obnonia.ocn.model.WeekTime;
import be.obnonia.ocn.ui.intro.IntroActivity;
import be.obnonia.ocn.ui.intro.util.PhoneValidation;
import be.obnonia.ocn.ui.main.MainActivity;
import be.obnonia.ocn.ui.main.callsettings.CallSettingsFragment;
import be.obnonia.ocn.ui.main.event.OpenScheduleEvent;
import be.obnonia.ocn.ui.util.AnimationHelper;
import be.obnonia.ocn.ui.util.ErrorDialog;
import be.obnonia.ocn.ui.util.SilentSwitch;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.obravia.android.services.ServiceProvider;
import com.obravia.android.services.analytics.AnalyticsService;
import com.obravia.android.text.utils.SpannableStringBuilder;
import com.squareup.otto.Bus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import javax.inject.Inject;

import static android.Manifest.permission.CALL_PHONE;

/**
 * This Fragment manages the home tab of the main window of the application.
 */
public class HomeFragment extends DrawerFragment implements OnUpdateListener {
	/**
	 * Request code for the CALL_PHONE permission; onRequestPermissionsResult acts only on results
	 * carrying it.
	 */
	private static int REQUEST_CALL = 1002;
	private final static String TAG = "HomeFragment";
	@Inject
	ILoginManager mLoginManager;
	@Inject
	IOCNManager mOCNManager;
	@Inject
	Bus mBus;
	@InjectView(R.id.switchSwitchNumber)
	SilentSwitch switchSwitchNumber;
	@InjectView(R.id.buttonCallVoicemail)
	LinearLayout buttonCallVoicemail;
	@InjectView(R.id.txtOcnNumber)
	TextView txtOcnNumber;
	@InjectView(R.id.layoutSchedule)
	LinearLayout layoutSchedule;
	@InjectView(R.id.txtScheduler)
	TextView txtScheduler;
	@InjectView(R.id.txtLastUpdate)
	TextView txtLastUpdate;
	@InjectView(R.id.checkboxSchedule)
	LinearLayout checkboxSchedule;
	@InjectView(R.id.switchHolder)
	LinearLayout switchHolder;
	@InjectView(R.id.txtScheduleState)
	TextView txtScheduleState;
	@InjectView(R.id.buttonInfo)
	ImageView buttonInfo;
	@InjectView(R.id.scheduleHolder)
	LinearLayout scheduleHolder;
	@InjectView(R.id.txtForwardingInfo)
	TextView txtForwardingInfo;
	@InjectView(R.id.txtForwardingEdit)
	TextView txtForwardingEdit;

	public HomeFragment() {
		// Without this the fragment's options menu, which holds the refresh action, is not
		// created.
		this.setHasOptionsMenu(true);
	}

	/**
	 * Sets this Fragment´s arguments.
	 */
	public void setArguments(int position, String title, int iconResourceId) {
		// Stores into fields inherited from DrawerFragment rather than into the argument Bundle.
		this.mPosition = position;
		this.mTitle = title;
		this.mImageResource = iconResourceId;
	}

	/**
	 * Factory constructor to create a new instance of this Fragment with the given arguments.
	 */
	public static HomeFragment newInstance(int position, String title, int iconResourceId) {
		HomeFragment myFragment = new HomeFragment();
		myFragment.setArguments(position, title, iconResourceId);

		Bundle args = new Bundle();
		// The Bundle given to the framework stays empty; position, title and icon travel only
		// through the fields set just above.
		myFragment.setArguments(args);

		return myFragment;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.fragment_main_home, menu);

		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
			case R.id.actionRefresh:
				// The spinner is switched off in both callbacks, so it does not stay on after the
				// manager answers; only success redraws the screen.
				setRefreshActionButtonState(true);
				ServiceProvider.get(AnalyticsService.class).trackEvent("home", "refresh", "", 0L);
				mOCNManager.update(new IOCNManager.UpdateCallback() {

					@Override
					public void initSuccessful(OcnCustomerFacingService oldCustomerFacingService, OcnCustomerFacingService newCustomerFacingService) {
						setRefreshActionButtonState(false);
						update();
					}

					@Override
					public void initFailed(String error) {
						setRefreshActionButtonState(false);
					}
				});
				break;
		}

		// The refresh case also falls through to the parent, and the parent's return value is what
		// the framework gets.
		return super.onOptionsItemSelected(item);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_main_home, container, false);
		// Views must be bound before setupViews, which reads them and attaches listeners; the
		// manager's listener is registered before the first update so later state changes reach
		// update.
		ButterKnife.inject(this, rootView);
		inject();

		mOCNManager.setOnUpdateListener(this);

		this.setupViews();
		ServiceProvider.get(AnalyticsService.class).trackScreen("home");

		return rootView;
	}

	private void setupViews() {
		// Drawing first makes the switch and labels show the manager's state before any listener
		// is attached.
		this.update();

		// add listener to the main switcher.
		this.switchSwitchNumber.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
				// The checked value passed in is not read; toggleSwitch works from the state the
				// manager holds.
				showProgress();
				mOCNManager.toggleSwitch(new CoreOcnManager.LogonStateChanged() {

					@Override
					public void loggedOn() {
						// update the interface
						update();
						hideProgress();
					}

					@Override
					public void loggedOff() {
						// update the interface
						update();
						hideProgress();
					}

					@Override
					public void error() {
						// revert the switch if the update fails and inform the user
						update();
						// getActivity and getString need an attached fragment, and the answer can
						// arrive after the user has left the tab.
						if (isAdded()) {
							ErrorDialog errorDialog = new ErrorDialog(getActivity(), getString(R.string.fragment_main_home_update_status_error_title), getString(R.string.fragment_main_home_update_status_error_message));
							errorDialog.show();
						}
						hideProgress();
					}
				});
				// Runs before any callback, so while progress shows, the controls reflect what the
				// manager reports at that moment.
				update();
			}
		});

		// open the Schedule fragment when a user clicks on the schedule layout.
		layoutSchedule.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				ServiceProvider.get(AnalyticsService.class).trackEvent("home", "scheduler-edit", "", 0L);
				mBus.post(new OpenScheduleEvent()); // event from event bus.
			}
		});

		// call to the voicemail number
		buttonCallVoicemail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onClickCall();

			}
		});

		// start/stop the schedule state.
		checkboxSchedule.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showProgress();
				// Requests the opposite of the schedule state the manager holds now: an active
				// schedule is asked to stop, an inactive one to start.
				mOCNManager.setScheduleActive(
						!mOCNManager.isScheduleActive(),
						new CoreOcnManager.ScheduleUpdateCallback() {
							@Override
							public void scheduleUpdateSuccessful() {
								update();
								hideProgress();
							}

							@Override
							public void scheduleUpdateFailed(int correspondingRC) {
								update();
                                if (isAdded()) {
                                    ErrorDialog errorDialog = new ErrorDialog(getActivity(),
                                            getString(R.string.fragment_main_home_update_status_error_title),
                                            getString(R.string.fragment_main_schedule_add_network_error));
                                    errorDialog.show();
                                }
                                hideProgress();
							}
						}
				);
				update();
			}
		});

		// info pop-up
		buttonInfo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				HomeInfoDialog dialog = new HomeInfoDialog(getActivity(),
                        getResources().getString(R.string.dashboard_info_popup_title), PhoneValidation.reformat(mOCNManager.getMsisdn()));
                ServiceProvider.get(AnalyticsService.class).trackScreen("home-info");
                dialog.setOnResultListener(new HomeInfoDialog.OnResultListener() {
                    @Override
                    public void ok() {
                        ServiceProvider.get(AnalyticsService.class).trackEvent("home", "info-popup", "", 0L);
                    }
                });
                dialog.show();
            }


		});
	}

	private void onClickCall(){
		// When the permission is missing, mayRequestCall starts the request, and the call is
		// retried from onRequestPermissionsResult.
		if (mayRequestCall()) {
			ServiceProvider.get(AnalyticsService.class).trackEvent("home", "voicemail", "", 0L);
			// ACTION_CALL places the call directly rather than opening the dialer, which is why
			// CALL_PHONE is checked first.
			Intent i = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + getString(R.string.voicemail_number)));
			startActivity(i);
		}
	}

	private boolean mayRequestCall() {
		// Below Android M permissions are granted at install time, so no runtime check is made.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			return true;
		}
		if (getContext().checkSelfPermission(CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
			return true;
		}

		// The request is asynchronous; returning false stops this click, and the answer comes back
		// through onRequestPermissionsResult.
		requestPermissions(new String[]{CALL_PHONE}, REQUEST_CALL);
		return false;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		if (requestCode == REQUEST_CALL) {
			// Only a single granted result retries the call; a denial, or the empty result of a
			// cancelled request, does nothing.
			if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				onClickCall();
			}
		}
	}

	/**
	 * Updates the UI to match the OCN state.
	 */
	@Override
	public void update() {
		// The manager can call back after the fragment has been detached, and every step below
		// needs an attached activity and resources.
		if (isAdded()) {
			// check if the OCN is present on the platform, if not then show the intro screen.
			if (!mOCNManager.hasOcn()) {
				// go to intro activity
				Intent i = new Intent(getActivity(), IntroActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
				// The host activity is closed and the method returns, so none of the closing
				// screen's views are redrawn.
				getActivity().finish();
				return;
			}

			//update switches
			if (mOCNManager.isSwitchActive()) {
				// An analytics event is sent on every redraw, not only when the state changes.
				ServiceProvider.get(AnalyticsService.class).trackEvent("home", "ocn-toggle-switch-on", "", 0L);
				switchHolder.setSelected(true);
			} else {
				ServiceProvider.get(AnalyticsService.class).trackEvent("home", "ocn-toggle-switch-off", "", 0L);
				switchHolder.setSelected(false);
			}
			layoutSchedule.setSelected(mOCNManager.isScheduleActive());

			// update the schedule status
			TimeWindow nearestTimeWindow = mOCNManager.getNextTimeWindow();
			TimeWindow activeTimeWindow = mOCNManager.getCurrentTimeWindow();
			// Text choice, traced: with the schedule on, a current window and the switch on, the
			// text shows when that window ends. Otherwise it shows when the next window starts, or
			// the no-slots text if there is no next window either. With the schedule off, the
			// disabled text shows whatever the windows are.
			if (mOCNManager.isScheduleActive()) {
				ServiceProvider.get(AnalyticsService.class).trackEvent("home", "scheduler-on", "", 0L);
				scheduleHolder.setSelected(true);
				txtScheduleState.setText(getString(R.string.fragment_main_home_schedule_title) + " " + getString(R.string.scheduler_status_on));
				String[] dayArray = getResources().getStringArray(R.array.fragment_main_schedule_days);
				if (activeTimeWindow != null && mOCNManager.isSwitchActive()) {
					WeekTime to = activeTimeWindow.getTo();
					// getDayIndex picks the day name from the resources array, so it must lie
					// within that array's bounds.
					txtScheduler.setText(String.format(getString(R.string.fragment_main_home_deactivation_time_android), dayArray[to.getDayIndex()], to.getTime().toString()));
				} else if (nearestTimeWindow != null) {
					WeekTime from = nearestTimeWindow.getFrom();
					txtScheduler.setText(String.format(getString(R.string.fragment_main_home_activation_time_android), dayArray[from.getDayIndex()], from.getTime().toString()));
				} else {
					txtScheduler.setText(getString(R.string.fragment_main_home_scheduler_no_slots));
				}
			} else {
				ServiceProvider.get(AnalyticsService.class).trackEvent("home", "scheduler-off", "", 0L);
				scheduleHolder.setSelected(false);
				txtScheduleState.setText(getString(R.string.fragment_main_home_schedule_title) + " " + getString(R.string.scheduler_status_off));
				txtScheduler.setText(getString(R.string.fragment_main_home_scheduler_disabled));
			}

			// update the ocn text field
			txtOcnNumber.setText(PhoneValidation.reformat(mOCNManager.getOcn()));

			// set the switches to proper current state
			switchSwitchNumber.silentlySetChecked(mOCNManager.isSwitchActive());

			// Called last, so the forwarding summary is built only after the no-OCN redirect has
			// been ruled out.
			updateForwadingDetails();
		}
	}

	/**
	 * Builds the forwarding summary as one string and records the start and end offsets of the
	 * parts to colour, then colours each pair. The destination part adds two offsets and the
	 * condition part adds two or four, so the count is always even. Example: if
	 * forward_start_number were 10 characters long, the number span would start at 11, after the
	 * space, and end where the number ends.
	 */
	private void updateForwadingDetails(){

		String phoneNumber;
		String text = "";
		ArrayList<Integer> spanPosition = new ArrayList<Integer>();

		// With no forwarding data, or once the fragment is detached (the fetch in onResume can
		// answer after that), the method returns early and the existing text is kept.
		if(!isAdded() || mOCNManager.getForwarding() == null || mOCNManager.getForwardedNumber() == null){
			return;
		}

		boolean onBusy = mOCNManager.getForwarding().isForwardedOnBusy();
		boolean onNoAnswer = mOCNManager.getForwarding().isForwardedOnNoAnswer();

		// Voicemail
		if(mOCNManager.getForwardedNumber().isVoicemail()){

			text += getResources().getString(R.string.forward_start_voicemail);
			// For voicemail the span opens before the space, so it covers the space, the voicemail
			// label and its comma.
			spanPosition.add(text.length());
			text += " ";
			text += getResources().getString(R.string.forward_voicemail) + ",";
		}

		// Other number
		else{
			text += getResources().getString(R.string.forward_start_number);
			phoneNumber = PhoneValidation.reformat(mOCNManager.getForwardedNumber().toString());
			text += " ";
			spanPosition.add(text.length());
			text += phoneNumber;
		}
		// Closes the span opened by whichever branch ran above.
		spanPosition.add(text.length());

		// On busy and no answer
		if(onNoAnswer || onBusy){

			text += "\n";
			text += getActivity().getString(R.string.forward_if) + " ";

			if(onNoAnswer){
				spanPosition.add(text.length());
				text += getActivity().getString(R.string.forward_noanswer);
				spanPosition.add(text.length());
			}

			// With both conditions, the two labels are joined by a comma and each is coloured on
			// its own.
			if(onNoAnswer && onBusy) {
				text += ", ";
			}

			if(onBusy){
				spanPosition.add(text.length());
				text += getActivity().getString(R.string.forward_busy);
				spanPosition.add(text.length());
			}
		}

		// On all calls
		else{
			// Without a busy or no-answer condition, the directly label follows on the same line
			// as the destination.
			text += " ";
			spanPosition.add(text.length());
			text += getActivity().getString(R.string.forward_directly);
			spanPosition.add(text.length());
		}

		SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(getActivity(), text);
		// colorize the numbers.
		if(spanPosition.size() % 2 == 0) {
			int color = getResources().getColor(R.color.color_primary_1);
			for (int i = 0; i < spanPosition.size(); i = i + 2) {
				spannableStringBuilder.color(color, spanPosition.get(i), spanPosition.get(i + 1));
			}
		}
		txtForwardingInfo.setText(spannableStringBuilder.build());
	}

	/**
	 * ButterKnife's view injector hooks this method to clicks; the cast requires the host activity
	 * to be a MainActivity.
	 */
	@OnClick(R.id.txtForwardingEdit)
	public void onEditClicked(){
		((MainActivity)getActivity()).openFragment(CallSettingsFragment.class);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Fetches forwarding each time the tab resumes. The result is read back through the
		// manager in updateForwadingDetails, not from the callback argument, and a failure leaves
		// the shown text as it was.
		mOCNManager.getForwarding(new IOCNManager.ForwardGetCallback() {
			@Override
			public void forwardGetSuccessful(OcnForwardingCFSProfileElement forwarding) {
				updateForwadingDetails();
			}

			@Override
			public void forwardGetFailed() {

			}
		});
	}

	/**
	 * Sets the state of the refresh button in the ActionBar
	 * while the OCN state is being refreshed.
	 */
	public void setRefreshActionButtonState(boolean refreshing) {
		// The menu is null until it has been created; until then, and once the fragment is
		// detached (the refresh can answer after that), this does nothing.
		if (this.mMenu != null && isAdded()) {
			final MenuItem refreshItem = this.mMenu.findItem(R.id.actionRefresh);
			if (refreshItem != null) {

				// Any last-update line still showing is collapsed first, whether refresh is
				// starting or ending.
				if (txtLastUpdate.getVisibility() == View.VISIBLE) {
					AnimationHelper.collapse(txtLastUpdate);
				}
				if (refreshing) {
					// While refreshing, the menu item shows a progress layout whose image rotates
					// in place of the refresh icon.
					MenuItemCompat.setActionView(refreshItem, R.layout.actionbar_indeterminate_progress);
					Animation rotation = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_around_center_point);
					MenuItemCompat.getActionView(refreshItem).findViewById(R.id.imageProgress).startAnimation(rotation);
				} else {
					MenuItemCompat.setActionView(refreshItem, null);
					// Stamp pattern: day/month/two-digit year, then hours, a literal h and
					// minutes, so 14:07 reads as 14h07; the trailing space is part of the text.
					SimpleDateFormat format = new SimpleDateFormat("d/M/yy HH'h'mm ");
					txtLastUpdate.setText(getString(R.string.fragment_main_home_last_update) + " " + format.format(new Date()));
					AnimationHelper.expand(txtLastUpdate);
					final Handler handler = new Handler();
					// The line is collapsed again 5000 ms after it expands, so it shows for about
					// five seconds.
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							AnimationHelper.collapse(txtLastUpdate);
						}
					}, 5000);
				}
			}
		}
	}
}
