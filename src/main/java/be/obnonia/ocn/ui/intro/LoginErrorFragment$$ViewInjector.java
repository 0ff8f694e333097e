/*
 * Binds the retry button and the error message text view of a LoginErrorFragment from its inflated
 * view, and clears both references on reset.
 */
package be.obnonia.ocn.ui.intro;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import be.obnonia.ocn.R;

import butterknife.ButterKnife;

public class LoginErrorFragment$$ViewInjector<T extends LoginErrorFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given field description when the id is absent, so the
    // fragment's layout must contain both views.
    view = finder.findRequiredView(source, R.id.btnRetryConnect, "field 'btnRetryConnect'");
    target.btnRetryConnect = finder.castView(view, R.id.btnRetryConnect, "field 'btnRetryConnect'");
    view = finder.findRequiredView(source, R.id.txtErrorMessage, "field 'txtErrorMessage'");
    target.txtErrorMessage = finder.castView(view, R.id.txtErrorMessage, "field 'txtErrorMessage'");
  }

  @Override public void reset(T target) {
    target.btnRetryConnect = null;
    target.txtErrorMessage = null;
  }
}
