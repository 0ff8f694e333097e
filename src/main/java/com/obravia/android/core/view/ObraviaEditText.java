package com.obravia.android.core.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.EditText;

import com.obravia.android.core.R;
import com.obravia.android.core.helper2.FontsHelper;

/**
 * An EditText that takes a typeface from FontsHelper (typefaceIndex) and that can be validated:
 * with nullable_error_resource_id set, an empty field is invalid and shows that string as its
 * error.
 */
public class ObraviaEditText extends EditText {

	/**
	 * A value of -1 means the field may be left empty.
	 */
	private int mNullableErrorResourceId = -1;

	public ObraviaEditText(Context context) {
		super(context);
	}

	public ObraviaEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		construct(context, attrs);
	}

	public ObraviaEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		construct(context, attrs);
	}

	private void construct(Context context, AttributeSet attrs) {
		TypedArray styledAttr = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ObraviaTextView, 0, 0);

		try {
			int fontFace = styledAttr.getInteger(R.styleable.ObraviaTextView_typefaceIndex, -1);
			if (fontFace != -1) {
				this.setTypeface(FontsHelper.get().getTypeface(fontFace));
			}

			mNullableErrorResourceId = styledAttr.getResourceId(R.styleable.ObraviaTextView_nullable_error_resource_id, -1);
		} finally {
			styledAttr.recycle();
		}
	}

	/**
	 * Validate text field. An invalid field shows its error and takes the focus.
	 */
	public boolean validate() {
		// Text that is only whitespace counts as empty.
		String text = getText().toString().trim();

		boolean valid = true;

		// A valid field loses an error shown before.
		setError(null);
		if (mNullableErrorResourceId != -1) {
			if ("".equals(text)) {
				setError(getContext().getString(mNullableErrorResourceId));
				requestFocus();
				valid = false;
			}
		}

		return valid;
	}
}
