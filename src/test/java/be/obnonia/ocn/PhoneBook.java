package be.obnonia.ocn;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;

import org.robolectric.Robolectric;

/**
 * The phone's contacts for the tests: rows of ContactsContract's phone table (name, number, photo)
 * served under its authority, for the list, the name look-ups and the phone-book picker.
 */
public class PhoneBook extends ContentProvider {

    private SQLiteDatabase mDb;

    /**
     * Registers a phone book holding these rows: name, number, photo uri (or null), ...
     */
    public static void of(String... rows) {
        PhoneBook book = Robolectric.buildContentProvider(PhoneBook.class).create(ContactsContract.AUTHORITY).get();
        for (int i = 0; i + 2 < rows.length; i += 3) {
            ContentValues row = new ContentValues();
            row.put("_id", i / 3 + 101); // as on a phone, a phone row's id is not its contact's
            row.put("contact_id", i / 3 + 1);
            row.put("display_name", rows[i]);
            row.put("data1", rows[i + 1]);
            row.put("tail", tail(rows[i + 1]));
            row.put("photo_uri", rows[i + 2]);
            row.put("photo_thumb_uri", rows[i + 2]);
            book.mDb.insert("phones", null, row);
        }
    }

    /** The last 8 digits, on which numbers of other spellings match (as the phone's look-up does). */
    private static String tail(String number) {
        String digits = number.replaceAll("[^0-9]", "");
        return digits.substring(Math.max(0, digits.length() - 8));
    }

    @Override
    public boolean onCreate() {
        mDb = SQLiteDatabase.create(null);
        mDb.execSQL("CREATE TABLE phones (_id INTEGER PRIMARY KEY, contact_id INTEGER, display_name TEXT,"
                + " data1 TEXT, data2 INTEGER, data3 TEXT, data4 TEXT, tail TEXT, photo_uri TEXT, photo_thumb_uri TEXT)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // data/phones, or data/phones/filter/<number> for a look-up by number.
        if (uri.getPathSegments().size() > 3) {
            return mDb.query("phones", projection, "tail = ?", new String[]{tail(uri.getLastPathSegment())}, null, null, sortOrder);
        }
        return mDb.query("phones", projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
