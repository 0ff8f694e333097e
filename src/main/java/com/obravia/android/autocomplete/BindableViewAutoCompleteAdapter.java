/*
 * Filters a collection of IFilterable items for an AutoCompleteTextView. The collection is both
 * handed to the base adapter for display and kept as the source. getFilter builds one Filter. Its
 * performFiltering copies the matching source items into a new ArrayListObservable. Its
 * publishResults installs that list as the adapter's collection. The source is never replaced, so
 * each new text is filtered from the full set rather than from the last result.
 */
package com.obravia.android.autocomplete;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.Filter;
import android.widget.Filterable;

import com.obravia.android.core.data.adapters.BindableViewAdapter;
import com.obravia.android.core.data.observable.ArrayListObservable;
import com.obravia.android.core.data.observable.IObservableCollection;

/**
 * Suggestions for an AutoCompleteTextView: the items of the collection whose contains() accepts
 * the typed text, in their original order. Empty text shows every item.
 */
public class BindableViewAutoCompleteAdapter<M extends IFilterable> extends BindableViewAdapter<M> implements Filterable {

    /**
     * What the filter picks from; the adapter itself shows the last result.
     */
    @Nullable
    private final IObservableCollection<M> mOriginalCollection;
    private Filter mFilter;

    /**
     * The same collection, possibly null, is shown at first and kept as the unfiltered source.
     */
    public BindableViewAutoCompleteAdapter(@NonNull Context context, int viewId, @Nullable IObservableCollection<M> collection) {
        super(context, viewId, collection);
        mOriginalCollection = collection;
    }

    @Override
    public Filter getFilter() {
        // Created on first request and then reused, so every caller gets the same Filter instance.
        if (mFilter == null) {
            mFilter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    ArrayListObservable<M> matches = new ArrayListObservable<M>();
                    // A null source gives size 0, so the loop never runs, getItem is never called
                    // on null, and the result is an empty list.
                    int size = mOriginalCollection != null ? mOriginalCollection.size() : 0;
                    for (int i = 0; i < size; i++) {
                        M item = mOriginalCollection.getItem(i);
                        // Null or empty text keeps every item; otherwise the item decides, e.g.
                        // typing "ab" keeps each item whose contains("ab") returns true.
                        if (constraint == null || constraint.length() == 0 || item.contains(constraint.toString())) {
                            matches.add(item);
                        }
                    }
                    FilterResults results = new FilterResults();
                    results.values = matches;
                    results.count = matches.size();
                    return results;
                }

                @Override
                @SuppressWarnings("unchecked")
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    // The cast holds because performFiltering always stores an ArrayListObservable
                    // in values.
                    setCollection((IObservableCollection<M>) results.values, true);
                }
            };
        }
        return mFilter;
    }
}
