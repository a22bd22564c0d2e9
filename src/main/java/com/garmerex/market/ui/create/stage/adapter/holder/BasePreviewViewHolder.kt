/*
 * Shared holder for preview cells that looks up the delete, content and main-marker views once and
 * sends delete taps to the listener.
 */
package com.garmerex.market.ui.create.stage.adapter.holder

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.mitarel.library.toolbar.BaseRecyclerAdapter
import com.garmerex.market.R

open class BasePreviewViewHolder(itemView: View, onItemClick: OnPreviewClick?) :
    BaseRecyclerAdapter.BaseViewHolder(itemView, onItemClick) {
    interface OnPreviewClick : BaseRecyclerAdapter.OnItemClick {
        /**
         * Delete image click
         */
        fun onDelete(viewHolder: RecyclerView.ViewHolder)

    }

    /**
     * findViewById gives null when a layout lacks that id, so each view is nullable and used
     * through ?.
     */
    val ivDelete: ImageView? = itemView.findViewById(R.id.ivDelete)
    val ivContent: ImageView? = itemView.findViewById(R.id.ivContent)
    var ivIsMain: View? = itemView.findViewById(R.id.ivIsMain)
    var vIsMain: View? = itemView.findViewById(R.id.vIsMain)

    init {
        // Passes the holder itself rather than a position.
        ivDelete?.setOnClickListener { onItemClick?.onDelete(this) }
    }
}
