/*
 * Gives paged RecyclerView adapters a shared base that keeps a Context and a
 * BaseRecyclerAdapter.OnItemClick listener next to the list diffing that PagedListAdapter does, so
 * subclasses can read both through getContext and getListener when they bind rows.
 */
package com.mitarel.shirkadaapp.core.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.mitarel.library.toolbar.BaseRecyclerAdapter;

public abstract class BasePagedListAdapter<Model, VH extends RecyclerView.ViewHolder> extends PagedListAdapter<Model, VH> {
    protected Context mContext;
    protected BaseRecyclerAdapter.OnItemClick mListener;

    protected BasePagedListAdapter(Context context, BaseRecyclerAdapter.OnItemClick listener,
                                   @NonNull DiffUtil.ItemCallback<Model> diffCallback) {
        super(diffCallback);
        mContext = context;
        mListener = listener;
    }

    /**
     * This constructor sets neither field, so getContext and getListener return null unless a
     * subclass assigns mContext and mListener itself.
     */
    protected BasePagedListAdapter(@NonNull final AsyncDifferConfig<Model> config) {
        super(config);
    }

    protected Context getContext() {
        return mContext;
    }

    protected BaseRecyclerAdapter.OnItemClick getListener() {
        return mListener;
    }

}
