/*
 * Recycler adapter that lists the Component entries of one bundle, binding each entry to its own
 * BundleComponenetViewHolder and handing every holder the click listener given at construction.
 */
package com.mitarel.myhormuud.dashboard.buybundles.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.mitarel.library.toolbar.BaseRecyclerAdapter;
import com.mitarel.myhormuud.dashboard.buybundles.adapter.viewHolder.BundleComponenetViewHolder;
import com.mitarel.myhormuud.dashboard.buybundles.loader.model.Component;

public class BundleComponentAdapter  extends BaseRecyclerAdapter<Component, BundleComponenetViewHolder> {


    public BundleComponentAdapter(Context context, OnItemClick listener) {
        super(context, listener);
    }

    @Override
    public BundleComponenetViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every viewType gets the same holder type.
        return new BundleComponenetViewHolder(parent, getListener());
    }

    @Override
    public void onBindViewHolder(@NonNull BundleComponenetViewHolder holder, int position) {
        // getByIndex comes from BaseRecyclerAdapter; the holder clears its text itself, so a
        // recycled holder shows no leftovers.
        holder.render(getByIndex(position));
    }
}
