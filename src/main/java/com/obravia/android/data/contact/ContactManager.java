/*
 * Queries the Android contacts provider and wraps the resulting cursors as observable collections
 * of LookupResult or PhoneNumber, or as list adapters. A caller first gets a cursor from
 * getContactCursor or searchContactCursorByPhoneNumber, then turns it into a collection through
 * getContactCollection, directly or via getContactList. The columns depend on the API level:
 * Honeycomb and later read a thumbnail URI string, while older releases read a numeric photo id.
 * One process-wide instance holds the Context used for every query.
 */
package com.obravia.android.data.contact;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.obravia.android.core.data.adapters.BindableViewAdapter;
import com.obravia.android.core.data.observable.ObservableCollection;
import com.obravia.android.core.data.observable.ObservableContentResolverCollection;
import com.obravia.android.core.data.orm.util.Order;
import com.obravia.android.core.data.orm.util.OrderBy;
import com.obravia.android.core.data.orm.util.filter.EqualsFilter;
import com.obravia.android.core.data.orm.util.filter.IFilter;
import com.obravia.android.core.helper2.LogcatHelper;
import com.obravia.android.data.db.ContentResolverRepository;

public class ContactManager {

    private static final String TAG = "Obravia_contact";

    /**
     * Column order matters, because getContactCollection reads index 0 as the id, 1 as the name
     * and 2 as the photo reference.
     */
    private static final String[] CONTACT_COLUMNS_PRE_V11 = new String[]{
            ContactsContract.Contacts._ID,
            ContactsContract.Contacts.DISPLAY_NAME,
            ContactsContract.Contacts.PHOTO_ID
    };

    private static final String[] CONTACT_COLUMNS = new String[]{
            ContactsContract.Contacts._ID,
            ContactsContract.Contacts.DISPLAY_NAME,
            ContactsContract.Contacts.PHOTO_THUMBNAIL_URI
    };

    private static final String[] PHONE_COLUMNS = new String[]{
            ContactsContract.CommonDataKinds.Phone.NUMBER,
            ContactsContract.CommonDataKinds.Phone.TYPE,
            ContactsContract.CommonDataKinds.Phone.LABEL
    };

    /**
     * Created on the first getInstance call; the Context from that call is kept, and contexts
     * passed later are ignored.
     */
    private static ContactManager mInstance;

    private Context mContext;

    public static ContactManager getInstance(@NonNull Context ctx) {
        if (mInstance == null) {
            mInstance = new ContactManager(ctx);
        }
        return mInstance;
    }

    private ContactManager(@NonNull Context context) {
        mContext = context;
    }

    @NonNull
    public BindableViewAdapter<LookupResult> getContactList(@Nullable Cursor contactCursor, @NonNull int rowLayoutResId) {
        if (contactCursor != null) {
            try {

                ObservableCollection<LookupResult> contactList = getContactCollection(contactCursor);

                return new BindableViewAdapter<LookupResult>(mContext, rowLayoutResId, contactList);
            } catch (SecurityException e) {
                LogcatHelper.get().d(TAG, "Unable to load contacts, you probable forgot -> uses-permission android:name=\"android.permission.READ_CONTACTS\"");
            }
        }

        // Cursor might be null if there are no contacts or there is a permission issue
        return new BindableViewAdapter<LookupResult>(mContext, rowLayoutResId);
    }

    /**
     * The cursor must hold the columns of the array matching this API level, phone rows holding
     * CONTACT_ID in place of _ID, and a null cursor throws here. Column indexes are resolved once,
     * not per row.
     */
    public ObservableCollection<LookupResult> getContactCollection(@Nullable Cursor contactCursor) {
        ObservableCollection<LookupResult> results;
        // A phone row's _ID is its own; the id of its contact is in CONTACT_ID.
        final int contactIdIndex = contactCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID);

        // The branch must match the one in getContactSearch methods, so that the photo column read
        // here is the one that was queried.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // A phone-filter cursor has CONTACT_ID, for example at index 0, so that index is used;
            // a plain contacts cursor lacks it, getColumnIndex gives -1, and _ID is read instead.
            final int idIndex = contactIdIndex >= 0 ? contactIdIndex : contactCursor.getColumnIndex(CONTACT_COLUMNS[0]);
            final int nameIndex = contactCursor.getColumnIndex(CONTACT_COLUMNS[1]);
            final int photoIndex = contactCursor.getColumnIndex(CONTACT_COLUMNS[2]);

            // getItem builds a LookupResult from whatever row getCursor() is on when it is called,
            // using the indexes captured above.
            results = new ObservableContentResolverCollection<LookupResult>(contactCursor) {
                @NonNull
                @Override
                public LookupResult getItem() {
                    return new LookupResult(getCursor().getLong(idIndex), getCursor().getString(nameIndex), getCursor().getString(photoIndex));
                }
            };
        } else {
            final int idIndex = contactIdIndex >= 0 ? contactIdIndex : contactCursor.getColumnIndex(CONTACT_COLUMNS_PRE_V11[0]);
            final int nameIndex = contactCursor.getColumnIndex(CONTACT_COLUMNS_PRE_V11[1]);
            final int photoIndex = contactCursor.getColumnIndex(CONTACT_COLUMNS_PRE_V11[2]);

            results = new ObservableContentResolverCollection<LookupResult>(contactCursor) {
                @NonNull
                @Override
                public LookupResult getItem() {
                    // PHOTO_ID is read as a long, which selects the LookupResult constructor that
                    // keeps a photo id instead of a URI.
                    return new LookupResult(getCursor().getLong(idIndex), getCursor().getString(nameIndex), getCursor().getLong(photoIndex));
                }
            };
        }

        return results;
    }

    @Nullable
    public Cursor getContactCursor(@Nullable String filterString, @Nullable IFilter filter, @Nullable OrderBy orderBy) {
        Uri uri;
        if (TextUtils.isEmpty(filterString)) {
            uri = ContactsContract.Contacts.CONTENT_URI;
        } else {
            uri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_FILTER_URI, Uri.encode(filterString));
        }

        String[] contactColumns;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            contactColumns = CONTACT_COLUMNS;
        } else {
            contactColumns = CONTACT_COLUMNS_PRE_V11;
        }
        return ContentResolverRepository.getInstance(mContext).query(uri, contactColumns, filter, orderBy);
    }

    @Nullable
    public Cursor searchContactCursorByPhoneNumber(@Nullable String filterString, @Nullable IFilter filter, @Nullable OrderBy orderBy) {
        Uri uri;
        if (TextUtils.isEmpty(filterString)) {
            uri = ContactsContract.Contacts.CONTENT_URI;
        } else {
            uri = Uri.withAppendedPath(ContactsContract.CommonDataKinds.Phone.CONTENT_FILTER_URI, Uri.encode(filterString));
        }

        String[] contactColumns;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            contactColumns = CONTACT_COLUMNS;
        } else {
            contactColumns = CONTACT_COLUMNS_PRE_V11;
        }
        // Skipped for the contacts table, whose _ID already is the contact's id.
        if (!TextUtils.isEmpty(filterString)) {
            // Phone rows: their contact's id, not their own _ID.
            contactColumns = new String[]{ContactsContract.CommonDataKinds.Phone.CONTACT_ID, contactColumns[1], contactColumns[2]};
        }

        return ContentResolverRepository.getInstance(mContext).query(uri, contactColumns, filter, orderBy);
    }

    @Nullable
    public ObservableCollection<PhoneNumber> getPhoneNumbersForContact(long contactId) {
        ObservableCollection<PhoneNumber> results = null;

        EqualsFilter filter = new EqualsFilter(ContactsContract.CommonDataKinds.Phone.CONTACT_ID, new String[]{String.valueOf(contactId)});
        final Cursor cursor = ContentResolverRepository.getInstance(mContext).query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, PHONE_COLUMNS, filter, OrderBy.create(ContactsContract.CommonDataKinds.Phone.LABEL, Order.ASC));

        if (cursor != null) {
            final int numberIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
            final int typeIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE);
            final int labelIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.LABEL);

            results = new ObservableContentResolverCollection<PhoneNumber>(cursor) {
                @NonNull
                @Override
                public PhoneNumber getItem() {
                    return new PhoneNumber(cursor.getString(numberIndex), cursor.getInt(typeIndex), cursor.getString(labelIndex));
                }
            };
        }

        return results;
    }

    @Nullable
    public LookupResult getContactForPhoneNumber(@NonNull String phonenumber) {
        LookupResult result = null;

        Cursor cursor = searchContactCursorByPhoneNumber(phonenumber, null, null);
        if (cursor != null) {
            ObservableCollection<LookupResult> contacts = getContactCollection(cursor);
            if (contacts.size() > 0) {
                result = contacts.getItem(0);
            }

            // Item 0 has already been built from the cursor's values, so closing here leaves the
            // result intact. Errors from close are swallowed.
            if (!cursor.isClosed()) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    // ignore
                }
            }
        }

        return result;
    }

}
