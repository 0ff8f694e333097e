package com.obravia.android.core.view;

/**
 * A view that shows one item of a bindable adapter.
 */
public interface IBindableView<T> {
	void bind(T item);
}
