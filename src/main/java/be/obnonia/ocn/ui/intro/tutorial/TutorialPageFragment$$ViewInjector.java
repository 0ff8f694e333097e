/*
 * Binds the six optional views of a tutorial page layout to TutorialPageFragment fields by id, and
 * clears them again in reset. Any id the inflated layout lacks leaves its field null, which is why
 * the page fragment checks drawer before animating.
 */
package be.obnonia.ocn.ui.intro.tutorial;

import android.view.View;

import be.obnonia.ocn.R;

import butterknife.ButterKnife;

public class TutorialPageFragment$$ViewInjector<T extends TutorialPageFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // A null description is passed because a missing view is allowed here.
    view = finder.findOptionalView(source, R.id.img_drawer, null);
    target.drawer = view;
    view = finder.findOptionalView(source, R.id.img_devicecontent1, null);
    target.deviceContent1 = view;
    view = finder.findOptionalView(source, R.id.img_devicecontent2, null);
    target.deviceContent2 = view;
    view = finder.findOptionalView(source, R.id.btn_switch_off, null);
    target.switchOff = view;
    view = finder.findOptionalView(source, R.id.btn_switch_on, null);
    target.switchOn = view;
    view = finder.findOptionalView(source, R.id.img_touch, null);
    target.imgTouch = view;
  }

  @Override public void reset(T target) {
    target.drawer = null;
    target.deviceContent1 = null;
    target.deviceContent2 = null;
    target.switchOff = null;
    target.switchOn = null;
    target.imgTouch = null;
  }
}
