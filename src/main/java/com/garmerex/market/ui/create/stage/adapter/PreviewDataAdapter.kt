/*
 * Feeds a RecyclerView of Previewable items: getItemViewType maps mock items to 1 and all others
 * to 2, and onCreateViewHolder turns 1 into the add-image cell and anything else into the image
 * cell. onBindViewHolder then has Picasso load the picture and sets the main-image marker. Both
 * holder types share the same listener, so delete taps from either reach one OnPreviewClick.
 */
package com.garmerex.market.ui.create.stage.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.mitarel.library.toolbar.BaseRecyclerAdapter
import com.mitarel.shirkadaapp.core.picasso.ExifTransformation
import com.garmerex.market.R
import com.garmerex.market.ui.create.model.Previewable
import com.garmerex.market.ui.create.stage.adapter.holder.AddImageViewHolder
import com.garmerex.market.ui.create.stage.adapter.holder.BasePreviewViewHolder
import com.garmerex.market.ui.create.stage.adapter.holder.ViewImageViewHolder
import com.squareup.picasso.Picasso

class PreviewDataAdapter(
    context: Context?,
    val listener: BasePreviewViewHolder.OnPreviewClick?,
    val picasso: Picasso
) : BaseRecyclerAdapter<Previewable, BasePreviewViewHolder>(context, listener) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BasePreviewViewHolder {
        // 1 is the `Add image` slot, anything else shows an image
        return if (viewType == 1) {
            AddImageViewHolder(context, listener, parent)
        } else {
            ViewImageViewHolder(context, listener, parent)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Mock items are the `Add image` slot
        return if (getItem(position).isMock()) 1 else 2
    }

    override fun onBindViewHolder(holder: BasePreviewViewHolder, position: Int) {
        getItem(position)?.also {
            if (!it.isMock()) {
                // A height of 0 makes Picasso scale to 600 pixels wide and keep the aspect ratio;
                // the launcher icon shows while loading and on failure.
                picasso.load(it.getPreview())
                    .resize(600, 0)
                    .placeholder(R.mipmap.ic_launcher_round)
                    .error(R.mipmap.ic_launcher_round).apply {
                        transform(ExifTransformation(context, it.gePreviewUti()))
                    }
                    .into(holder.ivContent)
            }

            // This runs for mock items too, so the add slot's marker also follows isMain.
            holder.ivIsMain?.visibility = if (!it.isMain()) View.GONE else View.VISIBLE
            holder.vIsMain?.setBackgroundResource(
                if (it.isMain()) R.drawable.selector_main_image_main_undef else
                    R.drawable.selector_main_image_undef_main
            )
        }
    }
}
