/*
 * Contact entity persisted through the ORM. Its primary key, id, equality and hash all come from
 * the formatted phone number. setNumber keeps the caller's raw number and stores a formatted copy,
 * so every constructor that takes a number goes through it. Sorting places favourites first, then
 * orders by lowercase display name, falling back to the number when there is no name.
 */
package be.obnonia.ocn.contacts.model.database.entity;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import be.obnonia.ocn.contacts.model.PhoneNumberUtil;
import be.obnonia.ocn.contacts.model.database.repository.MyContactRepository;

import com.obravia.android.core.data.orm.annotation.Column;
import com.obravia.android.core.data.orm.annotation.Entity;
import com.obravia.android.core.data.orm.annotation.PrimaryKey;
import com.obravia.android.core.data.orm.base.BaseEntity;

import java.io.Serializable;

@Entity(repositoryClass = MyContactRepository.class)
public class MyContact implements BaseEntity, Comparable<MyContact>, Serializable {

    @Column
    private String firstName;

    @Column
    private String lastName;

    @Column
    private String fullName;

    @Column
    @PrimaryKey
    public String number;

    @Column
    public String rawNumber;

    @Column
    public boolean favorite;

    @Column
    public boolean local = false;

    @Column
    public String searchKey;

    public MyContact() {}

    /**
     * The number is re-derived from the other contact's rawNumber rather than copied, and
     * searchKey is not copied.
     */
    public MyContact(MyContact other) {
        firstName = other.firstName;
        lastName = other.lastName;
        fullName = other.fullName;
        setNumber(other.rawNumber);
        favorite = other.favorite;
        local = other.local;
    }

    public MyContact(String firstName, String lastName, String number, boolean favorite, boolean local) {
        this.firstName = firstName;
        this.lastName = lastName;
        setNumber(number);
        this.favorite = favorite;
        this.local = local;
    }

    /**
     * Only the full name is set here, so getName falls back to it because first and last names
     * stay null.
     */
    public MyContact(String fullName, String number, boolean favorite, boolean local) {
        this.fullName = fullName;
        setNumber(number);
        this.favorite = favorite;
        this.local = local;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setFullName(@NonNull String fullName) {
        // Unlike the other name setters, this one trims, so fullName must not be null.
        this.fullName = fullName.trim();
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(@NonNull String number) {
        this.rawNumber = number;
        // The key is the formatted number from PhoneNumberUtil.format. Inputs that differ only in
        // spacing or prefix and format to the same value give the same key and equal contacts.
        this.number = PhoneNumberUtil.format(number);
    }

    @NonNull
    public String getName() {
        String name = "";

        // First and last names win over fullName. For example, firstName "Ann" with a null
        // lastName gives "Ann" after the trim.
        if (!TextUtils.isEmpty(firstName) || !TextUtils.isEmpty(lastName)) {
            name = ((firstName == null ? "" : firstName) + " " + (lastName == null ? "" : lastName)).trim();
        } else if (!TextUtils.isEmpty(fullName)) {
            name = fullName;
        }

        return name;
    }

    public Boolean getFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public boolean isLocal() {
        return local;
    }

    @Override
    @NonNull
    public String getId() {
        return number;
    }

    @Override
    public int compareTo(@NonNull MyContact another) {
        int comparison = -1;
        // A favourite always sorts before a non-favourite. When both have the same favourite flag,
        // the sort keys decide.
        if (favorite && !another.favorite) {
            comparison = -1;
        } else if (!favorite && another.favorite) {
            comparison = 1;
        } else {
            comparison = this.getSortKey().compareTo(another.getSortKey());
        }

        return comparison;
    }

    public String getSortKey() {
        final String name = getName();
        // Falls back to the formatted number when there is no name, so nameless contacts sort by
        // their number string.
        return !TextUtils.isEmpty(name) ? name.toLowerCase() : number;
    }

    @Override
    public boolean equals(Object o) {
        MyContact other = (MyContact) o;
        // Only the formatted numbers are compared; names and flags are ignored.
        return this.number.equals(other.number);
    }

    @Override
    public int hashCode() {
        // From the number alone, as equals is.
        return number == null ? 0 : number.hashCode();
    }
}
