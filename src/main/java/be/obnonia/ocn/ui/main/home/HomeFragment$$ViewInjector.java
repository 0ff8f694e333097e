/*
 * Binds the home screen's views to HomeFragment's fields and wires the edit link's click to
 * onEditClicked, on top of the DrawerFragment bindings done by the parent injector. inject looks
 * each id up in the inflated layout, casts the view to the field's type and stores it, and reset
 * clears those same fields. The two methods must cover the same fields, so a view added to one
 * also needs adding to the other.
 */
package be.obnonia.ocn.ui.main.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import be.obnonia.ocn.R;
import be.obnonia.ocn.core.view.DrawerFragment$$ViewInjector;
import be.obnonia.ocn.ui.util.SilentSwitch;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class HomeFragment$$ViewInjector<T extends HomeFragment> extends DrawerFragment$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Parent bindings come first, so the DrawerFragment fields are set before the home-specific
    // ones.
    super.inject(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description if the id is absent from the layout, so
    // every view bound here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.switchSwitchNumber, "field 'switchSwitchNumber'");
    target.switchSwitchNumber = finder.castView(view, R.id.switchSwitchNumber, "field 'switchSwitchNumber'");
    view = finder.findRequiredView(source, R.id.buttonCallVoicemail, "field 'buttonCallVoicemail'");
    target.buttonCallVoicemail = finder.castView(view, R.id.buttonCallVoicemail, "field 'buttonCallVoicemail'");
    view = finder.findRequiredView(source, R.id.txtOcnNumber, "field 'txtOcnNumber'");
    target.txtOcnNumber = finder.castView(view, R.id.txtOcnNumber, "field 'txtOcnNumber'");
    view = finder.findRequiredView(source, R.id.layoutSchedule, "field 'layoutSchedule'");
    target.layoutSchedule = finder.castView(view, R.id.layoutSchedule, "field 'layoutSchedule'");
    view = finder.findRequiredView(source, R.id.txtScheduler, "field 'txtScheduler'");
    target.txtScheduler = finder.castView(view, R.id.txtScheduler, "field 'txtScheduler'");
    view = finder.findRequiredView(source, R.id.txtLastUpdate, "field 'txtLastUpdate'");
    target.txtLastUpdate = finder.castView(view, R.id.txtLastUpdate, "field 'txtLastUpdate'");
    view = finder.findRequiredView(source, R.id.checkboxSchedule, "field 'checkboxSchedule'");
    target.checkboxSchedule = finder.castView(view, R.id.checkboxSchedule, "field 'checkboxSchedule'");
    view = finder.findRequiredView(source, R.id.switchHolder, "field 'switchHolder'");
    target.switchHolder = finder.castView(view, R.id.switchHolder, "field 'switchHolder'");
    view = finder.findRequiredView(source, R.id.txtScheduleState, "field 'txtScheduleState'");
    target.txtScheduleState = finder.castView(view, R.id.txtScheduleState, "field 'txtScheduleState'");
    view = finder.findRequiredView(source, R.id.buttonInfo, "field 'buttonInfo'");
    target.buttonInfo = finder.castView(view, R.id.buttonInfo, "field 'buttonInfo'");
    view = finder.findRequiredView(source, R.id.scheduleHolder, "field 'scheduleHolder'");
    target.scheduleHolder = finder.castView(view, R.id.scheduleHolder, "field 'scheduleHolder'");
    view = finder.findRequiredView(source, R.id.txtForwardingInfo, "field 'txtForwardingInfo'");
    target.txtForwardingInfo = finder.castView(view, R.id.txtForwardingInfo, "field 'txtForwardingInfo'");
    // The description names both the field and the click method because this one view serves both.
    view = finder.findRequiredView(source, R.id.txtForwardingEdit, "field 'txtForwardingEdit' and method 'onEditClicked'");
    target.txtForwardingEdit = finder.castView(view, R.id.txtForwardingEdit, "field 'txtForwardingEdit'");
    // The debouncing listener drops further clicks until the main thread has handled the first, so
    // one quick double tap calls onEditClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onEditClicked();
      }
    });
  }

  @Override public void reset(T target) {
    // Parent fields are cleared first, then these, so no field still points at a view once the
    // fragment's view is torn down.
    super.reset(target);

    target.switchSwitchNumber = null;
    target.buttonCallVoicemail = null;
    target.txtOcnNumber = null;
    target.layoutSchedule = null;
    target.txtScheduler = null;
    target.txtLastUpdate = null;
    target.checkboxSchedule = null;
    target.switchHolder = null;
    target.txtScheduleState = null;
    target.buttonInfo = null;
    target.scheduleHolder = null;
    target.txtForwardingInfo = null;
    target.txtForwardingEdit = null;
  }
}
