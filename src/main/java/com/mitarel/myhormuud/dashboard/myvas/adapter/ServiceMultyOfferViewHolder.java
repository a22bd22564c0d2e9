/*
 * Holder for multi-offer rows: besides the usual views it finds the expand arrow and an inner
 * RecyclerView, which it fills through its own ServiceAdapter in sub-offer mode. A toggle on an
 * inner row is passed on to the listener the outer adapter set on this holder, together with the
 * inner adapter.
 */
package com.mitarel.myhormuud.dashboard.myvas.adapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mitarel.library.toolbar.BaseRecyclerAdapter;
import com.mitarel.myhormuud.R;
import com.squareup.picasso.Picasso;

public class ServiceMultyOfferViewHolder extends ServiceViewHolder {

    public ServiceMultyOfferViewHolder(View inflate, BaseRecyclerAdapter.OnItemClick listener, Picasso picasso) {
        // The short form keeps the toggle visible in sub-offer rows.
        this(inflate, listener, true, picasso);
    }

    public ServiceMultyOfferViewHolder(View inflate, BaseRecyclerAdapter.OnItemClick listener, boolean isAllowUnsub, Picasso picasso) {
        super(inflate, listener);
        ivExpandMo = inflate.findViewById(R.id.ivExpandMo);
        rvSubOffers = inflate.findViewById(R.id.rvSubOffers);
        // With isSubOffers true all inner rows are plain type-4 holders whose mAdapter stays null,
        // so nesting stops at one level.
        mAdapter = new ServiceAdapter(inflate.getContext(), new BaseRecyclerAdapter.OnItemClick() {
            @Override
            public void onClick(RecyclerView.ViewHolder holder) {

            }

            @Override
            public boolean onLongClick(RecyclerView.ViewHolder holder) {
                return false;
            }
        }, new ServiceViewHolder.OnServiceSubscription() {
            @Override
            public void onSubscriptionChanged(boolean isSubscribed, BaseRecyclerAdapter.BaseViewHolder holder) {
                // Uses the three-argument form so the receiver also gets the inner adapter; the
                // outer field is read when the event fires, not when this is built.
                mSubscriptionListener.onSubscriptionChanged(true, holder, mAdapter);
            }

            // Inner rows only call the two-argument form, so this stays empty.
            @Override
            public void onSubscriptionChanged(boolean isSubscribed, BaseRecyclerAdapter.BaseViewHolder holder, ServiceAdapter adapter) {

            }
        }, true, isAllowUnsub, picasso);
        rvSubOffers.setLayoutManager(new LinearLayoutManager(inflate.getContext()));
        rvSubOffers.setAdapter(mAdapter);
    }
}
