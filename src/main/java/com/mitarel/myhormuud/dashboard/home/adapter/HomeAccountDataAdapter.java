/*
 * Lists account items on the home screen, one text line each, showing the quantity followed by its
 * unit label.
 */
package com.mitarel.myhormuud.dashboard.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.mitarel.library.toolbar.BaseRecyclerAdapter;
import com.mitarel.myhormuud.R;
import com.mitarel.myhormuud.dashboard.account.loader.model.account.Item;
import com.mitarel.myhormuud.general.Utils;

public class HomeAccountDataAdapter extends BaseRecyclerAdapter<Item, HomeAccountDataViewHolder> {

    public HomeAccountDataAdapter(Context context, OnItemClick listener) {
        super(context, listener);
    }

    @Override
    public HomeAccountDataViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HomeAccountDataViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_home_account_balance, null), getListener());
    }

    @Override
    public void onBindViewHolder(HomeAccountDataViewHolder holder, int position) {
        Item item = this.getItem(position);
        // setText first replaces whatever a recycled holder showed. The two appends then build
        // exactly: converted quantity, one space, unit label.
        holder.mAccountBalanceTitle.setText(Utils.convert(item.mQuantity));
        holder.mAccountBalanceTitle.append(" ");
        holder.mAccountBalanceTitle.append(Utils.getMeasureLabel(item.mUnit));
    }
}
