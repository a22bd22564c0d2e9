/*
 * Builds PinPuckViewHolder instances for PinPuckAdapter. Each holder is inflated from
 * item_pin_puck using the stored context and gets the stored click listener.
 */
package com.mitarel.myhormuud.dashboard.selfsupport.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mitarel.library.toolbar.BaseRecyclerAdapter;
import com.mitarel.myhormuud.R;

public class PinPuckViewHolderFactory {

    private Context mContext;
    private BaseRecyclerAdapter.OnItemClick mListener;

    public PinPuckViewHolderFactory(BaseRecyclerAdapter.OnItemClick listener, Context ctx) {

        mContext = ctx;
        mListener = listener;
    }

    public PinPuckViewHolder createViewHolder(ViewGroup parent, int viewType) {

        // The layout is inflated without a root, so every holder gets the same row whatever parent
        // or viewType is passed.
        View root = LayoutInflater.from(mContext).inflate(R.layout.item_pin_puck, null);
        return new PinPuckViewHolder(root, mListener);
    }
}
