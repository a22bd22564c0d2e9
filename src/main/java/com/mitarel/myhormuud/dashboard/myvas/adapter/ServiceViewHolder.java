/*
 * Holds the views of one service row and turns toggle changes into OnServiceSubscription
 * callbacks. Fields are package-private so the adapter and subclasses set and bind them directly.
 * ivExpandMo, rvSubOffers and mAdapter stay null here and are filled only by
 * ServiceMultyOfferViewHolder, which is why callers check them for null.
 */
package com.mitarel.myhormuud.dashboard.myvas.adapter;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.recyclerview.widget.RecyclerView;

import com.mitarel.library.toolbar.BaseRecyclerAdapter;
import com.mitarel.myhormuud.R;
import com.mitarel.myhormuud.dashboard.myvas.model.ServiceModel;

public class ServiceViewHolder extends BaseRecyclerAdapter.BaseViewHolder implements CompoundButton.OnCheckedChangeListener {
    AppCompatImageView ivServiceIcon;
    TextView mTitle, mPrice, mPeer, mDescription;
    /**
     * Null when the layout has no toggle, so the constructor checks before attaching itself.
     */
    AppCompatToggleButton mSubscribed;

    /**
     * Set by the adapter; while it is null, toggle changes are dropped.
     */
    protected OnServiceSubscription mSubscriptionListener;

    ServiceAdapter mAdapter;
    ImageView ivExpandMo;
    RecyclerView rvSubOffers;

    public ServiceViewHolder(View inflate, BaseRecyclerAdapter.OnItemClick listener) {
        super(inflate, listener);
        mTitle = inflate.findViewById(R.id.item_my_vas_service_title);
        mPrice = inflate.findViewById(R.id.item_my_vas_service_price);
        mPeer = inflate.findViewById(R.id.item_my_vas_service_peer);
        mDescription = inflate.findViewById(R.id.tvServiceDescription);
        ivServiceIcon = inflate.findViewById(R.id.ivServiceIcon);
        mSubscribed = inflate.findViewById(R.id.item_my_vas_service_subscription);
        if (mSubscribed != null)
            mSubscribed.setOnCheckedChangeListener(this);
    }

    public void setSubscriptionListener(OnServiceSubscription subscriptionListener) {
        mSubscriptionListener = subscriptionListener;
    }

    /**
     * Does nothing for holders without an inner list.
     */
    public void showList(boolean showList) {
        if (rvSubOffers != null)
            rvSubOffers.setVisibility(showList ? View.VISIBLE : View.GONE);
    }

    /**
     * subOffers must be non-null because the loop walks it, and the adapter checks this before
     * calling. The inner list is replaced wholesale, then refreshed once.
     */
    public void setData(ServiceModel[] subOffers) {
        if (mAdapter != null) {
            mAdapter.clear();
            for (ServiceModel item : subOffers) {
                mAdapter.add(item);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        // A click on the info view flips the description between shown and hidden, and every other
        // click goes to the base handling.
        if (v.getId() == R.id.ivInfo) {
            showInfo(mDescription.getVisibility() != View.VISIBLE);
        } else {
            super.onClick(v);
        }
    }

    private void showInfo(boolean status) {
        mDescription.setVisibility(status ? View.VISIBLE : View.GONE);
    }

    /**
     * Fires for user taps and for setChecked calls alike, which is why the adapter detaches the
     * listener while binding.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (mSubscriptionListener != null) {
            mSubscriptionListener.onSubscriptionChanged(isChecked, this);
        }
    }


    /**
     * Plain rows report through the two-argument form, while the three-argument form also carries
     * a multi-offer row's inner adapter.
     */
    public interface OnServiceSubscription {
        void onSubscriptionChanged(boolean isSubscribed, BaseRecyclerAdapter.BaseViewHolder holder);

        void onSubscriptionChanged(boolean isSubscribed, BaseRecyclerAdapter.BaseViewHolder holder, ServiceAdapter mAdapter);
    }
}
