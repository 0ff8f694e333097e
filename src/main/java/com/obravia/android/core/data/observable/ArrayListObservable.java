/*
 * An in-memory list: add() appends and size/getItem read it directly. Adding tells no observer, so
 * callers invoke notifyCollectionChanged themselves.
 */
package com.obravia.android.core.data.observable;

import java.util.ArrayList;
import java.util.List;

/**
 * An observable collection held in memory.
 */
public class ArrayListObservable<T> extends ObservableCollection<T> {

    private final List<T> mItems = new ArrayList<>();

    public void add(T item) {
        mItems.add(item);
    }

    @Override
    public int size() {
        return mItems.size();
    }

    @Override
    public T getItem(int position) {
        return mItems.get(position);
    }
}
