/*
 * RecyclerView adapter over a plain list, with the same subclass hooks as the paged version:
 * buildBinding inflates a row and bind fills it. updateList swaps in the whole list and redraws
 * every row.
 */
package com.mitarel.status.ui.common

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BaseVBAdapter<Item, Binding : ViewBinding>(
    values: List<Item> = arrayListOf()
) : RecyclerView.Adapter<BaseBindingHolder<Binding>>() {

    var onItemClick: ((Item, Int) -> Unit)? = null

    protected var values: List<Item> = values

    override fun getItemCount(): Int {
        return values.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseBindingHolder<Binding> {
        val li = LayoutInflater.from(parent.context)
        return BaseBindingHolder(buildBinding(li, parent))
    }

    override fun onBindViewHolder(holder: BaseBindingHolder<Binding>, position: Int) {
        val item = values[position]
        bind(holder.binding, item, position)

        // The listener is attached only if onItemClick is non-null now, but it reads the current
        // value on each click. Replacing the lambda later takes effect, but setting it from null
        // needs a rebind.
        onItemClick?.let {
            holder.itemView.setOnClickListener {
                onItemClick?.invoke(item, position)
            }
        }
    }


    abstract fun buildBinding(li: LayoutInflater, vg: ViewGroup): Binding
    abstract fun bind(binding: Binding, item: Item, pos: Int)

    fun updateList(list: List<Item>) {
        values = list
        notifyDataSetChanged()
    }
}
