/*
 * Wraps the alpha and background setters so one call works across API levels. View alpha uses
 * NineOldAndroids' ViewHelper below API 11. Alpha changes can also run as a short AlphaAnimation.
 */
package com.obravia.android.graphics.view;

import android.annotation.TargetApi;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.nineoldandroids.view.ViewHelper;

public class ViewCompat {
	/**
	 * The int alpha is on the 0 to 255 scale. From API 11 it is mapped to 0 to 1.0, so 128 becomes
	 * about 0.502. Below API 11, ImageView.setAlpha(int) takes the 0 to 255 value directly.
	 */
	public static void setAlpha(@NonNull ImageView iv, int alpha) {
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			iv.setAlpha(convertValueForRange(Long.valueOf(alpha), 0, 0xFF, 0.0f, 1.0f));
		} else {
			iv.setAlpha(alpha);
		}
	}
	
	/**
	 * This is a linear remap between ranges. For example, 51 in [0, 255] becomes 51 * 1 / 255 + 0
	 * = 0.2 in [0, 1].
	 */
	private static float convertValueForRange(float oldValue, float oldMin, float oldMax, float newMin, float newMax) {
		return (((oldValue - oldMin) * (newMax - newMin)) / (oldMax - oldMin)) + newMin;
	}
	
    public static void setAlpha(@NonNull View view, float alpha) {
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            ViewHelper.setAlpha(view, alpha);
        } else {
            view.setAlpha(alpha);
        }
	}
    
    /**
     * Without animation the start value is taken as 1, not read from the view. So alpha 1 starts
     * nothing, and any other value runs a zero-length animation to it.
     */
    public static void setAlpha(@NonNull final View view, final float alpha, boolean animated) {
        float currentAlpha = 1;
        
        if(animated){
            currentAlpha = ViewHelper.getAlpha(view);
        }
        
        // The values are compared exactly, so an equal float skips the animation entirely.
        if(currentAlpha != alpha){
            final AlphaAnimation anim = new AlphaAnimation(currentAlpha, alpha);
            
            anim.setInterpolator(new AccelerateDecelerateInterpolator());
            
            anim.setAnimationListener(new Animation.AnimationListener(){
                @Override
                public void onAnimationStart(Animation animation) {}
    
                @Override
                public void onAnimationEnd(Animation animation) {
                    // Fill-after only holds the animated look. From API 11 the animation is
                    // cleared and the real alpha set instead, so the two do not multiply.
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                        view.clearAnimation();
                        view.setAlpha(alpha);
                    }
                }
    
                @Override
                public void onAnimationRepeat(Animation animation) {}
            });
            
            // Fill-after keeps the final alpha on screen after the animation ends. Below API 11
            // that held frame is the only way the alpha is kept.
            anim.setFillAfter(true);
            // The animated fade lasts 170 ms; otherwise the change applies at once.
            anim.setDuration( animated ? 170 : 0 );
            view.startAnimation(anim);
        }
    }
	
	/**
	 * setBackgroundDrawable is used before API 16 and setBackground from API 16. TargetApi keeps
	 * lint quiet about the newer call.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static void setBackground(View view, Drawable drawable){
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackgroundDrawable(drawable);
        } else {
            view.setBackground(drawable);
        }
    }
}
