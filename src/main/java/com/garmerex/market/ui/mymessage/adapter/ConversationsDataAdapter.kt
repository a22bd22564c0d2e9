/*
 * Turns a paged list of conversations into rows and passes delete and row taps to a Callback. The
 * DiffUtil callback matches rows by id and rebinds a row when ConversationModel.equals reports any
 * change. Holder looks up its views once per inflated row. onBindViewHolder then fills them from
 * the item at the position: it shows the unread badge only for a positive count, and uses the
 * accent color for the photo label. Click listeners are set again on every bind, so each one
 * captures the model currently shown in that row.
 */
package com.garmerex.market.ui.mymessage.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import com.mitarel.library.toolbar.BaseRecyclerAdapter
import com.mitarel.shirkadaapp.core.adapter.BasePagedListAdapter
import com.garmerex.market.R
import com.garmerex.market.ui.mymessage.model.ConversationModel
import de.hdodenhof.circleimageview.CircleImageView

class ConversationsDataAdapter(context: Context?, private val callback: Callback) :
    BasePagedListAdapter<ConversationModel, ConversationsDataAdapter.Holder>(context,
        null, object : DiffUtil.ItemCallback<ConversationModel>() {
            /**
             * Compares only mId, so a conversation whose text or unread count changes stays the
             * same row and is updated in place rather than removed and reinserted.
             */
            override fun areItemsTheSame(
                oldItem: ConversationModel,
                newItem: ConversationModel
            ): Boolean {
                return oldItem.mId == newItem.mId
            }

            /**
             * ConversationModel.equals compares all ten fields, including the formatted mStrDate,
             * so any of them changing triggers a rebind.
             */
            override fun areContentsTheSame(
                oldItem: ConversationModel,
                newItem: ConversationModel
            ): Boolean {
                return oldItem == newItem
            }
        }) {
    // Each view is nullable because findViewById returns null when the layout lacks that id, and
    // binding then skips it through safe calls.
    inner class Holder(view: View) : BaseRecyclerAdapter.BaseViewHolder(view, null) {
        internal val ivUser: CircleImageView? = itemView.findViewById(R.id.iv_user)
        internal val tvUnreadMessages: TextView? = itemView.findViewById(R.id.tv_unread_messages)
        internal val tvTitle: TextView? = itemView.findViewById(R.id.tv_title)
        internal val tvMessage: TextView? = itemView.findViewById(R.id.tv_message)
        internal val tvDate: TextView? = itemView.findViewById(R.id.tv_date)
        internal val ivDelete: ImageView? = itemView.findViewById(R.id.iv_delete)
        internal val llRoot: LinearLayout? = itemView.findViewById(R.id.ll_root)
    }

    interface Callback {
        fun onDelete(model: ConversationModel)
        fun onClick(model: ConversationModel)
    }

    // Colors are resolved once, at construction; a null context makes this throw even though the
    // parameter type allows null.
    private val textColor = ContextCompat.getColor(context!!, R.color.black)
    private val textGreenColor = ContextCompat.getColor(context!!, R.color.main_accent)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(
            LayoutInflater.from(
                context
            ).inflate(R.layout.item_conversation, parent, false)
        )
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // getItem can return null for a position the paged list has not loaded yet, and binding is
        // skipped for that row.
        val model = getItem(position) ?: return
        // A count of 3 shows "3" on the badge, while 0 or a negative count hides it without
        // keeping its space.
        if (model.unreadMessageCount > 0) {
            holder.tvUnreadMessages?.text = model.unreadMessageCount.toString()
            holder.tvUnreadMessages?.visibility = View.VISIBLE
        } else {
            holder.tvUnreadMessages?.visibility = View.GONE
        }
        holder.tvTitle?.text = model.title
        // A conversation without text shows the photo label instead
        if (model.mLastMessage == null) {
            holder.tvMessage?.setText(R.string.photo)
            // The color is set in both branches because a recycled holder keeps the color from its
            // previous item.
            holder.tvMessage?.setTextColor(textGreenColor)
        } else {
            // An empty string is not null, so a model built from an AdvertModel with mLastMessage
            // "" shows blank text in black instead of the photo label.
            holder.tvMessage?.text = model.mLastMessage
            holder.tvMessage?.setTextColor(textColor)
        }
        holder.tvDate?.text = model.mStrDate
        // Replacing the listeners on each bind stops a recycled row from reporting the model it
        // showed earlier.
        holder.ivDelete?.setOnClickListener { callback.onDelete(model) }
        holder.llRoot?.setOnClickListener { callback.onClick(model) }
    }

}
