/*
 * On an outgoing call broadcast, prepends #31# to the dialled number when the preference flag is
 * set, and returns the new number as the broadcast's result data. When the flag is missing or
 * false, the result data is not touched.
 */
package be.obnonia.ocn.util.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.obravia.android.services.ServiceProvider;
import com.obravia.android.services.logging.LoggingService;

public class CallReceiver extends BroadcastReceiver {

    public static final String SHARED_KEY = "CallReceiver";
    public static final String KEY_PREFIX_NUMBER = "KEY_PREFIX_NUMBER";

    @Override
    public void onReceive(Context context, Intent intent) {
        // MODE_MULTI_PROCESS lets this receiver read the flag even when another process of the app
        // wrote it; SHARED_KEY names the preferences file that writers must use too.
        SharedPreferences sp = context.getSharedPreferences(SHARED_KEY, Context.MODE_MULTI_PROCESS);
        boolean isPrefixed = sp.getBoolean(KEY_PREFIX_NUMBER, false);
        if (isPrefixed) {
            ServiceProvider.get(LoggingService.class).log(SHARED_KEY, "Adding prefix #31#");
            String oldNumber = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
            String prefixedNumber = "#31#" + oldNumber;
            setResultData(prefixedNumber);
        }
    }
}
