package be.obnonia.ocn.ui.main.schedule;

import be.obnonia.ocn.core.view.DrawerFragment;
import be.obnonia.ocn.login.manager.ILoginManager;
import be.obnonia.ocn.manager.IOCNManager;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing injected dependencies of {@link be.obnonia.ocn.ui.main.schedule.ScheduleEditFragment} and
 * its supertypes. Each injectable constructor or field in the reflected type is converted to a
 * dependency. The binding is linked by invoking {@link #attach(dagger.internal.Linker)}. Finally,
 * it may be used to call {@link #injectMembers} to inject a ScheduleEditFragment instance.
 */
public final class ScheduleEditFragment$$InjectAdapter extends Binding<ScheduleEditFragment> implements Provider<ScheduleEditFragment>, MembersInjector<ScheduleEditFragment> {
  /**
   * These bindings stay unset until attach links them. injectMembers must not run before that.
   */
  private Binding<Bus> mBus;
  private Binding<ILoginManager> mLoginManager;
  private Binding<IOCNManager> mOCNManager;
  private Binding<DrawerFragment> supertype;

  public ScheduleEditFragment$$InjectAdapter() {
    // The false flag marks this as not a singleton, so every get() builds a new fragment.
    super("be.obnonia.ocn.ui.main.schedule.ScheduleEditFragment", "members/be.obnonia.ocn.ui.main.schedule.ScheduleEditFragment", false, ScheduleEditFragment.class);
  }

  /**
   * Links this adapter with the injected dependencies, assigning instance fields such as {@link #mBus}.
   */
  @Override public void attach(Linker linker) {
    mBus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", ScheduleEditFragment.class, getClass().getClassLoader());
    mLoginManager = (Binding<ILoginManager>) linker.requestBinding("be.obnonia.ocn.login.manager.ILoginManager", ScheduleEditFragment.class, getClass().getClassLoader());
    mOCNManager = (Binding<IOCNManager>) linker.requestBinding("be.obnonia.ocn.manager.IOCNManager", ScheduleEditFragment.class, getClass().getClassLoader());
    // mustHaveInjections is false and library is true, so DrawerFragment need not declare any
    // @Inject fields of its own.
    supertype = (Binding<DrawerFragment>) linker.requestBinding("members/be.obnonia.ocn.core.view.DrawerFragment", ScheduleEditFragment.class, getClass().getClassLoader(), /* mustHaveInjections */ false, /* library */ true);
  }

  /**
   * Adds this adapter's field and supertype dependencies to {@code injectMembersBindings}.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only members bindings are added. getBindings stays empty because the constructor takes no
    // arguments.
    injectMembersBindings.add(mBus);
    injectMembersBindings.add(mLoginManager);
    injectMembersBindings.add(mOCNManager);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns a newly-created ScheduleEditFragment instance with its field dependencies injected.
   */
  @Override public ScheduleEditFragment get() {
    // This uses the no-argument constructor, so the arguments bundle is not set.
    ScheduleEditFragment result = new ScheduleEditFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in {@code object} with dependencies. Fields
   * with dependencies are required to be non-null.
   */
  @Override public void injectMembers(ScheduleEditFragment object) {
    // The fragment's own fields are filled first, then the supertype's fields.
    object.mBus = mBus.get();
    object.mLoginManager = mLoginManager.get();
    object.mOCNManager = mOCNManager.get();
    supertype.injectMembers(object);
  }
}
