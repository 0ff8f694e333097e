/*
 * Binds the fragment's six view fields to views found by id in a layout source and connects its
 * click and checked-change listeners. inject runs the DrawerFragment injector first, so the
 * superclass views are bound before these. Each findRequiredView call fails if its id is absent,
 * and the quoted field and method text identifies the binding in that error. reset clears the same
 * six fields after the superclass reset, so the fragment holds no views from a discarded layout.
 */
package be.obnonia.ocn.contacts.view;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import be.obnonia.ocn.R;
import be.obnonia.ocn.core.view.DrawerFragment$$ViewInjector;
import be.obnonia.ocn.ui.util.SilentSwitch;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MyContactsViewFragment$$ViewInjector<T extends be.obnonia.ocn.contacts.view.MyContactsViewFragment> extends DrawerFragment$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // The superclass bindings must come first because the fragment extends DrawerFragment and
    // relies on both sets of views.
    super.inject(finder, target, source);

    View view;
    // The same view variable is reused for every lookup; each cast checks that the found view has
    // the field's type.
    view = finder.findRequiredView(source, R.id.txt_name, "field 'txtName'");
    target.txtName = (TextView) finder.castView(view, R.id.txt_name, "field 'txtName'");
    view = finder.findRequiredView(source, R.id.txt_number, "field 'txtNumber'");
    target.txtNumber = (TextView) finder.castView(view, R.id.txt_number, "field 'txtNumber'");
    view = finder.findRequiredView(source, R.id.img_contact, "field 'imgContact'");
    target.imgContact = (ImageView) finder.castView(view, R.id.img_contact, "field 'imgContact'");
    view = finder.findRequiredView(source, R.id.ico_active, "field 'icoActive'");
    target.icoActive = (ImageView) finder.castView(view, R.id.ico_active, "field 'icoActive'");
    view = finder.findRequiredView(source, R.id.btnCall, "field 'btnCall' and method 'onClickCall'");
    target.btnCall = (LinearLayout) finder.castView(view, R.id.btnCall, "field 'btnCall'");
    // DebouncingOnClickListener drops a second click that comes before the first has finished
    // dispatching, so a double tap starts one call, not two.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickCall();
        }
      });
    view = finder.findRequiredView(source, R.id.switchShare, "field 'switchShare' and method 'switchStatusChanged'");
    target.switchShare = (SilentSwitch) finder.castView(view, R.id.switchShare, "field 'switchShare'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        // Both arguments are ignored; switchStatusChanged reads the checked state from the switch
        // itself.
        @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
          target.switchStatusChanged();
        }
      });
  }

  /**
   * Call this when the fragment's view is destroyed, so the fields stop pointing at views that are
   * no longer shown.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.txtName = null;
    target.txtNumber = null;
    target.imgContact = null;
    target.icoActive = null;
    target.btnCall = null;
    target.switchShare = null;
  }
}
