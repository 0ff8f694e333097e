package com.obravia.android.core.data.observable;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Keeps the observers. A change is not announced by itself: whoever changes the collection calls
 * notifyCollectionChanged.
 */
public abstract class ObservableCollection<T> implements IObservableCollection<T> {

    private final List<CollectionObserver> mObservers = new ArrayList<>();

    @Override
    public void subscribe(@NonNull CollectionObserver observer) {
        mObservers.add(observer);
    }

    /**
     * Tells every observer, in the order they subscribed, that the collection changed. No items
     * are named: observers read the collection again.
     */
    public void notifyCollectionChanged(CollectionChangedEventArg eventArg) {
        Collection<Object> items = Collections.emptyList();
        // A copy, so an observer may subscribe another while being told.
        for (CollectionObserver observer : new ArrayList<>(mObservers)) {
            observer.onCollectionChanged(this, eventArg, items);
        }
    }
}
