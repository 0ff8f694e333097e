/*
 * Renders views with Robolectric's native graphics to check two things. A MaskableLayout built in
 * code must draw its content only where its mask paints. A view given ViewCompat.setAlpha must
 * show at the requested alpha once the main looper has run for a second. draw() renders a laid-out
 * view into a bitmap so single pixels can be read.
 */
package com.obravia.android.graphics.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/** What a masked layout draws, and the alpha a faded view is shown at. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GraphicsViewTest {

    /**
     * The bitmap takes the view's laid-out size, so measure and layout must run first; a zero
     * width or height makes createBitmap throw.
     */
    private static Bitmap draw(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void aLayoutBuiltInCodeShowsItsContentOnlyWhereTheMaskIs() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MaskableLayout layout = new MaskableLayout(activity);
        View content = new View(activity);
        content.setBackgroundColor(Color.RED);
        layout.addView(content);
        ClipDrawable leftHalf = new ClipDrawable(new ColorDrawable(Color.BLACK), Gravity.LEFT, ClipDrawable.HORIZONTAL);
        // The level runs out of 10000, so 5000 keeps half; with LEFT gravity and HORIZONTAL
        // clipping, the left 50 of the 100 pixels stay in the mask.
        leftHalf.setLevel(5000);
        layout.setMask(leftHalf);
        layout.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 100, 100);

        Bitmap drawn = draw(layout);
        // x = 25 lies inside the kept half and shows the red content, while x = 75 lies outside
        // and stays transparent.
        assertEquals(Color.RED, drawn.getPixel(25, 50));
        assertEquals(Color.TRANSPARENT, drawn.getPixel(75, 50));
    }

    @Test
    public void aViewFadedToHalfIsShownAtHalf() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View view = new View(activity);
        activity.setContentView(view);

        ViewCompat.setAlpha(view, 0.5f, true);
        // Running the main looper for a second lets posted work and any started animation run to
        // their end before alpha is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // A frame draws the view at its own alpha times that of an animation it still holds.
        float shown = view.getAlpha();
        Animation held = view.getAnimation();
        if (held != null) {
            Transformation frame = new Transformation();
            held.getTransformation(AnimationUtils.currentAnimationTimeMillis(), frame);
            // For example, view alpha 1 with a held animation ending at 0.5 gives 0.5, as does
            // view alpha 0.5 with no animation; either passes within 0.01.
            shown *= frame.getAlpha();
        }
        assertEquals(0.5f, shown, 0.01f);
    }
}
