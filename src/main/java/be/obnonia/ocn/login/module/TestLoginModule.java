/*
 * Dagger module for LoginManager that hands out TestNumberService and TestMiiService objects where
 * LoginModule builds Retrofit clients, while sharing the same MyNumberStore setup.
 */
package be.obnonia.ocn.login.module;

import android.content.Context;

import be.obnonia.ocn.login.data.IMyNumberStore;
import be.obnonia.ocn.login.data.MyNumberStore;
import be.obnonia.ocn.login.manager.LoginManager;
import be.obnonia.ocn.login.rest.IMiiService;
import be.obnonia.ocn.login.rest.IMyNumberService;
import be.obnonia.ocn.login.rest.TestMiiService;
import be.obnonia.ocn.login.rest.TestNumberService;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * This module is served to distribute services to Manager classes that require certain activities.
 */
@Module(injects = LoginManager.class,
        library = true
)
public class TestLoginModule {

    /**
     * Read only by provideMyNumberStore.
     */
    private Context mContext;

    public TestLoginModule(Context context) {
        mContext = context;
    }

    /**
     * Unscoped, so each injection gets a new TestNumberService.
     */
    @Provides
    IMyNumberService provideMyNumberService() {

        return new TestNumberService();
    }

    @Provides @Singleton
    IMyNumberStore provideMyNumberStore() {
        return new MyNumberStore(mContext);
    }

    @Provides
    IMiiService provideMiiService() {

        return new TestMiiService();
    }

}
