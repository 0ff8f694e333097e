/*
 * Applies two optional layout attributes when the view is inflated: a font index looked up in
 * FontsHelper and an HTML string rendered as styled text. Only the constructors that take an
 * AttributeSet read them, and the code-only constructor keeps the defaults.
 */
package com.obravia.android.core.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

import com.obravia.android.core.R;
import com.obravia.android.core.helper2.FontsHelper;

/**
 * A TextView that takes a typeface from FontsHelper (typefaceIndex) and html text (html) from its
 * layout attributes.
 */
public class ObraviaTextView extends TextView {

	public ObraviaTextView(Context context) {
		super(context);
	}

	public ObraviaTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		construct(context, attrs);
	}

	public ObraviaTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		construct(context, attrs);
	}

	private void construct(Context context, AttributeSet attrs) {
		TypedArray styledAttr = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ObraviaTextView, 0, 0);

		try {
			// -1 is the value when the attribute is absent, and then the typeface stays as the
			// style set it.
			int fontFace = styledAttr.getInteger(R.styleable.ObraviaTextView_typefaceIndex, -1);
			if (fontFace != -1) {
				this.setTypeface(FontsHelper.get().getTypeface(fontFace));
			}

			String html = styledAttr.getString(R.styleable.ObraviaTextView_html);
			if (html != null) {
				super.setText(Html.fromHtml(html));
			}
		} finally {
			// The finally block returns the array to the system pool even if FontsHelper throws.
			styledAttr.recycle();
		}
	}
}
