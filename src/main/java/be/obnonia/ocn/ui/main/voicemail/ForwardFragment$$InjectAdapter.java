/*
 * Dagger binding that creates and fills a ForwardFragment. attach asks the linker for the event
 * bus, the manager and the members binding of DrawerFragment, and getDependencies reports all
 * three as members-injection dependencies. injectMembers sets the two own fields from those
 * bindings and then hands the object to the parent binding. get builds a fragment with the
 * no-argument constructor and runs injectMembers on it, so attach must run before either of them.
 */
package be.obnonia.ocn.ui.main.voicemail;

import be.obnonia.ocn.core.view.DrawerFragment;
import be.obnonia.ocn.manager.IOCNManager;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@code ForwardFragment}.
 *
 * <p>This binding injects the following fields:
 * <ul>
 *   <li>{@code mBus}</li>
 *   <li>{@code mOCNManager}</li>
 * </ul>
 * and then the members of {@code DrawerFragment}.
 */
public final class ForwardFragment$$InjectAdapter extends Binding<ForwardFragment>
    implements Provider<ForwardFragment>, MembersInjector<ForwardFragment> {
  /**
   * Each binding field stays null until attach runs; get and injectMembers dereference them
   * without checks.
   */
  private Binding<Bus> mBus;
  private Binding<IOCNManager> mOCNManager;
  private Binding<DrawerFragment> supertype;

  /**
   * The first key names the provider and the "members/" key names the field injector; false means
   * the binding is not a singleton, so every get returns a new fragment.
   */
  public ForwardFragment$$InjectAdapter() {
    super("be.obnonia.ocn.ui.main.voicemail.ForwardFragment", "members/be.obnonia.ocn.ui.main.voicemail.ForwardFragment", false, ForwardFragment.class);
  }

  /** {@inheritDoc} **/
  @Override
  public void attach(Linker linker) {
    mBus = (Binding<Bus>)linker.requestBinding("com.squareup.otto.Bus", ForwardFragment.class, getClass().getClassLoader());
    mOCNManager = (Binding<IOCNManager>)linker.requestBinding("be.obnonia.ocn.manager.IOCNManager", ForwardFragment.class, getClass().getClassLoader());
    // The "members/" key asks for the parent class's field injector and not for a way to construct
    // a DrawerFragment.
    supertype = (Binding<DrawerFragment>)linker.requestBinding("members/be.obnonia.ocn.core.view.DrawerFragment", ForwardFragment.class, getClass().getClassLoader(), false, true);
  }

  /** {@inheritDoc} **/
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three go into the members set, because this class only injects fields and has no
    // constructor arguments.
    injectMembersBindings.add(mBus);
    injectMembersBindings.add(mOCNManager);
    injectMembersBindings.add(supertype);
  }

  /** {@inheritDoc} **/
  @Override
  public ForwardFragment get() {
    ForwardFragment result = new ForwardFragment();
    injectMembers(result);
    return result;
  }

  /** {@inheritDoc} **/
  @Override
  public void injectMembers(ForwardFragment object) {
    object.mBus = mBus.get();
    object.mOCNManager = mOCNManager.get();
    // The parent's fields are filled after this class's own two fields.
    supertype.injectMembers(object);
  }
}
