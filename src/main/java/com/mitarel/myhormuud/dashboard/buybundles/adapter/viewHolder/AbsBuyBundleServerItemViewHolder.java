/*
 * Base holder for a server bundle row that fills the shared price and validity text views.
 * Subclasses call render through super and then draw their own content.
 */
package com.mitarel.myhormuud.dashboard.buybundles.adapter.viewHolder;

import android.view.View;
import android.widget.TextView;

import com.mitarel.library.toolbar.BaseRecyclerAdapter;
import com.mitarel.myhormuud.R;
import com.mitarel.myhormuud.dashboard.buybundles.loader.model.BuyBundleServerItem;
import com.mitarel.myhormuud.general.Utils;

import java.text.DecimalFormat;

public abstract class AbsBuyBundleServerItemViewHolder extends BaseRecyclerAdapter.BaseViewHolder {
    private final TextView tvServicePrice ;
    private final TextView tvServiceValid ;
    private final DecimalFormat mFormat;

    public AbsBuyBundleServerItemViewHolder(View itemView, BaseRecyclerAdapter.OnItemClick listener) {
        super(itemView, listener);
        tvServicePrice = itemView.findViewById(R.id.tvServicePrice);
        tvServiceValid= itemView.findViewById(R.id.tvServiceValid);
        // "#.##" keeps at most two decimals and drops trailing zeros: 2.0 shows as "2", 3.456 as
        // "3.46".
        mFormat = new DecimalFormat("#.##");
    }

    public void render(BuyBundleServerItem item){
        // setText resets the view before the appends, so a recycled row never builds on old text.
        tvServicePrice.setText("$");
        tvServicePrice.append(mFormat.format(item.mOriginalPrice));

        // Example: a validity period of 30 gives "Valid 30 " followed by the label that
        // Utils.getMeasureLabel returns for mUnit.
        tvServiceValid.setText("Valid ");
        tvServiceValid.append(String.valueOf(item.mValidityPeriod));
        tvServiceValid.append(" "+ Utils.getMeasureLabel(item.mUnit));

    }
}
