/*
 * Tells whether the device currently has a connected active network, as reported by the system
 * ConnectivityManager.
 */
package com.obravia.android.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.annotation.NonNull;

public class ConnectivityUtils {

    /**
     * Requires ACCESS_NETWORK_STATE.
     *
     * @return true when the active network is connected
     */
    public static boolean hasNetworkConnection(@NonNull Context context) {
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connManager.getActiveNetworkInfo();
        // A null NetworkInfo means there is no active network, e.g. in airplane mode, and counts
        // as offline.
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
