/*
 * ButterKnife view binder for RoamingFragment that assigns the two number-visibility layouts after
 * DrawerFragment's own views are bound, and clears them again in reset.
 */
package be.obnonia.ocn.ui.main.roaming;

import android.view.View;
import android.widget.LinearLayout;

import be.obnonia.ocn.R;
import be.obnonia.ocn.core.view.DrawerFragment$$ViewInjector;

import butterknife.ButterKnife;

public class RoamingFragment$$ViewInjector<T extends RoamingFragment> extends DrawerFragment$$ViewInjector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        super.inject(finder, target, source);
        View view;
        // findRequiredView fails with the quoted field description when the id is missing from the
        // source, so both layouts must exist in the inflated view.
        view = finder.findRequiredView(source, R.id.viewShowMyStandardNumber, "field 'viewShowMyStandardNumber'");
        target.viewShowMyStandardNumber = (LinearLayout) finder.castView(view, R.id.viewShowMyStandardNumber, "field 'viewShowMyStandardNumber'");
        view = finder.findRequiredView(source, R.id.viewHideMyStandardNumber, "field 'viewHideMyStandardNumber'");
        target.viewHideMyStandardNumber = (LinearLayout) finder.castView(view, R.id.viewHideMyStandardNumber, "field 'viewHideMyStandardNumber'");
    }

    @Override
    public void reset(T target) {
        // Nulls the two layout references after the superclass clears its own, so the fragment
        // holds none of these views once reset.
        super.reset(target);
        target.viewShowMyStandardNumber = null;
        target.viewHideMyStandardNumber = null;
    }
}
