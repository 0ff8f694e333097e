/*
 * Binds the download button, its text and its image in a LoginWrongAppFragment from the inflated
 * view, and nulls all three on reset. The labels passed to the finder name the fields, which
 * differ from the layout ids, and they appear in the error raised when an id is missing.
 */
package be.obnonia.ocn.ui.intro;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import be.obnonia.ocn.R;

import butterknife.ButterKnife;

import com.obravia.android.core.view.ObraviaTextView;

public class LoginWrongAppFragment$$ViewInjector<T extends LoginWrongAppFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btnDownloadRightApp, "field 'btnDownload'");
    target.btnDownload = finder.castView(view, R.id.btnDownloadRightApp, "field 'btnDownload'");
    view = finder.findRequiredView(source, R.id.txtDownloadRightApp, "field 'txtDownload'");
    target.txtDownload = finder.castView(view, R.id.txtDownloadRightApp, "field 'txtDownload'");
    view = finder.findRequiredView(source, R.id.imgDownloadRightApp, "field 'imgDownload'");
    target.imgDownload = finder.castView(view, R.id.imgDownloadRightApp, "field 'imgDownload'");
  }

  @Override public void reset(T target) {
    target.btnDownload = null;
    target.txtDownload = null;
    target.imgDownload = null;
  }
}
