/*
 * Binds pages of NotificationModel to swipeable item views for the notifications list. The diff
 * callback treats rows with the same id as the same item and redraws them only when the models are
 * not equal. The one listener goes both to the base adapter and to each new holder, which is how
 * deletions reach the fragment. A row with no text content shows a photo-type label, and its date
 * is shown as time relative to now.
 */
package com.garmerex.market.ui.notifications.adapter

import android.content.Context
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil

import com.mitarel.shirkadaapp.core.adapter.BasePagedListAdapter
import com.garmerex.market.R
import com.garmerex.market.ui.notifications.adapter.holder.NotificationViewHolder
import com.garmerex.market.ui.notifications.model.NotificationModel
import com.garmerex.market.utils.Utils

class NotificationDataAdapter(context: Context?,
                              val listenr: NotificationViewHolder.OnItemSelected
) : BasePagedListAdapter<NotificationModel, NotificationViewHolder>(context,
        listenr,
        object : DiffUtil.ItemCallback<NotificationModel>() {
            override fun areItemsTheSame(oldItem: NotificationModel, newItem: NotificationModel): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: NotificationModel, newItem: NotificationModel): Boolean {
                return oldItem == newItem
            }
        }) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder {
        // The parent is passed for layout params only; RecyclerView attaches the view itself.
        return NotificationViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_notification_swipe, parent, false), listenr)
    }

    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        val item = getItem(position)
        // getItem returns null for placeholders that are not loaded yet, and the holder's views
        // are then left as they are.
        if (item != null) {
            if (item.content == null) {
                holder.notification?.text = context.getString(R.string.notification_photo_type)
            } else {
                holder.notification?.text = item.content
            }
            // The date string is parsed to a timestamp by Utils.convertStringToDate, then shown
            // relative to now, such as "5 minutes ago"; a null date is passed as "".
            holder.date?.text = DateUtils.getRelativeTimeSpanString(
                    Utils.convertStringToDate(item.date ?: "").time).toString()
        }
    }
}
