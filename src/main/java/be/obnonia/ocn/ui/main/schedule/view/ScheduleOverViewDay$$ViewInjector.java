/*
 * Binds the two container views of ScheduleOverViewDay's layout to its fields. inject looks up
 * hourHolder and viewBlockHolder by id in source, and findRequiredView fails with the quoted field
 * description when either is absent. castView then converts each to its field type. reset nulls
 * both fields so the view keeps no references into a discarded tree.
 */
package be.obnonia.ocn.ui.main.schedule.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import be.obnonia.ocn.R;

import butterknife.ButterKnife;

public class ScheduleOverViewDay$$ViewInjector<T extends ScheduleOverViewDay> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.hourHolder, "field 'hourHolder'");
        target.hourHolder = (LinearLayout) finder.castView(view, R.id.hourHolder, "field 'hourHolder'");
        view = (View) finder.findRequiredView(source, R.id.viewBlockHolder, "field 'viewBlockHolder'");
        target.viewBlockHolder = (FrameLayout) finder.castView(view, R.id.viewBlockHolder, "field 'viewBlockHolder'");
    }

    @Override
    public void reset(T target) {
        target.hourHolder = null;
        target.viewBlockHolder = null;
    }
}
