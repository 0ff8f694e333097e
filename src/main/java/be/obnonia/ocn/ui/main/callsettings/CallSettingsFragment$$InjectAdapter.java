/*
 * Builds CallSettingsFragment instances for Dagger and fills their injected fields. The linker
 * first calls attach, which resolves the Bus and IOCNManager bindings and the DrawerFragment
 * members binding. get then constructs a fragment and runs injectMembers, which sets this class's
 * two fields and hands the rest to the superclass binding.
 */
package be.obnonia.ocn.ui.main.callsettings;

import be.obnonia.ocn.core.view.DrawerFragment;
import be.obnonia.ocn.manager.IOCNManager;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A Dagger binding that provides and injects CallSettingsFragment.
 */
public final class CallSettingsFragment$$InjectAdapter extends Binding<CallSettingsFragment>
    implements Provider<CallSettingsFragment>, MembersInjector<CallSettingsFragment> {

  /**
   * These three are null until attach runs, so get and injectMembers depend on attach having been
   * called first.
   */
  private Binding<Bus> mBus;
  private Binding<IOCNManager> mOCNManager;
  private Binding<be.obnonia.ocn.core.view.DrawerFragment> supertype;

  public CallSettingsFragment$$InjectAdapter() {
      // The first key is the provider key and the second, with the members/ prefix, is the
      // member-injection key; false means instances are not kept as a singleton.
      super("be.obnonia.ocn.ui.main.callsettings.CallSettingsFragment", "members/be.obnonia.ocn.ui.main.callsettings.CallSettingsFragment", false, CallSettingsFragment.class);
    }

  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
      mBus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", CallSettingsFragment.class, getClass().getClassLoader());
      mOCNManager = (Binding<IOCNManager>) linker.requestBinding("be.obnonia.ocn.manager.IOCNManager", CallSettingsFragment.class, getClass().getClassLoader());
      // The members/ key asks for DrawerFragment's field injector rather than a provider, so
      // fields declared in the superclass are also set.
      supertype = (Binding<be.obnonia.ocn.core.view.DrawerFragment>) linker.requestBinding("members/be.obnonia.ocn.core.view.DrawerFragment", CallSettingsFragment.class, getClass().getClassLoader(), false, true);
    }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Every dependency goes into the members set and none into the get set, because the
      // constructor takes no arguments and everything is injected into fields.
      injectMembersBindings.add(mBus);
      injectMembersBindings.add(mOCNManager);
      injectMembersBindings.add(supertype);
    }

  @Override
  public CallSettingsFragment get() {
      CallSettingsFragment result = new CallSettingsFragment();
      injectMembers(result);
      return result;
    }

  @Override
  public void injectMembers(CallSettingsFragment object) {
      object.mBus = mBus.get();
      object.mOCNManager = mOCNManager.get();
      // The superclass fields are filled after this class's own fields.
      supertype.injectMembers(object);
    }

}
