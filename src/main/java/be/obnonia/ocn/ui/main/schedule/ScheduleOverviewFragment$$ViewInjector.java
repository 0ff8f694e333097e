/*
 * Binds the fragment's view fields to widgets found by id in the inflated layout, and clears them
 * again. inject first lets the DrawerFragment injector bind the parent's views, then looks up each
 * of five ids. reset mirrors this: it calls the parent reset and sets the same five fields to
 * null, so the fragment keeps no references to views after they are torn down.
 */
package be.obnonia.ocn.ui.main.schedule;

import android.view.View;

import be.obnonia.ocn.R;
import be.obnonia.ocn.core.view.DrawerFragment$$ViewInjector;

import butterknife.ButterKnife;

public class ScheduleOverviewFragment$$ViewInjector<T extends ScheduleOverviewFragment> extends DrawerFragment$$ViewInjector<T> {
  @Override 
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // findRequiredView fails with the quoted field name when the id is missing from the layout,
    // and castView converts the found view to the field's declared type.
    view = finder.findRequiredView(source, R.id.progressDialog, "field 'progressDialog'");
    target.progressDialog = finder.castView(view, R.id.progressDialog, "field 'progressDialog'");
    view = finder.findRequiredView(source, R.id.viewNoSlots, "field 'viewNoSlots'");
    target.viewNoSlots = finder.castView(view, R.id.viewNoSlots, "field 'viewNoSlots'");
    view = finder.findRequiredView(source, R.id.checkboxSchedule, "field 'checkboxSchedule'");
    target.checkboxSchedule = finder.castView(view, R.id.checkboxSchedule, "field 'checkboxSchedule'");
    view = finder.findRequiredView(source, R.id.listViewCards, "field 'listViewCards'");
    target.listViewCards = finder.castView(view, R.id.listViewCards, "field 'listViewCards'");
    view = finder.findRequiredView(source, R.id.scheduleToggle, "field 'scheduleToggle'");
    target.scheduleToggle = finder.castView(view, R.id.scheduleToggle, "field 'scheduleToggle'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.progressDialog = null;
    target.viewNoSlots = null;
    target.checkboxSchedule = null;
    target.listViewCards = null;
    target.scheduleToggle = null;
  }
}
