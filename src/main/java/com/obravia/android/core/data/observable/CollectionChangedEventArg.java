package com.obravia.android.core.data.observable;

/**
 * What happened to an observed collection.
 */
public enum CollectionChangedEventArg {
    RESET
}
