package com.obravia.android.autocomplete;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

import com.obravia.android.core.R;
import com.obravia.android.core.helper2.FontsHelper;

public abstract class ObraviaAutoCompleteTextView extends AutoCompleteTextView {

	private Integer mNullableErrorResourceId = -1;

	/**
	 * Only the constructors that take attributes call construct. This one sets no adapter, no
	 * threshold and no error resource, so the field may be left empty.
	 */
	public ObraviaAutoCompleteTextView(Context context) {
		super(context);
	}

	public ObraviaAutoCompleteTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		construct(context, attrs);
	}

	public ObraviaAutoCompleteTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		construct(context, attrs);
	}

	/**
	 * This runs from the superclass constructor, so getAutoCompleteAdapter is called before any
	 * subclass fields are set.
	 */
	private void construct(Context context, AttributeSet attrs) {
		TypedArray styledAttr = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ObraviaTextView, 0, 0);

		try {

			//apply font to the views
			int fontFace = styledAttr.getInteger(R.styleable.ObraviaTextView_typefaceIndex, -1);
			if (fontFace !=  -1) {
				this.setTypeface(FontsHelper.get().getTypeface(fontFace));
			}

			String html = styledAttr.getString(R.styleable.ObraviaTextView_html);
			if (html != null) {
				this.setHtml(html);
			}

			// A value of -1 means the field may be left empty.
			mNullableErrorResourceId = styledAttr.getResourceId(R.styleable.ObraviaTextView_nullable_error_resource_id, -1);

			// Suggestions appear after the first typed character.
			this.setThreshold(1);

		} finally {
			styledAttr.recycle();
		}

		// In the layout editor no adapter is loaded, so subclass data sources are never queried
		// there.
		if (!isInEditMode()) {
			loadData();
		}
	}

	/**
	 * Html text
	 * @param html instead of text
     */
	public void setHtml(String html) {
		super.setText(Html.fromHtml(html));
	}

	/**
	 * Validate text field
	 */
	public boolean validate() {
		// Text that is only whitespace counts as empty.
		String text = getText().toString().trim();

		boolean valid = true;

		clearError();
		if (mNullableErrorResourceId != -1) {
			if ("".equals(text)) {
				setError(getContext().getString(mNullableErrorResourceId));
				requestFocus();
				valid =  false;
			}
		}

		return valid;
	}

	/**
	 * Clearing the errrors on the field
	 */
	public void clearError() {
		this.setError(null);
	}

	private void loadData() {
    	BindableViewAutoCompleteAdapter autoCompleteAdapter = getAutoCompleteAdapter();

		this.setAdapter(autoCompleteAdapter);
	}

	@NonNull
	public abstract BindableViewAutoCompleteAdapter getAutoCompleteAdapter();
}
