/*
 * Binds Previewable items into PreviewImageHolder rows and loads each item's preview into the
 * holder's image with the supplied Picasso instance. Row views come from PreviewImageHolder, and
 * the click listener is passed to each holder.
 */
package com.garmerex.market.general.adapter

import android.content.Context
import android.view.ViewGroup

import com.mitarel.library.toolbar.BaseRecyclerAdapter
import com.garmerex.market.R
import com.garmerex.market.general.holder.PreviewImageHolder
import com.garmerex.market.ui.create.model.Previewable
import com.squareup.picasso.Picasso

class PreviewImageDataAdapter(ctx: Context?, listener: BaseRecyclerAdapter.OnItemClick?,
                              val picasso: Picasso
) : BaseRecyclerAdapter<Previewable, PreviewImageHolder>(ctx, listener) {

    init {
        setHasStableIds(true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PreviewImageHolder(context, listener, parent)

    override fun onBindViewHolder(holder: PreviewImageHolder, position: Int) {
        val item = getItem(position)
        // Null and mock items are not loaded; a recycled holder is cleared for them instead.
        if (item != null && !item.isMock()) {
            // A target height of 0 lets Picasso scale the image to 600 pixels wide while keeping
            // its aspect ratio. The launcher icon shows while loading and on failure.
            picasso
                .load(item.getPreview())
                .resize(600, 0)
                .placeholder(R.mipmap.ic_launcher_round)
                .error(R.mipmap.ic_launcher_round)
                .into(holder.mImage)
        } else {
            // Cancelling first stops an earlier request for this recycled view from filling it
            // after it has been cleared.
            picasso.cancelRequest(holder.mImage)
            holder.mImage.setImageDrawable(null)
        }
    }
}
