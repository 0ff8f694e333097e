/*
 * Binds the six child views of a FoldableTimePickerView from a source by resource id. Each field
 * is looked up as a required view, then cast to its declared type, and the field name is passed
 * along for error messages. reset sets the same six fields back to null, dropping the view
 * references. inject must run before the target touches any of these fields.
 */
package be.obnonia.ocn.ui.main.schedule.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import be.obnonia.ocn.R;

import butterknife.ButterKnife;

import net.simonvt.numberpicker.NumberPicker;

public class FoldableTimePickerView$$ViewInjector<T extends be.obnonia.ocn.ui.main.schedule.view.FoldableTimePickerView> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair finds a view, then casts it. A missing id or a wrong view type fails with the
    // field named in the message.
    view = finder.findRequiredView(source, R.id.layoutTimePicker, "field 'layoutTimePicker'");
    target.layoutTimePicker = (LinearLayout) finder.castView(view, R.id.layoutTimePicker, "field 'layoutTimePicker'");
    view = finder.findRequiredView(source, R.id.layoutHeader, "field 'layoutHeader'");
    target.layoutHeader = (LinearLayout) finder.castView(view, R.id.layoutHeader, "field 'layoutHeader'");
    view = finder.findRequiredView(source, R.id.txtHeaderLabel, "field 'txtHeaderLabel'");
    target.txtHeaderLabel = (TextView) finder.castView(view, R.id.txtHeaderLabel, "field 'txtHeaderLabel'");
    view = finder.findRequiredView(source, R.id.txtTime, "field 'txtTime'");
    target.txtTime = (TextView) finder.castView(view, R.id.txtTime, "field 'txtTime'");
    view = finder.findRequiredView(source, R.id.npHour, "field 'npHour'");
    target.npHour = (NumberPicker) finder.castView(view, R.id.npHour, "field 'npHour'");
    view = finder.findRequiredView(source, R.id.npMinute, "field 'npMinute'");
    target.npMinute = (NumberPicker) finder.castView(view, R.id.npMinute, "field 'npMinute'");
  }

  /**
   * Clears every field that inject set, so the target must not use them until inject runs again.
   */
  @Override public void reset(T target) {
    target.layoutTimePicker = null;
    target.layoutHeader = null;
    target.txtHeaderLabel = null;
    target.txtTime = null;
    target.npHour = null;
    target.npMinute = null;
  }
}
