/*
 * Fills the three injected fields of OCNManager and then hands the same object to the member
 * binding of AbstractOcnManager. attach must run first: it resolves each binding by its key, and
 * the other methods use those references. getDependencies reports all four as member-injection
 * dependencies so the linker links them before use. injectMembers copies each binding's current
 * value into the object.
 */
package be.obnonia.ocn.manager;

import be.obnonia.ocn.core.model.api.IOCNService;
import be.obnonia.ocn.login.manager.ILoginManager;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding holding the members that need to be injected into
 * {@link OCNManager}.
 */
public final class OCNManager$$InjectAdapter extends Binding<OCNManager>
        implements MembersInjector<OCNManager> {
    private Binding<ILoginManager> mLoginManager;
    private Binding<Bus> mBus;
    private Binding<IOCNService> mOcnService;
    private Binding<AbstractOcnManager> supertype;

    public OCNManager$$InjectAdapter() {
        // No provide key is passed, only the members key, so this binding injects into an existing
        // OCNManager and does not construct one.
        super(null, "members/be.obnonia.ocn.manager.OCNManager",
                false, OCNManager.class);
    }

    @Override
    public void attach(Linker linker) {
        mLoginManager = (Binding<ILoginManager>) linker.requestBinding(
                "be.obnonia.ocn.login.manager.ILoginManager", OCNManager.class,
                getClass().getClassLoader());
        mBus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", OCNManager.class,
                getClass().getClassLoader());
        mOcnService = (Binding<IOCNService>) linker.requestBinding(
                "be.obnonia.ocn.core.model.api.IOCNService", OCNManager.class,
                getClass().getClassLoader());
        // The supertype is requested by its members key, so its own injected fields are filled by
        // its own binding.
        supertype = (Binding<AbstractOcnManager>) linker.requestBinding(
                "members/be.obnonia.ocn.manager.AbstractOcnManager",
                OCNManager.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings,
                                Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(mLoginManager);
        injectMembersBindings.add(mBus);
        injectMembersBindings.add(mOcnService);
        injectMembersBindings.add(supertype);
    }

    @Override
    public void injectMembers(OCNManager object) {
        object.mLoginManager = mLoginManager.get();
        object.mBus = mBus.get();
        object.mOcnService = mOcnService.get();
        // The subclass fields are set first and the supertype's members follow, on the same
        // object.
        supertype.injectMembers(object);
    }

}
