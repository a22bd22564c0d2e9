/*
 * Recycler adapter over IconModel items. Each row comes from SelfSupportServiceViewHolder, which
 * inflates itself from parent and receives the listener held by the base adapter. Binding passes
 * the item at the position to the holder's render method.
 */
package com.mitarel.myhormuud.dashboard.selfsupport.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.mitarel.library.toolbar.BaseRecyclerAdapter;
import com.mitarel.myhormuud.core.adapter.model.IconModel;
import com.mitarel.myhormuud.dashboard.selfsupport.adapter.holder.SelfSupportServiceViewHolder;

public class SelfSupportServiceAdapter extends BaseRecyclerAdapter<IconModel, SelfSupportServiceViewHolder> {

    public SelfSupportServiceAdapter(Context context, OnItemClick listener) {
        super(context, listener);
    }

    @Override
    public SelfSupportServiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelfSupportServiceViewHolder(parent, getListener());
    }

    @Override
    public void onBindViewHolder(SelfSupportServiceViewHolder holder, int position) {
        IconModel model = getItem(position);
        holder.render(model);
    }
}
