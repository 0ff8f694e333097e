/*
 * Dagger binding that creates and fills a FaqFragment. attach resolves bindings for the two
 * manager interfaces and for the DrawerFragment members, and getDependencies reports all three as
 * member-injection dependencies. get and injectMembers then copy the resolved instances into the
 * fragment's fields, so attach must run before either of them.
 */
package be.obnonia.ocn.ui.main.faq;

import be.obnonia.ocn.core.view.DrawerFragment;
import be.obnonia.ocn.login.manager.ILoginManager;
import be.obnonia.ocn.manager.IOCNManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class FaqFragment$$InjectAdapter extends Binding<FaqFragment> implements Provider<FaqFragment>, MembersInjector<FaqFragment> {
  private Binding<ILoginManager> mLoginManager;
  private Binding<IOCNManager> mOCNManager;
  private Binding<DrawerFragment> supertype;

  public FaqFragment$$InjectAdapter() {
    // The first key names FaqFragment as the provided type and the second its member injection;
    // false marks it as not a singleton.
    super("be.obnonia.ocn.ui.main.faq.FaqFragment", "members/be.obnonia.ocn.ui.main.faq.FaqFragment", false, FaqFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    mLoginManager = (Binding<ILoginManager>) linker.requestBinding("be.obnonia.ocn.login.manager.ILoginManager", FaqFragment.class, getClass().getClassLoader());
    mOCNManager = (Binding<IOCNManager>) linker.requestBinding("be.obnonia.ocn.manager.IOCNManager", FaqFragment.class, getClass().getClassLoader());
    // The supertype is requested by its members key with mustHaveInjections false and library
    // true, so DrawerFragment may have no injectable members of its own.
    supertype = (Binding<DrawerFragment>) linker.requestBinding("members/be.obnonia.ocn.core.view.DrawerFragment", FaqFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mLoginManager);
    injectMembersBindings.add(mOCNManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public FaqFragment get() {
    FaqFragment result = new FaqFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(FaqFragment object) {
    object.mLoginManager = mLoginManager.get();
    object.mOCNManager = mOCNManager.get();
    // The superclass members are injected after this class's two fields.
    supertype.injectMembers(object);
  }

}
