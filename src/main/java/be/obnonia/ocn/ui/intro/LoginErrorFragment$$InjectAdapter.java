/*
 * Lets the Dagger object graph build and fill a LoginErrorFragment. attach resolves the Bus
 * binding and the CoreFragment members binding through the Linker, and getDependencies reports
 * both so the graph can validate them. get and injectMembers then read those bindings, so attach
 * must run before either is called.
 */
package be.obnonia.ocn.ui.intro;

import be.obnonia.ocn.core.view.CoreFragment;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class LoginErrorFragment$$InjectAdapter extends Binding<LoginErrorFragment> implements Provider<LoginErrorFragment>, MembersInjector<LoginErrorFragment> {
  private Binding<Bus> mBus;
  private Binding<CoreFragment> supertype;

  public LoginErrorFragment$$InjectAdapter() {
    // Registers both a provider key and a members key for the fragment. The false flag marks it as
    // not a singleton, so each get call builds a new instance.
    super("be.obnonia.ocn.ui.intro.LoginErrorFragment", "members/be.obnonia.ocn.ui.intro.LoginErrorFragment", false, LoginErrorFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    mBus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", LoginErrorFragment.class, getClass().getClassLoader());
    supertype = (Binding<CoreFragment>) linker.requestBinding("members/be.obnonia.ocn.core.view.CoreFragment", LoginErrorFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mBus);
    injectMembersBindings.add(supertype);
  }

  @Override
  public LoginErrorFragment get() {
    LoginErrorFragment result = new LoginErrorFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(LoginErrorFragment object) {
    object.mBus = mBus.get();
    supertype.injectMembers(object);
  }

}
