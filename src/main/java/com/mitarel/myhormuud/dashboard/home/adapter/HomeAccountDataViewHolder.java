/*
 * Row holder for the home account list. It looks up the balance TextView once, when the holder is
 * built.
 */
package com.mitarel.myhormuud.dashboard.home.adapter;

import android.view.View;
import android.widget.TextView;

import com.mitarel.library.toolbar.BaseRecyclerAdapter;
import com.mitarel.myhormuud.R;

public class HomeAccountDataViewHolder extends BaseRecyclerAdapter.BaseViewHolder {

    /**
     * Package-private, so HomeAccountDataAdapter can set its text directly.
     */
    TextView mAccountBalanceTitle;

    public HomeAccountDataViewHolder(View itemView, BaseRecyclerAdapter.OnItemClick listener) {
        super(itemView, listener);
        mAccountBalanceTitle = itemView.findViewById(R.id.item_home_account_balance);
    }
}
