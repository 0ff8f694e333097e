/*
 * Butter Knife injector for ProgressDialog's three child views. inject finds each required view by
 * id and casts it into the matching field, and reset sets those fields back to null. It has no
 * parent injector, so only these three fields are handled.
 */
package be.obnonia.ocn.ui.util;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import be.obnonia.ocn.R;

import butterknife.ButterKnife;

public class ProgressDialog$$ViewInjector<T extends ProgressDialog> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the inflated layout lacks the id; the quoted text names the field
    // in that error.
    view = finder.findRequiredView(source, R.id.imgProgressDialog, "field 'imgProgressDialog'");
    target.imgProgressDialog = finder.castView(view, R.id.imgProgressDialog, "field 'imgProgressDialog'");
    view = finder.findRequiredView(source, R.id.viewBackground, "field 'viewBackground'");
    target.viewBackground = finder.castView(view, R.id.viewBackground, "field 'viewBackground'");
    view = finder.findRequiredView(source, R.id.imgBackground, "field 'imgBackground'");
    target.imgBackground = finder.castView(view, R.id.imgBackground, "field 'imgBackground'");
  }

  /**
   * After reset the fields are null until inject runs again.
   */
  @Override public void reset(T target) {
    target.imgProgressDialog = null;
    target.viewBackground = null;
    target.imgBackground = null;
  }
}
