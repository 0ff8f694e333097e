/*
 * Butter Knife injector that binds ForwardFragment's views from a layout. inject first runs
 * DrawerFragment's injector, then finds four required views by id and casts them into the
 * fragment's fields. It also wires the contacts button to onOpenContactlist. reset clears the same
 * four fields after the parent's reset and leaves the click listener on the button.
 */
package be.obnonia.ocn.ui.main.voicemail;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import be.obnonia.ocn.R;
import be.obnonia.ocn.core.view.DrawerFragment$$ViewInjector;
import be.obnonia.ocn.ui.util.ProgressDialog;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ForwardFragment$$ViewInjector<T extends ForwardFragment> extends DrawerFragment$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent runs first, so the inherited view fields are already set when this class binds
    // its own.
    super.inject(finder, target, source);
    View view;
    // findRequiredView throws if the id is missing from the layout; the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txtTitle, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.txtMsisdn, "field 'txtMsisdn'");
    target.txtMsisdn = finder.castView(view, R.id.txtMsisdn, "field 'txtMsisdn'");
    view = finder.findRequiredView(source, R.id.txtValidation, "field 'txtValidation'");
    target.txtValidation = finder.castView(view, R.id.txtValidation, "field 'txtValidation'");
    view = finder.findRequiredView(source, R.id.progressDialog, "field 'mProgressDialog'");
    target.mProgressDialog = finder.castView(view, R.id.progressDialog, "field 'mProgressDialog'");
    view = finder.findRequiredView(source, R.id.btnContacts, "method 'onOpenContactlist'");
    // The debouncing listener ignores rapid repeat taps, so a double tap posts one contact-list
    // event and not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onOpenContactlist();
      }
    });
  }

  @Override public void reset(T target) {
    super.reset(target);
    target.txtTitle = null;
    target.txtMsisdn = null;
    target.txtValidation = null;
    target.mProgressDialog = null;
  }
}
