/*
 * Paged counterpart of BaseVBAdapter: PagedListAdapter supplies the items and uses the DiffUtil
 * callback to compare them, while subclasses only inflate and fill the binding. Placeholder rows
 * that are not yet loaded are hidden and get no click listener. Loaded rows are bound and get a
 * listener only if onItemClick is set at bind time.
 */
package com.mitarel.status.ui.common

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding

abstract class BasePagedVBAdapter<Item, Binding : ViewBinding>(differ: DiffUtil.ItemCallback<Item>) :
    PagedListAdapter<Item, BaseBindingHolder<Binding>>(differ) {

    /**
     * Rows bound while this was null get no listener until they are rebound.
     */
    var onItemClick: ((Item, Int) -> Unit)? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseBindingHolder<Binding> {
        val li = LayoutInflater.from(parent.context)
        return BaseBindingHolder(buildBinding(li, parent))
    }

    override fun onBindViewHolder(holder: BaseBindingHolder<Binding>, position: Int) {
        // getItem returns null for placeholders not yet loaded. Such rows are hidden and not clickable.
        val item = getItem(position)
        if (item == null) {
            holder.itemView.setOnClickListener(null)
            holder.itemView.visibility = View.INVISIBLE
            return
        }
        // Visibility is reset here because a holder hidden as a placeholder may be reused for a
        // loaded item.
        holder.itemView.visibility = View.VISIBLE

        bind(holder.binding, item, position)

        onItemClick?.let {
            holder.itemView.setOnClickListener {
                onItemClick?.invoke(item, position)
            }
        }
    }

    abstract fun buildBinding(li: LayoutInflater, vg: ViewGroup): Binding
    abstract fun bind(binding: Binding, item: Item, pos: Int)
}
