package be.obnonia.ocn.contacts.view;

import be.obnonia.ocn.manager.IOCNManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * This is a Dagger injector adapter for {@link be.obnonia.ocn.contacts.view.MyContactsSelectFragment}.
 */
public final class MyContactsSelectFragment$$InjectAdapter extends Binding<MyContactsSelectFragment> implements Provider<MyContactsSelectFragment>, MembersInjector<MyContactsSelectFragment> {
	/**
	 * IOCNManager binding for the protected field declared in this class.
	 */
	private Binding<IOCNManager> mOCNManager;
	/**
	 * Members binding of ContactlistFragment, so that fields declared there are injected too.
	 */
	private Binding<ContactlistFragment> supertype;

	/**
	 * Creates a new binding to {@link be.obnonia.ocn.contacts.view.MyContactsSelectFragment}.
	 */
	public MyContactsSelectFragment$$InjectAdapter() {
		// Provide key and members key follow the class name. false means not a singleton, so every
		// get() creates a new instance.
		super("be.obnonia.ocn.contacts.view.MyContactsSelectFragment", "members/be.obnonia.ocn.contacts.view.MyContactsSelectFragment", false, MyContactsSelectFragment.class);
	}

	/**
	 * Links the binding to its dependencies.
	 * @see dagger.internal.Binding#attach(dagger.internal.Linker)
	 */
	@Override
	@SuppressWarnings("unchecked")
	public void attach(Linker linker) {
		// Binding for the field annotated with @Inject
		mOCNManager = (Binding<IOCNManager>) linker.requestBinding("be.obnonia.ocn.manager.IOCNManager", MyContactsSelectFragment.class, getClass().getClassLoader());

		// This is not an inject constructor, so
		// we also link the superclass
		supertype = (Binding<ContactlistFragment>) linker.requestBinding(
				"members/be.obnonia.ocn.contacts.view.ContactlistFragment", MyContactsSelectFragment.class,
				getClass().getClassLoader(), false, true);
	}

	/**
	 * Adds the field binding and the binding of the super type to collect its MembersInjector
	 * @see dagger.internal.Binding#getDependencies(java.util.Set, java.util.Set)
	 */
	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		// Both go into injectMembersBindings, since construction needs no injected arguments.
		injectMembersBindings.add(mOCNManager);
		injectMembersBindings.add(supertype);
	}

	/**
	 * Returns a new MyContactsSelectFragment with its fields and its superclass'
	 * {@literal @Inject} fields injected.
	 */
	@Override
	public MyContactsSelectFragment get() {
		// Built with the no-arg constructor, then injected.
		MyContactsSelectFragment result = new MyContactsSelectFragment();
		injectMembers(result);
		return result;
	}

	/**
	 * Injects dependencies into the fields of
	 * {@link be.obnonia.ocn.contacts.view.MyContactsSelectFragment} and its superclass.
	 * @see dagger.MembersInjector#injectMembers(java.lang.Object)
	 */
	@Override
	public void injectMembers(MyContactsSelectFragment object) {
		// This class's field first, then the superclass's fields through the supertype binding.
		object.mOCNManager = mOCNManager.get();
		supertype.injectMembers(object);
	}

}
