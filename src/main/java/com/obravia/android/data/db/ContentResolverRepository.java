/*
 * Runs content-provider queries through the Context's ContentResolver. A filter becomes the
 * selection string and its arguments, and an OrderBy becomes the sort clause. One shared instance
 * is created on the first getInstance call and keeps that first Context. Later calls ignore the
 * Context they pass.
 */
package com.obravia.android.data.db;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.obravia.android.core.data.orm.util.OrderBy;
import com.obravia.android.core.data.orm.util.filter.IFilter;

public class ContentResolverRepository {
    private static ContentResolverRepository mInstance;
    private Context mContext;

    public static ContentResolverRepository getInstance(@NonNull Context context){
        if (mInstance == null)
            mInstance = new ContentResolverRepository(context);

        return mInstance;
    }

    private ContentResolverRepository(@NonNull Context context) {
        mContext = context;
    }

    public @Nullable Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable IFilter whereFilter, @Nullable OrderBy orderBy){
        String selection = null;
        String[] selectionParams = null;

        if (whereFilter != null){
            selection = whereFilter.getSelectionString();
            // The values are cast to String[], so an array of any other runtime type throws
            // ClassCastException here.
            selectionParams = (String[]) whereFilter.getValues();
        }

        ContentResolver contentResolver = mContext.getContentResolver();
        // A null filter leaves the selection and arguments null, which selects every row. A null
        // orderBy leaves the sort order to the provider.
        return contentResolver.query(uri, projection, selection, selectionParams, orderBy != null ? orderBy.toString() : null);
    }


}
