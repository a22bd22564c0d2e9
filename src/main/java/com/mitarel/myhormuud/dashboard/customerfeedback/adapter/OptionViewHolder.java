/*
 * Holds the indicator and name views of one option row, found once by id in the constructor so
 * that binding reuses them. The click listener goes to the base holder, and any layout used must
 * contain both ids.
 */
package com.mitarel.myhormuud.dashboard.customerfeedback.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mitarel.library.toolbar.BaseRecyclerAdapter;
import com.mitarel.myhormuud.R;

public class OptionViewHolder extends BaseRecyclerAdapter.BaseViewHolder {

    ImageView mSelectionInd;
    TextView mName;

    public OptionViewHolder(@NonNull View itemView, BaseRecyclerAdapter.OnItemClick itemClick) {
        super(itemView, itemClick);
        mSelectionInd = itemView.findViewById(R.id.item_option_checked_indicator);
        mName = itemView.findViewById(R.id.item_option_checked_name);
    }
}
