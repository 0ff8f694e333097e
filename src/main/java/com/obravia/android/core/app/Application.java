/*
 * Gives the app hooks for lifecycle moments: first launch, version upgrades, the first activity's
 * creation, and moves into and out of the foreground. onCreate registers the instance for activity
 * callbacks. It then compares a version code stored in private preferences with the installed
 * package's version code. The activity callbacks keep three flags that turn the per-activity event
 * stream into one-shot or per-transition calls to the protected no-op methods that subclasses
 * override.
 */
package com.obravia.android.core.app;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class Application extends android.app.Application implements android.app.Application.ActivityLifecycleCallbacks {

    private boolean mActivityIsStopped = true;
    private boolean mActivityIsPaused;
    private boolean mApplicationStarting = true;

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(this);

        // Persist version
        SharedPreferences prefs = getSharedPreferences("app", Context.MODE_PRIVATE);
        // -1 means no version was ever stored. On a fresh install with versionCode 5,
        // onFirstLaunch runs, then onUpgrade(-1, 5), and 5 is stored. A later update to 6 calls
        // only onUpgrade(5, 6).
        int version = prefs.getInt("version", -1);
        if(version == -1) {
            onFirstLaunch();
        }
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            int currentVersion = pInfo.versionCode;
            if(version < currentVersion) {
                onUpgrade(version, currentVersion);
            }
            // commit writes synchronously, so the stored version is in place before onCreate
            // returns.
            prefs.edit().putInt("version", currentVersion).commit();
        } catch (PackageManager.NameNotFoundException e) {
            // Not expected
        }

    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // The flag is cleared on the first activity creation, so onCreateWithUi runs once per
        // process.
        if(mApplicationStarting) {
            mApplicationStarting = false;
            onCreateWithUi();
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if(mActivityIsStopped) {
            mActivityIsStopped = false;
            onEnterForeground();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        mActivityIsPaused = false;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        mActivityIsPaused = true;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Only a stop that follows a pause counts as leaving. When one activity starts another,
        // the new one resumes and clears the flag before the old one stops, so switching screens
        // does not fire onLeaveForeground.
        if(mActivityIsPaused) {
            mActivityIsStopped = true;
            onLeaveForeground();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public void onActivityDestroyed(Activity activity) {}

    // --------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
    // Override me
    // --------------------------------------------------------------------------------------------------------------------------------------------------------------------------------

    protected void onEnterForeground() {}

    protected void onLeaveForeground() {}

    protected void onFirstLaunch() {}

    protected void onUpgrade(final int oldVersion, final int newVersion) {}

    protected void onCreateWithUi() {}

}
