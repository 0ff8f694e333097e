/*
 * Holds one contact's id, display name and photo reference for display in lists. Which constructor
 * fills it follows the API level, as in ContactManager: a thumbnail URI string on Honeycomb and
 * later, or a photo id on older releases. getContactThumbUri returns the stored URI, or builds one
 * from the ids, or returns null.
 */
package com.obravia.android.data.contact;

import android.content.ContentUris;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.support.annotation.Nullable;

public class LookupResult {

    private long mContactId = -1;
    private String userName = "";
    private long mPhotoId = -1;
    private Uri mContactThumbUri;

    public LookupResult(long contactId, String displayName, long photId) {
        mContactId = contactId;
        userName = displayName;
        mPhotoId = photId;
    }

    public LookupResult(long contactId, String displayName, String contactThumbUri) {
        mContactId = contactId;
        userName = displayName;
        if (contactThumbUri != null) {
            mContactThumbUri = Uri.parse(contactThumbUri);
        }
    }

    public long getContactId() {
        return mContactId;
    }

    public void setContactId(long contactId) {
        mContactId = contactId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Nullable
    public Uri getContactThumbUri() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            return mContactThumbUri;
        } else {
            // Example: contact 42 with photo id 7 gives the contacts URI ending in 42/photo. The
            // URI-string constructor leaves the photo id at -1, so on these releases it yields
            // null.
            if (mPhotoId > 0) {
                Uri contactUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, mContactId);
                Uri photoUri = Uri.withAppendedPath(contactUri, ContactsContract.Contacts.Photo.CONTENT_DIRECTORY);
                return photoUri;
            }
        }

        return null;
    }

}
