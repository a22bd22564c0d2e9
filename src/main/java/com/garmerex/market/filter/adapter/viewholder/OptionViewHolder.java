/*
 * Holds the two views of one option row, a selection indicator image and a name label.
 */
package com.garmerex.market.filter.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitarel.library.toolbar.BaseRecyclerAdapter;
import com.garmerex.market.R;

public class OptionViewHolder extends BaseRecyclerAdapter.BaseViewHolder {

    public ImageView mSelectionInd;
    public TextView mName;

    public OptionViewHolder(View itemView, BaseRecyclerAdapter.OnItemClick onItemClick) {
        super(itemView, onItemClick);
        // Both views are looked up once, when the holder is built, so rebinding a row does not
        // search the view tree again.
        mSelectionInd = itemView.findViewById(R.id.item_option_checked_indicator);
        mName = itemView.findViewById(R.id.item_option_checked_name);
    }
}
