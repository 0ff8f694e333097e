package com.obravia.android.autocomplete;

/**
 * An item that a filterable adapter can match against typed text.
 */
public interface IFilterable {
	boolean contains(String filter);
}
