// Stand-in for Google Play services' GoogleAnalytics (play-services-analytics), which is not served
// here. It sends nothing: its trackers keep the hits they are given.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {

    private static GoogleAnalytics sInstance;

    private int mLocalDispatchPeriod;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new GoogleAnalytics();
        }
        return sInstance;
    }

    /**
     * @param seconds how often stored hits would be sent; nothing is sent here
     */
    public void setLocalDispatchPeriod(int seconds) {
        mLocalDispatchPeriod = seconds;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }
}
