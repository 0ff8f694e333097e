/*
 * Shows an alert dialog with two number wheels for picking a time of day in five-minute steps, and
 * reports the chosen hour and minute to an optional listener. The constructor inflates the layout,
 * binds the wheels through ButterKnife, then sets their ranges and starting values. The minute
 * wheel holds indexes 0 to 11, which are shown as labels and multiplied by five on the way out.
 * Each wheel change, the positive button and onStop all go through tryNotifyTimeSet, so the
 * listener can hear the same time several times.
 */
package be.obnonia.ocn.ui.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import be.obnonia.ocn.R;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.obravia.android.core.helper2.FontsHelper;
import com.obravia.android.text.utils.SpannableStringBuilder;

import net.simonvt.numberpicker.NumberPicker;
import net.simonvt.timepicker.TimePicker;

public class TimePickerDialog extends AlertDialog implements DialogInterface.OnClickListener, TimePicker.OnTimeChangedListener, NumberPicker.OnValueChangeListener {
	private static final String HOUR = "hour";
	private static final String MINUTE = "minute";
	@InjectView(R.id.npHour) NumberPicker npHour;
	@InjectView(R.id.npMinute) NumberPicker npMinute;

	private final OnTimeSetListener mCallback;
	/**
	 * Labels for minute indexes 0 to 11, where index i stands for i times five minutes, so the
	 * array length must equal the minute wheel's max value of 11 plus one.
	 */
	private String[] mDisplayedMinutes = {"00", "05", "10", "15", "20", "25", "30", "35", "40", "45", "50", "55"};

	public interface OnTimeSetListener {
		void onTimeSet(TimePicker view, int hourOfDay, int minute);
	}

	public TimePickerDialog(Context context, int theme, OnTimeSetListener callBack, int hourOfDay, int minute) {
		super(context, theme);
		mCallback = callBack;

		Context appsContext = getContext();

		setIcon(0);

		setTitle(R.string.time_picker_dialog_title);

		setButton(BUTTON_POSITIVE,
				new SpannableStringBuilder(appsContext, appsContext.getText(android.R.string.ok))
						.setTypeface(FontsHelper.get().getTypeface(1), 0, -1)
						.build(),
						this);

		LayoutInflater inflater = (LayoutInflater) appsContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.dialog_timepicker, null);
		setView(view);
		// Must follow inflation and setView, because npHour and npMinute stay null until
		// ButterKnife fills them from this view, and the setup below dereferences both.
		ButterKnife.inject(this, view);

		npHour.setFormatter(new NumberPicker.Formatter() {
			@Override
			public String format(int value) {
				// Pads the hour to two digits, so 7 shows as 07.
				return String.format("%02d", value);
			}
		});
		npHour.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		npHour.setMinValue(0);
		npHour.setMaxValue(23);

		npMinute.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		npMinute.setMinValue(0);
		npMinute.setMaxValue(11);
		npMinute.setDisplayedValues(mDisplayedMinutes);

		//set listeners
		npHour.setOnValueChangedListener(this);

		//set defaultvalues
		npHour.setValue(hourOfDay);

		npMinute.setOnValueChangedListener(this);
		// Integer division already drops the remainder before floor runs, so minute 37 gives index
		// 7, shown as 35.
		npMinute.setValue((int) Math.floor(minute / 5));
	}

	public TimePickerDialog(Context context, OnTimeSetListener callBack, int hourOfDay, int minute) {
		this(context, 0, callBack, hourOfDay, minute);
	}


	/**
	 * Every title, including one given by resource id, is rebuilt with typeface 1 across its whole
	 * length before it reaches the dialog.
	 */
	@Override
	public void setTitle(CharSequence title) {
		super.setTitle(new SpannableStringBuilder(getContext(), title)
				.setTypeface(FontsHelper.get().getTypeface(1), 0, -1)
				.build());
	}

	@Override
	public void setTitle(int titleId) {
		setTitle(getContext().getString(titleId));
	}

	public NumberPicker getHourPicker() {
		return npHour;
	}

	public NumberPicker getMinutePicker() {
		return npMinute;
	}

	/**
	 * Handler for the positive button; it reports the current wheel values through the same path
	 * as every other trigger.
	 */
	public void onClick(DialogInterface dialog, int which) {
		tryNotifyTimeSet();
	}

	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		// A minute wheel that wraps past its end carries into the hour: going from 55 (index 11)
		// to 00 (index 0) adds one hour, and going from 00 to 55 takes one away.
		if(picker.equals(npMinute)) {
			if(oldVal == npMinute.getMaxValue() && newVal == npMinute.getMinValue()) {
				npHour.setValue(npHour.getValue() + 1);
			} else if(oldVal == npMinute.getMinValue() && newVal == npMinute.getMaxValue()) {
				npHour.setValue(npHour.getValue() - 1);
			}
		}

		// After the hour follows a wrapped minute wheel, so the listener gets the new hour.
		tryNotifyTimeSet();
	}

	/**
	 * The minute is turned into an index by integer division before Math.round sees it, so 58
	 * gives index 11, shown as 55.
	 */
	public void updateTime(int hourOfDay, int minutOfHour) {
		npHour.setValue(hourOfDay);
		npMinute.setValue(Math.round(minutOfHour / 5));
	}

	/**
	 * Left empty because the dialog drives its own NumberPickers, not a TimePicker.
	 */
	public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
	}

	/**
	 * Does nothing without a listener. Focus is cleared on both wheels before their values are
	 * read, and the minute index is multiplied back into minutes, so index 9 reports 45. The
	 * TimePicker argument is always null.
	 */
	private void tryNotifyTimeSet() {
		if (mCallback != null) {
			npHour.clearFocus();
			npMinute.clearFocus();
			mCallback.onTimeSet(null, npHour.getValue(), npMinute.getValue() * 5);
		}
	}

	@Override
	protected void onStop() {
		// Reports before the dialog stops, so a dismissal without the positive button still
		// delivers the current time.
		tryNotifyTimeSet();
		super.onStop();
	}

	@Override
	public Bundle onSaveInstanceState() {
		Bundle state = super.onSaveInstanceState();
		state.putInt(HOUR, npHour.getValue());
		// Saves minutes rather than the wheel index, so index 4 is stored as 20;
		// onRestoreInstanceState divides by five again.
		state.putInt(MINUTE, npMinute.getValue() * 5);
		return state;
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		int hour = savedInstanceState.getInt(HOUR);
		int minute = savedInstanceState.getInt(MINUTE);
		npHour.setValue(hour);
		npMinute.setValue(Math.round(minute / 5));
	}
}
