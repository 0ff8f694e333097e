package com.obravia.android.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.obravia.android.services.analytics.AnalyticsService;
import com.obravia.android.services.analytics.ListAnalyticsService;
import com.obravia.android.services.logging.ListLoggingService;
import com.obravia.android.services.logging.LoggingService;

import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** The services every screen calls through ServiceProvider, whatever the build registered. */
public class ServiceProviderTest {

    /** A service that no other test registers. */
    public interface Probe extends IService {
        void run();

        int count();

        boolean ok();

        String name();
    }

    @Test
    public void getOfAnUnregisteredServiceGivesANoOpAndOfARegisteredOneGivesIt() {
        Probe noOp = ServiceProvider.get(Probe.class);
        assertNotNull(noOp);
        noOp.run();
        assertEquals(0, noOp.count());
        assertFalse(noOp.ok());
        assertNull(noOp.name());

        Probe registered = new Probe() {
            public void run() {
            }

            public int count() {
                return 7;
            }

            public boolean ok() {
                return true;
            }

            public String name() {
                return "probe";
            }
        };
        ServiceProvider.register(Probe.class, registered);
        assertSame(registered, ServiceProvider.get(Probe.class));
    }

    @Test
    public void aListLoggingServicePassesEveryCallToEachServiceAdded() {
        final List<String> lines = new ArrayList<>();
        ListLoggingService list = new ListLoggingService();
        for (final String name : new String[]{"a", "b"}) {
            list.add(new LoggingService() {
                public void log(Object source, String message) {
                    lines.add(name + " " + source + " " + message);
                }

                public void log(Object source, Throwable throwable) {
                    lines.add(name + " " + source + " " + throwable.getMessage());
                }

                public void log(int level, Object source, String message) {
                    lines.add(name + " " + level + " " + source + " " + message);
                }
            });
        }

        list.log("TAG", "start");
        list.log("TAG", new IllegalStateException("broken"));
        list.log(2, "TAG", "trackScreen");

        assertEquals(List.of("a TAG start", "b TAG start", "a TAG broken", "b TAG broken",
                "a 2 TAG trackScreen", "b 2 TAG trackScreen"), lines);
    }

    @Test
    public void aListAnalyticsServiceBuiltFromServicesTakesMoreAndLetsThemGo() {
        final List<String> events = new ArrayList<>();
        AnalyticsService[] services = new AnalyticsService[3];
        for (int i = 0; i < services.length; i++) {
            final String name = "s" + i;
            services[i] = (AnalyticsService) Proxy.newProxyInstance(getClass().getClassLoader(),
                    new Class<?>[]{AnalyticsService.class}, (proxy, method, args) ->
                            method.getName().equals("equals") ? proxy == args[0] : events.add(name + " " + args[1]));
        }
        ListAnalyticsService list = new ListAnalyticsService(services[0], services[1]);

        list.add(services[2]);
        list.remove(services[0]);
        list.trackEvent("Home", "refresh");

        assertEquals(List.of("s1 refresh", "s2 refresh"), events);
    }
}
