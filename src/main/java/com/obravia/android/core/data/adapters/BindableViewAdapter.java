/*
 * Adapts an observable collection to an AdapterView such as a ListView. getView picks a layout for
 * each item through the overridable getLayoutId. It reuses a recycled view only when the layout id
 * tagged on that view matches, and then hands the view and item to bind, which subclasses can
 * replace. The default bind feeds IBindableView and IBindableListViewItem views, and the default
 * layout is the single viewId given at construction.
 */
package com.obravia.android.core.data.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.obravia.android.core.R;
import com.obravia.android.core.data.observable.IObservableCollection;
import com.obravia.android.core.view.IBindableListViewItem;
import com.obravia.android.core.view.IBindableView;
import com.obravia.android.services.ServiceProvider;
import com.obravia.android.services.logging.LoggingService;

public class BindableViewAdapter<T> extends BaseAdapter {

    private static final int KEY_TAG_LAYOUT_ID = R.id.TAG_KEY_BINDABLE_VIEW_LAYOUT_ID;

    @NonNull
    protected Context context;
    protected IObservableCollection<T> collection;
    protected int viewId;
    protected LayoutInflater layoutInflater;

    public BindableViewAdapter(@NonNull Context context, @NonNull int viewId) {
        this(context, viewId, null);
    }

    public BindableViewAdapter(@NonNull Context context, @NonNull int viewId, @Nullable IObservableCollection<T> collection) {
        this.context = context;
        this.collection = collection;
        this.viewId = viewId;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return collection != null ? collection.size(): 0;
    }

    @Nullable
    @Override
    public T getItem(int position) {
        // Returns null instead of throwing for a missing collection or a position outside
        // 0..size-1; getView then skips binding and logs.
        return (collection != null && position >= 0 && position < collection.size()) ? collection.getItem(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id does not stay with its item when the collection
        // shifts.
        return position;
    }

    public IObservableCollection<T> getCollection() {
        return collection;
    }

    public void setCollection(IObservableCollection<T> collection, boolean notifyDatasetChanged) {
        this.collection = collection;
        if(notifyDatasetChanged) {
            notifyDataSetChanged();
        }
    }

    public void setCollection(IObservableCollection<T> collection) {
        this.collection  = collection;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        T model = getItem(position);
        if(convertView == null) {
            convertView = layoutInflater.inflate(getLayoutId(model), parent, false);
        } else {
            // Each view's layout id is stored on it under a fixed tag key. Example: a recycled
            // view tagged 7 is reused for a model whose layout is 7, but a model needing layout 9
            // gets a fresh inflation, since the recycled view holds the other layout.
            Object previousLayoutId = convertView.getTag(KEY_TAG_LAYOUT_ID);
            if(previousLayoutId != null) {
                // Integer.equals compares the boxed values, so equal ids match even when the tag
                // and the new id are different Integer objects.
                if(getLayoutId(model).equals(previousLayoutId)) {
                    ServiceProvider.get(LoggingService.class).log(this, "ReUsing previous layout");
                } else {
                    convertView = layoutInflater.inflate(getLayoutId(model), parent, false);
                }
            } else {
                convertView = layoutInflater.inflate(getLayoutId(model), parent, false);
            }
        }

        // Every returned view is tagged, fresh or reused, so the next recycle can compare layouts.
        convertView.setTag(KEY_TAG_LAYOUT_ID, getLayoutId(model));
        if(model != null) {
            bind(convertView, model, position);
        } else {
            ServiceProvider.get(LoggingService.class).log(this, "Can't bind null to view " + convertView.getClass().getSimpleName());
        }
        return convertView;
    }


    // --------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
    // Override these methods
    // --------------------------------------------------------------------------------------------------------------------------------------------------------------------------------

    /**
     * Returns the id of the layout of the view for this data model. You can use this to create multiple layouts inside
     * one adapter based on an interface or superclass of the model.
     * @param model
     * @return
     */
    public Integer getLayoutId(@Nullable T model) {
        // Receives null when the position has no item, so overrides must handle a null model.
        return viewId;
    }

    /**
     * Defines how to bind the data `model` to the given view.
     * @param view
     * @param data
     */
    protected void bind(View view, @NonNull T data, int pos) {
        // Views that implement neither interface are returned unbound.
        if(view instanceof IBindableView) {
            ((IBindableView)view).bind(data);
        } else if(view instanceof IBindableListViewItem) {
            ((IBindableListViewItem)view).bind(data, pos);
        }
    }

    @NonNull
    public Context getContext() {
        return context;
    }
}
