// Stand-in for the library's Crashlytics (Fabric) crash-reporting service, whose crash SDK is not
// served here. It reports nothing and start() does nothing, so the app runs without it.
package com.obravia.android.services.crashlogging.fabric;

import android.content.Context;

import com.obravia.android.services.crashlogging.CrashLoggingService;

public class CrashlyticsService implements CrashLoggingService {

    public CrashlyticsService(Context context, String buildType) {
    }

    public void start() {
    }
}
