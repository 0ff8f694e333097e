/*
 * Supplies the adapter that the base autocomplete view asks for, built from a list item layout id
 * and an observable collection given by concrete subclasses. The base class calls
 * getAutoCompleteAdapter from its attribute constructors, so a subclass's getListItemResourceId
 * and getCollection run before that subclass's own constructor body and field initialisers.
 */
package com.obravia.android.autocomplete;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

import com.obravia.android.core.data.observable.IObservableCollection;

public abstract class PhoneNumberAutoCompleteTextView<M extends IFilterable> extends ObraviaAutoCompleteTextView {


	/**
	 * No adapter is built here, since the base constructor without attributes skips construct.
	 */
	public PhoneNumberAutoCompleteTextView(Context context) {
		super(context);
	}

	public PhoneNumberAutoCompleteTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public PhoneNumberAutoCompleteTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	@NonNull
	public BindableViewAutoCompleteAdapter<M> getAutoCompleteAdapter() {
		BindableViewAutoCompleteAdapter<M> autoCompleteAdapter = new BindableViewAutoCompleteAdapter<M>(getContext(),
				getListItemResourceId(),
				getCollection());
		return autoCompleteAdapter;
	}

	public abstract int getListItemResourceId();

	public abstract IObservableCollection<M> getCollection();

}
