/*
 * Binds the weekView container of a ScheduleOverView by id as a required LinearLayout, and reset
 * clears that reference to null.
 */
package be.obnonia.ocn.ui.main.schedule.view;

import android.view.View;
import android.widget.LinearLayout;

import be.obnonia.ocn.R;

import butterknife.ButterKnife;

public class ScheduleOverView$$ViewInjector<T extends be.obnonia.ocn.ui.main.schedule.view.ScheduleOverView> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.weekView, "field 'weekView'");
    target.weekView = (LinearLayout) finder.castView(view, R.id.weekView, "field 'weekView'");
  }

  @Override public void reset(T target) {
    target.weekView = null;
  }
}
