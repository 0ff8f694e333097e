/*
 * Binds FaqFragment's webview field to the R.id.webview view after the DrawerFragment views are
 * bound, and clears it after the parent's reset.
 */
package be.obnonia.ocn.ui.main.faq;

import android.view.View;
import android.webkit.WebView;

import be.obnonia.ocn.R;
import be.obnonia.ocn.core.view.DrawerFragment$$ViewInjector;

import butterknife.ButterKnife;

public class FaqFragment$$ViewInjector<T extends FaqFragment> extends DrawerFragment$$ViewInjector<T>  {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
      super.inject(finder, target, source);
      View view;
      // findRequiredView fails when the layout has no such id, and the string names the field in
      // that error.
      view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
      target.webview = (WebView) finder.castView(view, R.id.webview, "field 'webview'");
    }

    @Override public void reset(T target) {
      super.reset(target);

      target.webview = null;
    }
}
