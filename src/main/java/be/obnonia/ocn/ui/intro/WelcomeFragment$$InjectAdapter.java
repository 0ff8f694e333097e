/*
 * Supplies WelcomeFragment instances and fills their injected fields for the Dagger object graph.
 * attach must run first: it resolves the bindings for the Bus, the IOCNManager and the
 * CoreFragment members, which getDependencies then reports and injectMembers reads. get builds a
 * fragment with the no-argument constructor and injects it. injectMembers sets the two fields and
 * then hands the object to the CoreFragment binding, so the superclass fields are filled as well.
 */
package be.obnonia.ocn.ui.intro;

import be.obnonia.ocn.core.view.CoreFragment;
import be.obnonia.ocn.manager.IOCNManager;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class WelcomeFragment$$InjectAdapter extends Binding<WelcomeFragment>
    implements Provider<WelcomeFragment>, MembersInjector<WelcomeFragment> {
  private Binding<Bus> mBus;
  private Binding<IOCNManager> mOCNManager;
  private Binding<CoreFragment> supertype;

  public WelcomeFragment$$InjectAdapter() {
    // The false flag marks the binding as not a singleton, so each get call returns a new
    // fragment.
    super("be.obnonia.ocn.ui.intro.WelcomeFragment", "members/be.obnonia.ocn.ui.intro.WelcomeFragment", false, WelcomeFragment.class);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    mBus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", WelcomeFragment.class, getClass().getClassLoader());
    mOCNManager = (Binding<IOCNManager>) linker.requestBinding("be.obnonia.ocn.manager.IOCNManager", WelcomeFragment.class, getClass().getClassLoader());
    // The members/ key asks only for field injection into CoreFragment, not for a way to construct
    // one.
    supertype = (Binding<CoreFragment>) linker.requestBinding("members/be.obnonia.ocn.core.view.CoreFragment", WelcomeFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mBus);
    injectMembersBindings.add(mOCNManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public WelcomeFragment get() {
    WelcomeFragment result = new WelcomeFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(WelcomeFragment object) {
    object.mBus = mBus.get();
    object.mOCNManager = mOCNManager.get();
    supertype.injectMembers(object);
  }

}
