/*
 * Shows a chat as a list in which each row holds both a left and a right bubble. Binding hides one
 * bubble and fills the other, depending on who sent the message. The adapter reads messageList by
 * position on every bind, so a caller that changes or replaces the list must also notify the
 * adapter before the rows redraw.
 */
package com.mitarel.mocalim.ui.chatgpt.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import com.mitarel.mocalim.R
import com.mitarel.mocalim.api.model.MessageModel

class MessageAdapter(var messageList: List<MessageModel>) : RecyclerView.Adapter<MessageAdapter.MyViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val chatView: View = LayoutInflater.from(parent.context).inflate(R.layout.item_chat_gpt, parent, false)
        return MyViewHolder(chatView)

    }

    /**
     * Both branches set both visibilities because holders are recycled: a row last used for the
     * other sender would otherwise keep its old bubble visible.
     */
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val model = messageList[position]

        // Any sender value other than SENT_BY_ME, including the bot's, lands in the left bubble.
        if (model.sentBy == MessageModel.SENT_BY_ME) {
            holder.leftChatView.visibility = View.GONE
            holder.rightChatView.visibility = View.VISIBLE
            holder.rightTextView.text = model.message
        } else {
            holder.rightChatView.visibility = View.GONE
            holder.leftChatView.visibility = View.VISIBLE
            holder.leftTextView.text = model.message
        }
    }

    override fun getItemCount(): Int {
        return messageList.size
    }

    /**
     * Looks up the four views once per holder so that binding does not search the layout again for
     * every row.
     */
    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var leftChatView: LinearLayoutCompat = itemView.findViewById(R.id.left_chat_view)
        var rightChatView: LinearLayoutCompat = itemView.findViewById(R.id.right_chat_view)
        var leftTextView: TextView = itemView.findViewById(R.id.left_chat_text_view)
        var rightTextView: TextView = itemView.findViewById(R.id.right_chat_text_view)

    }

}
