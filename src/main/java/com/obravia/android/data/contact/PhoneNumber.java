package com.obravia.android.data.contact;

/**
 * One phone number of a contact: the NUMBER, TYPE and LABEL columns of its Phone row.
 */
public class PhoneNumber {

    public final String number;
    /**
     * A ContactsContract.CommonDataKinds.Phone TYPE_* value.
     */
    public final int type;
    /**
     * The user's label, set when the type is TYPE_CUSTOM.
     */
    public final String label;

    public PhoneNumber(String number, int type, String label) {
        this.number = number;
        this.type = type;
        this.label = label;
    }
}
