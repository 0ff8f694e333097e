package be.obnonia.ocn.login.module;

import android.content.Context;

import be.obnonia.ocn.BuildConfig;
import be.obnonia.ocn.R;
import be.obnonia.ocn.login.data.IMyNumberStore;
import be.obnonia.ocn.login.data.MyNumberStore;
import be.obnonia.ocn.login.manager.LoginManager;
import be.obnonia.ocn.login.rest.IMiiService;
import be.obnonia.ocn.login.rest.IMyNumberService;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import retrofit.RestAdapter;

/**
 * This module is served to distribute services to Manager classes that require certain activities.
 */
@Module(injects = LoginManager.class,
        library = true
)
public class LoginModule {

    /**
     * The context is kept to read the endpoint string resources and to build the store.
     */
    private Context mContext;

    public LoginModule(Context context) {
        mContext = context;
    }

    @Provides
    IMyNumberService provideMyNumberService() {

        // Retrofit creates a concrete implementation of a service given an endpoint
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setLogLevel(BuildConfig.DEBUG ? RestAdapter.LogLevel.FULL : RestAdapter.LogLevel.NONE)
                .setEndpoint(mContext.getResources().getString(R.string.login_webservice_uri))
                .build();

        IMyNumberService service = restAdapter.create(IMyNumberService.class);

        return service;
    }

    /**
     * Same pattern as above, but pointed at the separate ocn_webservice_uri endpoint.
     */
    @Provides
    IMiiService provideMiiService() {

        // Retrofit creates a concrete implementation of a service given an endpoint
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setLogLevel(BuildConfig.DEBUG ? RestAdapter.LogLevel.FULL : RestAdapter.LogLevel.NONE)
                .setEndpoint(mContext.getResources().getString(R.string.ocn_webservice_uri))
                .build();

        IMiiService service = restAdapter.create(IMiiService.class);

        return service;
    }

    @Provides @Singleton
    IMyNumberStore provideMyNumberStore() {
        return new MyNumberStore(mContext);
    }
}
