package com.mitarel.myhormuud.dashboard.buybundles.adapter;

/**
 * Callback for a tapped offer card, carrying the offer's id and price text.
 */
public interface OnItemClickListenerOffer4u {
    void onItemClick(int id, String price);
}
