package be.obnonia.ocn.ui.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows a web page in a dialog with one close button. Closing cancels the dialog, so a cancel
 * listener hears of it.
 */
public class WebDialog extends AlertDialog {

	private String mUrl;

	public WebDialog(Context context, String url) {
		super(context);

		mUrl = url;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		WebView webView = new WebView(getContext());
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(mUrl);
		setView(webView);

		setButton(BUTTON_NEGATIVE, getContext().getString(android.R.string.ok), new OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				cancel();
			}
		});

		super.onCreate(savedInstanceState);
	}
}
