/*
 * Binds the seven view fields of the schedule edit fragment from a layout root by resource id, and
 * clears them again. inject first lets the DrawerFragment injector bind the inherited views, then
 * for each id looks the view up and casts it to the field's type. reset mirrors this by calling
 * the supertype reset and nulling the same seven fields.
 */
package be.obnonia.ocn.ui.main.schedule;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import be.obnonia.ocn.R;
import be.obnonia.ocn.core.view.DrawerFragment$$ViewInjector;
import be.obnonia.ocn.ui.main.schedule.view.FoldableTimePickerView;
import be.obnonia.ocn.ui.main.schedule.view.WeekToggleView;
import be.obnonia.ocn.ui.util.ProgressDialog;

import butterknife.ButterKnife;

public class ScheduleEditFragment$$ViewInjector<T extends ScheduleEditFragment> extends DrawerFragment$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // The supertype runs first, so the drawer views are bound before the fields of this screen.
    super.inject(finder, target, source);
    View view;
    // findRequiredView fails with an exception naming the field if the id is absent from the
    // layout, and castView fails the same way if the view is not of the field's type.
    view = (View) finder.findRequiredView(source, R.id.viewStartTimePicker, "field 'viewStartTimePicker'");
    target.viewStartTimePicker = (FoldableTimePickerView) finder.castView(view, R.id.viewStartTimePicker, "field 'viewStartTimePicker'");
    view = (View) finder.findRequiredView(source, R.id.viewWeekToggle, "field 'viewWeekToggle'");
    target.viewWeekToggle = (WeekToggleView) finder.castView(view, R.id.viewWeekToggle, "field 'viewWeekToggle'");
    view = (View) finder.findRequiredView(source, R.id.btnSave, "field 'btnSave'");
    target.btnSave = (Button) finder.castView(view, R.id.btnSave, "field 'btnSave'");
    view = (View) finder.findRequiredView(source, R.id.btnCancel, "field 'btnCancel'");
    target.btnCancel = (Button) finder.castView(view, R.id.btnCancel, "field 'btnCancel'");
    view = (View) finder.findRequiredView(source, R.id.viewEndTimePicker, "field 'viewEndTimePicker'");
    target.viewEndTimePicker = (FoldableTimePickerView) finder.castView(view, R.id.viewEndTimePicker, "field 'viewEndTimePicker'");
    view = (View) finder.findRequiredView(source, R.id.crouton_container, "field 'croutonContainer'");
    target.croutonContainer = (FrameLayout) finder.castView(view, R.id.crouton_container, "field 'croutonContainer'");
    view = (View) finder.findRequiredView(source, R.id.progressDialog, "field 'progressDialog'");
    target.progressDialog = (ProgressDialog) finder.castView(view, R.id.progressDialog, "field 'progressDialog'");
  }

  /**
   * Nulls every field that inject set, so the fragment holds no views after reset.
   */
  @Override public void reset(T target) {
    super.reset(target);
    target.viewStartTimePicker = null;
    target.viewWeekToggle = null;
    target.btnSave = null;
    target.btnCancel = null;
    target.viewEndTimePicker = null;
    target.croutonContainer = null;
    target.progressDialog = null;
  }
}
