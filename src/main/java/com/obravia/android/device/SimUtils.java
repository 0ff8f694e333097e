/*
 * Asks the TelephonyManager whether a SIM is present and reads the SIM serial number.
 */
package com.obravia.android.device;

import android.Manifest;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresPermission;
import android.telephony.TelephonyManager;

public class SimUtils {

    private static TelephonyManager getTelephonyManager(@NonNull Context context){
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static boolean hasSimCard(@NonNull Context context){
        boolean result;
        
        // Only ABSENT and UNKNOWN count as no card. Every other state, such as locked or not
        // ready, counts as present.
        switch (getTelephonyManager(context).getSimState()) {
        case TelephonyManager.SIM_STATE_ABSENT:
        case TelephonyManager.SIM_STATE_UNKNOWN:
            result = false;
            break;
        default: result = true; break;
        }
        
        return result;
    }
    
    /**
     * getSimSerialNumber needs READ_PHONE_STATE at runtime.
     */
    @RequiresPermission(Manifest.permission.READ_PHONE_STATE)
    public static String getSimSerial(@NonNull Context context){
        return getTelephonyManager(context).getSimSerialNumber();
    }
}
