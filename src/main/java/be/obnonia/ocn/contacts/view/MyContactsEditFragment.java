/*
 * Form for adding or editing a single contact. newInstance packs an existing contact into the
 * arguments, and onCreateView binds the views, reads that contact back and pre-fills the three
 * fields. saveClicked validates the input and stores it through the manager. With no contact
 * argument, the form creates a new local, non-favorite contact; with one, it rewrites that
 * contact. Each successful save posts ShowContactsEvent on the bus.
 */
package be.obnonia.ocn.contacts.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import be.obnonia.ocn.R;
import be.obnonia.ocn.contacts.model.PhoneNumberUtil;
import be.obnonia.ocn.contacts.model.database.entity.MyContact;
import be.obnonia.ocn.core.view.DrawerFragment;
import be.obnonia.ocn.manager.IOCNManager;
import be.obnonia.ocn.ui.main.event.ShowContactsEvent;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.obravia.android.core.view.ObraviaEditText;
import com.obravia.android.graphics.view.ViewUtils;
import com.obravia.android.services.ServiceProvider;
import com.obravia.android.services.analytics.AnalyticsService;
import com.squareup.otto.Bus;

import javax.inject.Inject;

public class MyContactsEditFragment extends DrawerFragment {
    /**
     * Contact being edited, or null when adding; only init() sets it, from the arguments.
     */
    private MyContact mContact;

    @Inject
    Bus mBus;
    @Inject
    IOCNManager mOCNManager;

    @InjectView(R.id.btnSave)
    LinearLayout btnSave;

    @InjectView(R.id.txtFirstName)
    ObraviaEditText txtFirstName;

    @InjectView(R.id.txtLastName)
    ObraviaEditText txtLastName;

    @InjectView(R.id.txtNumber)
    ObraviaEditText txtNumber;

    /**
     * Turns on options-menu callbacks, which onOptionsItemSelected passes on to the parent.
     */
    public MyContactsEditFragment() {
        // Required empty public constructor
        setHasOptionsMenu(true);
    }

    public static MyContactsEditFragment newInstance(MyContact myContact) {
        MyContactsEditFragment myFragment = new MyContactsEditFragment();

        Bundle args = new Bundle();
        // Stored under "contact", the key init() reads back, so the two must change together.
        args.putSerializable("contact", myContact);
        myFragment.setArguments(args);

        return myFragment;
    }

    @OnClick(R.id.btnSave)
    public void saveClicked() {
        // The && chain stops at the first field that fails, so later fields are not validated in
        // that call; a number that is not a valid Belgian number also ends the save, with nothing
        // stored or posted.
        if (txtFirstName.validate() && txtLastName.validate() && txtNumber.validate()) {
            final String msisdn = txtNumber.getText().toString();
            if (PhoneNumberUtil.isValidBelgianNumber(msisdn)) {
                if (mContact == null) {
                    MyContact contact = new MyContact();
                    contact.setFirstName(txtFirstName.getText().toString());
                    contact.setLastName(txtLastName.getText().toString());
                    // The full name comes from getName() after both name parts are set, so this
                    // line must follow the two setters.
                    contact.setFullName(contact.getName());
                    contact.setNumber(txtNumber.getText().toString());
                    contact.favorite = false;
                    contact.local = true;

                    mOCNManager.store(contact);
                } else {
                    mContact.setFirstName(txtFirstName.getText().toString());
                    mContact.setLastName(txtLastName.getText().toString());
                    mContact.setFullName(mContact.getName());
                    // The number is the key: the row under the old number goes, or it stays as a
                    // second contact.
                    mOCNManager.deleteContact(mContact);
                    mContact.setNumber(txtNumber.getText().toString());

                    mOCNManager.store(mContact);
                }

                // Posted only after a store, on either path.
                mBus.post(new ShowContactsEvent());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_main_my_contacts_edit, container, false);
        // Views are bound before init and setupViews, which write to them.
        ButterKnife.inject(this, rootView);

        inject();

        init();
        setupViews();

        ServiceProvider.get(AnalyticsService.class).trackScreen("contacts-edit");

        return rootView;
    }

    private void init() {
        // Missing arguments or a missing key leave mContact null, which puts the form in add mode.
        if (getArguments() != null && getArguments().get("contact") != null) {
            mContact = (MyContact) getArguments().get("contact");
        }
    }

    private void setupViews() {

        if (mContact != null) {
            txtFirstName.setText(mContact.getFirstName());
            txtLastName.setText(mContact.getLastName());
            txtNumber.setText(mContact.getNumber());
        }
    }

    @Override
    public int getPosition() {
        return mPosition;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    @Override
    public int getImageResource() {
        return mImageResource;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // Hides the soft keyboard for each of the three fields, whichever one has focus, before
        // the fragment pauses.
        ViewUtils.hideKeyboard(getActivity(), txtFirstName);
        ViewUtils.hideKeyboard(getActivity(), txtLastName);
        ViewUtils.hideKeyboard(getActivity(), txtNumber);

        super.onPause();
    }
}
