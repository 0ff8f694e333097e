/*
 * Supplies and injects TutorialPagerFragment for the object graph. attach looks up the Bus binding
 * and the members binding of TutorialChildFragment, and getDependencies reports both as members
 * dependencies. get builds a fragment with its no-argument constructor and injects it. attach must
 * run before get or injectMembers, since both read the bindings it sets.
 */
package be.obnonia.ocn.ui.intro.tutorial;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class TutorialPagerFragment$$InjectAdapter extends Binding<TutorialPagerFragment> implements Provider<TutorialPagerFragment>, MembersInjector<TutorialPagerFragment> {
  private Binding<Bus> mBus;
  private Binding<TutorialChildFragment> supertype;

  public TutorialPagerFragment$$InjectAdapter() {
    // The false marks the binding as not a singleton, so each get returns a new fragment.
    super("be.obnonia.ocn.ui.intro.tutorial.TutorialPagerFragment", "members/be.obnonia.ocn.ui.intro.tutorial.TutorialPagerFragment", false, TutorialPagerFragment.class);
  }

  @Override public void attach(Linker linker) {
    mBus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", TutorialPagerFragment.class, getClass().getClassLoader());
    supertype = (Binding<TutorialChildFragment>) linker.requestBinding("members/be.obnonia.ocn.ui.intro.tutorial.TutorialChildFragment", TutorialPagerFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mBus);
    injectMembersBindings.add(supertype);
  }

  @Override public TutorialPagerFragment get() {
    TutorialPagerFragment result = new TutorialPagerFragment();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(TutorialPagerFragment object) {
    object.mBus = mBus.get();
    // Fields declared in TutorialChildFragment are injected by that class's own binding, after
    // mBus.
    supertype.injectMembers(object);
  }
}
