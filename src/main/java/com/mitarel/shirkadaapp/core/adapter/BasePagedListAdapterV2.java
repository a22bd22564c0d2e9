/*
 * Works like the untyped paged adapter base but stores the listener as the Listener type
 * parameter, so a subclass gets its own OnItemClick subtype back from getListener without a cast;
 * the context and listener are stored once, at construction.
 */
package com.mitarel.shirkadaapp.core.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.mitarel.library.toolbar.BaseRecyclerAdapter;

public abstract class BasePagedListAdapterV2<Model, VH extends RecyclerView.ViewHolder, Listener extends BaseRecyclerAdapter.OnItemClick> extends PagedListAdapter<Model, VH> {
    protected Context mContext;
    protected Listener mListener;

    protected BasePagedListAdapterV2(Context context, Listener listener,
                                     @NonNull DiffUtil.ItemCallback<Model> diffCallback) {
        super(diffCallback);
        mContext = context;
        mListener = listener;
    }

    /**
     * Leaves mContext and mListener null unless a subclass sets them afterwards.
     */
    protected BasePagedListAdapterV2(@NonNull final AsyncDifferConfig<Model> config) {
        super(config);
    }

    protected Context getContext() {
        return mContext;
    }

    protected Listener getListener() {
        return mListener;
    }

}
