/*
 * Flattens a collection of groups into one RecyclerView list in which each group appears as a
 * header row followed by its items. getItemViewType and getChildItem walk the groups in order to
 * map a flat position back to a group header or item. getItemCount sums the rows once and caches
 * the total until a reset. Header rows inflate viewHeaderId and item rows inflate viewId; both are
 * bound like the flat adapter's rows, and a click reports the view and the flat position.
 */
package com.obravia.android.core.data.adapters.grouped;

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

public class BindableGroupedRecycleViewAdapter<GROUP extends Group>  extends RecyclerView.Adapter {

    public interface ItemClickListener {
        void onItemClicked(@NonNull View v, int position);
    }

    public static final int HEADER_VIEW_TYPE = 0;
    public static final int CELL_VIEW_TYPE = 1;

    /**
     * -1 means not yet counted. setCollection resets it, and so does every change the adapter is
     * notified of, as items may have been added to or removed from the groups.
     */
    private int mCachedCount = -1;

    @NonNull
    protected Context context;
    @Nullable
    protected IObservableCollection<GROUP> mCollection;
    protected int viewHeaderId;
    protected int viewId;
    private ItemClickListener mItemClickListener;
    private LayoutInflater mInflater;

    public BindableGroupedRecycleViewAdapter(@NonNull Context context, @NonNull int viewHeaderId, @NonNull int viewId, @Nullable IObservableCollection<GROUP> collection) {
        this.context = context;
        this.mCollection = collection;
        this.viewHeaderId = viewHeaderId;
        this.viewId = viewId;
        this.mInflater = LayoutInflater.from(context);
        // Because the adapter registers on itself, the notify calls handled below clear the cached
        // count. Range-change and move notifications are not overridden and leave the cache as it
        // is.
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                mCachedCount = -1;
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                mCachedCount = -1;
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                mCachedCount = -1;
            }
        });
    }

    public BindableGroupedRecycleViewAdapter(@NonNull Context context, @NonNull int viewHeaderId, @NonNull int viewId) {
        this(context, viewHeaderId, viewId, null);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        if(viewType == HEADER_VIEW_TYPE) {
            v = mInflater.inflate(viewHeaderId, parent, false);
        } else if (viewType == CELL_VIEW_TYPE) {
            v = mInflater.inflate(viewId, parent, false);
        } else {
            // getItemViewType returns only the two constants, so this branch is reached only
            // through an overriding getItemViewType.
            throw new RuntimeException("Inflating neither a header or cell ...");
        }
        return new BindableViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if(viewHolder.itemView instanceof IBindableView) {
            ((IBindableView)viewHolder.itemView).bind(getChildItem(position));
        } else if(viewHolder.itemView instanceof IBindableListViewItem) {
            ((IBindableListViewItem)viewHolder.itemView).bind(getChildItem(position), position);
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the view and the flat position, not the item; a listener can call
                // getChildItem or isCell with that position.
                fireItemClickListener(v, position);
            }
        });
    }

    public void setItemClickListener(ItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public Object getChildItem(int position) {
        // passedHeaders starts at 1 to count the current group's header. Example with group sizes
        // [2, 3]: for position 4, group 0 fails because the offset 4-0-1 = 3 is not below 2. In
        // group 1 the offset is 4-2-2 = 0, giving that group's first item. For position 3, the
        // position equals passedHeaders - 1 + passedPositions = 2 - 1 + 2, so group 1's header is
        // returned.
        int i, passedPositions = 0, passedHeaders = 1;
        for(i = 0; i < mCollection.size(); i++) {
            int collectionPosition = position - passedPositions - passedHeaders;
            if(position == 0 || position == passedHeaders - 1 + passedPositions) {
                return mCollection.getItem(i).getHeader();
            } else if (collectionPosition < mCollection.getItem(i).getCollection().size()) {
                return mCollection.getItem(i).getCollection().getItem(collectionPosition);
            }
            passedHeaders++;
            passedPositions += mCollection.getItem(i).getCollection().size();
        }
        // Reached for positions at or beyond the total row count, e.g. 7 with sizes [2, 3].
        throw new IndexOutOfBoundsException();
    }

    @Override
    public int getItemCount() {
        // Counts one row per group header plus every item, so sizes [2, 3] give 2 + 3 + 2 = 7. A
        // null collection gives 0, which is cached as well.
        if(mCachedCount == -1) {
            int output = 0;
            if (mCollection != null) {
                for (int i = 0;  i < mCollection.size(); i++ ) {
                     output += mCollection.getItem(i).getCollection().size();
                }
                output += mCollection.size();
            }
            mCachedCount = output;
        }
        return mCachedCount;

    }

    @Override
    public int getItemViewType(int position) {
        if(mCollection != null) {
            int startRange = 0;
            for(int i = 0;  i < mCollection.size(); i++ ) {
                // startRange holds the item count of earlier groups and i the number of earlier
                // headers, so their sum is group i's header position. With sizes [2, 3], the
                // headers sit at 0 and 3. A position below the current header belongs to the
                // previous group and is a cell, and a position past the last header falls through
                // to CELL_VIEW_TYPE.
                if(startRange + i == position) {
                    return HEADER_VIEW_TYPE;
                }
                if(position < startRange + i) {
                    return CELL_VIEW_TYPE;
                }
                startRange +=  mCollection.getItem(i).getCollection().size();
            }
        }
        return CELL_VIEW_TYPE;
    }

    public boolean isCell(int pos) {
        int viewTypeForPosition = getItemViewType(pos);
        return  viewTypeForPosition == CELL_VIEW_TYPE;
    }

    public void setCollection(IObservableCollection<GROUP> collection, boolean notifyChanged) {
        this.mCollection  = collection;
        mCachedCount = -1;
        if(notifyChanged) {
            notifyDataSetChanged();
        }
    }

    public void setCollection(IObservableCollection<GROUP> collection) {
        this.mCollection  = collection;
        mCachedCount = -1;
    }

    private void fireItemClickListener(@NonNull View v, int position) {
        if (mItemClickListener != null) {
            mItemClickListener.onItemClicked(v, position);
        }
    }

    public  static class BindableViewHolder extends RecyclerView.ViewHolder {

        public BindableViewHolder(View itemView) {
            super(itemView);
        }
    }
}
