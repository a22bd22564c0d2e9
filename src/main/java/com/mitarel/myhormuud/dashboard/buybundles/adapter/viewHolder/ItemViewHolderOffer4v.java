/*
 * Fills an offer card with its name, its price with the price unit, and its validity with the
 * validity unit, using string resources.
 */
package com.mitarel.myhormuud.dashboard.buybundles.adapter.viewHolder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mitarel.myhormuud.R;
import com.mitarel.myhormuud.dashboard.buybundles.loader.model.Offer4vResultModel;

public class ItemViewHolderOffer4v extends RecyclerView.ViewHolder{

    private final TextView nameText;
    private final TextView priceTextView;
    private final TextView validityTextView;

    public ItemViewHolderOffer4v(@NonNull View itemView) {
        super(itemView);
        nameText = itemView.findViewById(R.id.item_offer_test_name);
        priceTextView = itemView.findViewById(R.id.item_offer_test_price);
        validityTextView = itemView.findViewById(R.id.item_offer_test_validity);
    }

    public void bindData(Offer4vResultModel model) {
        nameText.setText(model.getName());
        // The price and its unit are placed into the offer4u_bound_price resource string.
        priceTextView.setText(itemView.getContext().getString(R.string.offer4u_bound_price,
                model.getPrice(), model.getPriceUnit()));
        // With a null validity this text view is cleared.
        if (model.getValidity() != null) {
            validityTextView.setText(itemView.getContext().getString(R.string.offer4u_bound_validity_period,
                    model.getValidity(), model.getValidityUnit()));
        } else {
            validityTextView.setText("");
        }

    }
}
