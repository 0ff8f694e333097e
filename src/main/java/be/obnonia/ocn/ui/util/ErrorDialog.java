/*
 * Error dialog with one button, showing the title and description passed to the constructor in the
 * dialog_error layout; the OK button only closes it.
 */
package be.obnonia.ocn.ui.util;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import be.obnonia.ocn.R;

public class ErrorDialog extends AlertDialog {

	private String mTitle;
	private String mDescription;

	public ErrorDialog(Context context, String title, String description) {
		super(context);

		mTitle = title;
		mDescription = description;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The texts are set here and not in the constructor, because the views exist only after
		// setContentView.
		setContentView(R.layout.dialog_error);

		((TextView) findViewById(R.id.txtDialogTitle)).setText(mTitle);
		((TextView) findViewById(R.id.txtDialogDescription)).setText(mDescription);

		findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closes the dialog and notifies no one; callers that need a reaction must attach
				// their own listener to the dialog.
				cancel();
			}
		});
	}
}
