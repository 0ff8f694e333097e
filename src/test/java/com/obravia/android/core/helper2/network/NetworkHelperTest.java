/*
 * Checks NetworkHelper.forceMobileConnectionForAddress against a fake ConnectivityManager that a
 * ContextWrapper hands out. The fake records each call and reports every network disconnected
 * until startUsingNetworkFeature runs, then connected. It accepts every route request. The test
 * expects exactly one feature start followed by one route request.
 */
package com.obravia.android.core.helper2.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.net.ConnectivityManager;
import android.net.IConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** Bringing up the mobile network a caller asks for, and routing the host over it. */
@RunWith(RobolectricTestRunner.class)
public class NetworkHelperTest {

    /** A phone whose mobile networks come up once a feature is started; it keeps the calls. */
    static class Connectivity extends ConnectivityManager {
        /**
         * Holds each call in order, as "start <type> <feature>" or "route <type>".
         */
        final List<String> calls = new ArrayList<>();
        /**
         * Set by the feature start; getNetworkInfo reads it to decide the state it reports.
         */
        boolean started;

        Connectivity(Context context) {
            // The dynamic proxy answers every call on the service interface with null, which gives
            // the base class a service object without a system service behind it.
            super(context, (IConnectivityManager) Proxy.newProxyInstance(IConnectivityManager.class.getClassLoader(),
                    new Class<?>[]{IConnectivityManager.class}, (proxy, method, args) -> null));
        }

        @Override
        public NetworkInfo getNetworkInfo(int type) {
            // The same state is reported for every type, so whichever type the helper polls reads
            // CONNECTED only after the start.
            return ShadowNetworkInfo.newInstance(null, type, 0, true,
                    started ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        }

        @Override
        public int startUsingNetworkFeature(int type, String feature) {
            calls.add("start " + type + " " + feature);
            started = true;
            return 1;
        }

        @Override
        public boolean requestRouteToHost(int type, int host) {
            calls.add("route " + type);
            return true;
        }
    }

    @Test
    public void theMmsNetworkIsStartedAndTheHostRoutedOverIt() {
        final Connectivity connectivity = new Connectivity(RuntimeEnvironment.getApplication());
        Context context = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public Object getSystemService(String name) {
                // Only the connectivity service is replaced; any other name falls through to the
                // real application.
                return CONNECTIVITY_SERVICE.equals(name) ? connectivity : super.getSystemService(name);
            }
        };

        assertTrue(NetworkHelper.get().forceMobileConnectionForAddress(context, "http://127.0.0.1/mms",
                ConnectivityManager.TYPE_MOBILE_MMS));
        // The start is expected with type 0 and feature enableMMS, while the route uses the MMS
        // type the caller passed, so the two calls carry different types.
        assertEquals(List.of("start 0 enableMMS", "route " + ConnectivityManager.TYPE_MOBILE_MMS), connectivity.calls);
    }
}
