package com.mitarel.myhormuud.dashboard.home.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.mitarel.library.toolbar.BaseRecyclerAdapter;
import com.mitarel.myhormuud.dashboard.home.adapter.viewHolder.AccountBalanceViewHolder;
import com.mitarel.myhormuud.dashboard.home.model.AccountBalanceModel;

/**
 * Adapter for working with account balance items
 */

public class AccountBalanceAdapter extends BaseRecyclerAdapter<AccountBalanceModel, AccountBalanceViewHolder> {
    /**
     * Initializing the adapter with context and listener
     *
     * @param context the context of this activity
     * @param listener the listener of this activity
     */
    public AccountBalanceAdapter(Context context, OnItemClick listener) {
        super(context, listener);
    }

    @Override
    public AccountBalanceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder inflates its own layout from parent and forwards clicks to the adapter's
        // listener.
        return new AccountBalanceViewHolder(parent, getListener());
    }

    @Override
    public void onBindViewHolder(AccountBalanceViewHolder holder, int position) {
        // All binding is left to render, with the model at this position.
        holder.render(getItem(position));
    }
}
