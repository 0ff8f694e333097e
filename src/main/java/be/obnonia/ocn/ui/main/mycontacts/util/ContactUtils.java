/*
 * Looks up a contact's display name and photo in the Android contacts provider by matching the
 * stored number in several formats. getContactInfo builds a WHERE clause with one of two private
 * builders, queries the phone data table, and keeps the name and photo of the last matching row.
 * Below Honeycomb, or when nothing matches or the photo can't be loaded, the bundled default
 * contact image is used instead.
 */
package be.obnonia.ocn.ui.main.mycontacts.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.support.annotation.NonNull;

import be.obnonia.ocn.R;
import be.obnonia.ocn.contacts.model.PhoneNumberUtil;
import be.obnonia.ocn.contacts.model.database.entity.MyContact;

public class ContactUtils {

    /**
     * Result holder. getContactInfo puts the default bitmap in image when no photo is found, while
     * name stays null when no row matches.
     */
    public static class ContactInfo {

        public Bitmap image;
        public String name;

        public ContactInfo() {}

        public ContactInfo(Bitmap image) {
            this.image = image;
        }
    }

    /** Doubles single quotes so the value can be placed inside a quoted SQL literal. */
    private static String escape(String value) {
        return String.valueOf(value).replace("'", "''");
    }

    /**
     * Extends the older clause with matches on data4, which for phone rows is the
     * normalized-number column available from Jelly Bean. It tries the stored number and its E.164
     * form, each as given and reduced to digits only. The digit-only variants can't contain
     * quotes, so they need no escaping.
     */
    private static String getSearchQueryJellyBeanImpl(@NonNull MyContact contact) {
        String e164Number = PhoneNumberUtil.toE164(contact.number);

        return getSearchQueryPreJellyBeanImpl(contact) +
                " OR data4 = '" + escape(contact.number) + "' " +
                "OR data4 = '" + contact.number.replaceAll("[^0-9]", "") + "' " +
                "OR data4 = '" + escape(e164Number) + "' " +
                "OR data4 = '" + e164Number.replaceAll("[^0-9]", "") + "' ";
    }

    /**
     * Matches data1, the phone number as entered in the contact, against several forms: the stored
     * number and its digits, the international format as is, without spaces, as digits only and as
     * digits with a 00 prefix, and the raw number and its digits. It also matches the contact's
     * display name. For example, a stored 02/123.45.67 also tries 021234567.
     */
    private static String getSearchQueryPreJellyBeanImpl(@NonNull MyContact contact) {
        String internationalNumber = PhoneNumberUtil.toInternationalFormat(contact.number);

        return "data1 = '" + escape(contact.number) + "' " +
                "OR data1 = '" + contact.number.replaceAll("[^0-9]", "") + "' " +

                "OR data1 = '" + escape(internationalNumber) + "' " +
                "OR data1 = '" + escape(internationalNumber.replaceAll(" ", "")) + "' " +
                "OR data1 = '" + internationalNumber.replaceAll("[^0-9]", "") + "' " +
                "OR data1 = '00" + internationalNumber.replaceAll("[^0-9]", "") + "' " +

                "OR data1 = '" + escape(contact.rawNumber) + "' " +
                "OR data1 = '" + contact.rawNumber.replaceAll("[^0-9]", "") + "' " +

                "OR display_name = '" + escape(contact.getName()) + "' ";
    }

    @NonNull
    public static ContactInfo getContactInfo(@NonNull Context context, @NonNull MyContact contact) {
        ContactInfo contactInfo;
        // Below Honeycomb the query is skipped, and the result has only the default image and a
        // null name.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB) {
            contactInfo = new ContactInfo(getDefaultImage(context));
        } else {
            String[] projection = new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.NUMBER,
                    ContactsContract.CommonDataKinds.Phone.PHOTO_URI};

            String selection;
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                selection = getSearchQueryJellyBeanImpl(contact);
            } else {
                selection = getSearchQueryPreJellyBeanImpl(contact);
            }

            Cursor cur = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    projection,
                    selection,
                    null,
                    null);

            // Stays null when the cursor has no rows, and the check after the loop turns that into
            // the default result.
            contactInfo = null;

            // Column indices are looked up on the first row and reused afterwards; -1 marks an
            // index not yet looked up.
            int photoColumnIndex = -1;
            int nameColumnIndex = -1;
            int phoneColumnIndex = -1;

            while (cur.moveToNext()) {
                if (photoColumnIndex == -1) {
                    photoColumnIndex = cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_URI);
                }
                if (nameColumnIndex == -1) {
                    nameColumnIndex = cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
                }
                if (phoneColumnIndex == -1) {
                    phoneColumnIndex = cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                }

                // A fresh object is made for each row, so only the last matching row's name and
                // photo are returned.
                contactInfo = new ContactInfo();

                // get the user's thumbnail image
                String image_uri = cur.getString(photoColumnIndex);
                if (image_uri != null) {
                    // Any failure while reading the photo leaves image null, and it is replaced by
                    // the default image after the loop.
                    try {
                        contactInfo.image = MediaStore.Images.Media.getBitmap(context.getContentResolver(), Uri.parse(image_uri));
                    } catch (Exception ex) {
                        // error reading image, set default image
                    }
                }

                // get name
                contactInfo.name = cur.getString(nameColumnIndex);
            }
            cur.close();

            // Makes sure the result and its image are both non-null, as the @NonNull annotation
            // promises.
            if (contactInfo == null) {
                contactInfo = new ContactInfo(getDefaultImage(context));
            } else if (contactInfo.image == null) {
                contactInfo.image = getDefaultImage(context);
            }
        }
        return contactInfo;
    }

    @NonNull
    private static Bitmap getDefaultImage(@NonNull Context context) {
        return BitmapFactory.decodeResource(context.getResources(), R.drawable.img_contact_default);
    }
}
