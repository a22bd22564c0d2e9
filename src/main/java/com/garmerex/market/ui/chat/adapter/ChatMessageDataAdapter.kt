/*
 * Binds a paged list of chat messages to a RecyclerView. decodeType picks one of four layouts for
 * each row: incoming or own, by comparing the sender with mReceiver, and text or image, by whether
 * the text is empty. onBindViewHolder fills the hour and text, and loads the image through Picasso
 * from a URL built by getPreviewUrl. It shows a day header only when Utils.getHeaderTitle returns
 * a title for this message against the previous one. DiffUtil treats the message date as the
 * item's identity.
 */
package com.garmerex.market.ui.chat.adapter

import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil

import com.mitarel.library.toolbar.BaseRecyclerAdapter
import com.mitarel.shirkadaapp.core.adapter.BasePagedListAdapter
import com.garmerex.market.R
import com.garmerex.market.ui.chat.adapter.holder.MessageViewHolder
import com.garmerex.market.ui.chat.model.ChatMessageModel
import com.garmerex.market.utils.Utils
import com.squareup.picasso.Picasso

class ChatMessageDataAdapter(context: Context,
                             listener: BaseRecyclerAdapter.OnItemClick,
                             receiverNumber: String,
                             conversationType: String,
                             private val mPicasso: Picasso)
    : BasePagedListAdapter<ChatMessageModel, MessageViewHolder>(context, listener, object: DiffUtil.ItemCallback<ChatMessageModel>(){
    /**
     * Two messages with the same date count as the same item, even if their content differs.
     */
    override fun areItemsTheSame(oldItem: ChatMessageModel, newItem: ChatMessageModel): Boolean {
        return oldItem.date == newItem.date
    }

    override fun areContentsTheSame(oldItem: ChatMessageModel, newItem: ChatMessageModel): Boolean {
        // Relies on ChatMessageModel's equals to decide whether a row must be rebound.
        return oldItem == newItem
    }
}) {

    private val STATE_USER_MESSAGE_TEXT = 1
    private val STATE_USER_MESSAGE_IMAGE = 2
    private val STATE_MY_MESSAGE_TEXT = 3
    private val STATE_MY_MESSAGE_IMAGE = 4

    // This field is public and mutable, and decodeType reads it on every call, so rows rebound
    // after a change can switch between incoming and own layouts.
    var mReceiver: String = receiverNumber
    private val mConversationType: String = conversationType

    override fun getItemViewType(position: Int): Int {
        getItem(position)?.let {
            return decodeType(it)
        }
        // A null item, such as a paging placeholder, yields 0, and onCreateViewHolder's else
        // branch maps that to the own-image layout.
        return 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
        return when (viewType) {
            STATE_USER_MESSAGE_TEXT -> MessageViewHolder(LayoutInflater.from(context!!)
                    .inflate(R.layout.item_message, parent, false), listener)
            STATE_USER_MESSAGE_IMAGE -> MessageViewHolder(LayoutInflater.from(context!!)
                    .inflate(R.layout.item_message_image, parent, false), listener)
            STATE_MY_MESSAGE_TEXT -> MessageViewHolder(LayoutInflater.from(context!!)
                    .inflate(R.layout.item_message_own, parent, false), listener)
            else -> MessageViewHolder(LayoutInflater.from(context!!)
                    .inflate(R.layout.item_message_image_own, parent, false), listener)
        }
    }

    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
        getItem(position)?.let {
            Log.d("DEBUG_C", "msg: ${it.text} i: $position header ${it.headerPosition} hour: ${it.hour}")

            holder.mDate?.text = it.hour

            // The lambda's holder is the ImageView, while it is still the message.
            holder.mImage?.let { holder ->
                mPicasso.load(getPreviewUrl(it))
                        .placeholder(R.mipmap.ic_launcher_round)
                        .error(R.mipmap.ic_launcher_round)
                        .into(holder)
            }

            holder.mText?.text = it.text

            // The previous item may also be null as a placeholder, and then the header is computed
            // as if this were the first message.
            val prevMsg = if (position == 0) {
                null
            } else {
                getItem(position - 1)
            }

            // A header is shown only when the day differs from the previous message
            val title = if (prevMsg == null) {
                Utils.getHeaderTitle(context, it.date)
            } else Utils.getHeaderTitle(context, it.date, prevMsg.date)
            // Holders are recycled, so both branches set the header visibility explicitly.
            title?.let {
                holder.llHeader?.visibility = View.VISIBLE
                holder.tvTitle?.text = it
            } ?: run {
                holder.llHeader?.visibility = View.GONE
            }
        }
    }

    // Example: with mReceiver "555", a message from "555" with text "hi" gives 1, and one from
    // "777" with empty text gives 4.
    private fun decodeType(message: ChatMessageModel): Int {
        return if (mReceiver == message.sender) {
            if (!TextUtils.isEmpty(message.text)) {
                STATE_USER_MESSAGE_TEXT
            } else STATE_USER_MESSAGE_IMAGE
        } else if (!TextUtils.isEmpty(message.text)) {
            STATE_MY_MESSAGE_TEXT
        } else {
            STATE_MY_MESSAGE_IMAGE
        }
    }

    // Only the exact value "ADVERTISEMENT" selects the advertisement path, and any other type uses
    // buy_request. imageIdList is inserted through its string form.
    fun getPreviewUrl(message: ChatMessageModel): String {
        return if (mConversationType == "ADVERTISEMENT")
            "https://market.example/api//customer/market/message/image/load/advertisement/${message.imageIdList}"
        else
            "https://market.example/api//customer/market/message/image/load/buy_request/${message.imageIdList}"
    }
}
