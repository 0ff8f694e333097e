/*
 * Dagger binding that creates and fills a MainActivity. attach must run first: it resolves the
 * Bus, IOCNManager and CoreActivity members bindings that injectMembers later reads, so both get
 * and injectMembers depend on it. injectMembers sets the activity's two fields, then hands the
 * object to the supertype binding.
 */
package be.obnonia.ocn.ui.main;

import be.obnonia.ocn.core.view.CoreActivity;
import be.obnonia.ocn.manager.IOCNManager;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A dagger {@link Binding} that sets the {@code @Inject}-annotated fields of a {@link MainActivity}.
 */
public final class MainActivity$$InjectAdapter extends Binding<MainActivity> implements Provider<MainActivity>, MembersInjector<MainActivity> {
  private Binding<Bus> mBus;
  private Binding<IOCNManager> mOCNManager;
  private Binding<CoreActivity> supertype;

  public MainActivity$$InjectAdapter() {
    // Registers under both the provider key and the members key; the false argument marks the
    // binding as not a singleton.
    super("be.obnonia.ocn.ui.main.MainActivity", "members/be.obnonia.ocn.ui.main.MainActivity", false, MainActivity.class);
  }

  /**
   * Links to the bindings MainActivity needs.
   *
   * @param linker to link against.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    mBus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", MainActivity.class, getClass().getClassLoader());
    mOCNManager = (Binding<IOCNManager>) linker.requestBinding("be.obnonia.ocn.manager.IOCNManager", MainActivity.class, getClass().getClassLoader());
    // Requested by members key, so CoreActivity's own injected fields are filled when
    // injectMembers delegates to it.
    supertype = (Binding<CoreActivity>) linker.requestBinding("members/be.obnonia.ocn.core.view.CoreActivity", MainActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mBus);
    injectMembersBindings.add(mOCNManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public MainActivity get() {
    MainActivity result = new MainActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(MainActivity object) {
    object.mBus = mBus.get();
    object.mOCNManager = mOCNManager.get();
    // The superclass injection runs after the subclass fields are set.
    supertype.injectMembers(object);
  }

}
