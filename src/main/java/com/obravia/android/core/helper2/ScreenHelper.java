package com.obravia.android.core.helper2;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

import com.obravia.android.core.R;
import com.obravia.android.device.ScreenUtils;

/**
 * Provides common properties and utils for everything that deals with screen graphics
 */
public class ScreenHelper extends AbstractHelper {

    // Singelton
    private static ScreenHelper instance = null;

    public static ScreenHelper get() {
        if (instance == null) {
            instance = new ScreenHelper();
        }

        return instance;
    }

    private ScreenHelper() {}

    /**
     * Set the activity window fullscreen or not
     * 
     * @param fullscreen If true, go fullscreen
     */
    public void setFullScreen(final Activity activity, final boolean fullscreen) {
        if (fullscreen) {
            // FLAG_FORCE_NOT_FULLSCREEN overrides FLAG_FULLSCREEN, so each branch clears the
            // opposite flag after setting its own.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Method to override system brightness
     * @param window The window for which the brightness should be overriden
     * @param value Expected brightness value
     */
    public void setScreenBrightness(final Window window, float value) {
        WindowManager.LayoutParams layout = window.getAttributes();
        // A value from 0 to 1 sets a fixed brightness. A negative value such as
        // BRIGHTNESS_OVERRIDE_NONE returns control to the system setting.
        layout.screenBrightness = value;
        // The change takes effect only once the attributes are set back on the window.
        window.setAttributes(layout);
    }
    
    /**
     * Returns the pixel format to use for OpenGL screens.
     * @return RGBA_8888 from API 17 on, otherwise the PixelFormat of the default display
     */
    public int getPixelFormat() {

        int pixel_format = PixelFormat.RGBA_8888;
        // From API 17 on, Display.getPixelFormat() is deprecated and always reports RGBA_8888, so
        // only older devices query the display.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Display display = ((WindowManager)this.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            pixel_format = display.getPixelFormat();
        } 
        return pixel_format;
    }
    
    // Orientation
    public Boolean isLandscape() {
        // Square or undefined orientations count as not landscape.
        return this.getScreenOrientation() == Configuration.ORIENTATION_LANDSCAPE;
    }

    // Screen size
    public Boolean isLarge() {
        // The flag comes from a boolean resource, resolved by the resource system for the current
        // configuration.
        return this.getContext().getResources().getBoolean(R.bool.__utils_screensize_large);
    }

    public Boolean isXlarge() {
        return this.getContext().getResources().getBoolean(R.bool.__utils_screensize_xlarge);
    }

    /* Deprecated methods */
    
    /**
     * @deprecated Use {@link com.obravia.android.device.ScreenUtils#px2dp(android.content.Context, float)} instead
     */
    @Deprecated
    public float px2dp(final float px) {
        // The deprecated methods pass the helper's own context, not a caller's activity context.
        return ScreenUtils.px2dp(getContext(), px);
    }

    /**
     * @deprecated Use {@link com.obravia.android.device.ScreenUtils#dp2px(android.content.Context, float)} instead
     */
    @Deprecated
    public float dp2px(final float dp) {
        return ScreenUtils.dp2px(getContext(), dp);
    }

    /**
     * @deprecated Use {@link com.obravia.android.device.ScreenUtils#getOrientation(android.content.Context)} instead
     */
    @Deprecated
    public int getScreenOrientation() {
        return ScreenUtils.getOrientation(getContext());
    }

    /**
     * @deprecated Use {@link com.obravia.android.device.ScreenUtils#getDensityMultiplier(android.content.Context)} instead
     */
    // Density
    @Deprecated
    public float getDensityMultiplier() {
        return ScreenUtils.getDensityMultiplier(getContext());
    }

    /**
     * @deprecated Use {@link com.obravia.android.device.ScreenUtils#getScaledDensityMultiplier(android.content.Context)} instead
     */
    @Deprecated
    public float getScaledDensityMultiplier() {
        return ScreenUtils.getScaledDensityMultiplier(getContext());
    }

    /**
     * @deprecated Use {@link com.obravia.android.device.ScreenUtils#getRotation(android.content.Context)} instead  
     */
    // Rotation
    @Deprecated
    public int getScreenRotation() {
        return ScreenUtils.getRotation(getContext());
    }

    /**
     * @deprecated Use {@link com.obravia.android.device.ScreenUtils#getWidthPx(android.content.Context)}
     */
    // Width
    @Deprecated
    public int getScreenWidth() {
        return ScreenUtils.getWidthPx(getContext());
    }

    /**
     * @deprecated Use {@link com.obravia.android.device.ScreenUtils#getHeightPx(android.content.Context)}
     */
    // Height
    @Deprecated
    public int getScreenHeight() {
        return ScreenUtils.getHeightPx(getContext());
    }
}
