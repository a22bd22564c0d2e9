/*
 * Base for paged RecyclerView adapters. Subclasses inflate one view binding per holder with
 * buildBinding and fill it with bind, while PagedListAdapter compares items using the DiffUtil
 * callback passed in.
 */
package com.mitarel.mocalim.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding

abstract class BasePagedVBAdapter<Item : Any, Binding : ViewBinding>(differ: DiffUtil.ItemCallback<Item>) :
    PagedListAdapter<Item, BaseBindingHolder<Binding>>(differ) {

    var onItemClick: ((Item, Int) -> Unit)? = null

    abstract fun buildBinding(li: LayoutInflater, vg: ViewGroup): Binding

    abstract fun bind(binding: Binding, item: Item, pos: Int)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBindingHolder<Binding> {
        val inflater = LayoutInflater.from(parent.context)
        return with(buildBinding(inflater, parent)) {
            BaseBindingHolder(this)
        }
    }

    override fun onBindViewHolder(holder: BaseBindingHolder<Binding>, position: Int) {

        // PagedListAdapter returns null for placeholders that are not loaded yet, so those rows
        // are left unbound.
        val item = getItem(position) ?: return

        bind(holder.binding, item, position)

        // A listener is attached only if a callback is set at bind time. The click re-reads
        // onItemClick and reports the position captured here.
        onItemClick?.let {
            holder.itemView.setOnClickListener {
                onItemClick?.invoke(item, position)
            }
        }
    }
}
