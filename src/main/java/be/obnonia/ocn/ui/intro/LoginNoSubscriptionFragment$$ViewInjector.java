/*
 * Binds the more-info button of a LoginNoSubscriptionFragment from its inflated view, failing if
 * the layout lacks it. On reset it nulls the reference so the detached view is not held.
 */
package be.obnonia.ocn.ui.intro;

import android.view.View;
import android.widget.Button;

import be.obnonia.ocn.R;

import butterknife.ButterKnife;

public class LoginNoSubscriptionFragment$$ViewInjector<T extends LoginNoSubscriptionFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btnMoreInfo, "field 'btnMoreInfo'");
    target.btnMoreInfo = finder.castView(view, R.id.btnMoreInfo, "field 'btnMoreInfo'");
  }

  @Override public void reset(T target) {
    target.btnMoreInfo = null;
  }
}
