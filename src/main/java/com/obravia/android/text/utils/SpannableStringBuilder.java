package com.obravia.android.text.utils;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.text.style.MetricAffectingSpan;
import android.text.style.UnderlineSpan;

import com.obravia.android.services.ServiceProvider;
import com.obravia.android.services.logging.LoggingService;

/**
 * Builds styled text in a chain, e.g.
 * new SpannableStringBuilder(context, text).underline().color(color, 0, 4).build().<br />
 * <br />
 * Every range is [start, end) in the text. An end of -1 means the end of the text. A range that
 * covers no text, such as (length, length), or that starts at -1, as indexOf gives when nothing is
 * found, styles nothing.
 */
public class SpannableStringBuilder {

    private final Context mContext;
    private final android.text.SpannableStringBuilder mBuilder;

    public SpannableStringBuilder(@NonNull Context context, @NonNull CharSequence text) {
        mContext = context;
        mBuilder = new android.text.SpannableStringBuilder(text);
    }

    /**
     * Underlines the whole text.
     */
    public SpannableStringBuilder underline() {
        return underline(0, -1);
    }

    public SpannableStringBuilder underline(int start, int end) {
        return span(new UnderlineSpan(), start, end);
    }

    /**
     * Sets the typeface of the font file at the given path in the assets. A font that cannot be
     * loaded leaves the text as it is.
     */
    public SpannableStringBuilder setTypeface(@NonNull String assetPath, int start, int end) {
        Typeface typeface;
        try {
            typeface = Typeface.createFromAsset(mContext.getAssets(), assetPath);
        } catch (RuntimeException e) {
            ServiceProvider.get(LoggingService.class).log(this, e);
            return this;
        }
        return setTypeface(typeface, start, end);
    }

    public SpannableStringBuilder setTypeface(@NonNull Typeface typeface, int start, int end) {
        return span(new TypefaceSpan(typeface), start, end);
    }

    /**
     * @param color an ARGB colour value
     */
    public SpannableStringBuilder color(int color, int start, int end) {
        return span(new ForegroundColorSpan(color), start, end);
    }

    /**
     * @param colorRes the id of a colour resource
     */
    public SpannableStringBuilder colorFromResource(int colorRes, int start, int end) {
        return color(mContext.getResources().getColor(colorRes), start, end);
    }

    /**
     * @return the styled text. Later calls on this builder change it too.
     */
    public Spannable build() {
        return mBuilder;
    }

    private SpannableStringBuilder span(Object span, int start, int end) {
        if (end == -1) {
            end = mBuilder.length();
        }
        if (start >= 0 && start < end) {
            mBuilder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    /**
     * Draws and measures its text in one typeface. android.text.style.TypefaceSpan takes a
     * Typeface only from API 28.
     */
    private static class TypefaceSpan extends MetricAffectingSpan {

        private final Typeface mTypeface;

        TypefaceSpan(Typeface typeface) {
            mTypeface = typeface;
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            apply(paint);
        }

        @Override
        public void updateMeasureState(TextPaint paint) {
            apply(paint);
        }

        private void apply(Paint paint) {
            paint.setTypeface(mTypeface);
        }
    }
}
