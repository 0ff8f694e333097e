/*
 * Sets a view's layer type. It does nothing for a null view or below API 11, where
 * View.setLayerType does not exist.
 */
package com.obravia.android.graphics.view;

import android.graphics.Paint;
import android.os.Build;
import android.support.annotation.Nullable;
import android.view.View;

public class LayerTypeUtils {
	public static void setLayerType(View view, int layerType, @Nullable Paint paint){
		if (view != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			view.setLayerType(layerType, paint);
	}
}
