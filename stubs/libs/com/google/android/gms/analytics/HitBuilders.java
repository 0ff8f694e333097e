// Stand-in for Google Play services' analytics HitBuilders (play-services-analytics), which is not
// served here. A builder collects the values of one hit in a map.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

    public static class EventBuilder {

        private final Map<String, String> mHit = new HashMap<>();

        public EventBuilder() {
            mHit.put("hitType", "event");
        }

        public EventBuilder setCategory(String category) {
            mHit.put("category", category);
            return this;
        }

        public EventBuilder setAction(String action) {
            mHit.put("action", action);
            return this;
        }

        public EventBuilder setLabel(String label) {
            mHit.put("label", label);
            return this;
        }

        public EventBuilder setValue(long value) {
            mHit.put("value", String.valueOf(value));
            return this;
        }

        public EventBuilder setCustomDimension(int index, String dimension) {
            mHit.put("dimension" + index, dimension);
            return this;
        }

        public Map<String, String> build() {
            return new HashMap<>(mHit);
        }
    }

    public static class AppViewBuilder {

        private final Map<String, String> mHit = new HashMap<>();

        public AppViewBuilder() {
            mHit.put("hitType", "screenview");
        }

        public AppViewBuilder setCustomDimension(int index, String dimension) {
            mHit.put("dimension" + index, dimension);
            return this;
        }

        public Map<String, String> build() {
            return new HashMap<>(mHit);
        }
    }
}
