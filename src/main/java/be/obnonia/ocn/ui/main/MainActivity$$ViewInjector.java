package be.obnonia.ocn.ui.main;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import be.obnonia.ocn.R;

import butterknife.ButterKnife;

/**
 * **GENERATED FILE DO NOT MODIFY**<br><br>
 *
 * A {@code butterknife.Injector} that injects views from
 * {@link MainActivity} bindings.
 **/
public class MainActivity$$ViewInjector<T extends MainActivity> implements ButterKnife.Injector<T> {

  /** 
   * Inject views for bindings defined in {@link MainActivity}.
   *
   * @param finder The object providing access to views within the view hierarchy
   *     (e.g.: the activity or fragment or list item {@code target} views were defined in).
   * @param target The target class instance into which views will be injected.
   * @param view The view in which the {@code target} object was defined (if the {@code target} is
   *     defined within a view hierarchy, this is the root of that hierarchy. If the {@code target}
   *     object was an activity or dialog, then this {@code view} is the same as {@code target}).
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object view) {

    // findRequiredView throws if the id is missing, so activity_main must contain all five ids;
    // the string names the field in that error.
    View view1 = finder.findRequiredView(view, R.id.drawerLayout, "field 'drawerLayout'");
    // castView casts to the field's declared type and reports a mismatch with the same
    // description.
    target.drawerLayout = finder.castView(view1, R.id.drawerLayout, "field 'drawerLayout'");
    view1 = finder.findRequiredView(view, R.id.frameContainer, "field 'frameContainer'");
    target.frameContainer = finder.castView(view1, R.id.frameContainer, "field 'frameContainer'");
    view1 = finder.findRequiredView(view, R.id.listViewMenu, "field 'listViewMenu'");
    target.listViewMenu = finder.castView(view1, R.id.listViewMenu, "field 'listViewMenu'");
    view1 = finder.findRequiredView(view, R.id.drawerMenu, "field 'drawerMenu'");
    target.drawerMenu = finder.castView(view1, R.id.drawerMenu, "field 'drawerMenu'");
    view1 = finder.findRequiredView(view, R.id.txtVersion, "field 'txtVersion'");
    target.txtVersion = finder.castView(view1, R.id.txtVersion, "field 'txtVersion'");
  }

  @Override public void reset(T target) {
    // Clearing every field stops the target from holding views after reset.
    target.drawerLayout = null;
    target.frameContainer = null;
    target.listViewMenu = null;
    target.drawerMenu = null;
    target.txtVersion = null;
  }
}
