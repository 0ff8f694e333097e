/*
 * Shows only those items of a source collection whose contains(filterString) returns true, keeping
 * their source order. The four-argument constructor stores the source and the filter and installs
 * a filtered copy as the adapter's collection. It also subscribes to the source, so every change
 * rebuilds the copy and refreshes the list. The filter string is fixed once the adapter is
 * constructed.
 */
package com.obravia.android.core.data.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.obravia.android.autocomplete.IFilterable;
import com.obravia.android.core.data.observable.ArrayListObservable;
import com.obravia.android.core.data.observable.CollectionChangedEventArg;
import com.obravia.android.core.data.observable.CollectionObserver;
import com.obravia.android.core.data.observable.IObservableCollection;

import java.util.Collection;

/**
* @Desc Adapter for a filterable collection. Performs a string contains search on the collection. 
* @Usage ListView listView = (ListView) findViewById(R.id.listView);
*        FilterableBindableViewAdapter<ColorModel> adapter = new FilterableBindableViewAdapter<ColorModel>(this, R.layout.view_color, colors, "ff");
*        listView.setAdapter(adapter);
*/
public class FilterableBindableViewAdapter<T extends IFilterable> extends BindableViewAdapter {

    private IObservableCollection<T> originalCollection;
    private ArrayListObservable<T> filteredCollection;
    private String filterString;

    public FilterableBindableViewAdapter(@NonNull Context context, @NonNull int viewId) {
        super(context, viewId);
    }

    public FilterableBindableViewAdapter(@NonNull Context context, @NonNull int viewId, @Nullable IObservableCollection collection, String filterString) {
        super(context, viewId);
        originalCollection = collection;
        this.filterString = filterString;
        // Runs only after both fields above are set, because getFilteredCollection reads them.
        setCollection(getFilteredCollection());
        originalCollection.subscribe(new CollectionObserver() {
            @Override
            public void onCollectionChanged(IObservableCollection<?> iObservableCollection, CollectionChangedEventArg collectionChangedEventArg, Collection<Object> objects) {
                // Rebuilds the filtered list and notifies the adapter. The original change event is
                // then replayed on the new list.
                setCollection(getFilteredCollection(), true);
                filteredCollection.notifyCollectionChanged(collectionChangedEventArg);
            }
        });

    }

    /**
     * Builds a new list on each call and repoints filteredCollection at it, so the field names the
     * newest list handed to the adapter, which the observer then notifies.
     */
    public IObservableCollection<T> getFilteredCollection() {
        filteredCollection = new ArrayListObservable<T>();
        for(int i = 0; i < originalCollection.size(); i++) {
            T item = originalCollection.getItem(i);
            if(item.contains(filterString)) {
                filteredCollection.add(item);
            }
        }
        return filteredCollection;
    }

}
