/*
 * Base for RecyclerView adapters over a plain in-memory list. Subclasses create bindings with
 * buildBinding and fill them with bind, and the row count always follows the size of values.
 */
package com.mitarel.mocalim.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * Defaults to an empty list, so the adapter shows zero rows until updateList is called.
 */
abstract class BaseVBAdapter<Item : Any, Binding : ViewBinding>(protected var values: List<Item> = mutableListOf()) :
    RecyclerView.Adapter<BaseBindingHolder<Binding>>() {

    var onItemClick: ((Item, Int) -> Unit)? = null

    override fun getItemCount(): Int {
        return values.size
    }

    abstract fun buildBinding(li: LayoutInflater, vg: ViewGroup): Binding

    abstract fun bind(binding: Binding, item: Item, pos: Int)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBindingHolder<Binding> {
        val inflater = LayoutInflater.from(parent.context)
        return with(buildBinding(inflater, parent)) {
            BaseBindingHolder(this)
        }
    }

    override fun onBindViewHolder(holder: BaseBindingHolder<Binding>, position: Int) {

        // RecyclerView only asks for positions below getItemCount, so indexing values directly
        // stays in range.
        val item = values[position]

        bind(holder.binding, item, position)

        // The listener is attached only if a callback exists at bind time, and it passes the
        // position captured at bind.
        onItemClick?.let {
            holder.itemView.setOnClickListener {
                onItemClick?.invoke(item, position)
            }
        }
    }

    /**
     * Swaps in the caller's list reference without diffing. notifyDataSetChanged then makes
     * RecyclerView rebind every visible row.
     */
    fun updateList(list: List<Item>) {
        this.values = list
        notifyDataSetChanged()
    }

    fun getItem() {

    }

    fun updateItem() {

    }
}
