/*
 * Adds no behaviour of its own. It offers the two ViewPager constructors, so layouts can inflate
 * it and code can create it.
 */
package com.obravia.android.core.view.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The library's ViewPager, for layouts and for CustomViewPagerCircleIndicator.
 */
public class ObraviaViewPager extends ViewPager {

	public ObraviaViewPager(Context context) {
		super(context);
	}

	public ObraviaViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
