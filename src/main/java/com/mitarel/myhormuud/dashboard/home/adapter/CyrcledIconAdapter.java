/*
 * Icon adapter that inflates each item from the circular icon-with-text layout and keeps the rest
 * of IconAdapter's behavior.
 */
package com.mitarel.myhormuud.dashboard.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.mitarel.myhormuud.R;
import com.mitarel.myhormuud.core.adapter.IconAdapter;
import com.mitarel.myhormuud.core.adapter.RecyclerViewHolder;

public class CyrcledIconAdapter extends IconAdapter {

    public CyrcledIconAdapter(Context context, OnItemSelected listener) {
        super(context, listener);
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the inflater cannot generate the root's layout parameters, so the
        // ones declared in the layout's root are not applied.
        return new RecyclerViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_circle_icon_with_text, null), getListener());
    }
}
