package be.obnonia.ocn.login.module;

import be.obnonia.ocn.login.data.IMyNumberStore;
import be.obnonia.ocn.login.rest.IMiiService;
import be.obnonia.ocn.login.rest.IMyNumberService;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A manager of modules for use with Dagger.
 * <p>
 * Module adapters are 'partially-pre-compiled' using the various annotations to make injection more efficient.
 *
 * @generated
 */
@SuppressWarnings("unused")
public final class LoginModule$$ModuleAdapter extends ModuleAdapter<LoginModule> {
    private static final String[] INJECTS = {
            "members/be.obnonia.ocn.login.manager.LoginManager",
    };
    private static final Class<?>[] STATIC_INJECTIONS = {
    };
    private static final Class<?>[] INCLUDES = {
    };

    public LoginModule$$ModuleAdapter() {
        super(LoginModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
    }

    @Override
    public void getBindings(BindingsGroup map, LoginModule module) {
        map.contributeProvidesBinding("be.obnonia.ocn.login.rest.IMyNumberService",
                new ProvideMyNumberServiceProvidesAdapter(module));
        map.contributeProvidesBinding("be.obnonia.ocn.login.rest.IMiiService",
                new ProvideMiiServiceProvidesAdapter(module));
        map.contributeProvidesBinding("be.obnonia.ocn.login.data.IMyNumberStore",
                new ProvideMyNumberStoreProvidesAdapter(module));
    }

    public static final class ProvideMyNumberStoreProvidesAdapter extends ProvidesBinding<IMyNumberStore>
            implements Provider<IMyNumberStore> {
        private final LoginModule module;

        public ProvideMyNumberStoreProvidesAdapter(LoginModule module) {
            super("be.obnonia.ocn.login.data.IMyNumberStore", true, "be.obnonia.ocn.login.module.LoginModule", "provideMyNumberStore");
            this.module = module;
            setLibrary(true);
        }

        @Override
        public IMyNumberStore get() {
            return module.provideMyNumberStore();
        }
    }

    public static final class ProvideMiiServiceProvidesAdapter extends ProvidesBinding<IMiiService>
            implements Provider<IMiiService> {
        private final LoginModule module;

        public ProvideMiiServiceProvidesAdapter(LoginModule module) {
            super("be.obnonia.ocn.login.rest.IMiiService", false, "be.obnonia.ocn.login.module.LoginModule", "provideMiiService");
            this.module = module;
            setLibrary(true);
        }

        @Override
        public IMiiService get() {
            return module.provideMiiService();
        }
    }

    public static final class ProvideMyNumberServiceProvidesAdapter extends ProvidesBinding<IMyNumberService>
            implements Provider<IMyNumberService> {
        private final LoginModule module;

        public ProvideMyNumberServiceProvidesAdapter(LoginModule module) {
            super("be.obnonia.ocn.login.rest.IMyNumberService", false, "be.obnonia.ocn.login.module.LoginModule", "provideMyNumberService");
            this.module = module;
            setLibrary(true);
        }

        @Override
        public IMyNumberService get() {
            return module.provideMyNumberService();
        }
    }
}
