/*
 * Shows buy requests with the advert binding logic, changing only the layout, the margin scheme
 * (one column) and the preview's grid flag.
 */
package com.garmerex.market.ui.adverts.adapter

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.mitarel.library.toolbar.BaseRecyclerAdapter
import com.garmerex.market.R
import com.squareup.picasso.Picasso

class BuyRequestDataAdapter(
    context: Context?, picasso: Picasso, mMode: Int,
    listener: BaseRecyclerAdapter.OnItemClick?,
    advertClickListener: AdvertClickListener
) : AdvertDataAdapter(context, picasso, mMode, listener, advertClickListener) {

    override fun onBindViewHolder(holder: Holder, position: Int) {
        super.onBindViewHolder(holder, position)
        // This runs after every parent bind, so each recycled holder gets the flag again.
        if (null != holder.preview) holder.preview!!.isGrid = false
    }

    override fun getLayoutId(): Int {
        return R.layout.item_buy_request
    }

    /**
     * Single column: both sides always get 8dp, and the top gets 8dp only for the first item, 4dp
     * otherwise. The cast accepts any RecyclerView layout params.
     */
    override fun addMargins(itemView: ViewGroup, position: Int) {
        val lp = itemView.layoutParams as RecyclerView.LayoutParams
        val gutter = 4f * 2
        val spacing = 4f
        val scale = itemView.context.resources.displayMetrics.density
        val topSpacing = position == 0
        lp.setMargins(
            (gutter * scale).toInt(),
            ((if (topSpacing) gutter else spacing) * scale).toInt(),
            (gutter * scale).toInt(),
            (spacing * scale).toInt()
        )
        itemView.layoutParams = lp
    }

}
