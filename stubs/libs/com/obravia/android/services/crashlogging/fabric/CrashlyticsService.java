// Stand-in for the library's Crashlytics (Fabric) crash-reporting service, whose crash SDK is not
// served here. It reports nothing; start() only marks it started, so the app runs without it.
package com.obravia.android.services.crashlogging.fabric;

import android.content.Context;

import com.obravia.android.services.crashlogging.CrashLoggingService;

public class CrashlyticsService implements CrashLoggingService {

    private final Context mContext;
    private final String mBuildType;
    private boolean mStarted;

    public CrashlyticsService(Context context, String buildType) {
        mContext = context;
        mBuildType = buildType;
    }

    public void start() {
        mStarted = true;
    }
}
