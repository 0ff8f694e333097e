/*
 * Supplies the login manager, OCN manager, OCN service and event bus to Dagger. It also lists
 * every activity, fragment and other class that may be injected from a graph built with it. Every
 * provider reads the Context given to the constructor, so the module must be built with a Context
 * before the graph is created. The two managers and the bus are singletons, while the service
 * provider runs again on each request and constructs a new TestOCNService.
 */
package be.obnonia.ocn.module;

import android.content.Context;

import be.obnonia.ocn.contacts.view.ContactlistFragment;
import be.obnonia.ocn.contacts.view.MyContactsEditFragment;
import be.obnonia.ocn.contacts.view.MyContactsFragment;
import be.obnonia.ocn.contacts.view.MyContactsSelectFragment;
import be.obnonia.ocn.contacts.view.MyContactsViewFragment;
import be.obnonia.ocn.core.model.api.IOCNService;
import be.obnonia.ocn.core.model.api.TestOCNService;
import be.obnonia.ocn.login.manager.ILoginManager;
import be.obnonia.ocn.login.manager.LoginManager;
import be.obnonia.ocn.manager.IOCNManager;
import be.obnonia.ocn.manager.OCNManager;
import be.obnonia.ocn.ui.intro.IntroActivity;
import be.obnonia.ocn.ui.intro.LoginErrorFragment;
import be.obnonia.ocn.ui.intro.LoginFragment;
import be.obnonia.ocn.ui.intro.LoginNoSubscriptionFragment;
import be.obnonia.ocn.ui.intro.WelcomeFragment;
import be.obnonia.ocn.ui.intro.tutorial.TutorialFragment;
import be.obnonia.ocn.ui.intro.tutorial.TutorialPagerFragment;
import be.obnonia.ocn.ui.main.MainActivity;
import be.obnonia.ocn.ui.main.callsettings.CallSettingsFragment;
import be.obnonia.ocn.ui.main.faq.FaqFragment;
import be.obnonia.ocn.ui.main.home.HomeFragment;
import be.obnonia.ocn.ui.main.roaming.RoamingFragment;
import be.obnonia.ocn.ui.main.schedule.ScheduleAddFragment;
import be.obnonia.ocn.ui.main.schedule.ScheduleEditFragment;
import be.obnonia.ocn.ui.main.schedule.ScheduleOverviewFragment;
import be.obnonia.ocn.ui.main.schedule.view.ScheduleOverViewDay;
import be.obnonia.ocn.ui.main.voicemail.ForwardFragment;

import com.squareup.otto.Bus;

import dagger.Provides;

import javax.inject.Singleton;

/**
 * Each class in injects must also appear as a members key in the INJECTS array of
 * TestOCNModule$$ModuleAdapter. library = true lets the module offer bindings that no listed class
 * consumes.
 */
@dagger.Module(
        injects = {
                IntroActivity.class,
                LoginErrorFragment.class,
                LoginFragment.class,
                WelcomeFragment.class,
                OCNManager.class,
                LoginNoSubscriptionFragment.class,
                MainActivity.class,
                HomeFragment.class,
                ScheduleOverviewFragment.class,
                RoamingFragment.class,
                FaqFragment.class,
                ScheduleAddFragment.class,
                ScheduleOverViewDay.class,
                ScheduleEditFragment.class,
                ContactlistFragment.class,
                ForwardFragment.class,
                TutorialFragment.class,
                TutorialPagerFragment.class,
                CallSettingsFragment.class,
                MyContactsFragment.class,
                MyContactsEditFragment.class,
                MyContactsViewFragment.class,
                MyContactsSelectFragment.class
        },
        library = true
)
public class TestOCNModule {

    // Shared by all four providers. Whatever context the constructor receives, null included, is
    // passed to them unchanged.
    private Context mContext;

    public TestOCNModule(Context context) {
        mContext = context;
    }

    // @Singleton makes Dagger call this once per graph, so IntroActivity and any other injected
    // class see the same ILoginManager.
    @Provides
    @Singleton
    ILoginManager provideLoginManager() {
        return LoginManager.getInstance(mContext);
    }

    @Provides
    @Singleton
    IOCNManager provideOCNManager() {
        return OCNManager.getInstance(mContext);
    }

    // No @Singleton, so each injection point gets its own TestOCNService built from the stored
    // context.
    @Provides
    IOCNService provideOCNService() {
        return new TestOCNService(mContext);
    }


    // One Bus per graph, so every injected class that registers on it or posts to it shares the
    // same set of subscribers.
    @Provides
    @Singleton
    Bus provideEventBus() {
        return new Bus();
    }
}
