/*
 * Binds notification models into swipeable rows for a paged list, showing each one's content and
 * relative time. Tapping a row's delete icon passes that row's item and position to
 * onDropClickListener and then closes the swipe layout. Differ matches rows by id and redraws a
 * matched row only when the two models are not equal.
 */
package com.mitarel.mocalim.ui.notification.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.mitarel.mocalim.api.model.NotificationModel
import com.mitarel.mocalim.databinding.ItemELearningNotificationSwipeBinding
import com.mitarel.mocalim.ui.BasePagedVBAdapter

class NotificationAdapter : BasePagedVBAdapter<NotificationModel, ItemELearningNotificationSwipeBinding>(Differ()) {
    /**
     * Left null, a delete tap only closes the row.
     */
    var onDropClickListener: ((NotificationModel, Int) -> Unit)? = null

    override fun buildBinding(li: LayoutInflater, vg: ViewGroup): ItemELearningNotificationSwipeBinding {
        return ItemELearningNotificationSwipeBinding.inflate(li, vg, false)
    }

    override fun bind(binding: ItemELearningNotificationSwipeBinding, item: NotificationModel, pos: Int) {
        binding.tvTitle.text = item.content
        binding.tvTime.text = item.timeAgo
        binding.ivDelete.setOnClickListener {
            onDropClickListener?.invoke(item, pos)
            binding.swpLayout.close()
        }
    }

    class Differ : DiffUtil.ItemCallback<NotificationModel>() {
        /**
         * Identity by id lets an edited notification keep its row, while whole-object equality in
         * areContentsTheSame decides whether that row is rebound.
         */
        override fun areItemsTheSame(oldItem: NotificationModel, newItem: NotificationModel): Boolean = oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: NotificationModel, newItem: NotificationModel): Boolean = oldItem == newItem
    }
}
