/*
 * Starts an activity with transition options through ActivityCompat only on devices that
 * isValidDevice accepts; on all others the options are dropped and a plain start is used.
 */
package com.obravia.android.animation;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

public class AnimationUtil {

    public static void startActivity(Activity activity, Intent intent, Bundle options) {
        if (isValidDevice()) {
            ActivityCompat.startActivity(activity, intent, options);
        } else {
            activity.startActivity(intent);
        }
    }

    public static boolean isValidDevice() {
        // Any non-Samsung device passes. For Samsung, only SM G900F on release 5.0 and GT I9505 on
        // 5.0.1 are rejected.
        return !Build.MANUFACTURER.equalsIgnoreCase("samsung")
                || (Build.MODEL.equalsIgnoreCase("SM G900F") ? !Build.VERSION.RELEASE.equals("5.0") : !Build.MODEL.equals("GT I9505") || !Build.VERSION.RELEASE.equals("5.0.1"));
    }
}
