/*
 * Carries the MyContact to be edited; the no-argument constructor leaves the item null until
 * setItem provides it.
 */
package be.obnonia.ocn.ui.main.event;

import be.obnonia.ocn.contacts.model.database.entity.MyContact;

/**
 * Event that is fired to edit a contact.
 */
public class EditContactEvent {

    public EditContactEvent(MyContact item) {
        mItem = item;
    }

    public EditContactEvent() {
    }

    public MyContact getItem() {
        return mItem;
    }

    public void setItem(MyContact item) {
        mItem = item;
    }

    private MyContact mItem;

}
