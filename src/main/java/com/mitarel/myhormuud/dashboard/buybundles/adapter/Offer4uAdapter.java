/*
 * Plain recycler adapter for the offer list: each row inflates the offer card layout, fills it
 * through ItemViewHolderOffer4v, and reports a card tap to the optional listener with the offer's
 * id and price.
 */
package com.mitarel.myhormuud.dashboard.buybundles.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.mitarel.myhormuud.R;
import com.mitarel.myhormuud.dashboard.buybundles.adapter.viewHolder.ItemViewHolderOffer4v;
import com.mitarel.myhormuud.dashboard.buybundles.loader.model.Offer4vResultModel;

import java.util.List;

public class Offer4uAdapter extends RecyclerView.Adapter<ItemViewHolderOffer4v> {
    /**
     * The list is stored by reference, so the caller must notify the adapter after changing it.
     */
    private final List<Offer4vResultModel> itemList;
    /**
     * May stay null; taps are then ignored.
     */
    private OnItemClickListenerOffer4u listener;

    public Offer4uAdapter(List<Offer4vResultModel> itemList) {
        this.itemList = itemList;
    }

    public void setOnItemClickListener(OnItemClickListenerOffer4u listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ItemViewHolderOffer4v onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate( R.layout.item_buy_offer4u, parent, false);
        return new ItemViewHolderOffer4v(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolderOffer4v holder, int position) {
        Offer4vResultModel baseViewModel = itemList.get(position);
        holder.bindData(baseViewModel);

        // Looked up on every bind, and the click handler is replaced each time.
        CardView cardView = holder.itemView.findViewById(R.id.item_offer_cv);
        // position is the bind-time index captured by the lambda, so if rows move without a
        // rebind, a tap reads whatever item now sits at that index.
        cardView.setOnClickListener(v -> {
            if (listener != null) {
                if (position != RecyclerView.NO_POSITION) {
                    Offer4vResultModel model = itemList.get(position);
                    // Only the id and the price text reach the listener.
                    listener.onItemClick(model.getId(), model.getPrice());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }
}
