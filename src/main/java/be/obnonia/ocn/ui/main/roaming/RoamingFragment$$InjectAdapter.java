/*
 * Dagger binding that creates RoamingFragment instances and fills their injected fields. attach
 * must run first: it asks the linker for the login manager, the OCN manager and the members
 * binding of DrawerFragment, and get and injectMembers then read from these. getDependencies
 * reports all three as members-injection dependencies so the graph can link and check them.
 */
package be.obnonia.ocn.ui.main.roaming;

import be.obnonia.ocn.core.view.DrawerFragment;
import be.obnonia.ocn.login.manager.ILoginManager;
import be.obnonia.ocn.manager.IOCNManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class RoamingFragment$$InjectAdapter extends Binding<RoamingFragment> implements Provider<RoamingFragment>, MembersInjector<RoamingFragment> {
  private Binding<ILoginManager> mLoginManager;
  private Binding<IOCNManager> mOCNManager;
  private Binding<DrawerFragment> supertype;

  /**
   * The first key provides the fragment itself and the second key injects its members; false marks
   * the binding as not a singleton.
   */
  public RoamingFragment$$InjectAdapter() {
    super("be.obnonia.ocn.ui.main.roaming.RoamingFragment", "members/be.obnonia.ocn.ui.main.roaming.RoamingFragment", false, RoamingFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    mLoginManager = (Binding<ILoginManager>) linker.requestBinding("be.obnonia.ocn.login.manager.ILoginManager", RoamingFragment.class, getClass().getClassLoader());
    mOCNManager = (Binding<IOCNManager>) linker.requestBinding("be.obnonia.ocn.manager.IOCNManager", RoamingFragment.class, getClass().getClassLoader());
    supertype = (Binding<DrawerFragment>) linker.requestBinding("members/be.obnonia.ocn.core.view.DrawerFragment", RoamingFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mLoginManager);
    injectMembersBindings.add(mOCNManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public RoamingFragment get() {
    // Builds the fragment with its public no-argument constructor and then fills it through the
    // same path as external member injection.
    RoamingFragment result = new RoamingFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(RoamingFragment object) {
    // The two managers are set first, and then the superclass binding injects whatever
    // DrawerFragment itself declares.
    object.mLoginManager = mLoginManager.get();
    object.mOCNManager = mOCNManager.get();
    supertype.injectMembers(object);
  }

}
