package com.obravia.android.core.data.adapters;

/**
 * Turns the item at a position into the model its row view binds.
 */
public interface IParseProxy<T, U> {

    U onParse(int position, T item);
}
