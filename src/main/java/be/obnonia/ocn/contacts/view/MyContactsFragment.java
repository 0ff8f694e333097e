/*
 * Shows the user's contacts in a searchable list and asks once whether contacts may be shared.
 * Contacts are shown from mOCNManager.getMyContacts() first and are then refreshed through the
 * MyContactsCallback methods, which merge the new contacts into the adapter. Loading waits for the
 * contacts permission on newer Android versions and resumes from onRequestPermissionsResult. Item
 * taps and the add menu post Bus events. The sharing answer is sent with sendHideSharing and is
 * remembered under "privacy_flag_set" in the default shared preferences.
 */
package be.obnonia.ocn.contacts.view;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;

import be.obnonia.ocn.R;
import be.obnonia.ocn.contacts.model.database.entity.MyContact;
import be.obnonia.ocn.core.view.DrawerFragment;
import be.obnonia.ocn.manager.IOCNManager;
import be.obnonia.ocn.ui.main.MainActivity;
import be.obnonia.ocn.ui.main.event.AddFromPhoneBookEvent;
import be.obnonia.ocn.ui.main.event.ViewContactEvent;
import be.obnonia.ocn.ui.util.ProgressDialog;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.obravia.android.services.ServiceProvider;
import com.obravia.android.services.analytics.AnalyticsService;
import com.squareup.otto.Bus;

import java.util.List;

import javax.inject.Inject;

import static android.Manifest.permission.READ_CONTACTS;

public class MyContactsFragment extends DrawerFragment implements IOCNManager.MyContactsCallback {

    /**
     * Request code for the contacts permission, checked again in onRequestPermissionsResult to
     * tell this request apart.
     */
    private static final int REQUEST_READ_CONTACTS = 1001;
    @Inject
    Bus mBus;
    @Inject
    IOCNManager mOCNManager;
    @InjectView(R.id.list_contacts)
    ListView mList;
    @InjectView(R.id.edit_search_contacts)
    EditText editSearch;
    @InjectView(R.id.txt_contacts_empty)
    View mEmptyView;
    @InjectView(R.id.view_share_overlay)
    FrameLayout viewShareOverlay;
    @InjectView(R.id.progressDialog)
    ProgressDialog mProgressDialog;
    /**
     * Stays null until init has loaded contacts, so code that can run earlier checks it for null
     * first.
     */
    private MyContactAdapter mAdapter;

    public MyContactsFragment() {
        setHasOptionsMenu(true);
    }

    /**
     * Recommended way of instantiating this fragment
     */
    public static MyContactsFragment newInstance(int pos, String title, int imgResource) {
        // The drawer position, title and image go into fields through the overload below, and the
        // fragment's argument Bundle is set empty.
        MyContactsFragment myFragment = new MyContactsFragment();
        myFragment.setArguments(pos, title, imgResource);
        Bundle args = new Bundle();
        myFragment.setArguments(args);
        return myFragment;
    }

    /**
     * Fills the DrawerFragment fields that getPosition, getTitle and getImageResource return.
     */
    public void setArguments(int pos, String title, int imgResource) {
        this.mPosition = pos;
        this.mTitle = title;
        this.mImageResource = imgResource;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_main_my_contacts, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_main_my_contacts, container, false);
        // The views must be bound, and inject() must run, before init() and setupViews(), because
        // both use mList, mOCNManager and mBus.
        ButterKnife.inject(this, rootView);
        inject();
        init();
        setupViews();
        ServiceProvider.get(AnalyticsService.class).trackScreen("contacts");
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        setHasOptionsMenu(true);
    }

    private void init() {
        // Returns without loading while the permission is missing, and init runs again once the
        // permission is granted.
        if (mayRequestContacts()) {
            Activity mainActivity = this.getActivity();
            // With no activity, for example after the fragment is detached, nothing is loaded and
            // mAdapter stays null.
            if (mainActivity != null) {
                List<MyContact> contacts = mOCNManager.getMyContacts();
                // The spinner appears only when nothing is stored locally. For example, with 0
                // local contacts the list stays empty under the progress view until the callback
                // arrives. With 5 local contacts, those 5 are shown at once.
                if (contacts.size() == 0) {
                    showProgress();
                }
                mAdapter = new MyContactAdapter(mainActivity, contacts, mOCNManager);
                mList.setAdapter(mAdapter);
                // The refreshed list comes back through myContactsGetSuccessful or
                // myContactsGetFailed, and both of them hide the progress again.
                mOCNManager.getMyContacts(this);
            }
        }
    }

    /**
     * Callback received when a permissions request has been completed.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_READ_CONTACTS) {
            // Only a single granted result starts loading. A denial leaves the list unloaded.
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                init();
            }
        }
    }

    private boolean mayRequestContacts() {
        // Below API 23, permissions are granted when the app is installed, so no runtime check is
        // needed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        if (getContext().checkSelfPermission(READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // Asks the user and reports false. The answer arrives in onRequestPermissionsResult with
        // code 1001.
        requestPermissions(new String[]{READ_CONTACTS}, REQUEST_READ_CONTACTS);
        return false;
    }

    private void setupViews() {
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mBus.post(new ViewContactEvent(mAdapter.getItem(position)));
            }
        });

        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text typed before the adapter exists is ignored and is not applied when the
                // contacts load later.
                if (mAdapter != null) {
                    if (s.length() > 0) {
                        mAdapter.setFilter(s.toString());
                        mAdapter.filter();
                    } else {
                        // An empty filter is set when the field is cleared, so filter() shows the
                        // whole list again.
                        mAdapter.setFilter("");
                        mAdapter.filter();
                    }
                }
            }
        });

        // The sharing question appears only if it was never answered and the manager reports
        // sharing as not allowed. For example, if the flag is false but sharing is allowed, the
        // overlay stays hidden.
        if(!hasPrivacyFlagSet() && mOCNManager.isSharingAllowed() == false) {
            viewShareOverlay.setVisibility(View.VISIBLE);
        } else {
            viewShareOverlay.setVisibility(View.GONE);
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
    public void myContactsGetSuccessful(List<MyContact> contacts) {
        // Merges into the adapter's own list. Contacts not in it, judged by equals through
        // contains and indexOf, are appended. A matching entry keeps its object but takes the new
        // name and searchKey and is marked not local.
        List<MyContact> localContacts = mAdapter.getAllContacts();
        for (MyContact contact : contacts) {
            if (!localContacts.contains(contact)) {
                localContacts.add(contact);
            } else {
                int index = localContacts.indexOf(contact);
                localContacts.get(index).setFullName(contact.getName());
                localContacts.get(index).searchKey = contact.searchKey;
                localContacts.get(index).local = false;
            }
        }
        // The list is refreshed, then re-filtered so the current search text also applies to the
        // added contacts.
        mAdapter.notifyDataSetChanged();
        mAdapter.filter();
        hideProgress();
    }

    @Override
    public void myContactsGetFailed() {
        // On failure the locally loaded contacts stay in place, and hideProgress decides whether
        // the empty view appears.
        hideProgress();
    }

    @Override
    public void showProgress() {
        super.showProgress();
        mProgressDialog.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        mProgressDialog.setVisibility(View.GONE);

        // Counts all contacts rather than the filtered ones, so a search with no matches does not
        // show the empty view.
        if (mAdapter != null && mAdapter.getAllContacts().size() != 0) {
            mEmptyView.setVisibility(View.GONE);
        } else {
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.actionAddContact:
                // The add action is handled through the Bus, and the item is still passed to the
                // superclass.
                mBus.post(new AddFromPhoneBookEvent());
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    public boolean hasPrivacyFlagSet() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // A default of false means the sharing question has not been answered yet.
        return prefs.getBoolean("privacy_flag_set", false);
    }

    public void setPrivacyFlagSet(boolean state) {
        // The list's context, as the answer may be confirmed after the fragment has been detached.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mList.getContext());
        // commit writes the change to storage synchronously before it returns.
        prefs.edit().putBoolean("privacy_flag_set", state).commit();
    }

    @OnClick(R.id.btnYes)
    public void yesClicked() {
        // The overlay hides and the local setting changes at once. The flag is saved only when the
        // update succeeds, also when the fragment is detached by then. On failure the overlay
        // returns and the flag is cleared, so the question is asked again, unless the fragment is
        // detached.
        viewShareOverlay.setVisibility(View.GONE);
        // The local sharing setting changes before the server request, so it stays changed even
        // when the update fails.
        mOCNManager.setSharingAllowed(true);
        mOCNManager.sendHideSharing(new IOCNManager.PrivacyUpdatedCallback() {
            @Override
            public void privacyUpdatedCallback() {
                setPrivacyFlagSet(true);
            }

            @Override
            public void privacyUpdatedFailed() {
                // The cast is for showError. A null activity means the fragment is detached, and
                // the failure is then left unshown.
                MainActivity activity = (MainActivity) getActivity();
                if(activity != null) {
                    viewShareOverlay.setVisibility(View.VISIBLE);
                    activity.showError(getString(R.string.fragment_main_contacts_share_error));
                    setPrivacyFlagSet(false);
                }
            }
        });
    }

    /**
     * Works like yesClicked but stores sharing as not allowed. On success the flag is also set to
     * true, because it records that the question was answered, whatever the answer was.
     */
    @OnClick(R.id.btnNo)
    public void noClicked() {
        viewShareOverlay.setVisibility(View.GONE);
        mOCNManager.setSharingAllowed(false);
        mOCNManager.sendHideSharing(new IOCNManager.PrivacyUpdatedCallback() {
            @Override
            public void privacyUpdatedCallback() {
                setPrivacyFlagSet(true);
            }

            @Override
            public void privacyUpdatedFailed() {
                MainActivity activity = (MainActivity) getActivity();
                if(activity != null) {
                    viewShareOverlay.setVisibility(View.VISIBLE);
                    activity.showError(getString(R.string.fragment_main_contacts_share_error));
                    setPrivacyFlagSet(false);
                }
            }
        });
    }
}
