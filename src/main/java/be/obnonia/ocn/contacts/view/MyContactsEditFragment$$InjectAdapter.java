package be.obnonia.ocn.contacts.view;

import be.obnonia.ocn.core.view.DrawerFragment;
import be.obnonia.ocn.manager.IOCNManager;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding that fills the fragment's injected fields and then hands off to the
 * DrawerFragment members binding.
 */
public final class MyContactsEditFragment$$InjectAdapter extends
        Binding<MyContactsEditFragment> implements Provider<MyContactsEditFragment>,
        MembersInjector<MyContactsEditFragment> {
    private Binding<IOCNManager> mOCNManager;
    private Binding<Bus> mBus;
    private Binding<DrawerFragment> supertype;

    public MyContactsEditFragment$$InjectAdapter() {
        // The first key provides the fragment and the second injects its members. The false flag
        // makes this binding non-singleton, so every get() builds a new fragment.
        super("be.obnonia.ocn.contacts.view.MyContactsEditFragment", "members/be.obnonia.ocn.contacts.view.MyContactsEditFragment", false, MyContactsEditFragment.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
    public void attach(Linker linker) {
        mOCNManager = (Binding<IOCNManager>) linker.requestBinding("be.obnonia.ocn.manager.IOCNManager", MyContactsEditFragment.class, getClass().getClassLoader());
        mBus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", MyContactsEditFragment.class, getClass().getClassLoader());
        // The two trailing flags let DrawerFragment have no injected members of its own.
        supertype = (Binding<DrawerFragment>) linker.requestBinding("members/be.obnonia.ocn.core.view.DrawerFragment", MyContactsEditFragment.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Used internally obtain dependency information, such as for cyclical
     * graphs.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings,
                                Set<Binding<?>> injectMembersBindings) {
        // All dependencies are member injections, since the fragment is built with its no-argument
        // constructor.
        injectMembersBindings.add(mOCNManager);
        injectMembersBindings.add(mBus);
        injectMembersBindings.add(supertype);
    }

    /**
     * Returns a fully-injected instance of this binding.
     */
    @Override
    public MyContactsEditFragment get() {
        MyContactsEditFragment result = new MyContactsEditFragment();
        injectMembers(result);
        return result;
    }

    /**
     * Injects any {@code @Inject} annotated fields in the given instance,
     * corresponding to the constructor, fields, and methods in the
     * injection graph.
     */
    @Override
    public void injectMembers(MyContactsEditFragment object) {
        object.mOCNManager = mOCNManager.get();
        object.mBus = mBus.get();
        // The fragment's own fields are set first, then the superclass's.
        supertype.injectMembers(object);
    }

}
