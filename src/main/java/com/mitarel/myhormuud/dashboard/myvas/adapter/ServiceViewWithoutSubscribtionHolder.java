/*
 * Row holder for items that cannot be subscribed: it hides the toggle, price and period views and
 * ignores any subscription listener, so its rows never report toggle changes.
 */
package com.mitarel.myhormuud.dashboard.myvas.adapter;

import android.view.View;

import com.mitarel.library.toolbar.BaseRecyclerAdapter;
import com.mitarel.myhormuud.R;

public class ServiceViewWithoutSubscribtionHolder extends ServiceViewHolder {

    public ServiceViewWithoutSubscribtionHolder(View inflate, BaseRecyclerAdapter.OnItemClick listener) {
        super(inflate, listener);
        // Finds the same views the superclass found in the same layout, then hides the ones that
        // only matter for subscribing.
        mTitle = inflate.findViewById(R.id.item_my_vas_service_title);
        mSubscribed = inflate.findViewById(R.id.item_my_vas_service_subscription);
        mSubscribed.setVisibility(View.GONE);
        mPrice.setVisibility(View.GONE);
        mPeer.setVisibility(View.GONE);
    }

    @Override
    public void setSubscriptionListener(OnServiceSubscription subscriptionListener) {
        // items of this type offer no subscription toggle, so no listener is kept
    }
}
