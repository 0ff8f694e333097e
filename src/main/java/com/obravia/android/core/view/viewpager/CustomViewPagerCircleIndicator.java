package com.obravia.android.core.view.viewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws one dot per page of a ViewPager in a centred row, the dot of the current page in the
 * selected colour and the others in the unselected colour. The colours and the radius come from
 * the config given to loadConfig, and the dots follow the pager given to setViewPager. Nothing is
 * drawn before both are set.
 */
public class CustomViewPagerCircleIndicator extends View implements ViewPager.OnPageChangeListener {

	/**
	 * The look of the dots.
	 */
	public static abstract class CustomViewPagerCircleIndicatorConfig {

		public abstract int getSelectedFillColor();

		public abstract int getUnselectedFillColor();

		/**
		 * @return the radius of a dot in pixels. The gap between two dots is one radius.
		 */
		public abstract float getCircleRadius();
	}

	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private CustomViewPagerCircleIndicatorConfig mConfig;
	private ViewPager mViewPager;
	private int mCurrentPage;

	public CustomViewPagerCircleIndicator(Context context) {
		super(context);
	}

	public CustomViewPagerCircleIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomViewPagerCircleIndicator(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void loadConfig(@NonNull CustomViewPagerCircleIndicatorConfig config) {
		mConfig = config;
		mPaint.setStyle(Paint.Style.FILL);
		requestLayout();
		invalidate();
	}

	/**
	 * Follows the given pager from now on, and no longer the one set before.
	 */
	public void setViewPager(@NonNull ViewPager viewPager) {
		if (mViewPager != null) {
			mViewPager.removeOnPageChangeListener(this);
		}
		mViewPager = viewPager;
		mViewPager.addOnPageChangeListener(this);
		mCurrentPage = viewPager.getCurrentItem();
		requestLayout();
		invalidate();
	}

	private int getPageCount() {
		if (mViewPager == null) {
			return 0;
		}
		PagerAdapter adapter = mViewPager.getAdapter();
		return adapter == null ? 0 : adapter.getCount();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float radius = mConfig == null ? 0 : mConfig.getCircleRadius();
		int count = getPageCount();
		// Each dot takes its diameter, and one radius lies between two dots.
		int width = (int) Math.ceil(count * 2 * radius + Math.max(count - 1, 0) * radius) + getPaddingLeft() + getPaddingRight();
		int height = (int) Math.ceil(2 * radius) + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		int count = getPageCount();
		if (mConfig == null || count == 0) {
			return;
		}

		float radius = mConfig.getCircleRadius();
		float rowWidth = count * 2 * radius + (count - 1) * radius;
		int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
		int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
		float cx = getPaddingLeft() + (contentWidth - rowWidth) / 2 + radius;
		float cy = getPaddingTop() + contentHeight / 2f;

		for (int i = 0; i < count; i++) {
			mPaint.setColor(i == mCurrentPage ? mConfig.getSelectedFillColor() : mConfig.getUnselectedFillColor());
			canvas.drawCircle(cx, cy, radius, mPaint);
			cx += 3 * radius;
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		mCurrentPage = position;
		invalidate();
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
