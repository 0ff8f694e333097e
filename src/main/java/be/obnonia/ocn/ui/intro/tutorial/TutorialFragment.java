/*
 * Hosts the tutorial inside a drawer screen. On first creation it places a TutorialPagerFragment
 * in the content container through its child fragment manager. When savedInstanceState is present
 * it skips this step, because the child manager restores its own fragments. Child fragments can
 * swap the content through replaceFragment. Position, title and image resource are held in fields
 * set by the three-argument setArguments and are returned through the DrawerFragment overrides.
 */
package be.obnonia.ocn.ui.intro.tutorial;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import be.obnonia.ocn.R;
import be.obnonia.ocn.core.view.CoreActivity;
import be.obnonia.ocn.core.view.DrawerFragment;

import com.obravia.android.services.ServiceProvider;
import com.obravia.android.services.analytics.AnalyticsService;

public class TutorialFragment extends DrawerFragment {

    public TutorialFragment() {
        // Called in the constructor so that onCreateOptionsMenu runs and adds the tutorial menu.
        setHasOptionsMenu(true);
    }

    /**
     * Overloads Fragment.setArguments; these values are stored in fields, not in the bundle.
     */
    public void setArguments(int position, String title, int imageResource) {
        mPosition = position;
        mTitle = title;
        mImageResource = imageResource;
    }

    public static TutorialFragment newInstance(int position, String title, int imageResource) {
        TutorialFragment myFragment = new TutorialFragment();
        myFragment.setArguments(position, title, imageResource);
        Bundle args = new Bundle();
        myFragment.setArguments(args);
        return myFragment;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_main_tutorial, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_main_tutorial, container, false);

        initContent(savedInstanceState);

        ServiceProvider.get(AnalyticsService.class).trackScreen("tutorial");

        return rootView;
    }

    private void initContent(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            getChildFragmentManager()
                    .beginTransaction()
                    .replace(R.id.frm_content_container, TutorialPagerFragment.newInstance(false))
                    .addToBackStack(null)
                    .commit();
        }

        CoreActivity act = (CoreActivity) getActivity();
        if (act != null) {
            // Replaces the action bar logo with a transparent drawable; the step is skipped when
            // the fragment has no activity.
            act.getSupportActionBar().setLogo(new ColorDrawable(act.getResources().getColor(android.R.color.transparent)));
        }
    }

    /**
     * With addToBackstack false, the user cannot go back to the replaced child with the back
     * button.
     */
    public void replaceFragment(@NonNull TutorialChildFragment fragment, boolean addToBackstack) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.replace(R.id.frm_content_container, fragment);
        if (addToBackstack) {
            ft.addToBackStack(null);
        }
        ft.commit();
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
}
