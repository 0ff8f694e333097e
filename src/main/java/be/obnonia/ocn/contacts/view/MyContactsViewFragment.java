/*
 * Shows one saved contact: its name, its number in international format, its photo and whether the
 * contact has the service switched on. It also offers a sharing switch, a call button and edit and
 * delete menu items. The contact arrives as the Serializable "contact" argument set by
 * newInstance. onCreateView binds the views, reads that argument and fills the screen, then starts
 * background lookups for the photo and the status. Edit and delete are posted as events on the bus
 * rather than handled here. On API 23 and later, calling first asks for CALL_PHONE, and a granted
 * result repeats the call.
 */
package be.obnonia.ocn.contacts.view;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import be.obnonia.ocn.R;
import be.obnonia.ocn.contacts.model.PhoneNumberUtil;
import be.obnonia.ocn.contacts.model.database.entity.MyContact;
import be.obnonia.ocn.core.view.DrawerFragment;
import be.obnonia.ocn.manager.IOCNManager;
import be.obnonia.ocn.ui.main.event.DeleteContactEvent;
import be.obnonia.ocn.ui.main.event.EditContactEvent;
import be.obnonia.ocn.ui.main.mycontacts.util.ContactUtils;
import be.obnonia.ocn.ui.util.SilentSwitch;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.obravia.android.services.ServiceProvider;
import com.obravia.android.services.analytics.AnalyticsService;
import com.squareup.otto.Bus;

import javax.inject.Inject;

public class MyContactsViewFragment extends DrawerFragment {

    @InjectView(R.id.txt_name)
    TextView txtName;
    @InjectView(R.id.txt_number)
    TextView txtNumber;
    @InjectView(R.id.img_contact)
    ImageView imgContact;
    @InjectView(R.id.ico_active)
    ImageView icoActive;
    @InjectView(R.id.btnCall)
    LinearLayout btnCall;
    @InjectView(R.id.switchShare)
    SilentSwitch switchShare;

    @Inject
    IOCNManager mOCNManager;
    @Inject
    Bus mBus;
    private MyContact mContact;
    /**
     * Request code that onRequestPermissionsResult matches to tell this permission request apart
     * from others.
     */
    private static int REQUEST_CALL = 1002;

    public MyContactsViewFragment() {
        // Without this flag the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // called.
        setHasOptionsMenu(true);
    }

    public static MyContactsViewFragment newInstance(MyContact contact) {
        MyContactsViewFragment f = new MyContactsViewFragment();
        Bundle args = new Bundle();
        args.putSerializable("contact", contact);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_main_my_contacts_view, menu);
        // Edit and delete are shown only for local contacts; this reads mContact, which init sets
        // from the arguments.
        menu.findItem(R.id.actionEditContact).setVisible(mContact.isLocal());
        menu.findItem(R.id.actionDeleteContact).setVisible(mContact.isLocal());
        super.onCreateOptionsMenu(menu, inflater);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_main_my_contacts_view, container, false);
        // Views must be bound before setupViews and the switch call below write to them.
        ButterKnife.inject(this, rootView);
        inject();
        init();
        setupViews();
        // The switch reflects the manager's stored sharing setting each time the view is created.
        switchShare.silentlySetChecked(mOCNManager.isSharingAllowed());

        ServiceProvider.get(AnalyticsService.class).trackScreen("contacts-view");

        return rootView;
    }

    @OnCheckedChanged(R.id.switchShare)
    public void switchStatusChanged() {
            // The new switch state is saved first, and then sendHideSharing is sent with a null
            // argument.
            mOCNManager.setSharingAllowed(switchShare.isChecked());
            mOCNManager.sendHideSharing(null);
    }

    private void init() {
        // Without a "contact" argument mContact stays null, and setupViews then leaves all views
        // unfilled.
        if (getArguments() != null && getArguments().get("contact") != null) {
            mContact = (MyContact) getArguments().get("contact");
        }
    }

    private void setupViews() {
        if (mContact != null) {
                if (!TextUtils.isEmpty(mContact.getName())) {
                    txtName.setVisibility(View.VISIBLE);
                    txtName.setText(mContact.getName());
                } else {
                    txtName.setVisibility(View.GONE);
                }
            // The second lookup below may append status text to this number.
            txtNumber.setText(PhoneNumberUtil.toInternationalFormat(mContact.getNumber()));

            new AsyncTask<MyContact, Void, ContactUtils.ContactInfo>() {

                @Override
                protected ContactUtils.ContactInfo doInBackground(MyContact... params) {
                    return ContactUtils.getContactInfo(getActivity(), params[0]);
                }

                @Override
                protected void onPostExecute(ContactUtils.ContactInfo contactInfo) {
                    // The lookup can finish after the fragment is detached, so the result is only
                    // applied while it is still added.
                    if (isAdded()) {
                        imgContact.setImageBitmap(contactInfo.image);
                    }
                }

            }.execute(mContact);

            // The status lookup runs only when the contact has a search key.
            if (!TextUtils.isEmpty(mContact.searchKey)) {
                new AsyncTask<MyContact, Void, String>() {
                    @Override
                    protected String doInBackground(MyContact... params) {
                        return mOCNManager.isLoggedOn(params[0].rawNumber, params[0].searchKey);
                    }

                    @Override
                    protected void onPostExecute(String response) {
                        if (isAdded()) {
                            // The manager replies with a string: "true" or "false" in any case
                            // adds the matching text, and any other reply leaves the views
                            // unchanged.
                            if (response.equalsIgnoreCase("true")) {
                                icoActive.setVisibility(View.VISIBLE);
                                // Appends to the formatted number, giving for example "+32 470 12
                                // 34 56 | " followed by the switched-on text.
                                txtNumber.setText(txtNumber.getText() + " | " + getString(R.string.contact_switched_on));
                            } else if (response.equalsIgnoreCase("false")) {
                                txtNumber.setText(txtNumber.getText() + " | " + getString(R.string.contact_switched_off));
                            }
                        }
                    }
                }.execute(mContact);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.actionEditContact:
                mBus.post(new EditContactEvent(mContact));
                break;
            case R.id.actionDeleteContact:
                mBus.post(new DeleteContactEvent(mContact));
                break;
            default:
                break;
        }

        // The super result is returned even after an event is posted, because the edit or delete
        // is carried out by whoever handles the event.
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.btnCall)
    public void onClickCall() {
        // When permission is still missing, the request is made and nothing is dialled now; a
        // granted result calls this method again.
        if (mayRequestCall()) {
            Intent sendIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + PhoneNumberUtil.toInternationalFormat(mContact.getNumber())));
            startActivity(sendIntent);
        }
    }


    private boolean mayRequestCall() {
        // Below API 23 the permission is granted at install time, so the call goes ahead directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getContext().checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CALL);
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[],
                                           @NonNull int[] grantResults) {
        // Only a single granted result for this request code retries the call; a denial does
        // nothing.
        if(requestCode == REQUEST_CALL && grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
            onClickCall();
        }
    }


}
