package be.obnonia.ocn.contacts.view;

import be.obnonia.ocn.core.view.DrawerFragment;
import be.obnonia.ocn.manager.IOCNManager;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * This is a Dagger injector adapter for {@link be.obnonia.ocn.contacts.view.MyContactsFragment}.
 */
public final class MyContactsFragment$$InjectAdapter extends Binding<MyContactsFragment> implements Provider<MyContactsFragment>, MembersInjector<MyContactsFragment> {
	private Binding<Bus> mBus;
	private Binding<IOCNManager> mOCNManager;
	/**
	 * Members binding of DrawerFragment, so that its own injected fields are filled as well.
	 */
	private Binding<DrawerFragment> supertype;

	/**
	 * Creates a new binding to {@link be.obnonia.ocn.contacts.view.MyContactsFragment}.
	 */
	public MyContactsFragment$$InjectAdapter() {
		// Provide key and members key. false marks the binding as not a singleton, so each get()
		// builds a new fragment.
		super("be.obnonia.ocn.contacts.view.MyContactsFragment", "members/be.obnonia.ocn.contacts.view.MyContactsFragment", false, MyContactsFragment.class);
	}

	/**
	 * Links the binding to its dependencies.
	 * @see dagger.internal.Binding#attach(dagger.internal.Linker)
	 */
	@Override
	@SuppressWarnings("unchecked")
	public void attach(Linker linker) {
		// Bindings for the fields annotated with @Inject
		mBus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", MyContactsFragment.class, getClass().getClassLoader());
		// Keys are fully qualified class names. They must match the bound types exactly, or
		// linking fails.
		mOCNManager = (Binding<IOCNManager>) linker.requestBinding("be.obnonia.ocn.manager.IOCNManager", MyContactsFragment.class, getClass().getClassLoader());

		// This is not an inject constructor, so
		// we also link the superclass
		supertype = (Binding<DrawerFragment>) linker.requestBinding(
				"members/be.obnonia.ocn.core.view.DrawerFragment", MyContactsFragment.class,
				getClass().getClassLoader(), false, true);
	}

	/**
	 * Adds the field bindings and the binding of the super type to collect its MembersInjector
	 * @see dagger.internal.Binding#getDependencies(java.util.Set, java.util.Set)
	 */
	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		// All three go into injectMembersBindings and none into getBindings, since the constructor
		// takes no injected arguments.
		injectMembersBindings.add(mBus);
		injectMembersBindings.add(mOCNManager);
		injectMembersBindings.add(supertype);
	}

	/**
	 * Returns a new MyContactsFragment with its fields and its superclass'
	 * {@literal @Inject} fields injected.
	 */
	@Override
	public MyContactsFragment get() {
		// The no-arg constructor runs first, so setHasOptionsMenu is called before any field is
		// injected.
		MyContactsFragment result = new MyContactsFragment();
		injectMembers(result);
		return result;
	}

	/**
	 * Injects dependencies into the fields of
	 * {@link be.obnonia.ocn.contacts.view.MyContactsFragment} and its superclass.
	 * @see dagger.MembersInjector#injectMembers(java.lang.Object)
	 */
	@Override
	public void injectMembers(MyContactsFragment object) {
		// This class's fields first, then the superclass's fields through the supertype binding.
		object.mBus = mBus.get();
		object.mOCNManager = mOCNManager.get();
		supertype.injectMembers(object);
	}

}
