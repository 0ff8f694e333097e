package be.obnonia.ocn.module;

import android.content.Context;

import be.obnonia.ocn.R;

import be.obnonia.ocn.contacts.view.ContactlistFragment;
import be.obnonia.ocn.contacts.view.MyContactsEditFragment;
import be.obnonia.ocn.contacts.view.MyContactsFragment;
import be.obnonia.ocn.contacts.view.MyContactsSelectFragment;
import be.obnonia.ocn.contacts.view.MyContactsViewFragment;
import be.obnonia.ocn.core.model.api.IOCNService;
import be.obnonia.ocn.login.manager.ILoginManager;
import be.obnonia.ocn.login.manager.LoginManager;
import be.obnonia.ocn.manager.IOCNManager;
import be.obnonia.ocn.manager.OCNManager;
import be.obnonia.ocn.model.CFSProfileElement;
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

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.squareup.otto.Bus;

import dagger.Provides;

import java.lang.reflect.Type;

import javax.inject.Singleton;

import retrofit.RestAdapter;
import retrofit.converter.GsonConverter;

/**
 * The production module: the same bindings as TestOCNModule, with the OCN service talking to the
 * backend at ocn_webservice_uri.
 * Every class passed to the object graph's inject() must be listed here; injecting an unlisted
 * class fails at runtime. library = true stops Dagger from reporting bindings no listed class
 * uses.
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
public class OCNModule {

    private Context mContext;

    // The context is kept for the module's life and passed to every provider below.
    public OCNModule(Context context) {
        mContext = context;
    }

    // @Singleton: the graph calls this once and gives every injection point that same login
    // manager.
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

    // Not @Singleton, so each injection point gets its own service; they share the process-wide
    // cookie store, which carries the session that the login's identify call opened.
    @Provides
    IOCNService provideOCNService() {

        // Retrofit creates a concrete implementation of a service given an endpoint
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .setEndpoint(mContext.getResources().getString(R.string.ocn_webservice_uri))
                .setConverter(new GsonConverter(createGson()))
                .build();

        return restAdapter.create(IOCNService.class);
    }

    /**
     * The service's profile elements arrive as a list of the base type, each tagged with its class
     * in "@class". They are turned into the model class of the same simple name, so the manager's
     * instanceof checks find the subscriber, forwarding and ringing elements. An unknown tag gives
     * a plain CFSProfileElement.
     */
    static Gson createGson() {
        return new GsonBuilder()
                .registerTypeAdapter(CFSProfileElement.class, new JsonDeserializer<CFSProfileElement>() {
                    @Override
                    public CFSProfileElement deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                        JsonElement tag = json.isJsonObject() ? json.getAsJsonObject().get("@class") : null;
                        Class<?> type = CFSProfileElement.class;
                        if (tag != null && tag.isJsonPrimitive()) {
                            String name = tag.getAsString();
                            try {
                                type = Class.forName(CFSProfileElement.class.getPackage().getName() + name.substring(name.lastIndexOf('.')));
                            } catch (ClassNotFoundException ignore) {
                            }
                        }
                        if (type == CFSProfileElement.class || !CFSProfileElement.class.isAssignableFrom(type)) {
                            return new CFSProfileElement();
                        }
                        return context.deserialize(json, type);
                    }
                })
                .create();
    }


    // One shared Bus per graph is required: events posted by fragments reach IntroActivity's
    // @Subscribe methods only if both hold the same instance.
    @Provides
    @Singleton
    Bus provideEventBus() {
        return new Bus();
    }
}
