/*
 * Shows seven day toggle buttons, Monday to Sunday, and reports which are checked. The constructor
 * reads the singleSelection attribute, inflates the layout and binds the buttons. It collects them
 * in toggleButtons in weekday order, sets the font on each and, in single-select mode, adds a
 * listener that unchecks every button and then restores the changed one. setDate checks a button
 * by its index in that array. getSelectedDays returns the names of the checked days and sends one
 * analytics event for each.
 */
package be.obnonia.ocn.ui.main.schedule.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import be.obnonia.ocn.R;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.obravia.android.core.helper2.FontsHelper;
import com.obravia.android.services.ServiceProvider;
import com.obravia.android.services.analytics.AnalyticsService;

import java.util.ArrayList;
import java.util.List;

public class WeekToggleView extends FrameLayout {
    @InjectView(R.id.txtFriday)
    ToggleButton txtFriday;
    @InjectView(R.id.txtMonday)
    ToggleButton txtMonday;
    @InjectView(R.id.txtSaturday)
    ToggleButton txtSaturday;
    @InjectView(R.id.txtSunday)
    ToggleButton txtSunday;
    @InjectView(R.id.txtThursday)
    ToggleButton txtThursday;
    @InjectView(R.id.txtTuesday)
    ToggleButton txtTuesday;
    @InjectView(R.id.txtWednesday)
    ToggleButton txtWednesday;

    ToggleButton[] toggleButtons;

    /**
     * Recurses into ViewGroups and sets the named asset font on each TextView it reaches, loading
     * the font again for each one. An exception, such as a missing asset, is caught and printed
     * inside that call, so the walk continues with the next sibling.
     */
    public static void applyFont(Context context, View root, String fontName) {
        try {
            if (root instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) root;
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    applyFont(context, viewGroup.getChildAt(i), fontName);
                }
            } else if (root instanceof TextView)
                ((TextView) root).setTypeface(Typeface.createFromAsset(context.getAssets(), fontName));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	public WeekToggleView(Context context, AttributeSet att) {
		super(context, att);
        boolean singleSelection = false;
            // singleSelection turns on single-select mode; it defaults to false. The array is
            // recycled as soon as it is read.
            TypedArray a = context.obtainStyledAttributes(att,
                    R.styleable.WeekToggleView, 0, 0);
            singleSelection = a.getBoolean(R.styleable.WeekToggleView_singleSelection, false);
            a.recycle();
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(
                Activity.LAYOUT_INFLATER_SERVICE);
        // Without an inflater, the buttons and toggleButtons stay null.
        if(layoutInflater != null) {
            View view = layoutInflater.inflate(R.layout.view_week_toggle_view, this);
            ButterKnife.inject(this, view);

            // Loaded once and shared by all seven buttons.
            Typeface font = FontsHelper.get().getTypeface(1);
            // The order matters because setDate indexes this array: 0 is Monday and 6 is Sunday.
            toggleButtons = new ToggleButton[]{txtMonday, txtTuesday, txtWednesday, txtThursday, txtFriday, txtSaturday, txtSunday};
            for (final ToggleButton toggleButton : toggleButtons) {
                // In single-select mode, checking one day unchecks all others
                if(singleSelection) {
                    toggleButton.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                            for (ToggleButton button : toggleButtons) {
                                button.setChecked(false);
                            }
                            // Restores the changed button after the loop cleared it; when b is
                            // false, this leaves all seven unchecked.
                            compoundButton.setChecked(b);
                        }
                    });
                }
                toggleButton.setTypeface(font);
            }
        }
	}
	


	/**
	 * day must be 0 to 6 or the array access throws ArrayIndexOutOfBoundsException; this method
	 * only checks a button and never unchecks one.
	 */
	public void setDate(int day){
        toggleButtons[day].setChecked(true);
	}

	/**
	 * Returns upper-case English day names in Monday-to-Sunday order, or an empty list when none
	 * are checked. Each call sends the analytics events again for every checked day.
	 */
	public List<String> getSelectedDays() {
        List<String> toReturn = new ArrayList<String>();
        if (txtMonday.isChecked()) {
            toReturn.add("MONDAY");
            ServiceProvider.get(AnalyticsService.class).trackEvent("schedule", "create-day-ma", "", 0l);
        }

        if (txtTuesday.isChecked()) {
            toReturn.add("TUESDAY");
            ServiceProvider.get(AnalyticsService.class).trackEvent("schedule", "create-day-di", "", 0l);
        }

        if (txtWednesday.isChecked()) {
            toReturn.add("WEDNESDAY");
            ServiceProvider.get(AnalyticsService.class).trackEvent("schedule", "create-day-wo", "", 0l);
        }

        if (txtThursday.isChecked()) {
            toReturn.add("THURSDAY");
            ServiceProvider.get(AnalyticsService.class).trackEvent("schedule", "create-day-do", "", 0l);
        }

        if (txtFriday.isChecked()) {
            toReturn.add("FRIDAY");
            ServiceProvider.get(AnalyticsService.class).trackEvent("schedule", "create-day-vr", "", 0l);
        }

        if (txtSaturday.isChecked()) {
            toReturn.add("SATURDAY");
            ServiceProvider.get(AnalyticsService.class).trackEvent("schedule", "create-day-za", "", 0l);
        }

        if (txtSunday.isChecked()) {
            toReturn.add("SUNDAY");
            ServiceProvider.get(AnalyticsService.class).trackEvent("schedule", "create-day-zo", "", 0l);
        }

        return toReturn;
	}
}
