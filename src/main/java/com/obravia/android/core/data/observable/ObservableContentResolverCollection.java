package com.obravia.android.core.data.observable;

import android.database.Cursor;
import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a cursor as items. On first use every row is turned into an item with getItem(),
 * so the cursor may be closed after that.
 */
public abstract class ObservableContentResolverCollection<T> extends ObservableCollection<T> {

    private final Cursor mCursor;
    private List<T> mItems;

    public ObservableContentResolverCollection(@NonNull Cursor cursor) {
        mCursor = cursor;
    }

    /**
     * Builds the item of the row the cursor is on.
     */
    public abstract T getItem();

    protected Cursor getCursor() {
        return mCursor;
    }

    @Override
    public int size() {
        return getItems().size();
    }

    @Override
    public T getItem(int position) {
        return getItems().get(position);
    }

    private List<T> getItems() {
        // Not built in the constructor: a subclass is not set up yet while it runs.
        if (mItems == null) {
            mItems = new ArrayList<>(mCursor.getCount());
            for (int i = 0; mCursor.moveToPosition(i); i++) {
                mItems.add(getItem());
            }
        }
        return mItems;
    }
}
