/*
 * Draws one day column of a schedule: a stack of equal-height hour rows from the minimum to the
 * maximum hour, with coloured blocks laid over it for each time window. The constructor inflates
 * the layout, binds views with ButterKnife, injects IOCNManager through DaggerInject, then builds
 * the hour rows in setRange. setTimeWindows only stores windows; drawSlots turns them into blocks
 * positioned from the measured hour-row height, and onSizeChanged posts it once sizes are known.
 * Block colour depends on whether the manager reports the schedule active.
 */
package be.obnonia.ocn.ui.main.schedule.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import be.obnonia.ocn.R;
import be.obnonia.ocn.manager.IOCNManager;
import be.obnonia.ocn.model.TimeWindow;
import be.obnonia.ocn.util.DaggerInject;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ScheduleOverViewDay extends RelativeLayout {
    @Inject
    IOCNManager mOCNManager;

    /**
     * Starts empty so drawSlots works before setTimeWindows; setTimeWindows keeps the caller's
     * list itself rather than a copy.
     */
    private List<TimeWindow> mWindows = new ArrayList<TimeWindow>();

    private int mMaximumHour;
    private int mMinimumHour;
    /**
     * Last child of hourHolder, sized by drawSlots to take up the pixels the hour rows leave over.
     */
    private View mOverflowView;

    @InjectView(R.id.viewBlockHolder)
    FrameLayout viewBlockHolder;
    @InjectView(R.id.hourHolder)
    LinearLayout hourHolder;


    public ScheduleOverViewDay(Context context, int minimumHour, int maximumHour) {
        super(context);

        mMaximumHour = maximumHour;
        mMinimumHour = minimumHour;

        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // Without an inflater the view stays empty: no views are bound, no manager is injected and
        // no hour rows are built.
        if (layoutInflater != null) {
            View xmlView = layoutInflater.inflate(R.layout.view_schedule_overview_day,
                    this);
            ButterKnife.inject(this, xmlView);
            DaggerInject.inject(this);

            // Must come after ButterKnife.inject, since it fills hourHolder.
            setRange(minimumHour, maximumHour);
        }

    }

    /**
     * Does not redraw; the new windows appear the next time drawSlots runs.
     */
    public void setTimeWindows(List<TimeWindow> windows) {
        mWindows = windows;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Posted so drawSlots runs after the current layout pass, when the hour rows have measured
        // heights; requestLayout then applies the changed layout params.
        this.post(new Runnable() {
            @Override
            public void run() {
                drawSlots();
                requestLayout();
            }
        });
    }

    public void drawSlots() {
        // The overflow view takes up the height left over after the whole hour rows
        int overflowHeight = 0;
        // Uses the first hour row as the height reference for every row, which needs maximumHour
        // above minimumHour so that child 0 is an ImageView.
        ImageView hourView = (ImageView) hourHolder.getChildAt(0);
        // A zero row height is skipped so the int modulo cannot divide by zero. Example: a 500 px
        // holder with 48 px rows gives 500 % 48 = 20 px of overflow.
        if (hourView.getMeasuredHeight() != 0) {
            overflowHeight = hourHolder.getHeight() % hourView.getMeasuredHeight();
        }
        mOverflowView.getLayoutParams().height = overflowHeight;
        viewBlockHolder.removeAllViews();

        double pixelPerMinute = (double) hourView.getMeasuredHeight() / 60;
        // With no windows, a single full-width block of zero height is added, carrying only the
        // active or inactive colour.
        if (mWindows.isEmpty()) {
            View block = new View(getContext());
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, 0);
            layoutParams.setMargins(0, 0, 0, 0);
            block.setBackgroundResource(mOCNManager.isScheduleActive() ? R.color.obnonia_purple : R.color.obnonia_gray);
            viewBlockHolder.addView(block, layoutParams);
        }

        int count = 0;
        for (TimeWindow window : mWindows) {
            // Minutes count from mMinimumHour, so a window starting earlier gets a negative
            // offset. Example: minimum 8 with window 9:30 to 11:00 at 1.0 px per minute gives from
            // 90, to 180, so a 90 px top margin and a 90 px height.
            double fromInMinutes = (window.getFrom().getTime().getHour() - mMinimumHour) * 60 + window.getFrom().getTime()
                    .getMinute();
            double toInMinutes = (window.getTo().getTime().getHour() - mMinimumHour) * 60 + window.getTo().getTime().getMinute();
            double durationInMinutes = toInMinutes - fromInMinutes;
            double pixelToSubstract = fromInMinutes * pixelPerMinute;

            if (viewBlockHolder.getChildAt(count) == null) {
                View block = new View(getContext());
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, (int) Math.round(pixelPerMinute * durationInMinutes));
                // The start becomes a top margin inside the FrameLayout, so each block is placed
                // independently and blocks may overlap.
                layoutParams.setMargins(0, (int) Math.round(pixelToSubstract), 0, 0);
                layoutParams.gravity = Gravity.TOP;
                block.setBackgroundResource(mOCNManager.isScheduleActive() ? R.color.obnonia_purple : R.color.obnonia_gray);
                viewBlockHolder.addView(block, layoutParams);
            } else {
                View view = viewBlockHolder.getChildAt(count);

                view.getLayoutParams();

                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, (int) Math.round(pixelPerMinute * durationInMinutes));
                layoutParams.setMargins(0, (int) Math.round(pixelToSubstract), 0, 0);
                layoutParams.gravity = Gravity.TOP;
                view.setLayoutParams(layoutParams);
            }

            count++;
        }
    }

    /**
     * The row count is mMaximumHour - mMinimumHour; for example, 8 to 18 gives ten rows. Each row
     * has height 0 and weight 1, so the rows split hourHolder's height equally.
     */
    private void setRange(int minimumHour, int maximumHour) {
        hourHolder.removeAllViews();
        for (int i = 0; i < mMaximumHour - mMinimumHour; i++) {
            ImageView imageView = new ImageView(getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 0);
            layoutParams.weight = 1;
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageResource(R.drawable.schedulebg);
            imageView.setLayoutParams(layoutParams);
            hourHolder.addView(imageView);
        }

        // Unweighted, so it keeps exactly the height drawSlots gives it while the rows share the
        // rest.
        mOverflowView = new View(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0);
        mOverflowView.setBackgroundColor(Color.WHITE);
        mOverflowView.setLayoutParams(params);
        hourHolder.addView(mOverflowView);

        hourHolder.postInvalidate();
        hourHolder.requestLayout();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
