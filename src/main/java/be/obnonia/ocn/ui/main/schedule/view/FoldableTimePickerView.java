/*
 * A header row shows a label and the chosen time. Tapping it either folds a hidden hour/minute
 * picker in and out or, in modal mode, opens a TimePickerDialog seeded from the pickers. The
 * constructor reads the headerLabel attribute, inflates the layout into this view, binds the child
 * views and runs setupViews. setupViews configures the pickers, presets them to the current time
 * and wires the header click. The minute picker holds an index from 0 to 11 for five-minute steps,
 * so getMinutes and setMinutes convert between minutes and index, and each change refreshes the
 * time text.
 */
package be.obnonia.ocn.ui.main.schedule.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import be.obnonia.ocn.R;
import be.obnonia.ocn.ui.util.AnimationHelper;
import be.obnonia.ocn.ui.util.TimePickerDialog;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.Calendar;

import net.simonvt.numberpicker.NumberPicker;
import net.simonvt.timepicker.TimePicker;

public class FoldableTimePickerView extends FrameLayout {

	/**
	 * Comes from the headerLabel XML attribute and is also used as the dialog title; it is null
	 * when the attribute is absent.
	 */
	private String mHeaderLabel;

	@InjectView(R.id.layoutTimePicker)
	LinearLayout layoutTimePicker;
	@InjectView(R.id.layoutHeader)
	LinearLayout layoutHeader;
	@InjectView(R.id.txtHeaderLabel)
	TextView txtHeaderLabel;
	@InjectView(R.id.txtTime)
	TextView txtTime;
	@InjectView(R.id.npHour)
	NumberPicker npHour;
	@InjectView(R.id.npMinute)
	NumberPicker npMinute;

	/**
	 * Optional; expand and collapse notify it only when it is set.
	 */
	private CollapseStateListener mCollapseStateListener;
	/**
	 * Minute picker value i displays mDisplayedMinutes[i], which is i*5 minutes.
	 */
	private String[] mDisplayedMinutes = { "00", "05", "10", "15", "20", "25",
			"30", "35", "40", "45", "50", "55" };
	/**
	 * When true, the default, the header opens a dialog instead of folding the inline picker.
	 */
	private boolean modal = true;

	public interface CollapseStateListener {
		public void expanded();

		public void collapsed();
	}

	public FoldableTimePickerView(Context context, AttributeSet attrs) {
		super(context, attrs);

		TypedArray aAttrs = context.obtainStyledAttributes(attrs, R.styleable.FoldableTimePickerView, 0, 0);
		// The typed array must be recycled once read.
		mHeaderLabel = aAttrs.getString(R.styleable.FoldableTimePickerView_headerLabel);
		aAttrs.recycle();

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Views are bound and set up only when the inflater service is available; otherwise the
		// injected fields stay null.
		if (inflater != null) {
			View view = inflater.inflate(R.layout.view_foldable_timepicker,
					this);
			ButterKnife.inject(this, view);
			setupViews();
		}
	}

	public void setCollapseStateListener(
			CollapseStateListener collapseStateListener) {
		mCollapseStateListener = collapseStateListener;
	}

	private void setupViews() {
		txtHeaderLabel.setText(mHeaderLabel);
		npHour.setFormatter(new NumberPicker.Formatter() {
			@Override
			public String format(int value) {
				return String.format("%02d", value);
			}
		});
		// Blocks focus on the picker's child views, such as its text input.
		npHour.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		npHour.setMinValue(0);
		npHour.setMaxValue(23);

		npMinute.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		npMinute.setMinValue(0);
		// The range 0–11 indexes the twelve displayed minute strings.
		npMinute.setMaxValue(11);
		npMinute.setDisplayedValues(mDisplayedMinutes);

		final Calendar c = Calendar.getInstance();
		final int hourOfDay = c.get(Calendar.HOUR_OF_DAY);
		final int minute = c.get(Calendar.MINUTE);

		npHour.setValue(hourOfDay);
		npHour.setOnValueChangedListener(onValueChangeListener);
		npMinute.setOnValueChangedListener(onValueChangeListener);
		// Rounds the current minute down to its five-minute step; e.g. 37 / 5 = 7, shown as "35".
		npMinute.setValue((int) Math.floor(minute / 5));
		// Initial text, built the same way as in updateTime; e.g. hour 9 with index 7 gives
		// "09:35".
		txtTime.setText(String.format("%02d",
				npHour.getValue())
				+ ":"
				+ mDisplayedMinutes[npMinute.getValue()]);

		// The inline picker starts folded away.
		layoutTimePicker.setVisibility(View.GONE);
		layoutHeader.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Non-modal mode toggles the inline picker based on its current visibility.
				if (!modal) {
					if (layoutTimePicker.getVisibility() == View.GONE) {
						expand();
					} else {
						collapse();
					}
				} else {
					// The dialog is constructed with the hour and minute read at setup time, then
					// its own pickers are set to this view's current picker values.
					TimePickerDialog pickerDialog = new TimePickerDialog(
							getContext(),
							new TimePickerDialog.OnTimeSetListener() {
								@Override
								public void onTimeSet(
										TimePicker view,
										int hourOfDay, int minute) {
									// setMinutes divides by five, so a minute of 47 becomes index
									// 9 ("45").
									setHour(hourOfDay);
									setMinutes(minute);
									updateTime();
								}
							}, hourOfDay, minute);
					pickerDialog.getHourPicker().setValue(npHour.getValue());
					pickerDialog.getMinutePicker().setValue(npMinute.getValue());
					pickerDialog.setTitle(mHeaderLabel);
					pickerDialog.show();
				}

			}
		});
	}

	/**
	 * Animates the inline picker open through AnimationHelper, then tells the listener if one is
	 * set.
	 */
	public void expand() {
		AnimationHelper.expand(layoutTimePicker);
		if (mCollapseStateListener != null) {
			mCollapseStateListener.expanded();
		}
	}

	public void collapse() {
		AnimationHelper.collapse(layoutTimePicker);
		if (mCollapseStateListener != null) {
			mCollapseStateListener.collapsed();
		}
	}

	/**
	 * Shared by both pickers, so scrolling either one refreshes the time text.
	 */
	private NumberPicker.OnValueChangeListener onValueChangeListener = new NumberPicker.OnValueChangeListener() {
		@Override
		public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
			updateTime();
		}
	};

	private void updateTime() {
		txtTime.setText(String.format("%02d", npHour.getValue()) + ":"
				+ mDisplayedMinutes[npMinute.getValue()]);
	}

	public int getHour() {
		return npHour.getValue();
	}

	public int getMinutes() {
		// Converts the index back to minutes; e.g. index 7 gives 35.
		return npMinute.getValue() * 5;
	}

	public void setHour(int newHour) {
		npHour.setValue(newHour);
		updateTime();
	}

	public void setMinutes(int newMinutes) {
		// Expects minutes from 0 to 59 so the index stays within 0–11; e.g. 59 gives 11 ("55").
		npMinute.setValue(newMinutes / 5);
		updateTime();
	}
}
