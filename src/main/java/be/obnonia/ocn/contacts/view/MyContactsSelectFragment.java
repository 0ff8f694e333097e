package be.obnonia.ocn.contacts.view;

import android.support.annotation.NonNull;

import be.obnonia.ocn.contacts.model.database.entity.MyContact;
import be.obnonia.ocn.contacts.model.pojo.Contact;
import be.obnonia.ocn.manager.IOCNManager;

import javax.inject.Inject;

/**
 * Contact picker that stores the chosen contact as a MyContact through the manager and then leaves
 * the screen.
 */
public class MyContactsSelectFragment extends ContactlistFragment {

    @Inject
    protected IOCNManager mOCNManager;

    @Override
    protected void onValidContactSelected(@NonNull Contact contact) {
        saveContact(contact);
    }

    private void saveContact(@NonNull Contact contact) {
        MyContact savedContact = new MyContact(contact.getName(), contact.getNumber(), false, true);
        mOCNManager.store(savedContact);
        // Goes back right after storing, so the picker closes after one selection.
        getActivity().onBackPressed();
    }

}
