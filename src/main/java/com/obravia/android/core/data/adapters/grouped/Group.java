/*
 * Pairs a header object with an observable collection of items, both fixed at construction; the
 * grouped adapter shows the header as one row followed by the collection's items.
 */
package com.obravia.android.core.data.adapters.grouped;

import android.support.annotation.NonNull;

import com.obravia.android.core.data.observable.IObservableCollection;

public class Group <HEADER, COLLECTION extends IObservableCollection> {

    @NonNull
    private HEADER mHeader;
    @NonNull
    private COLLECTION mCollection;

    public Group(@NonNull HEADER header, @NonNull COLLECTION collection) {
        this.mHeader = header;
        this.mCollection = collection;
    }

    @NonNull
    public HEADER getHeader() {
        return mHeader;
    }

    @NonNull
    public COLLECTION getCollection() {
        return mCollection;
    }
}
