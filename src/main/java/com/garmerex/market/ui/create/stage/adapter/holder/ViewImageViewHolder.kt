/*
 * Holder for the image cell, inflating item_image_view without attaching it to the parent and
 * handing the listener to BasePreviewViewHolder.
 */
package com.garmerex.market.ui.create.stage.adapter.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.garmerex.market.R

class ViewImageViewHolder(ctx: Context, listener: BasePreviewViewHolder.OnPreviewClick?, parent: ViewGroup?) :
    BasePreviewViewHolder(
        LayoutInflater.from(ctx).inflate(R.layout.item_image_view, parent, false),
        listener
    )
