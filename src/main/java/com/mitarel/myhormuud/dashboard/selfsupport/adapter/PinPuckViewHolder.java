/*
 * Holder for one pin or puck row. It finds the title and code text views once, at construction,
 * and keeps them package-visible so PinPuckAdapter can set their text when binding.
 */
package com.mitarel.myhormuud.dashboard.selfsupport.adapter;

import android.view.View;
import android.widget.TextView;

import com.mitarel.library.toolbar.BaseRecyclerAdapter;
import com.mitarel.myhormuud.R;

public class PinPuckViewHolder extends BaseRecyclerAdapter.BaseViewHolder {

    TextView mTitle;
    TextView mCode;

    public PinPuckViewHolder(View itemView, BaseRecyclerAdapter.OnItemClick listener) {
        super(itemView, listener);

        mTitle = itemView.findViewById(R.id.item_pin_puck_title);
        mCode = itemView.findViewById(R.id.item_pin_puck_code);
    }
}
