/*
 * Shows each OptionModel of a paged list as a row inflated from item_option_left_checked, with the
 * option's name and a selection indicator. The DiffUtil callback treats two items as the same row
 * when their mId strings match, and as unchanged when equals holds. The chosen option is one id
 * string set through SingleSelect and read only during binding; each dialog wrapper here uses this
 * adapter.
 */
package com.mitarel.myhormuud.dashboard.customerfeedback.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.mitarel.library.toolbar.BaseRecyclerAdapter;
import com.mitarel.myhormuud.R;
import com.mitarel.myhormuud.dashboard.customerfeedback.model.OptionModel;
import com.mitarel.shirkadaapp.core.adapter.BasePagedListAdapter;
import com.mitarel.shirkadaapp.core.dialog.SingleSelect;

public class OptionPagedAdapter2
        extends BasePagedListAdapter<OptionModel, OptionViewHolder>
        implements SingleSelect {

    /**
     * An empty string means nothing is selected, which hides the indicator on every row.
     */
    private String mSelected = "";

    public OptionPagedAdapter2(Context context, BaseRecyclerAdapter.OnItemClick itemClick) {
        super(context, itemClick, new DiffUtil.ItemCallback<OptionModel>() {
            @Override
            public boolean areItemsTheSame(@NonNull OptionModel oldItem, @NonNull OptionModel newItem) {
                // The old item's mId must not be null here.
                return oldItem.mId.equals(newItem.mId);
            }

            @Override
            public boolean areContentsTheSame(@NonNull OptionModel oldItem, @NonNull OptionModel newItem) {
                return oldItem.equals(newItem);
            }
        });
    }

    @NonNull
    @Override
    public OptionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflated layout must contain the two view ids that OptionViewHolder looks up.
        return new OptionViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_option_left_checked, parent, false), getListener());
    }

    @Override
    public void onBindViewHolder(@NonNull OptionViewHolder holder, int position) {
        final OptionModel option = getItem(position);
        holder.mName.setText(option.mName);
        // A null or empty selection removes the indicator with GONE. With mSelected "7", the row
        // whose id is "7" shows it, and a row with id "8" gets INVISIBLE, which keeps its space.
        if (!TextUtils.isEmpty(mSelected)) {
            holder.mSelectionInd.setVisibility(mSelected.equals(option.mId) ? View.VISIBLE : View.INVISIBLE);
        } else {
            holder.mSelectionInd.setVisibility(View.GONE);
        }
    }

    @Override
    public void setSelected(String id) {
        // This only stores the id and does not ask the list to rebind, so visible rows update only
        // when they are bound again.
        mSelected = id;
    }
}
