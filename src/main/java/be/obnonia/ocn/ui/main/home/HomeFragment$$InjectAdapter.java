/*
 * Dagger binding that builds a HomeFragment and fills its injected fields. attach must run before
 * get or injectMembers, because it looks up the bindings for the login manager, the OCN manager,
 * the event bus and the DrawerFragment members, and both of those methods read them. get makes the
 * fragment with its no-argument constructor and then runs the same member injection used for an
 * existing fragment.
 */
package be.obnonia.ocn.ui.main.home;

import be.obnonia.ocn.core.view.DrawerFragment;
import be.obnonia.ocn.login.manager.ILoginManager;
import be.obnonia.ocn.manager.IOCNManager;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class HomeFragment$$InjectAdapter extends Binding<HomeFragment> implements Provider<HomeFragment>, MembersInjector<HomeFragment> {
  private Binding<ILoginManager> mLoginManager;
  private Binding<IOCNManager> mOCNManager;
  private Binding<Bus> mBus;
  private Binding<DrawerFragment> supertype;

  public HomeFragment$$InjectAdapter() {
    // The first key serves requests for the fragment itself and the members/ key serves field-only
    // injection; false marks it as not a singleton, so each get returns a new fragment.
    super("be.obnonia.ocn.ui.main.home.HomeFragment", "members/be.obnonia.ocn.ui.main.home.HomeFragment", false, HomeFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    mLoginManager = (Binding<ILoginManager>) linker.requestBinding("be.obnonia.ocn.login.manager.ILoginManager", HomeFragment.class, getClass().getClassLoader());
    mOCNManager = (Binding<IOCNManager>) linker.requestBinding("be.obnonia.ocn.manager.IOCNManager", HomeFragment.class, getClass().getClassLoader());
    mBus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", HomeFragment.class, getClass().getClassLoader());
    supertype = (Binding<DrawerFragment>) linker.requestBinding("members/be.obnonia.ocn.core.view.DrawerFragment", HomeFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All four go into the members set because only fields are injected; constructing the fragment
    // needs none of them.
    injectMembersBindings.add(mLoginManager);
    injectMembersBindings.add(mOCNManager);
    injectMembersBindings.add(mBus);
    injectMembersBindings.add(supertype);
  }

  @Override
  public HomeFragment get() {
    HomeFragment result = new HomeFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(HomeFragment object) {
    object.mLoginManager = mLoginManager.get();
    object.mOCNManager = mOCNManager.get();
    object.mBus = mBus.get();
    // The inherited DrawerFragment fields are filled after this class's own three.
    supertype.injectMembers(object);
  }

}
