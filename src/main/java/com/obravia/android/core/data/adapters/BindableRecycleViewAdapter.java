/*
 * Adapts an observable collection to a RecyclerView in which every row uses the single layout
 * viewId. Each holder's root view is bound to the item at its position if it implements
 * IBindableView (item only) or IBindableListViewItem (item and position); other views are left
 * unbound. Clicks on a row are routed to an optional ItemClickListener. The adapter does not
 * subscribe to the collection, so changes reach the list only through setCollection(..., true) or
 * the caller's own notify calls.
 */
package com.obravia.android.core.data.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obravia.android.core.data.observable.IObservableCollection;
import com.obravia.android.core.view.IBindableListViewItem;
import com.obravia.android.core.view.IBindableView;

public class BindableRecycleViewAdapter<T>  extends RecyclerView.Adapter {

    public interface ItemClickListener<T> {
        void onItemClicked(@NonNull T item, int position);
    }

    @NonNull
    protected Context context;
    @Nullable
    protected IObservableCollection<T> mCollection;
    protected int viewId;
    private ItemClickListener mItemClickListener;
    private LayoutInflater mInflater;

    public BindableRecycleViewAdapter(@NonNull Context context, @NonNull int viewId) {
        this(context, viewId, null);
    }

    public BindableRecycleViewAdapter(@NonNull Context context, @NonNull int viewId, @Nullable IObservableCollection<T> collection) {
        this.context = context;
        this.mCollection = collection;
        this.viewId = viewId;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = mInflater.inflate(viewId, viewGroup, false);
        return new BindableViewHolder(v);
    }

    private void fireItemClickListener(@NonNull T item, int position) {
        // Clicks with no listener set are ignored.
        if (mItemClickListener != null) {
            mItemClickListener.onItemClicked(item, position);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // mCollection is read without a null check here. Binding only happens for positions below
        // getItemCount, and a null collection makes that count 0.
        if(viewHolder.itemView instanceof IBindableView) {
            ((IBindableView)viewHolder.itemView).bind(mCollection.getItem(position));
        } else if(viewHolder.itemView instanceof IBindableListViewItem) {
            ((IBindableListViewItem)viewHolder.itemView).bind(mCollection.getItem(position), position);
        }
        // The listener is replaced on every bind, so the position is the one from the latest bind.
        // The listener receives the collection item at that position.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fireItemClickListener(mCollection.getItem(position), position);
            }
        });
    }

    public void setItemClickListener(ItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public int getItemCount() {
        // A null collection shows as an empty list.
        return mCollection != null ? mCollection.size(): 0;
    }

    public void setCollection(IObservableCollection<T> collection, boolean notifyChanged) {
        this.mCollection  = collection;
        if(notifyChanged) {
            notifyDataSetChanged();
        }
    }

    /**
     * Swaps the collection without notifying, so the rows on screen stay as they were until the
     * caller notifies the adapter.
     */
    public void setCollection(IObservableCollection<T> collection) {
        this.mCollection  = collection;
    }


    public  static class BindableViewHolder extends RecyclerView.ViewHolder {

        public BindableViewHolder(View itemView) {
            super(itemView);
        }
    }
}
