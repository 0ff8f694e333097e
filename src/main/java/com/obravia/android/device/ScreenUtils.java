/*
 * Reads screen size, density, orientation and rotation from a Context's resources and window
 * manager, and converts between dp and px. The dp sizes come from Configuration from API 13 on. On
 * older releases they are computed as pixels over density.
 */
package com.obravia.android.device;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.view.WindowManager;

public class ScreenUtils {
    public static int smallestScreenWidthDp(@NonNull Context context){
        // From API 13 the configuration value is used. Below that it is the smaller of pixels over
        // density per axis, truncated by the int cast, e.g. 480 px at density 1.5 gives 320.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2 ? 
                context.getResources().getConfiguration().smallestScreenWidthDp :
                    (int) Math.min(
                             context.getResources().getDisplayMetrics().widthPixels / context.getResources().getDisplayMetrics().density,
                             context.getResources().getDisplayMetrics().heightPixels / context.getResources().getDisplayMetrics().density
                    );
    }
    
    /**
     * Below API 13 this is pixels over density, truncated by the int cast.
     */
    public static int getWidthDp(@NonNull Context context){
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2 ? 
                context.getResources().getConfiguration().screenWidthDp : 
                    (int) (context.getResources().getDisplayMetrics().widthPixels / context.getResources().getDisplayMetrics().density);
    }
    
    public static int getWidthPx(@NonNull Context context){
        return context.getResources().getDisplayMetrics().widthPixels;
    }
    
    /**
     * Follows the same version split as getWidthDp, but on the height axis.
     */
    public static int getHeightDp(@NonNull Context context){
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2 ? 
                context.getResources().getConfiguration().screenHeightDp : 
                    (int) (context.getResources().getDisplayMetrics().heightPixels / context.getResources().getDisplayMetrics().density);
    }

    public static int getHeightPx(@NonNull Context context){
        return  context.getResources().getDisplayMetrics().heightPixels;
    }
    
    public static float getDensityMultiplier(@NonNull Context context){
        return context.getResources().getDisplayMetrics().density;
    }
    
    /**
     * Unlike density, scaledDensity also carries the user's font-size setting, so it suits text
     * sizes.
     */
    public static float getScaledDensityMultiplier(@NonNull Context context){
        return context.getResources().getDisplayMetrics().scaledDensity;
    }
    
    /**
     * The added 0.5 makes a later int cast round to the nearest pixel. For example, 11 dp at
     * density 1.5 gives 16.5 + 0.5 = 17.0, and the cast gives 17. The returned float still holds
     * the added 0.5.
     */
    public static float dp2px(@NonNull Context context, float dp){
        return getDensityMultiplier(context) * dp + 0.5f;
    }
    
    public static float px2dp(@NonNull Context context, float px){
        // The 0.5 is added for the same rounding. For example, 25 px at density 1.5 gives 16.67 +
        // 0.5 = 17.17, and an int cast gives 17.
        return (px / getDensityMultiplier(context) + 0.5f);
    }

    /**
     * Returns one of the Configuration.ORIENTATION_* constants from the current resources.
     */
    public static int getOrientation(@NonNull Context context){
        return context.getResources().getConfiguration().orientation;
    }

    /**
     * Returns a Surface.ROTATION_* constant for the default display, measured from its natural
     * orientation.
     */
    public static int getRotation(@NonNull Context context){
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        return wm.getDefaultDisplay().getRotation();
    }

}
