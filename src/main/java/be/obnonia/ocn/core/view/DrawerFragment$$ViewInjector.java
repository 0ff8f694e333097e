/*
 * Binds DrawerFragment's progressDialog for ButterKnife. inject looks the view up as optional, so
 * a layout without R.id.progressDialog leaves the field null rather than failing, then casts it to
 * ProgressDialog. reset clears the field again.
 */
package be.obnonia.ocn.core.view;

import android.view.View;

import be.obnonia.ocn.R;
import be.obnonia.ocn.ui.util.ProgressDialog;

import butterknife.ButterKnife;

public class DrawerFragment$$ViewInjector<T extends DrawerFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.progressDialog, null);
    target.progressDialog = finder.castView(view, R.id.progressDialog, "field 'progressDialog'");
  }

  @Override public void reset(T target) {
    target.progressDialog = null;
  }
}
