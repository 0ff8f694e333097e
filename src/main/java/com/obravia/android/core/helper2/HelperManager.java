package com.obravia.android.core.helper2;

import android.content.Context;

/**
 * Keeps the application context for the helpers. The helpers themselves are created on first use,
 * after their parameters are set.
 */
public class HelperManager {

    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getContext() {
        return sContext;
    }
}
