package com.obravia.android.core.data.observable;

import java.util.Collection;

/**
 * Told when an observed collection changes; items holds the items the change is about.
 */
public interface CollectionObserver {

    void onCollectionChanged(IObservableCollection<?> collection, CollectionChangedEventArg eventArg, Collection<Object> items);
}
