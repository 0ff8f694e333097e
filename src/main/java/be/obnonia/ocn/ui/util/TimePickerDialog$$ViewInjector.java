/*
 * Binds the hour and minute pickers of a TimePickerDialog from its inflated view and clears them
 * again: inject looks up each required view by id and casts it into the target field, and reset
 * sets both fields back to null.
 */
package be.obnonia.ocn.ui.util;

import android.view.View;

import be.obnonia.ocn.R;

import butterknife.ButterKnife;

import net.simonvt.numberpicker.NumberPicker;

public class TimePickerDialog$$ViewInjector<T extends be.obnonia.ocn.ui.util.TimePickerDialog>  implements ButterKnife.Injector<T>{

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.npHour, "field 'npHour'");
        target.npHour = finder.castView(view, R.id.npHour, "field 'npHour'");
        view = finder.findRequiredView(source, R.id.npMinute, "field 'npMinute'");
        target.npMinute = finder.castView(view, R.id.npMinute, "field 'npMinute'");
    }

    @Override
    public void reset(T target) {
        target.npHour = null;
        target.npMinute = null;
    }
}
