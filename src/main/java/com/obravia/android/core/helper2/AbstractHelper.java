package com.obravia.android.core.helper2;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the helpers. Every helper shares one parameter map, filled through setParam before the
 * helper that reads a parameter is first created, and the context given to HelperManager.init.
 */
public abstract class AbstractHelper {

    private static final Map<String, Object> sParams = new HashMap<>();

    public static void setParam(String key, Object value) {
        synchronized (sParams) {
            sParams.put(key, value);
        }
    }

    public boolean hasParam(String key) {
        synchronized (sParams) {
            return sParams.containsKey(key);
        }
    }

    /**
     * @return the value set for the key, or null when none is set
     */
    @SuppressWarnings("unchecked")
    public <T> T getParam(String key) {
        synchronized (sParams) {
            return (T) sParams.get(key);
        }
    }

    public Context getContext() {
        return HelperManager.getContext();
    }
}
