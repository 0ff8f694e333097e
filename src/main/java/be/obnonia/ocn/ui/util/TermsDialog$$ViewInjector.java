/*
 * Butter Knife injector for TermsDialog. It binds the checkbox and the error message view, and
 * wires txtTerms to onAcceptTap and btnContinue to onContinue through debouncing click listeners.
 * reset clears only the two fields.
 */
package be.obnonia.ocn.ui.util;

import android.view.View;
import android.widget.CheckBox;

import be.obnonia.ocn.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class TermsDialog$$ViewInjector<T extends TermsDialog> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.checkTerms, "field 'checkTerms'");
    target.checkTerms = finder.castView(view, R.id.checkTerms, "field 'checkTerms'");
    view = finder.findRequiredView(source, R.id.txtErrorTermsMessage, "field 'txtErrorTermsMessage'");
    // No cast is needed because the target field is a plain View.
    target.txtErrorTermsMessage = view;
    // Tapping the terms text calls onAcceptTap, which flips the checkbox.
    view = finder.findRequiredView(source, R.id.txtTerms, "method 'onAcceptTap'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onAcceptTap();
      }
    });
    // The debouncing listener drops rapid repeat taps, so one quick double tap calls onContinue
    // once.
    view = finder.findRequiredView(source, R.id.btnContinue, "method 'onContinue'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onContinue();
      }
    });
  }

  /**
   * The click listeners stay on their views after reset.
   */
  @Override public void reset(T target) {
    target.checkTerms = null;
    target.txtErrorTermsMessage = null;
  }
}
