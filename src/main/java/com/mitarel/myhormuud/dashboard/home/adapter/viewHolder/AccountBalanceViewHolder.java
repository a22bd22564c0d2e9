/*
 * Binds one account-balance row in a RecyclerView. The constructor inflates the row layout and
 * looks up its icon and three text views once, and render copies an AccountBalanceModel's icon,
 * title, quantity and unit into those views each time the row is bound.
 */
package com.mitarel.myhormuud.dashboard.home.adapter.viewHolder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitarel.library.toolbar.BaseRecyclerAdapter;
import com.mitarel.myhormuud.R;
import com.mitarel.myhormuud.dashboard.home.model.AccountBalanceModel;
import com.mitarel.myhormuud.general.Utils;

public class AccountBalanceViewHolder extends BaseRecyclerAdapter.BaseViewHolder {

    private final ImageView ivServiceIcon;
    private final TextView tvServiceTitle;
    private final TextView tvServiceSize;
    private final TextView tvServiceMeasure;

    public AccountBalanceViewHolder(ViewGroup parent, BaseRecyclerAdapter.OnItemClick onItemClick) {
        // Inflating with attachToRoot false leaves attaching the row to the RecyclerView; the
        // click callback is handed to the base holder.
        super(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_home_account_balance_dashboard, parent, false),
                onItemClick);
        ivServiceIcon = itemView.findViewById(R.id.ivServiceIcon);
        tvServiceTitle = itemView.findViewById(R.id.tvServiceTitle);
        tvServiceSize = itemView.findViewById(R.id.tvServiceSize);
        tvServiceMeasure = itemView.findViewById(R.id.tvServiceMeasure);
    }

    public void render(AccountBalanceModel item) {
        ivServiceIcon.setImageResource(item.mIcon);
        tvServiceTitle.setText(item.mServiceTitle);
        // Quantity and unit are not shown raw but turned into display text by Utils.
        tvServiceSize.setText(Utils.convert(item.mQuantity));
        tvServiceMeasure.setText(Utils.getMeasureLabel(item.mUnit));
    }
}
