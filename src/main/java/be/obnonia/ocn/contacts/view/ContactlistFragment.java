/*
 * Shows every phone-book number in a ListView backed by a cursor over the phone data table, sorted
 * by display name. onCreateView sets up the tap handler and then either loads at once or asks for
 * READ_CONTACTS; when the prompt is granted, onRequestPermissionsResult loads then. A tap builds a
 * Contact from the tapped row, checks it as a Belgian number and passes it to
 * onValidContactSelected, which subclasses can override. onDestroyView gives up the cursor the
 * adapter holds.
 */
package be.obnonia.ocn.contacts.view;

import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.Toast;

import be.obnonia.ocn.R;
import be.obnonia.ocn.contacts.model.PhoneNumberUtil;
import be.obnonia.ocn.contacts.model.pojo.Contact;
import be.obnonia.ocn.core.view.DrawerFragment;
import be.obnonia.ocn.manager.IOCNManager;
import be.obnonia.ocn.model.OcnForwardingCFSProfileElement;
import be.obnonia.ocn.ui.intro.util.PhoneValidation;
import be.obnonia.ocn.ui.main.voicemail.ForwardFragment;

import javax.inject.Inject;

import static android.Manifest.permission.READ_CONTACTS;

/**
 * Lists the numbers of the phone book. A pick with a valid number goes to onValidContactSelected;
 * by default it becomes the number calls are forwarded to, and the screen goes back.
 */
public class ContactlistFragment extends DrawerFragment {

    /**
     * Marks the contacts permission prompt, so onRequestPermissionsResult can ignore answers to
     * any other request.
     */
    private static final int REQUEST_READ_CONTACTS = 1002;

    /**
     * Filled by inject() in onCreateView and read in onValidContactSelected.
     */
    @Inject
    IOCNManager mForwardingManager;

    private ListView mList;

    public static Fragment newInstance() {
        return new ContactlistFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injected here for the subclasses too, which use their own injected fields.
        inject();

        mList = new ListView(inflater.getContext());
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter's item is its cursor moved to the tapped row, so the column reads
                // below come from that row.
                Cursor cursor = (Cursor) parent.getItemAtPosition(position);
                Contact contact = new Contact(cursor.getString(cursor.getColumnIndex(Phone.DISPLAY_NAME)),
                        cursor.getString(cursor.getColumnIndex(Phone.NUMBER)));
                // A row may have no number; a null number and one that fails the Belgian check
                // both get the toast instead.
                if (contact.getNumber() != null && PhoneNumberUtil.isValidBelgianNumber(contact.getNumber())) {
                    onValidContactSelected(contact);
                } else {
                    Toast.makeText(getActivity(), R.string.contact_select_invalid_number, Toast.LENGTH_LONG).show();
                }
            }
        });

        // On API 23 and up without the permission, this starts the prompt and returns false, so
        // the list has no adapter until the grant comes back.
        if (mayRequestContacts()) {
            loadContacts();
        }
        return mList;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only one granted result for this request loads the list; a denial leaves it empty.
        if (requestCode == REQUEST_READ_CONTACTS && grantResults.length == 1
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadContacts();
        }
    }

    @Override
    public void onDestroyView() {
        // The adapter owns the phone book cursor; changing it to none closes it.
        if (mList.getAdapter() != null) {
            ((SimpleCursorAdapter) mList.getAdapter()).changeCursor(null);
        }
        super.onDestroyView();
    }

    private boolean mayRequestContacts() {
        // Before Android M, permissions are granted at install, so no runtime check is needed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        if (getContext().checkSelfPermission(READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        requestPermissions(new String[]{READ_CONTACTS}, REQUEST_READ_CONTACTS);
        return false;
    }

    private void loadContacts() {
        // _ID is in the projection because a CursorAdapter needs an "_id" column; there is one row
        // per number, so a contact with two numbers appears twice.
        Cursor cursor = getActivity().getContentResolver().query(Phone.CONTENT_URI,
                new String[]{Phone._ID, Phone.DISPLAY_NAME, Phone.NUMBER}, null, null, Phone.DISPLAY_NAME + " ASC");
        // simple_list_item_2 puts the name in text1 and the number in text2; flag 0 registers no
        // content observer or auto-requery.
        mList.setAdapter(new SimpleCursorAdapter(getActivity(), android.R.layout.simple_list_item_2, cursor,
                new String[]{Phone.DISPLAY_NAME, Phone.NUMBER}, new int[]{android.R.id.text1, android.R.id.text2}, 0));
    }

    /**
     * Puts the number in the forwarding that the call settings and the forward screen show; it is
     * sent when the user saves there.
     */
    protected void onValidContactSelected(@NonNull Contact contact) {
        // The field is static, so the number reaches ForwardFragment without fragment arguments.
        ForwardFragment.phoneNumber = contact.getNumber();
        OcnForwardingCFSProfileElement forwarding = mForwardingManager.getForwarding();
        // If no forwarding is loaded or it has no target, only the static field is set.
        if (forwarding != null && forwarding.getTargetNumber() != null) {
            // The stored value is the number as converted by PhoneValidation.getTelephoneNumber,
            // not the raw phone-book text.
            forwarding.getTargetNumber().setValue(PhoneValidation.getTelephoneNumber(contact.getNumber()));
        }
        getActivity().onBackPressed();
    }
}
