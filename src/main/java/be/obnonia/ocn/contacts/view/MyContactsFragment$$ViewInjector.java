/*
 * Binds the views of the inflated layout to the fields of MyContactsFragment and connects the yes
 * and no buttons to yesClicked and noClicked, after the superclass injector has bound its own
 * views; reset clears the same fields again.
 */
package be.obnonia.ocn.contacts.view;

import android.view.View;

import be.obnonia.ocn.R;

public class MyContactsFragment$$ViewInjector<T extends be.obnonia.ocn.contacts.view.MyContactsFragment> extends be.obnonia.ocn.core.view.DrawerFragment$$ViewInjector<T> {
    @Override public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        super.inject(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.list_contacts, "field 'mList'");
        target.mList = finder.castView(view, R.id.list_contacts, "field 'mList'");
        view = finder.findRequiredView(source, R.id.edit_search_contacts, "field 'editSearch'");
        target.editSearch = finder.castView(view, R.id.edit_search_contacts, "field 'editSearch'");
        // mEmptyView is declared as a plain View, so no cast is needed and the found view is
        // assigned as is.
        view = finder.findRequiredView(source, R.id.txt_contacts_empty, "field 'mEmptyView'");
        target.mEmptyView = view;
        view = finder.findRequiredView(source, R.id.view_share_overlay, "field 'viewShareOverlay'");
        target.viewShareOverlay = finder.castView(view, R.id.view_share_overlay, "field 'viewShareOverlay'");
        view = finder.findRequiredView(source, R.id.progressDialog, "field 'mProgressDialog'");
        target.mProgressDialog = finder.castView(view, R.id.progressDialog, "field 'mProgressDialog'");

        view = finder.findRequiredView(source, R.id.btnYes, "method 'yesClicked'");
        // The debouncing listener drops a quick second tap, so a double tap cannot send the
        // sharing answer twice.
        view.setOnClickListener(
          new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.yesClicked();
            }
          });

        view = finder.findRequiredView(source, R.id.btnNo, "method 'noClicked'");
        view.setOnClickListener(
          new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.noClicked();
            }
          });
    }

    /**
     * Only the view fields are cleared here; the click listeners stay on the button views.
     */
    @Override public void reset(T target) {
        super.reset(target);

        target.mList = null;
        target.editSearch = null;
        target.mEmptyView = null;
        target.viewShareOverlay = null;
        target.mProgressDialog = null;
    }
}
