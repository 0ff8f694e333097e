/*
 * Binds the views of an inflated WelcomeFragment layout to the fragment's fields by resource id,
 * and clears them again. inject looks up each of the seven views in source through the finder.
 * findRequiredView fails when an id is missing, castView checks the type, and both use the quoted
 * field name in their error message. reset sets every one of those fields back to null, so the
 * fragment holds no views once its layout is gone.
 */
package be.obnonia.ocn.ui.intro;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import be.obnonia.ocn.R;

import butterknife.ButterKnife;

public class WelcomeFragment$$ViewInjector<T extends WelcomeFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtSwitchNumber, "field 'txtSwitchNumber'");
    target.txtSwitchNumber = (EditText) finder.castView(view, R.id.txtSwitchNumber, "field 'txtSwitchNumber'");
    view = finder.findRequiredView(source, R.id.btnContinue, "field 'btnContinue'");
    target.btnContinue = (Button) finder.castView(view, R.id.btnContinue, "field 'btnContinue'");
    view = finder.findRequiredView(source, R.id.txtErrorNumberMessage, "field 'txtErrorNumberMessage'");
    target.txtErrorNumberMessage = (TextView) finder.castView(view, R.id.txtErrorNumberMessage, "field 'txtErrorNumberMessage'");
    view = finder.findRequiredView(source, R.id.txtErrorTermsMessage, "field 'txtErrorTermsMessage'");
    target.txtErrorTermsMessage = (TextView) finder.castView(view, R.id.txtErrorTermsMessage, "field 'txtErrorTermsMessage'");
    view = finder.findRequiredView(source, R.id.viewSwitchInfo, "field 'viewSwitchInfo'");
    // viewSwitchInfo is declared as a plain View, so no cast is needed.
    target.viewSwitchInfo = view;
    view = finder.findRequiredView(source, R.id.checkTerms, "field 'checkTerms'");
    target.checkTerms = (CheckBox) finder.castView(view, R.id.checkTerms, "field 'checkTerms'");
    view = finder.findRequiredView(source, R.id.txtTerms, "field 'txtTerms'");
    target.txtTerms = (TextView) finder.castView(view, R.id.txtTerms, "field 'txtTerms'");
  }

  /**
   * Must clear the same fields that inject sets, so a field added to one belongs in the other.
   */
  @Override public void reset(T target) {
    target.txtSwitchNumber = null;
    target.btnContinue = null;
    target.txtErrorNumberMessage = null;
    target.txtErrorTermsMessage = null;
    target.viewSwitchInfo = null;
    target.checkTerms = null;
    target.txtTerms = null;
  }
}
