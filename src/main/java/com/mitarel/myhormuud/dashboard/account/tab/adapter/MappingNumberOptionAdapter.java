/*
 * Shows number choices as a recycler list of SpinnerModel rows, each built from the left-checked
 * option layout and showing only the item's title. Row clicks reach the listener given to the
 * constructor through the view holder, and the selection mark is hidden on every row.
 */
package com.mitarel.myhormuud.dashboard.account.tab.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mitarel.library.toolbar.BaseRecyclerAdapter;
import com.mitarel.myhormuud.R;
import com.mitarel.myhormuud.dashboard.profile.edit.model.SpinnerModel;
import com.mitarel.shirkadaapp.core.dialog.SingleSelect;
import com.garmerex.market.filter.adapter.viewholder.OptionViewHolder;

public class MappingNumberOptionAdapter extends BaseRecyclerAdapter<SpinnerModel, OptionViewHolder>
        implements SingleSelect {

    /**
     * Holds the last number passed to setSelected and starts as an empty string.
     */
    private String mSelectedNumber = "";

    public MappingNumberOptionAdapter(Context context, BaseRecyclerAdapter.OnItemClick onItemClick) {
        super(context, onItemClick);
    }

    @Override
    public OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView attaches each row itself.
        return new OptionViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_option_left_checked, parent, false), getListener());
    }

    @Override
    public void onBindViewHolder(OptionViewHolder holder, int position) {
        SpinnerModel item = getItem(position);
        holder.mName.setText(item.getTitle());
        // Hidden on every bind, so a recycled row never keeps a mark from an earlier item.
        holder.mSelectionInd.setVisibility(View.GONE);
    }

    @Override
    public void setSelected(String number) {
        mSelectedNumber = number;
    }
}
