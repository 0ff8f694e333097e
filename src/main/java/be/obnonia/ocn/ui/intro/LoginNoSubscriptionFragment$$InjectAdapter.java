/*
 * Lets the Dagger object graph build and fill a LoginNoSubscriptionFragment in the same way as the
 * error fragment's adapter. attach looks up the Bus and CoreFragment members bindings, and
 * getDependencies exposes them for validation. injectMembers sets mBus before delegating to the
 * superclass binding.
 */
package be.obnonia.ocn.ui.intro;

import be.obnonia.ocn.core.view.CoreFragment;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class LoginNoSubscriptionFragment$$InjectAdapter extends Binding<LoginNoSubscriptionFragment> implements Provider<LoginNoSubscriptionFragment>, MembersInjector<LoginNoSubscriptionFragment> {
  private Binding<Bus> mBus;
  private Binding<CoreFragment> supertype;

  public LoginNoSubscriptionFragment$$InjectAdapter() {
    super("be.obnonia.ocn.ui.intro.LoginNoSubscriptionFragment", "members/be.obnonia.ocn.ui.intro.LoginNoSubscriptionFragment", false, LoginNoSubscriptionFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    mBus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", LoginNoSubscriptionFragment.class, getClass().getClassLoader());
    // The false flag lets CoreFragment be linked as a members binding even if it has no injected
    // members of its own.
    supertype = (Binding<CoreFragment>) linker.requestBinding("members/be.obnonia.ocn.core.view.CoreFragment", LoginNoSubscriptionFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mBus);
    injectMembersBindings.add(supertype);
  }

  @Override
  public LoginNoSubscriptionFragment get() {
    LoginNoSubscriptionFragment result = new LoginNoSubscriptionFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(LoginNoSubscriptionFragment object) {
    // Sets this class's own field first, then lets the superclass binding inject CoreFragment's
    // members into the same object.
    object.mBus = mBus.get();
    supertype.injectMembers(object);
  }

}
