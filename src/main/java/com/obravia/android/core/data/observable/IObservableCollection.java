package com.obravia.android.core.data.observable;

import android.support.annotation.NonNull;

/**
 * A read-only indexed collection that tells its observers when it changes.
 */
public interface IObservableCollection<T> {

    int size();

    T getItem(int position);

    void subscribe(@NonNull CollectionObserver observer);
}
