/*
 * Binds the seven day toggle buttons of WeekToggleView's layout to its fields, Monday through
 * Sunday. For each id, findRequiredView looks the view up in source and fails with the quoted
 * field description when it is absent. castView then converts the result to ToggleButton before it
 * is stored. reset clears all seven fields so the target keeps no references into a discarded view
 * tree.
 */
package be.obnonia.ocn.ui.main.schedule.view;

import android.view.View;
import android.widget.ToggleButton;

import be.obnonia.ocn.R;

import butterknife.ButterKnife;

public class WeekToggleView$$ViewInjector<T extends WeekToggleView> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // One local is reused for every lookup; it only carries each found view to its cast.
        View view;
        view = (View) finder.findRequiredView(source, R.id.txtMonday, "field 'txtMonday'");
        target.txtMonday = (ToggleButton) finder.castView(view, R.id.txtMonday, "field 'txtMonday'");
        view = (View) finder.findRequiredView(source, R.id.txtTuesday, "field 'txtTuesday'");
        target.txtTuesday = (ToggleButton) finder.castView(view, R.id.txtTuesday, "field 'txtTuesday'");
        view = (View) finder.findRequiredView(source, R.id.txtWednesday, "field 'txtWednesday'");
        target.txtWednesday = (ToggleButton) finder.castView(view, R.id.txtWednesday, "field 'txtWednesday'");
        view = (View) finder.findRequiredView(source, R.id.txtThursday, "field 'txtThursday'");
        target.txtThursday = (ToggleButton) finder.castView(view, R.id.txtThursday, "field 'txtThursday'");
        view = (View) finder.findRequiredView(source, R.id.txtFriday, "field 'txtFriday'");
        target.txtFriday = (ToggleButton) finder.castView(view, R.id.txtFriday, "field 'txtFriday'");
        view = (View) finder.findRequiredView(source, R.id.txtSaturday, "field 'txtSaturday'");
        target.txtSaturday = (ToggleButton) finder.castView(view, R.id.txtSaturday, "field 'txtSaturday'");
        view = (View) finder.findRequiredView(source, R.id.txtSunday, "field 'txtSunday'");
        target.txtSunday = (ToggleButton) finder.castView(view, R.id.txtSunday, "field 'txtSunday'");
    }

    @Override
    public void reset(T target) {
        // Only the seven bound fields are cleared; WeekToggleView's toggleButtons array still
        // holds the buttons.
        target.txtMonday = null;
        target.txtTuesday = null;
        target.txtWednesday = null;
        target.txtThursday = null;
        target.txtFriday = null;
        target.txtSaturday = null;
        target.txtSunday = null;
    }
}
