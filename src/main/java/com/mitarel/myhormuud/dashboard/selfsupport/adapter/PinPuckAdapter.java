/*
 * RecyclerView adapter for pin and puck entries: row creation is handed to a
 * PinPuckViewHolderFactory, and binding copies the item's title and code at each position into the
 * holder's two text views.
 */
package com.mitarel.myhormuud.dashboard.selfsupport.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.mitarel.library.toolbar.BaseRecyclerAdapter;
import com.mitarel.myhormuud.dashboard.selfsupport.model.PinPuckModel;

public class PinPuckAdapter extends BaseRecyclerAdapter<PinPuckModel, PinPuckViewHolder> {

    private PinPuckViewHolderFactory mFactory;

    public PinPuckAdapter(Context ctx, PinPuckViewHolderFactory factory, OnItemClick listener) {
        super(ctx, listener);
        mFactory = factory;
    }

    @Override
    public PinPuckViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The factory inflates the same row layout for every viewType, so this list has a single
        // row type.
        return mFactory.createViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(PinPuckViewHolder holder, int position) {

        PinPuckModel data = getItem(position);
        holder.mTitle.setText(data.getTitle());
        holder.mCode.setText(data.getCode());
    }
}
