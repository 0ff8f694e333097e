// Stand-in for Google Play services' analytics Tracker (play-services-analytics), which is not
// served here. It keeps every hit it is sent, with the tracking id and the screen name set at
// that time, and sends nothing.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {

    private final String mTrackingId;
    private final List<Map<String, String>> mHits = new ArrayList<>();
    private String mScreenName;

    Tracker(String trackingId) {
        mTrackingId = trackingId;
    }

    /**
     * The screen name goes with every hit sent after this call.
     */
    public void setScreenName(String screenName) {
        mScreenName = screenName;
    }

    public synchronized void send(Map<String, String> hit) {
        Map<String, String> kept = new HashMap<>(hit);
        kept.put("trackingId", mTrackingId);
        if (mScreenName != null) {
            kept.put("screenName", mScreenName);
        }
        mHits.add(kept);
    }
}
