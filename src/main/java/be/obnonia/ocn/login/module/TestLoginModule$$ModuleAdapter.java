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
public final class TestLoginModule$$ModuleAdapter extends ModuleAdapter<TestLoginModule> {
    private static final String[] INJECTS = {
            "members/be.obnonia.ocn.login.manager.LoginManager",
    };
    private static final Class<?>[] STATIC_INJECTIONS = {
    };
    private static final Class<?>[] INCLUDES = {
    };

    public TestLoginModule$$ModuleAdapter() {
        super(TestLoginModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
    }

    @Override
    public void getBindings(BindingsGroup map, TestLoginModule module) {
        map.contributeProvidesBinding("be.obnonia.ocn.login.rest.IMyNumberService",
                new ProvideMyNumberServiceProvidesAdapter(module));
        map.contributeProvidesBinding("be.obnonia.ocn.login.data.IMyNumberStore",
                new ProvideMyNumberStoreProvidesAdapter(module));
        map.contributeProvidesBinding("be.obnonia.ocn.login.rest.IMiiService",
                new ProvideMiiServiceProvidesAdapter(module));
    }

    public static final class ProvideMiiServiceProvidesAdapter extends ProvidesBinding<IMiiService>
            implements Provider<IMiiService> {
        private final TestLoginModule module;

        public ProvideMiiServiceProvidesAdapter(TestLoginModule module) {
            super("be.obnonia.ocn.login.rest.IMiiService", false, "be.obnonia.ocn.login.module.TestLoginModule", "provideMiiService");
            this.module = module;
            setLibrary(true);
        }

        @Override
        public IMiiService get() {
            return module.provideMiiService();
        }
    }

    public static final class ProvideMyNumberStoreProvidesAdapter extends ProvidesBinding<IMyNumberStore>
            implements Provider<IMyNumberStore> {
        private final TestLoginModule module;

        public ProvideMyNumberStoreProvidesAdapter(TestLoginModule module) {
            super("be.obnonia.ocn.login.data.IMyNumberStore", true, "be.obnonia.ocn.login.module.TestLoginModule", "provideMyNumberStore");
            this.module = module;
            setLibrary(true);
        }

        @Override
        public IMyNumberStore get() {
            return module.provideMyNumberStore();
        }
    }

    public static final class ProvideMyNumberServiceProvidesAdapter extends ProvidesBinding<IMyNumberService>
            implements Provider<IMyNumberService> {
        private final TestLoginModule module;

        public ProvideMyNumberServiceProvidesAdapter(TestLoginModule module) {
            super("be.obnonia.ocn.login.rest.IMyNumberService", false, "be.obnonia.ocn.login.module.TestLoginModule", "provideMyNumberService");
            this.module = module;
            setLibrary(true);
        }

        @Override
        public IMyNumberService get() {
            return module.provideMyNumberService();
        }
    }
}
