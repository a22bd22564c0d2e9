/*
 * Binds OptionListModel entries to a plain, non-paged list of filter rows, each with a title and
 * an optional icon. Clicks go to the supplied listener through the base view holder.
 */
package com.garmerex.market.filter.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.mitarel.library.toolbar.BaseRecyclerAdapter
import com.garmerex.market.R
import com.garmerex.market.filter.model.OptionListModel

class FiltersAdapter(context: Context?, listener: BaseRecyclerAdapter.OnItemClick?) :
    BaseRecyclerAdapter<OptionListModel, FiltersAdapter.Holder>(context, listener) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(
            LayoutInflater.from(context).inflate(
                R.layout.item_filter,
                parent,
                false
            ),
            listener
        )
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        item?.let {
            holder.tvTitle.text = it.title
            // A disabled entry still shows, but its row view is disabled.
            holder.itemView.isEnabled = it.enabled
            // Only type 1 shows the icon; any other type sets it to GONE, so it takes no space in
            // the row.
            holder.ivIcon.visibility = if (item.type == 1) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    inner class Holder(view: View, listener: BaseRecyclerAdapter.OnItemClick) : BaseRecyclerAdapter.BaseViewHolder(view, listener) {
        val ivIcon : ImageView = view.findViewById(R.id.iv_icon)
        val tvTitle : TextView = view.findViewById(R.id.tv_title)
    }
}
