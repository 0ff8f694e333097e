package be.obnonia.ocn.ui.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.ImageView;

import be.obnonia.ocn.R;

/**
 * Small view animations: folding a view open or shut, and the spinning progress image.
 */
public class AnimationHelper {

    private static final int DURATION = 200;

    /**
     * Makes the view VISIBLE and grows it from no height to its own height.
     */
    public static void expand(final View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(((View) view.getParent()).getWidth(), View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int targetHeight = view.getMeasuredHeight();

        view.getLayoutParams().height = 0;
        view.setVisibility(View.VISIBLE);
        animateHeight(view, new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                view.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : (int) (targetHeight * interpolatedTime);
                view.requestLayout();
            }
        });
    }

    /**
     * Shrinks the view to no height, then makes it GONE.
     */
    public static void collapse(final View view) {
        final int initialHeight = view.getMeasuredHeight();

        animateHeight(view, new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1) {
                    view.setVisibility(View.GONE);
                } else {
                    view.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                    view.requestLayout();
                }
            }
        });
    }

    private static void animateHeight(View view, Animation animation) {
        animation.setDuration(DURATION);
        view.startAnimation(animation);
    }

    /**
     * Spins the image around its centre without end.
     */
    public static void rotate(ImageView imageView, Context context) {
        imageView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.rotate_around_center_point));
    }
}
