/*
 * Holds the views of one chat row, each looked up by id. A lookup yields null when the inflated
 * layout lacks that id, and the adapter skips such views with safe calls.
 */
package com.garmerex.market.ui.chat.adapter.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.mitarel.library.toolbar.BaseRecyclerAdapter
import com.garmerex.market.R

class MessageViewHolder(itemView: View?, listener: BaseRecyclerAdapter.OnItemClick?)
    : BaseRecyclerAdapter.BaseViewHolder(itemView, listener) {

    internal val mText: TextView? = itemView?.findViewById(R.id.item_message_text)
    internal val mImage: ImageView? = itemView?.findViewById(R.id.item_message_image)
    internal val mDate: TextView? = itemView?.findViewById(R.id.item_message_date)

    /**
     * The adapter shows or hides this day-header container and sets its title.
     */
    internal val llHeader: View? = itemView?.findViewById(R.id.ll_header)
    internal val tvTitle: TextView? = itemView?.findViewById(R.id.tv_title)
}
