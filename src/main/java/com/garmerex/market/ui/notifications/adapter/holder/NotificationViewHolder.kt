/*
 * Binds one notification row in a list: it finds the title, description and delete views by id and
 * forwards taps on the delete icon to the listener's onDelete with this holder. If itemView is
 * null, all three views stay null and no delete listener is attached.
 */
package com.garmerex.market.ui.notifications.adapter.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.mitarel.library.toolbar.BaseRecyclerAdapter
import com.garmerex.market.R

class NotificationViewHolder(itemView: View?, val listener:
OnItemSelected?) : BaseRecyclerAdapter.BaseViewHolder(itemView, listener) {

    interface OnItemSelected : BaseRecyclerAdapter.OnItemClick {
        fun onDelete(holder: NotificationViewHolder)
    }

    val notification: TextView? = itemView?.findViewById(R.id.tvTitle)
    val date: TextView? = itemView?.findViewById(R.id.tvDescription)
    val delete: ImageView? = itemView?.findViewById(R.id.ivDelete)

    init {
        // Passes the holder itself, so the listener can read its position or views to decide which
        // notification to remove.
        delete?.setOnClickListener { listener?.onDelete(this) }
    }
}
