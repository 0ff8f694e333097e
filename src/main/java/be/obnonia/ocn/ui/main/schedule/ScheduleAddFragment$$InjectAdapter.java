/*
 * Builds ScheduleAddFragment instances for Dagger and fills their injected fields. attach looks up
 * a binding for the bus, the login manager and the OCN manager, plus a members-only binding for
 * DrawerFragment. getDependencies reports all four as member-injection needs. get creates the
 * fragment and hands it to injectMembers, which sets the three fields and then lets the parent
 * binding fill the inherited ones. attach must run before get or injectMembers, because the
 * binding fields stay null until then.
 */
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

public final class ScheduleAddFragment$$InjectAdapter extends Binding<ScheduleAddFragment> implements Provider<ScheduleAddFragment>, MembersInjector<ScheduleAddFragment> {
  private Binding<Bus> mBus;
  private Binding<ILoginManager> mLoginManager;
  private Binding<IOCNManager> mOCNManager;
  private Binding<DrawerFragment> supertype;

  public ScheduleAddFragment$$InjectAdapter() {
    // The first key provides the type and the second, with the members/ prefix, only injects
    // fields; false marks the binding as not a singleton.
    super("be.obnonia.ocn.ui.main.schedule.ScheduleAddFragment", "members/be.obnonia.ocn.ui.main.schedule.ScheduleAddFragment", false, ScheduleAddFragment.class);
  }

  @Override public void attach(Linker linker) {
    mBus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", ScheduleAddFragment.class, getClass().getClassLoader());
    mLoginManager = (Binding<ILoginManager>) linker.requestBinding("be.obnonia.ocn.login.manager.ILoginManager", ScheduleAddFragment.class, getClass().getClassLoader());
    mOCNManager = (Binding<IOCNManager>) linker.requestBinding("be.obnonia.ocn.manager.IOCNManager", ScheduleAddFragment.class, getClass().getClassLoader());
    // The members/ key asks only for DrawerFragment's field injection, so the parent fields are
    // filled on this same object instead of on a new parent instance.
    supertype = (Binding<DrawerFragment>) linker.requestBinding("members/be.obnonia.ocn.core.view.DrawerFragment", ScheduleAddFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mBus);
    injectMembersBindings.add(mLoginManager);
    injectMembersBindings.add(mOCNManager);
    injectMembersBindings.add(supertype);
  }

  @Override public ScheduleAddFragment get() {
    ScheduleAddFragment result = new ScheduleAddFragment();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(ScheduleAddFragment object) {
    object.mBus = mBus.get();
    object.mLoginManager = mLoginManager.get();
    object.mOCNManager = mOCNManager.get();
    // The parent's fields are filled last, after the three fields declared by the subclass.
    supertype.injectMembers(object);
  }

}
