/*
 * Abstract base for fragments shown through a drawer. Subclasses fill in the position, title and
 * image resource it exposes, and it also keeps a selection flag and a back-press hook that does
 * nothing by default. inject fills dependencies from the application's object graph. The progress
 * view is optional, so showProgress and hideProgress do nothing when the layout lacks it.
 */
package be.obnonia.ocn.core.view;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import be.obnonia.ocn.OCNApplication;
import be.obnonia.ocn.R;
import be.obnonia.ocn.ui.util.ProgressDialog;

import butterknife.InjectView;
import butterknife.Optional;

public abstract class DrawerFragment extends CoreFragment {

    protected int mPosition = 0;
    protected String mTitle = "";
    protected int mImageResource = 0;
    protected Menu mMenu;

    @InjectView(R.id.progressDialog) @Optional
    ProgressDialog progressDialog;

    /**
     * Needs the fragment to be attached so that getActivity is not null, and the application must
     * be an OCNApplication, or the cast throws.
     */
    protected void inject() {
        OCNApplication application = (OCNApplication) getActivity().getApplication();
        application.getObjectGraph().inject(this);
    }


    public DrawerFragment() {

    }

    private boolean selected;

    public int getPosition() {
        return mPosition;
    }

    public String getTitle(){
        return mTitle;
    }

    public int getImageResource(){
        return mImageResource;
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Keeps the menu so that subclasses can change its items after it has been created.
        mMenu = menu;
        super.onCreateOptionsMenu(menu, inflater);
    }

    public void onBackPressed(){

    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void showProgress() {
        if (progressDialog != null) {
            progressDialog.setVisibility(View.VISIBLE);
        }
    }

    public void hideProgress() {
        if (progressDialog != null) {
            // GONE also removes the view from layout, so it takes up no space while hidden.
            progressDialog.setVisibility(View.GONE);
        }
    }
}
