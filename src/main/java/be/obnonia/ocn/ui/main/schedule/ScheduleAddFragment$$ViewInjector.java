/*
 * Binds the views of the schedule-add layout to the fragment's fields and clears them again.
 * inject first runs the DrawerFragment binder, then looks up each of the five ids in source and
 * casts the view to its field's type. If a view is missing or has the wrong type, the lookup fails
 * with the quoted field description. reset undoes both levels, parent first, by setting the same
 * five fields back to null.
 */
package be.obnonia.ocn.ui.main.schedule;

import android.view.View;
import android.widget.FrameLayout;

import be.obnonia.ocn.R;
import be.obnonia.ocn.core.view.DrawerFragment$$ViewInjector;
import be.obnonia.ocn.ui.main.schedule.view.FoldableTimePickerView;
import be.obnonia.ocn.ui.main.schedule.view.WeekToggleView;
import be.obnonia.ocn.ui.util.ProgressDialog;

import butterknife.ButterKnife;

public class ScheduleAddFragment$$ViewInjector<T extends ScheduleAddFragment> extends DrawerFragment$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    // Runs the parent first so the drawer's own views are bound before this screen's views.
    super.inject(finder, target, source);

    View view;
    view = (View) finder.findRequiredView(source, R.id.viewStartTimePicker, "field 'viewStartTimePicker'");
    target.viewStartTimePicker = (FoldableTimePickerView) finder.castView(view, R.id.viewStartTimePicker, "field 'viewStartTimePicker'");
    view = (View) finder.findRequiredView(source, R.id.viewWeekToggle, "field 'viewWeekToggle'");
    target.viewWeekToggle = (WeekToggleView) finder.castView(view, R.id.viewWeekToggle, "field 'viewWeekToggle'");
    view = (View) finder.findRequiredView(source, R.id.viewEndTimePicker, "field 'viewEndTimePicker'");
    target.viewEndTimePicker = (FoldableTimePickerView) finder.castView(view, R.id.viewEndTimePicker, "field 'viewEndTimePicker'");
    view = (View) finder.findRequiredView(source, R.id.crouton_container, "field 'croutonContainer'");
    target.croutonContainer = (FrameLayout) finder.castView(view, R.id.crouton_container, "field 'croutonContainer'");
    view = (View) finder.findRequiredView(source, R.id.progressDialog, "field 'progressDialog'");
    target.progressDialog = (ProgressDialog) finder.castView(view, R.id.progressDialog, "field 'progressDialog'");
  }

  /**
   * Drops the view references so the fragment stops holding the old view tree; after this, any use
   * of these fields before the next inject would dereference null.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.viewStartTimePicker = null;
    target.viewWeekToggle = null;
    target.viewEndTimePicker = null;
    target.croutonContainer = null;
    target.progressDialog = null;
  }
}
