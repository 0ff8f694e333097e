/*
 * Binds the pager, page indicator and skip label of TutorialPagerFragment by id, and clears them
 * in reset. All three are required: a missing view makes findRequiredView throw, with the quoted
 * field name in its message, and castView checks that each view has the field's type.
 */
package be.obnonia.ocn.ui.intro.tutorial;

import android.view.View;
import android.widget.TextView;

import be.obnonia.ocn.R;

import butterknife.ButterKnife;

import com.obravia.android.core.view.viewpager.ObraviaViewPager;
import com.obravia.android.core.view.viewpager.CustomViewPagerCircleIndicator;

public class TutorialPagerFragment$$ViewInjector<T extends TutorialPagerFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The description string appears only in the error for a missing or mistyped view.
    view = finder.findRequiredView(source, R.id.pager, "field 'mPager'");
    target.mPager = (ObraviaViewPager) finder.castView(view, R.id.pager, "field 'mPager'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
    target.mIndicator = (CustomViewPagerCircleIndicator) finder.castView(view, R.id.indicator, "field 'mIndicator'");
    view = finder.findRequiredView(source, R.id.btnSkip, "field 'btnSkip'");
    target.btnSkip = (TextView) finder.castView(view, R.id.btnSkip, "field 'btnSkip'");
  }

  @Override public void reset(T target) {
    target.mPager = null;
    target.mIndicator = null;
    target.btnSkip = null;
  }
}
