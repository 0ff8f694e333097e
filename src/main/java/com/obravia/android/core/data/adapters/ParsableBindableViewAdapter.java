/*
 * Binds each item through a conversion step: bind passes the item and its position to
 * IParseProxy.onParse and gives the returned object to the row view instead of the item itself.
 * Layout choice, recycling and item lookup all come from BindableViewAdapter.
 */
package com.obravia.android.core.data.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.obravia.android.core.data.observable.IObservableCollection;
import com.obravia.android.core.view.IBindableListViewItem;
import com.obravia.android.core.view.IBindableView;

/**
 * Extension on the BindableViewAdapter which allows proxy and changing of any model to another model.
 */
public class ParsableBindableViewAdapter<T, U> extends BindableViewAdapter<T>{

    protected IParseProxy<T, U> parseListener;

    public ParsableBindableViewAdapter(Context context, int viewID, IObservableCollection<T> collection, IParseProxy<T, U> parseListener) {
        super(context, viewID, collection);
        this.parseListener = parseListener;
    }

    public ParsableBindableViewAdapter(Context context, int viewID, IParseProxy<T, U> parseListener) {
        super(context, viewID);
        this.parseListener = parseListener;
    }

    @Override
    protected void bind(View view, @NonNull T data, int pos) {
        // Without a proxy, no view is bound at all. onParse runs on every bind, so it is called
        // again whenever a row is redrawn.
        if(parseListener != null) {
            if(view instanceof IBindableView) {
                ((IBindableView)view).bind(parseListener.onParse(pos, data));
            } else if(view instanceof IBindableListViewItem) {
                ((IBindableListViewItem)view).bind(parseListener.onParse(pos, data), pos);
            }
        }
    }


}
