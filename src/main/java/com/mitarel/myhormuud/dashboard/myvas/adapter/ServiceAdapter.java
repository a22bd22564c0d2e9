/*
 * Binds a list of ServiceModel items into RecyclerView rows, choosing one of five view types for
 * each item and building the matching holder. Multi-offer items get a holder that hosts a nested
 * ServiceAdapter built in sub-offer mode, so this class renders both levels. Which multi-offer
 * rows are expanded is tracked by item id in mExpandedOffers, toggled through appendExpanded and
 * read back on every bind. Toggle events reach mSubscriptionListener through each holder, which is
 * detached while binding and reattached after.
 */
package com.mitarel.myhormuud.dashboard.myvas.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mitarel.library.toolbar.BaseRecyclerAdapter;
import com.mitarel.myhormuud.R;
import com.mitarel.myhormuud.dashboard.myvas.model.ServiceModel;
import com.mitarel.myhormuud.general.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ServiceAdapter extends BaseRecyclerAdapter<ServiceModel, ServiceViewHolder> {

    /**
     * Handed to each holder at the end of every bind, and it receives that row's toggle changes.
     */
    private final ServiceViewHolder.OnServiceSubscription mSubscriptionListener;
    /**
     * When true every row gets view type 4, as in the inner list of a multi-offer row.
     */
    private final boolean mIsSubOffers;
    private final Picasso mPicasso;
    /**
     * Ids of expanded multi-offer items; appendExpanded toggles an id, so it is held at most once.
     */
    private final ArrayList<String> mExpandedOffers;
    /**
     * Decides whether bound rows show the subscription toggle.
     */
    private final boolean mAllowUnsub;
    /**
     * Ids recorded by appendInfoClick, each held at most once.
     */
    private final ArrayList<String> mInfoList = new ArrayList<>();

    /**
     * Top-level form: not a sub-offer list, and the toggle is shown.
     */
    public ServiceAdapter(Context context, OnItemClick listener, ServiceViewHolder.OnServiceSubscription subscriptionListener, Picasso picasso) {
        super(context, listener);
        mSubscriptionListener = subscriptionListener;
        mExpandedOffers = new ArrayList<>();
        mIsSubOffers = false;
        mAllowUnsub = true;
        mPicasso = picasso;
    }

    public ServiceAdapter(Context context, OnItemClick listener, ServiceViewHolder.OnServiceSubscription subscriptionListener, boolean isSubOffers, boolean isAllowUnsub, Picasso picasso) {
        super(context, listener);
        mSubscriptionListener = subscriptionListener;
        mExpandedOffers = new ArrayList<>();
        mIsSubOffers = isSubOffers;
        mAllowUnsub = isAllowUnsub;
        mPicasso = picasso;
    }

    @Override
    public ServiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 1 and 4 use the plain holder and 3 and 5 the expandable one, where 5 hides the
        // toggle in its sub-offer rows. Any other type, which getItemViewType gives as 2, gets a
        // holder without subscription controls.
        switch (viewType) {
            case 1:
                return new ServiceViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_my_vas, parent, false), getListener());
            case 3:
                return new ServiceMultyOfferViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_my_vas_with_expand, parent, false), getListener(), mPicasso);
            case 4:
                return new ServiceViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_my_vas, parent, false), getListener());
            case 5:
                return new ServiceMultyOfferViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_my_vas_with_expand, parent, false), getListener(), false, mPicasso);
            default:
                return new ServiceViewWithoutSubscribtionHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_my_vas, parent, false), getListener());
        }
    }

    @Override
    public void onBindViewHolder(ServiceViewHolder holder, int position) {
        // Detaching first keeps setChecked below, which fires onCheckedChanged, from reporting a
        // change the user never made; the listener is restored on the last line.
        holder.setSubscriptionListener(null);
        ServiceModel model = getItem(position);
        // Only the expandable holder finds ivExpandMo, so plain rows skip this block.
        if (holder.ivExpandMo != null) {
            holder.ivExpandMo.setVisibility(model.isMultiOffer() ? View.VISIBLE : View.GONE);
            if (model.mSubOffers != null) {
                // State is looked up by id, so a recycled holder shows the expansion of its new
                // item, not its old one.
                boolean showList = mExpandedOffers.contains(model.getId());
                holder.showList(showList);
                if (showList)
                    holder.ivExpandMo.setImageResource(R.drawable.ic_arrow_drop_up);
                else
                    holder.ivExpandMo.setImageResource(R.drawable.ic_arrow_down_filled);
                holder.setData(model.mSubOffers);
            }
        }
        // Without an id the launcher icon is set at once and no image load starts.
        if (model.getId() != null) {
            mPicasso.load("https://selfcare.example/app/customer/vas/offer/icon/" + model.getId())
                    .error(R.mipmap.ic_launcher)
                    .placeholder(R.mipmap.ic_launcher)
                    .into(holder.ivServiceIcon);
        } else {
            holder.ivServiceIcon.setImageResource(R.mipmap.ic_launcher);
        }
        holder.mTitle.setText(model.getTitle());
        holder.mPrice.setText("$" + Utils.convert(model.getPrice()));
        holder.mPeer.setText(getContext().getString(R.string.text_peer_label,
                String.valueOf(Utils.ceilHours(model.getHours())),
                Utils.decodeMeasure(Utils.getMeasureHour(model.getHours())))
        );

        holder.mDescription.setVisibility(model.getDescription() != null ? View.VISIBLE : View.GONE);
        if (holder.mDescription != null) {
            // Reset to unlimited before measuring, because a recycled holder may still carry the
            // two-line limit of its previous item.
            holder.mDescription.setMaxLines(Integer.MAX_VALUE);
            holder.mDescription.setText(model.getDescription());
            // The line count is only known after layout, so the check runs in a posted task. A
            // 5-line text is cut to 2 lines, a tap restores all 5, and a second tap cuts it back.
            holder.mDescription.post(() -> {
                if (holder.mDescription.getLineCount() > 2)
                    holder.mDescription.setMaxLines(2);

                holder.mDescription.setOnClickListener(view -> {
                    if (holder.mDescription.getMaxLines() > 2)
                        holder.mDescription.setMaxLines(2);
                    else
                        holder.mDescription.setMaxLines(Integer.MAX_VALUE);
                });
            });
        }
        if (holder.mSubscribed != null) {
            holder.mSubscribed.setVisibility(mAllowUnsub ? View.VISIBLE : View.GONE);
            holder.mSubscribed.setChecked(model.getIsSubscribed());
        }
        holder.setSubscriptionListener(mSubscriptionListener);
    }

    @Override
    public int getItemViewType(int position) {
        // Sub-offer lists ignore item data and use type 4 for every row.
        if (mIsSubOffers) {
            return 4;
        }

        // Multi-offer items are 3 when not subscribed and 5 when subscribed. Other items are 1 if
        // subscribable, else 2, which falls to the default holder.
        if (getItem(position).isMultiOffer()) {
            if (!getItem(position).getIsSubscribed()) {
                return 3;
            } else {
                return 5;
            }
        }

        return getItem(position).isIsSubscribable() ? 1 : 2;

    }

    /**
     * The first call for an id expands that row and a second collapses it; the change shows on the
     * row's next bind.
     */
    public void appendExpanded(String id) {
        if (!mExpandedOffers.contains(id)) {
            mExpandedOffers.add(id);
        } else {
            mExpandedOffers.remove(id);
        }
    }

    public void appendInfoClick(String id) {
        if (!mInfoList.contains(id)) {
            mInfoList.add(id);
        }
    }

    /**
     * Removes the id if present and has no effect otherwise.
     */
    public void removeInfoClick(String id) {
        mInfoList.remove(id);
    }
}
