package com.obravia.android.text.utils;

import static org.junit.Assert.assertEquals;

import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.MetricAffectingSpan;
import android.text.style.UnderlineSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The ranges the screens style: titles to the end, found phrases, and ranges that cover nothing. */
@RunWith(RobolectricTestRunner.class)
public class SpannableStringBuilderTest {

    @Test
    public void spansLandWhereAskedAnEndOfMinusOneIsTheEndAndEmptyOrUnfoundRangesStyleNothing() {
        String text = "forward calls directly";
        Spanned built = (Spanned) new SpannableStringBuilder(RuntimeEnvironment.getApplication(), text)
                .color(0xff00ff00, 8, 13)
                .color(0xffff0000, text.length(), text.length())
                .underline(14, -1)
                .underline(-1, 5)
                .setTypeface(Typeface.DEFAULT_BOLD, 0, -1)
                .build();

        ForegroundColorSpan[] colors = built.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(1, colors.length);
        assertEquals(0xff00ff00, colors[0].getForegroundColor());
        assertEquals(8, built.getSpanStart(colors[0]));
        assertEquals(13, built.getSpanEnd(colors[0]));

        UnderlineSpan[] underlines = built.getSpans(0, text.length(), UnderlineSpan.class);
        assertEquals(1, underlines.length);
        assertEquals(14, built.getSpanStart(underlines[0]));
        assertEquals(text.length(), built.getSpanEnd(underlines[0]));

        MetricAffectingSpan[] typefaces = built.getSpans(0, text.length(), MetricAffectingSpan.class);
        assertEquals(1, typefaces.length);
        assertEquals(0, built.getSpanStart(typefaces[0]));
        assertEquals(text.length(), built.getSpanEnd(typefaces[0]));
    }
}
