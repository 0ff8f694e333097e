/*
 * Builds on the base start-up by registering crash-logging, logging and analytics services with
 * ServiceProvider, choosing each one by build type. It also picks the Dagger modules by flavour.
 * Because super.onCreate calls getModules, the modules are chosen and the object graph is built
 * before any of these services are registered.
 */
package be.obnonia.ocn;

import android.text.TextUtils;

import be.obnonia.ocn.login.module.LoginModule;
import be.obnonia.ocn.login.module.TestLoginModule;
import be.obnonia.ocn.module.OCNModule;
import be.obnonia.ocn.module.TestOCNModule;

import com.obravia.android.services.ServiceProvider;
import com.obravia.android.services.analytics.AnalyticsService;
import com.obravia.android.services.analytics.DummyAnalyticsService;
import com.obravia.android.services.analytics.ListAnalyticsService;
import com.obravia.android.services.analytics.google.v4.AnalyticsV4Service;
import com.obravia.android.services.crashlogging.CrashLoggingService;
import com.obravia.android.services.crashlogging.fabric.CrashlyticsAnalyticsService;
import com.obravia.android.services.crashlogging.fabric.CrashlyticsService;
import com.obravia.android.services.logging.DefaultLoggingService;
import com.obravia.android.services.logging.ListLoggingService;
import com.obravia.android.services.logging.LoggingService;

import java.util.Arrays;
import java.util.List;

public class OCNApplication extends ApplicationController {

    @Override
    public void onCreate() {
        super.onCreate();

        // Any build type except debug registers the Crashlytics crash logger and starts it.
        if (!TextUtils.equals(BuildConfig.BUILD_TYPE,"debug")) {
            CrashlyticsService crashlyticsService = new CrashlyticsService(this, BuildConfig.BUILD_TYPE);
            ServiceProvider.register(CrashLoggingService.class, crashlyticsService);
            crashlyticsService.start();
        }

        // Only debug builds register a logging list, which wraps the default logging service
        // created with false.
        if (TextUtils.equals(BuildConfig.BUILD_TYPE,"debug")) {
            ListLoggingService service = new ListLoggingService();
            service.add(new DefaultLoggingService(false));
            ServiceProvider.register(LoggingService.class, service);
        }

        // The analytics members depend on the build type: debug gets only the dummy service,
        // release gets Crashlytics analytics and Google Analytics v4, and any other type gets all
        // three.
        ListAnalyticsService service = new ListAnalyticsService();
        if (!TextUtils.equals(BuildConfig.BUILD_TYPE,"release")) {
            service.add(new DummyAnalyticsService());
        }

        if (!TextUtils.equals(BuildConfig.BUILD_TYPE,"debug")) {
            service.add(new CrashlyticsAnalyticsService());
            // The tracking id is read from a string resource, so it can differ per build resource
            // set.
            service.add(new AnalyticsV4Service(this, getString(R.string.ga_trackingId)));
        }

        ServiceProvider.register(AnalyticsService.class, service);

        // init runs after the list is registered and fully populated, so it covers every member
        // added above.
        service.init(this);
    }

    @Override
    protected List<Object> getModules() {
        // Only the "mock" flavour swaps in the test login and app modules; every other flavour
        // gets the real ones. Both sets receive the application context.
        return BuildConfig.FLAVOR.equals("mock") ?
                Arrays.asList(
                        (Object) new TestLoginModule(getApplicationContext()),
                        (Object) new TestOCNModule(getApplicationContext())) :
                Arrays.asList(
                        (Object) new LoginModule(getApplicationContext()),
                        (Object) new OCNModule(getApplicationContext()));
    }
}
