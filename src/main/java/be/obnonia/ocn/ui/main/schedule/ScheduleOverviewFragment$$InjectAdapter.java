/*
 * Supplies ScheduleOverviewFragment instances to Dagger's object graph and fills their injected
 * fields. attach must run first. It asks the linker for the bindings of the bus, the login
 * manager, the OCN manager and DrawerFragment's members, and getDependencies reports all four as
 * member-injection dependencies. get builds a fragment with the no-argument constructor and hands
 * it to injectMembers. injectMembers sets the three fields, then lets the superclass binding
 * inject what DrawerFragment declares.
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

/**
 * A binding for {@link be.obnonia.ocn.ui.main.schedule.ScheduleOverviewFragment}'s members.
 *
 **/
public final class ScheduleOverviewFragment$$InjectAdapter extends Binding<ScheduleOverviewFragment>
    implements Provider<ScheduleOverviewFragment>, MembersInjector<ScheduleOverviewFragment> {
  /**
   * Bindings resolved in attach; each stays null until then, so get and injectMembers cannot work
   * before attach has run.
   */
  private Binding<Bus> mBus;
  private Binding<ILoginManager> mLoginManager;
  private Binding<IOCNManager> mOCNManager;
  private Binding<DrawerFragment> supertype;

  public ScheduleOverviewFragment$$InjectAdapter() {
    // Registers under both the plain class key and the members/ key; false marks it as not a
    // singleton, so each get call creates a new fragment.
    super("be.obnonia.ocn.ui.main.schedule.ScheduleOverviewFragment", "members/be.obnonia.ocn.ui.main.schedule.ScheduleOverviewFragment", false, ScheduleOverviewFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    mBus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", ScheduleOverviewFragment.class, getClass().getClassLoader());
    mLoginManager = (Binding<ILoginManager>) linker.requestBinding("be.obnonia.ocn.login.manager.ILoginManager", ScheduleOverviewFragment.class, getClass().getClassLoader());
    mOCNManager = (Binding<IOCNManager>) linker.requestBinding("be.obnonia.ocn.manager.IOCNManager", ScheduleOverviewFragment.class, getClass().getClassLoader());
    supertype = (Binding<DrawerFragment>) linker.requestBinding("members/be.obnonia.ocn.core.view.DrawerFragment", ScheduleOverviewFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mBus);
    injectMembersBindings.add(mLoginManager);
    injectMembersBindings.add(mOCNManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ScheduleOverviewFragment get() {
    ScheduleOverviewFragment result = new ScheduleOverviewFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ScheduleOverviewFragment object) {
    object.mBus = mBus.get();
    object.mLoginManager = mLoginManager.get();
    object.mOCNManager = mOCNManager.get();
    supertype.injectMembers(object);
  }

}
