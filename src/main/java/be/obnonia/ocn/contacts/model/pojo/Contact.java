package be.obnonia.ocn.contacts.model.pojo;

import android.support.annotation.NonNull;

/**
 * A contact picked from the phone book: the name shown there and one of its numbers.
 */
public class Contact {

    private final String mName;
    private final String mNumber;

    public Contact(String name, @NonNull String number) {
        mName = name;
        mNumber = number;
    }

    public String getName() {
        return mName;
    }

    @NonNull
    public String getNumber() {
        return mNumber;
    }
}
