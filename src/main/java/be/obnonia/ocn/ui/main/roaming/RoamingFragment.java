/*
 * Drawer screen that lets the user choose between showing and hiding their standard number. The
 * choice is saved as the KEY_PREFIX_NUMBER flag in the CallReceiver shared preferences.
 * onCreateView binds the two option layouts, restores the selection from that flag, logs which
 * state is active, and wires both layouts to enableNumberHiding, which updates the selection and
 * writes the flag. The drawer position, title and icon are kept in inherited fields set through
 * setArguments.
 */
package be.obnonia.ocn.ui.main.roaming;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import be.obnonia.ocn.R;
import be.obnonia.ocn.core.view.DrawerFragment;
import be.obnonia.ocn.login.manager.ILoginManager;
import be.obnonia.ocn.manager.IOCNManager;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.obravia.android.services.ServiceProvider;
import com.obravia.android.services.analytics.AnalyticsService;

import javax.inject.Inject;

public class RoamingFragment extends DrawerFragment {

    /** An instance of the OCN core manager. */
    @Inject
    IOCNManager         mOCNManager;
    /** An instance of login manager. */
    @Inject
    ILoginManager       mLoginManager;

    /**
     * VIEWS
     */
    @InjectView(R.id.viewShowMyStandardNumber)
    LinearLayout        viewShowMyStandardNumber;
    @InjectView(R.id.viewHideMyStandardNumber)
    LinearLayout        viewHideMyStandardNumber;

    public RoamingFragment() {
        // Required so that onCreateOptionsMenu is called and the roaming menu is added.
        setHasOptionsMenu(true);
    }

    /**
     * Stores the drawer metadata directly in fields, not in the arguments Bundle; getPosition,
     * getTitle and getImageResource return these values.
     */
    public void setArguments(int position, String title, int imageResorce) {
        mPosition = position;
        mTitle = title;
        mImageResource = imageResorce;
    }

    /**
     * Sets the drawer fields and then attaches an empty Bundle, so the fragment has arguments, but
     * the fields are not stored in that Bundle.
     */
    public static RoamingFragment newInstance(int position, String title, int imageResorce) {
        RoamingFragment myFragment = new RoamingFragment();
        myFragment.setArguments(position, title, imageResorce);

        Bundle args = new Bundle();
        myFragment.setArguments(args);

        return myFragment;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflate the menu; this adds items to the action bar if it is present.
        inflater.inflate(R.menu.fragment_main_roaming, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Keeps exactly one of the two layouts selected and writes the matching flag: true for hidden
     * mode, false for shown mode. commit writes synchronously and returns only after the write
     * finishes.
     */
    public void enableNumberHiding(boolean enable) {
        // MODE_MULTI_PROCESS makes Android reload the file if another process changed it;
        // onCreateView reads the same file name and key.
        SharedPreferences pref = getActivity().getSharedPreferences("CallReceiver", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = pref.edit();
        if (enable) {
            viewShowMyStandardNumber.setSelected(false);
            viewHideMyStandardNumber.setSelected(true);
            editor.putBoolean("KEY_PREFIX_NUMBER", true);
        } else {
            viewShowMyStandardNumber.setSelected(true);
            viewHideMyStandardNumber.setSelected(false);
            editor.putBoolean("KEY_PREFIX_NUMBER", false);
        }
        editor.commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_main_roaming, container, false);
        ButterKnife.inject(this, rootView);

        inject();

        SharedPreferences pref = getActivity().getSharedPreferences("CallReceiver", Context.MODE_MULTI_PROCESS);
        // Defaults to false, so with no saved flag the screen starts in the show-number state.
        boolean doPrefixNumber = pref.getBoolean("KEY_PREFIX_NUMBER", false);
        // Only one view is selected here, and the other keeps its default unselected state.
        if (doPrefixNumber) {
            ServiceProvider.get(AnalyticsService.class).trackEvent("roaming", "hide-standard-number", "", 0L);
            viewHideMyStandardNumber.setSelected(true);
        } else {
            ServiceProvider.get(AnalyticsService.class).trackEvent("roaming", "show-standard-number", "", 0L);
            viewShowMyStandardNumber.setSelected(true);
        }

        // initialize listeners
        viewShowMyStandardNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the state. If show is selected, the tap turns hiding on; if it
                // isn't, the tap turns hiding off. For example, with show selected, tapping show
                // makes hide selected.
                enableNumberHiding(viewShowMyStandardNumber.isSelected());
            }
        });

        viewHideMyStandardNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Works like the show listener: tapping hide while it is unselected turns hiding
                // on, and tapping it while selected turns hiding off.
                enableNumberHiding(!viewHideMyStandardNumber.isSelected());
            }
        });

        // setup views
        setupViews();

        // track event.
        ServiceProvider.get(AnalyticsService.class).trackScreen("roaming");

        return rootView;
    }

    /**
     * TODO Setup all the UI elements that don't have data binding.
     */
    private void setupViews() {

    }

    @Override
    public int getPosition() {
        // Returns the value last set through setArguments or newInstance.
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
}
