/*
 * Connects IntroActivity to the Dagger graph. attach looks up bindings for the three injected
 * fields and for CoreActivity's members, and getDependencies reports them so the graph can link
 * and check them. injectMembers then sets the fields from those bindings. attach must run before
 * get or injectMembers, because the binding fields stay null until it does.
 */
package be.obnonia.ocn.ui.intro;

import be.obnonia.ocn.core.view.CoreActivity;
import be.obnonia.ocn.login.manager.ILoginManager;
import be.obnonia.ocn.manager.IOCNManager;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class IntroActivity$$InjectAdapter extends Binding<IntroActivity> implements Provider<IntroActivity>, MembersInjector<IntroActivity> {
  private Binding<Bus> mBus;
  private Binding<ILoginManager> mLoginManager;
  private Binding<IOCNManager> mOCNManager;
  private Binding<CoreActivity> supertype;

  public IntroActivity$$InjectAdapter() {
    // Takes the provide key, the members key, singleton false, and the class used as the requiring
    // object. The members key is the one that IntroActivity.inject reaches through the object
    // graph.
    super("be.obnonia.ocn.ui.intro.IntroActivity", "members/be.obnonia.ocn.ui.intro.IntroActivity", false, IntroActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    mBus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", IntroActivity.class, getClass().getClassLoader());
    mLoginManager = (Binding<ILoginManager>) linker.requestBinding("be.obnonia.ocn.login.manager.ILoginManager", IntroActivity.class, getClass().getClassLoader());
    mOCNManager = (Binding<IOCNManager>) linker.requestBinding("be.obnonia.ocn.manager.IOCNManager", IntroActivity.class, getClass().getClassLoader());
    // The two extra flags request CoreActivity's members binding without requiring it to have
    // injected members, and as a library binding.
    supertype = (Binding<CoreActivity>) linker.requestBinding("members/be.obnonia.ocn.core.view.CoreActivity", IntroActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only members-injection dependencies are added, because get() builds the activity with its
    // no-argument constructor and needs no constructor bindings.
    injectMembersBindings.add(mBus);
    injectMembersBindings.add(mLoginManager);
    injectMembersBindings.add(mOCNManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public IntroActivity get() {
    IntroActivity result = new IntroActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(IntroActivity object) {
    object.mBus = mBus.get();
    object.mLoginManager = mLoginManager.get();
    object.mOCNManager = mOCNManager.get();
    // IntroActivity's own fields are set first, then CoreActivity's injected fields through the
    // supertype binding.
    supertype.injectMembers(object);
  }
}
