/*
 * Shows paged option rows, each labelled by nameOf, with a check mark on the row whose idOf equals
 * the id last given to setSelected. Subclasses only supply the two lambdas. The same idOf feeds
 * DiffUtil, where equal ids mean the same item and equals decides whether its contents changed.
 * setSelected only stores the id and does not redraw, so the mark moves when rows are next bound.
 */
package com.mitarel.mocalim.ui.profileEdit.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.mitarel.library.toolbar.BaseRecyclerAdapter
import com.mitarel.mocalim.R
import com.mitarel.mocalim.ui.profileEdit.viewHolder.OptionViewHolder
import com.mitarel.shirkadaapp.core.adapter.BasePagedListAdapter
import com.mitarel.shirkadaapp.core.dialog.SingleSelect

/**
 * Paged single-choice list of the profile dialogs: the row whose id was selected shows the check.
 */
abstract class OptionAdapter<T : Any>(
    context: Context,
    listener: BaseRecyclerAdapter.OnItemClick,
    private val idOf: (T) -> Long,
    private val nameOf: (T) -> String?
) : BasePagedListAdapter<T, OptionViewHolder>(context, listener, object : DiffUtil.ItemCallback<T>() {
    override fun areItemsTheSame(oldItem: T, newItem: T) = idOf(oldItem) == idOf(newItem)

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem == newItem
}), SingleSelect {

    // Starts at 0, so before any setSelected no row is checked unless an item has id 0.
    private var selectedId = 0L

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = OptionViewHolder(
        LayoutInflater.from(getContext()).inflate(R.layout.item_option_left_checked, parent, false),
        getListener()
    )

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        // A null item leaves the row unbound.
        val item = getItem(position) ?: return
        holder.mName.text = nameOf(item)
        holder.mSelectionInd.visibility = if (idOf(item) == selectedId) View.VISIBLE else View.GONE
    }

    override fun setSelected(pId: String) {
        // pId must be a decimal number such as "12", which selects id 12; anything else makes
        // toLong throw NumberFormatException.
        selectedId = pId.toLong()
    }
}
