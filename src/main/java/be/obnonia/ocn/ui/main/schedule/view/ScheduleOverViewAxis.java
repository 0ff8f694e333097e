/*
 * Draws value labels down a vertical axis for the range given to setRange. Each label is placed by
 * a top margin proportional to its offset from the minimum. Labels are rebuilt whenever the view's
 * size changes, in a posted runnable so the work runs after the current layout pass. setRange must
 * be called before a size change for the labels to match the range.
 */
package be.obnonia.ocn.ui.main.schedule.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obravia.android.core.helper2.FontsHelper;
import com.obravia.android.core.helper2.ScreenHelper;

public class ScheduleOverViewAxis extends FrameLayout {
	/**
	 * Bounds of the labelled range; the maximum itself gets no label.
	 */
	private int mMinimum;
	private int mMaximum;

	public ScheduleOverViewAxis(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onSizeChanged(int w, final int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		// The runnable captures h, so the labels always use the height from this size change.
		post(new Runnable() {
			@Override
			public void run() {
				removeAllViews();
				// A height above a quarter of the screen height gets one label per step.
				if (h > ScreenHelper.get().getScreenHeight() / 4) {
					// Pixels per step; e.g. h = 800 over the range 8–18 gives 80, so label 10 sits
					// 160 pixels down.
					double tickHeight = h / (double) (mMaximum - mMinimum);
					for (int i = mMinimum; i < mMaximum; ++i) {
						int currPos = (int) Math.round((i - mMinimum)
								* tickHeight);

						TextView textView = new TextView(getContext());
						// Label text is the value followed by ".00"; e.g. 9 shows "9.00".
						textView.setText(i + ".00");
						textView.setTypeface(FontsHelper.get().getTypeface(0));

						LayoutParams Param = new LayoutParams(
								ViewGroup.LayoutParams.MATCH_PARENT,
								ViewGroup.LayoutParams.WRAP_CONTENT);
						Param.setMargins(0, currPos, 0, 0);
						Param.gravity = Gravity.TOP;
						textView.setLayoutParams(Param);
						textView.setGravity(Gravity.CENTER);
						textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
						addView(textView);
					}
				} else {
					// A short axis only labels every fifth hour
					double tickHeight = h / (double) (mMaximum - mMinimum);
					// Starts at the minimum; e.g. the range 0–24 gives labels 0, 5, 10, 15 and 20.
					for (int i = mMinimum; i < mMaximum; i += 5) {
						int currPos = (int) Math.round((i - mMinimum)
								* tickHeight);

						TextView textView = new TextView(getContext());
						textView.setText(i + ".00");
						textView.setTypeface(FontsHelper.get().getTypeface(0));
						textView.setGravity(Gravity.CENTER);

						LayoutParams Param = new LayoutParams(
								ViewGroup.LayoutParams.MATCH_PARENT,
								ViewGroup.LayoutParams.WRAP_CONTENT);
						Param.setMargins(0, currPos, 0, 0);
						Param.gravity = Gravity.TOP;

						textView.setLayoutParams(Param);
						textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
						addView(textView);
					}
				}
				// Repaints and requests a new layout so the newly added labels appear.
				postInvalidate();
				requestLayout();
			}
		});
	}

	/**
	 * Takes effect at the next size change, because labels are built only in onSizeChanged.
	 */
	public void setRange(int minimum, int maximum) {
		mMinimum = minimum;
		mMaximum = maximum;
	}
}
