/*
 * Lays out a week as seven equal-width ScheduleOverViewDay columns inside weekView. Each column
 * gets the time windows whose start falls on its day. Callers set the windows first, then call
 * setRange to build the columns with a minimum and maximum, and call redraw to repaint their
 * slots. Each column keeps the filtered list that was current when setRange ran.
 */
package be.obnonia.ocn.ui.main.schedule.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import be.obnonia.ocn.R;
import be.obnonia.ocn.model.TimeWindow;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.ArrayList;
import java.util.List;

public class ScheduleOverView extends FrameLayout {
	/**
	 * Day keys matched against TimeWindow start days, in column order starting with Monday.
	 */
	public static final String[] DAYS = {"MONDAY", "TUESDAY", "WEDNESDAY", "THURSDAY", "FRIDAY", "SATURDAY", "SUNDAY"};

	@InjectView(R.id.weekView)
	LinearLayout weekView;
	/**
	 * setRange must run before redraw, because these entries stay null until it does.
	 */
	ScheduleOverViewDay[] dayViews = new ScheduleOverViewDay[7];
	private List<TimeWindow> mTimeWindows = new ArrayList<>();
	private boolean mActive;

	public ScheduleOverView(Context context, AttributeSet attrs) {
		super(context, attrs);

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (inflater != null) {
			View view = inflater.inflate(R.layout.view_schedule_overview, this);
			ButterKnife.inject(this, view);
		}
	}

	/**
	 * Stores the given list; the columns pick it up only when setRange next runs.
	 */
	public void setTimeWindows(List<TimeWindow> timeWindows) {
		mTimeWindows = timeWindows;
	}

	/**
	 * Matches on exact, case-sensitive equality with the start day, e.g. "MONDAY"; an empty result
	 * means that day has no windows.
	 */
	public List<TimeWindow> getTimeWindows(@NonNull String day) {
		List<TimeWindow> filteredTimeWindows = new ArrayList<>();
		for (TimeWindow timeWindow : mTimeWindows) {
			if (day.equals(timeWindow.getFrom().getDay())) {
				filteredTimeWindows.add(timeWindow);
			}
		}

		return filteredTimeWindows;
	}

	/**
	 * Clears and rebuilds all seven columns, so repeated calls do not stack views. Each column has
	 * width 0 and weight 1 so they share the width equally, with a 2-pixel right margin as a gap.
	 */
	public void setRange(int minimum, int maximum) {
		weekView.removeAllViews();
		for (int i = 0; i < 7; i++) {
			String day = DAYS[i];
			dayViews[i] = new ScheduleOverViewDay(getContext(), minimum, maximum);
			dayViews[i].setTimeWindows(getTimeWindows(day));
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
			layoutParams.weight = 1;
			layoutParams.setMargins(0,0,2,0);
			dayViews[i].setLayoutParams(layoutParams);
			weekView.addView(dayViews[i]);
		}
	}

	public void redraw() {
		for(ScheduleOverViewDay day : dayViews){
			day.drawSlots();
		}
	}
}
