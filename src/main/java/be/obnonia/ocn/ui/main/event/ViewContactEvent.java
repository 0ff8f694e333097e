package be.obnonia.ocn.ui.main.event;

import be.obnonia.ocn.contacts.model.database.entity.MyContact;

/**
 * Event that is fired when a contact needs to be viewed.
 */
public class ViewContactEvent {

    public ViewContactEvent(MyContact item) {
        mItem = item;
    }

    /**
     * Leaves the contact null until setItem is called, so subscribers must check before viewing.
     */
    public ViewContactEvent() {
    }

    public MyContact getItem() {
        return mItem;
    }

    public void setItem(MyContact item) {
        mItem = item;
    }

    private MyContact mItem;

}
