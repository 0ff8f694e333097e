/*
 * Carries the MyContact to be deleted; the item comes from the constructor or from setItem, and
 * stays null until one supplies it.
 */
package be.obnonia.ocn.ui.main.event;

import be.obnonia.ocn.contacts.model.database.entity.MyContact;

/**
 * This event is fired to delete a contact.
 */
public class DeleteContactEvent {

    public DeleteContactEvent(MyContact item) {
        mItem = item;
    }

    public DeleteContactEvent() {
    }

    public MyContact getItem() {
        return mItem;
    }

    public void setItem(MyContact item) {
        mItem = item;
    }

    private MyContact mItem;

}
