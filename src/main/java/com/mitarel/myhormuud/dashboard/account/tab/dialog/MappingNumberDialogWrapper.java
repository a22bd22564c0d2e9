/*
 * Builds a list dialog for choosing a number from SpinnerModel options, with the rows drawn by
 * MappingNumberOptionAdapter and the choice sent to the listener given to the constructor.
 */
package com.mitarel.myhormuud.dashboard.account.tab.dialog;

import android.content.Context;

import com.mitarel.myhormuud.R;
import com.mitarel.myhormuud.dashboard.account.tab.adapter.MappingNumberOptionAdapter;
import com.mitarel.myhormuud.dashboard.profile.edit.model.SpinnerModel;
import com.mitarel.shirkadaapp.core.dialog.AbsListDialogWrapper;
import com.garmerex.market.filter.adapter.viewholder.OptionViewHolder;

public class MappingNumberDialogWrapper extends AbsListDialogWrapper<SpinnerModel, OptionViewHolder, MappingNumberOptionAdapter> {

    public MappingNumberDialogWrapper(Context context, int dialogTitle, OnItemSelected<SpinnerModel> listener) {
        super(context, dialogTitle, listener);
    }

    @Override
    protected MappingNumberOptionAdapter createAdapter() {
        // The wrapper passes itself as the adapter's click handler, so row clicks are handled by
        // the base wrapper.
        return new MappingNumberOptionAdapter(getContext(), this);
    }

    @Override
    protected int getTitle() {
        // Returns a fixed title resource whatever dialogTitle the constructor received.
        return R.string.number;
    }
}
