/*
 * Binds the edit form's views into the fragment's fields after the parent drawer class binds its
 * own. It also wires the save button to saveClicked through a listener that drops repeated quick
 * taps. reset undoes the binding by clearing the same fields.
 */
package be.obnonia.ocn.contacts.view;

import android.view.View;

import be.obnonia.ocn.R;
import be.obnonia.ocn.core.view.DrawerFragment$$ViewInjector;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Injector for be.obnonia.ocn.contacts.view.MyContactsEditFragment
 */
public class MyContactsEditFragment$$ViewInjector<T extends be.obnonia.ocn.contacts.view.MyContactsEditFragment> extends DrawerFragment$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target,
      Object source) {
    // The parent's fields are bound first, then this class's own.
    super.inject(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description if the layout lacks the id, so all four
    // views must exist in the fragment's layout.
    view = finder.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'saveClicked'");
    target.btnSave = finder.castView(view, R.id.btnSave, "field 'btnSave'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.saveClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.txtFirstName, "field 'txtFirstName'");
    target.txtFirstName = finder.castView(view, R.id.txtFirstName, "field 'txtFirstName'");
    view = finder.findRequiredView(source, R.id.txtLastName, "field 'txtLastName'");
    target.txtLastName = finder.castView(view, R.id.txtLastName, "field 'txtLastName'");
    view = finder.findRequiredView(source, R.id.txtNumber, "field 'txtNumber'");
    target.txtNumber = finder.castView(view, R.id.txtNumber, "field 'txtNumber'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.btnSave = null;
    target.txtFirstName = null;
    target.txtLastName = null;
    target.txtNumber = null;
  }
}
