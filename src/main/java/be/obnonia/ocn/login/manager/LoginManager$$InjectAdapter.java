package be.obnonia.ocn.login.manager;

import be.obnonia.ocn.login.data.IMyNumberStore;
import be.obnonia.ocn.login.rest.IMiiService;
import be.obnonia.ocn.login.rest.IMyNumberService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code Binding<LoginManager>} implementation which injects the
 * members of instances of {@link LoginManager}.
 */
public final class LoginManager$$InjectAdapter extends Binding<LoginManager> implements MembersInjector<LoginManager> {
  private Binding<IMyNumberStore> mMyNumberStore;
  private Binding<IMyNumberService> mMyNumberService;
  private Binding<IMiiService> mMiiService;

  /**
   * Creates a new binding to {@link LoginManager},
   * and its injectable dependencies.
   */
  public LoginManager$$InjectAdapter() {
    // A members-only binding: it injects fields and never constructs LoginManager, whose
    // constructor is private.
    super(null, "members/be.obnonia.ocn.login.manager.LoginManager", NOT_SINGLETON, LoginManager.class);
  }

  /**
   * Requests the bindings for the injectable dependencies of {@link LoginManager}.
   *
   * @param linker the linker used to resolve the bindings.
   */
  @Override
  public void attach(Linker linker) {
    // Keys are fully qualified interface names, so moving or renaming an interface must be
    // mirrored here.
    mMyNumberStore = (Binding<IMyNumberStore>) linker.requestBinding(
        "be.obnonia.ocn.login.data.IMyNumberStore", LoginManager.class, getClass().getClassLoader());
    mMyNumberService = (Binding<IMyNumberService>) linker.requestBinding(
        "be.obnonia.ocn.login.rest.IMyNumberService", LoginManager.class, getClass().getClassLoader());
    mMiiService = (Binding<IMiiService>) linker.requestBinding(
        "be.obnonia.ocn.login.rest.IMiiService", LoginManager.class, getClass().getClassLoader());
  }

  /**
   * Collects the bindings used for members injection.
   *
   * @param getBindings the bindings used by {@code get()}.
   * @param injectMembersBindings the bindings used by {@code injectMembers()}.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All bindings go to injectMembersBindings because get() is not used for this type.
    injectMembersBindings.add(mMyNumberStore);
    injectMembersBindings.add(mMyNumberService);
    injectMembersBindings.add(mMiiService);
  }

  /**
   * Injects the {@code @Inject} fields of {@link LoginManager}.
   *
   * @param object An object instance for which members should be injected.
   */
  @Override
  public void injectMembers(LoginManager object) {
    object.mMyNumberStore = mMyNumberStore.get();
    object.mMyNumberService = mMyNumberService.get();
    object.mMiiService = mMiiService.get();
  }
}
