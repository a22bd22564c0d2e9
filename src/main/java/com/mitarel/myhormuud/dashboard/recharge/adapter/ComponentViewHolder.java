/*
 * Holds the one TextView of an item_component row that AmountAdapter fills, and passes the item
 * click listener on to the base holder.
 */
package com.mitarel.myhormuud.dashboard.recharge.adapter;

import android.view.View;
import android.widget.TextView;

import com.mitarel.library.toolbar.BaseRecyclerAdapter;
import com.mitarel.myhormuud.R;

public class ComponentViewHolder extends BaseRecyclerAdapter.BaseViewHolder {
    public final TextView mServiceAmount;

    public ComponentViewHolder(View itemView, BaseRecyclerAdapter.OnItemClick listener) {
        super(itemView, listener);
        mServiceAmount = (TextView) itemView.findViewById(R.id.item_component_service_amount);
    }


}
