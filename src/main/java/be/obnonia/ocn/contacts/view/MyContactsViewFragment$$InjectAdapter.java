/*
 * Supplies MyContactsViewFragment instances to Dagger's graph and fills their injected fields.
 * attach must run before get or injectMembers, because it resolves the three bindings those
 * methods read. get creates a fragment through the no-argument constructor and then runs
 * injectMembers. injectMembers sets mOCNManager and mBus and then hands the object to the
 * DrawerFragment members binding for the superclass fields. getDependencies reports all three
 * bindings as members-injection dependencies and none as constructor dependencies.
 */
package be.obnonia.ocn.contacts.view;

import be.obnonia.ocn.core.view.DrawerFragment;
import be.obnonia.ocn.manager.IOCNManager;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class MyContactsViewFragment$$InjectAdapter extends Binding<MyContactsViewFragment> implements Provider<MyContactsViewFragment>, MembersInjector<MyContactsViewFragment> {
  private Binding<IOCNManager> mOCNManager;
  private Binding<Bus> mBus;
  private Binding<DrawerFragment> supertype;

  public MyContactsViewFragment$$InjectAdapter() {
    // The false argument marks the binding as not a singleton, so each get call returns a new
    // fragment.
    super("be.obnonia.ocn.contacts.view.MyContactsViewFragment", "members/be.obnonia.ocn.contacts.view.MyContactsViewFragment", false, MyContactsViewFragment.class);
  }

  @Override public void attach(Linker linker) {
    mOCNManager = (Binding<IOCNManager>) linker.requestBinding("be.obnonia.ocn.manager.IOCNManager", MyContactsViewFragment.class, getClass().getClassLoader());
    mBus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", MyContactsViewFragment.class, getClass().getClassLoader());
    // This key asks only for DrawerFragment's field injection, not a provider, so the superclass
    // fields are filled on the same object.
    supertype = (Binding<DrawerFragment>) linker.requestBinding("members/be.obnonia.ocn.core.view.DrawerFragment", MyContactsViewFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mOCNManager);
    injectMembersBindings.add(mBus);
    injectMembersBindings.add(supertype);
  }

  @Override public MyContactsViewFragment get() {
    MyContactsViewFragment result = new MyContactsViewFragment();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(MyContactsViewFragment object) {
    object.mOCNManager = mOCNManager.get();
    object.mBus = mBus.get();
    supertype.injectMembers(object);
  }

}
