package com.obravia.android.core.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.NonNull;

import com.obravia.android.core.helper2.LogcatHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton around the PackageManager of the first context passed to getInstance; every lookup
 * below goes through that one PackageManager.
 */
public class ApplicationUtil {

    protected static final String TAG = "ApplicationUtil";

    protected static ApplicationUtil mInstance;

    protected PackageManager mPackageManager;
    protected Context mContext;

    protected ApplicationUtil(Context context) {
        mContext = context;
        mPackageManager = mContext.getPackageManager();
    }

    /**
     * Instance getter.
     *
     * @param context
     * @return the instance object
     */
    public static ApplicationUtil getInstance(Context context) {
        // Only the first call's context is kept; contexts passed on later calls are ignored.
        if (mInstance == null) {
            mInstance = new ApplicationUtil(context);
        }
        return mInstance;
    }

    /**
     * Snapshot of one launchable app; icon is null when the icon lookup failed.
     */
    public static class InstalledApplicationInfo {
        public final String packageName;
        public final String appName;
        public final Intent launchIntent;
        public final Drawable icon;

        public InstalledApplicationInfo(String packageName, String appName, Intent launchIntent, Drawable icon) {
            this.launchIntent = launchIntent;
            this.packageName = packageName;
            this.appName = appName;
            this.icon = icon;
        }

        @Override
        public String toString() {
            // appName and icon are left out of this text.
            return "InstalledApplicationInfo{" +
                    "packageName='" + packageName + '\'' +
                    ", launchIntent=" + launchIntent +
                    '}';
        }
    }

    /**
     * Return a list with the basic info of the installed apps which are launchable
     *
     * @return List.
     */
    public List<InstalledApplicationInfo> getLaunchableInstalledApps() {
        // Always returns a new list, empty when no installed app has a launch intent; order
        // follows getInstalledApplications.
        List<InstalledApplicationInfo> installedApps = new ArrayList<>();

        final List<ApplicationInfo> packages = mPackageManager.getInstalledApplications(PackageManager.GET_META_DATA);

        for (ApplicationInfo packageInfo : packages) {

            String packageName = packageInfo.packageName;
            String appName = mPackageManager.getApplicationLabel(packageInfo).toString();

            // A null launch intent means the package has no launcher entry, so it is left out of
            // the list.
            Intent launchIntent = mPackageManager.getLaunchIntentForPackage(packageName);

            // skip if app is not launchable
            if (launchIntent == null) {
                continue;
            }

            // A failed icon lookup is only logged; the app is still listed with a null icon.
            Drawable icon = null;

            try {
                icon = mPackageManager.getApplicationIcon(packageName);
            } catch (PackageManager.NameNotFoundException ex) {
                LogcatHelper.Logcat.e(TAG,"getApplicationIcon error: "+ex.getMessage());
            }

            InstalledApplicationInfo appInfo = new InstalledApplicationInfo(packageName, appName, launchIntent, icon);
            installedApps.add(appInfo);
        }

        return installedApps;
    }


    /**
     * Open the app in the Google Play store: also launch it from there (when already installed)
     * if no market is installed it will simply open the browser on the correct page
     *
     * @param packageName of the application in the store
     */
    public void openAppInPlayStore(String packageName) {
        try {
            // The market scheme is handled by an installed store app; when none exists,
            // startActivity throws ActivityNotFoundException and the web page is opened instead.
            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException anfe) {
            // An ActivityNotFoundException thrown here is not caught and reaches the caller.
            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * Same as {@linkplain #openAppInPlayStore(String packageName)}, but
     * if Google Play is not present on the device, it goes to <code>url</code>
     *
     * @param packageName that should be present on the Google Play Store
     * @param url         opened when no market app can handle the request
     */
    public void openAppInPlayStoreOrGoToUrl(String packageName, String url) {
        try {
            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException anfe) {
            // url is opened as given; an exception from this call reaches the caller.
            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    /**
     * Check if an application identified by a given package id is installed on the phone.
     *
     * @param packageName is the package to look for (i.e.: it.foo.files, according to the java naming convention)
     * @return true if the package is found
     */
    public boolean isApplicationInstalled(@NonNull String packageName) {
        // Stays false unless getPackageInfo finds the package.
        boolean isAppInstalled = false;

        try {
            // The returned info is discarded; only whether NameNotFoundException is thrown
            // matters.
            mPackageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            isAppInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            // Package not found!
        }

        return isAppInstalled;
    }

    /**
     * Return an InstalledApplicationInfo object, based on an application package name.
     *
     * @param packageName of an application
     * @return the InstalledApplicationInfo object referred by <code>packageName</code>
     */
    public InstalledApplicationInfo getInstalledApplicationInfo(@NonNull String packageName) {
        // Stays null when the package is unknown or has no launch intent.
        InstalledApplicationInfo appInfo = null;

        try {

            ApplicationInfo packageInfo = mPackageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);

            if (packageInfo != null) {

                String appName = mPackageManager.getApplicationLabel(packageInfo).toString();
                Intent launchIntent = mPackageManager.getLaunchIntentForPackage(packageName);

                // skip if app is not launchable
                if (launchIntent == null) {
                    appInfo = null;
                } else {
                    Drawable icon = null;

                    try {
                        icon = mPackageManager.getApplicationIcon(packageName);
                    } catch (PackageManager.NameNotFoundException ex) {
                        LogcatHelper.Logcat.e(TAG,"getApplicationIcon error: "+ex.getMessage());
                    }

                    appInfo = new InstalledApplicationInfo(
                            packageName, appName, launchIntent, icon);
                }
            }

        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package is not rethrown; the caller gets null.
            e.printStackTrace();
            appInfo = null;
        }

        return appInfo;
    }

}
