/*
 * Shows the inbox tones in a RecyclerView. Callers submit lists to differ, which compares them on
 * a background thread using each tone's id and then updates the rows. Each bound row shows the
 * tone's name and picture, and reports taps to the listener set through setOnItemClick.
 */
package com.mitarel.crbtaapp.ui.player.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import com.mitarel.crbtaapp.R
import com.mitarel.crbtaapp.api.model.MyInboxToneModel
import com.mitarel.crbtaapp.core.adapter.IdDiff
import com.mitarel.crbtaapp.databinding.ItemInboxBinding
import com.mitarel.crbtaapp.utils.decodeBase64

/**
 * The inbox tones (item_inbox); tapping a row hands its tone and position on.
 */
class InboxAdapter : RecyclerView.Adapter<InboxAdapter.InboxHolder>() {

    val differ = AsyncListDiffer(this, IdDiff<MyInboxToneModel?> { it?.id })
    private var onItemClick: ((MyInboxToneModel, Int) -> Unit)? = null

    fun setOnItemClick(listener: (MyInboxToneModel, Int) -> Unit) {
        onItemClick = listener
    }

    class InboxHolder(val binding: ItemInboxBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        InboxHolder(ItemInboxBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: InboxHolder, position: Int) {
        /**
         * A null entry returns before any view is touched, so the recycled row keeps whatever it
         * showed last.
         */
        val item = differ.currentList[position] ?: return
        holder.binding.tvSongInbox.text = item.name
        val picture = item.image
        if (picture != null) decodeBase64(picture, holder.binding.imInbox)
        else holder.binding.imInbox.setImageResource(R.drawable.ic_crbt_tone)
        holder.binding.clInboxSong.setOnClickListener {
            // bindingAdapterPosition is read when the tap happens, not when the row is bound, so
            // the index stays right after items move; it is NO_POSITION (-1) while the row is
            // being removed.
            onItemClick?.invoke(item, holder.bindingAdapterPosition)
        }
    }

    override fun getItemCount() = differ.currentList.size
}
