package com.obravia.android.graphics;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;

public class ResourceUtils {
    public static Uri asUri(@NonNull Context context, @DrawableRes int resourceId) throws Resources.NotFoundException{
        Resources resources = context.getResources();
        // Each name lookup throws Resources.NotFoundException for an unknown id, so nothing is
        // parsed in that case.
        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                resources.getResourcePackageName(resourceId) + '/' +
                resources.getResourceTypeName(resourceId) + '/' +
                resources.getResourceEntryName(resourceId));
    }
    
    public static String asUriString(@NonNull Context context, @DrawableRes int resourceId) throws Resources.NotFoundException{
        return asUri(context, resourceId).toString();
    }
}
