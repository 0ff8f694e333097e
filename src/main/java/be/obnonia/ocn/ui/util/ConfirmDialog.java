/*
 * Yes/no dialog built on AlertDialog. The constructor stores the title, the optional description
 * and a listener. onCreate puts them into the dialog_confirm layout. Each button calls the
 * matching listener method, if a listener was given, and then closes the dialog.
 */
package be.obnonia.ocn.ui.util;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import be.obnonia.ocn.R;

public class ConfirmDialog extends AlertDialog {

	public interface OnResultListener {
		void ok();
		void cancel();
	}

	/**
	 * May be null; both buttons check for it before calling.
	 */
	private OnResultListener onResultListener;

	private String mTitle;
	private String mDescription;

	public ConfirmDialog(Context context, String title, String description,
			OnResultListener okListener) {
		super(context);

		mTitle = title;
		mDescription = description;
		onResultListener = okListener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.dialog_confirm);

		((TextView) findViewById(R.id.txtDialogTitle)).setText(mTitle);

		// A null description hides its text view instead of showing empty text.
		if (mDescription != null) {
			((TextView) findViewById(R.id.txtDialogDescription))
					.setText(mDescription);
		} else {
			findViewById(R.id.txtDialogDescription).setVisibility(View.GONE);
		}

		findViewById(R.id.btnNo).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onResultListener != null) {
					onResultListener.cancel();
				}
				// The listener is called before the dialog closes; this cancel() is the dialog's
				// own method, not the listener's.
				cancel();
			}
		});

		findViewById(R.id.btnYes).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onResultListener != null) {
					onResultListener.ok();
				}
				cancel();
			}
		});
	}
}
