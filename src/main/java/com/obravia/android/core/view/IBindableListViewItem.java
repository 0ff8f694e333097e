package com.obravia.android.core.view;

/**
 * A view that shows one item of a bindable adapter and needs its position.
 */
public interface IBindableListViewItem<T> {
	void bind(T item, int position);
}
