package com.obravia.android.core.helper2;

import android.content.Context;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.telephony.TelephonyManager;

import com.obravia.android.core.helper2.network.NetworkHelper;
import com.obravia.android.core.security.SHA1;

/**
 * Provides common utils related to the device. 
 * NOTE: Some methods on this class REQUIRE certain permissions 
 */
public class DeviceHelper extends AbstractHelper  {
    
    // Singelton
    private static DeviceHelper _instance = null;
    public static DeviceHelper get() {
        if (_instance == null) _instance = new DeviceHelper();
        return _instance;
    }
    private static final String TAG = "obravia_devicehelper";
    
    private DeviceHelper() {}
    
    /**
     * Get an ID for a device: SHA1 of the Android ID combined with the MAC address
     */
    public String getDeviceId() {
        String androidId = Settings.Secure.getString(this.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        String macAddress = NetworkHelper.get().getMacAddress();
        // Without an Android ID only the MAC address is hashed, so the ID then depends on the MAC
        // alone.
        return androidId != null ? SHA1.sha1(androidId + macAddress) : SHA1.sha1(macAddress);
    }
    
    /**
     * Get the IMSI
     * Requires READ_PHONE_STATE
     */
    public String getImsi() {
        String imsi = "";
        try {
            final TelephonyManager mTelephonyMgr = (TelephonyManager)this.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            // Any exception, such as one from a missing READ_PHONE_STATE permission, is swallowed
            // and leaves the empty string. A null subscriber ID also becomes empty.
            imsi = mTelephonyMgr.getSubscriberId();
            if (imsi == null) imsi = "";
        } catch(Exception e) {}
        return imsi;
    }
    
    /**
     * Get the Phone Number
     * Requires READ_PHONE_STATE
     */
    @Nullable
    public String getPhoneNumber() {
        String number = "";
        try {
            final TelephonyManager tMgr =(TelephonyManager)this.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            // A null or unreadable number is returned as an empty string.
            number = tMgr.getLine1Number();
            if (number == null) number = "";
        } catch(Exception e) {}
        return number;
    }
    
    /**
     * Get the MNC
     */
    public String getMnc() {
        String operatorCode = "";
        int mnc = 0;
        TelephonyManager tel = (TelephonyManager) this.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        String networkOperator = tel.getSimOperator();          
        if (networkOperator != null) {              
            try {                                               
                // The SIM operator string starts with the three-digit MCC and the rest is the MNC.
                // "12305" gives "05", parsed to 5, so leading zeros are lost. Three characters or
                // fewer end in the catch.
                mnc  = Integer.parseInt(networkOperator.substring(3) );
                LogcatHelper.get().d(TAG, String.valueOf(mnc));
                operatorCode = String.valueOf(mnc);                 
            } catch(Exception e) {
                // an unparsable operator code yields an empty MNC
            }                               
        }
        return operatorCode;
    }   
}
