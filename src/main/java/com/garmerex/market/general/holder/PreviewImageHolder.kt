/*
 * Inflates item_preview_image as a base recycler view holder that passes clicks to the given
 * listener, and keeps the ImageView that PreviewImageDataAdapter loads previews into.
 */
package com.garmerex.market.general.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import com.mitarel.library.toolbar.BaseRecyclerAdapter
import com.garmerex.market.R

class PreviewImageHolder(ctx: Context, listener: BaseRecyclerAdapter.OnItemClick?,
                         parent: ViewGroup) :
        BaseRecyclerAdapter.BaseViewHolder(
                LayoutInflater.from(ctx).inflate(R.layout.item_preview_image, parent, false),
                listener
        ) {

    val mImage: ImageView = mView.findViewById(R.id.item_preview_image_image)

}
