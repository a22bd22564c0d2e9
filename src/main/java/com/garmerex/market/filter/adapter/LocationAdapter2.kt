/*
 * Shows paged LocationModel rows as a single text field and highlights the selected row with a
 * background shape and the accent colour. This adapter matches the selection by name rather than
 * by id, so setSelected must receive a location name even though its parameter is called id.
 */
package com.garmerex.market.filter.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil

import com.mitarel.library.toolbar.BaseRecyclerAdapter
import com.mitarel.shirkadaapp.core.adapter.BasePagedListAdapter
import com.mitarel.shirkadaapp.core.dialog.SingleSelect
import com.garmerex.market.R
import com.garmerex.market.filter.loader.model.LocationModel

class LocationAdapter2(context: Context?, listener: BaseRecyclerAdapter.OnItemClick?) :
    BasePagedListAdapter<LocationModel, LocationAdapter2.Holder>(context, listener,
        object : DiffUtil.ItemCallback<LocationModel>() {
            override fun areItemsTheSame(p0: LocationModel, p1: LocationModel): Boolean {
                return p0.id == p1.id
            }

            override fun areContentsTheSame(p0: LocationModel, p1: LocationModel): Boolean {
                return p0 == p1
            }
        }), SingleSelect {

    var mSelected = ""

    private val textColor = Color.BLACK
    // The context must not be null; otherwise the !! throws during construction.
    private val textColorSelected = ContextCompat.getColor(context!!, R.color.main_accent)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(
            LayoutInflater.from(context).inflate(
                R.layout.item_loaction,
                parent,
                false
            ),
            listener
        )
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        item?.let {
            holder.tvLocation.text = it.name
            // Example: after setSelected("Central") every row named Central is highlighted, even
            // several rows sharing that name; other rows go back to transparent and black because
            // holders are reused.
            if (mSelected == item.name) {
                holder.tvLocation.setBackgroundResource(R.drawable.sh_selected_list_item)
                holder.tvLocation.setTextColor(textColorSelected)
            } else {
                holder.tvLocation.setBackgroundColor(Color.TRANSPARENT)
                holder.tvLocation.setTextColor(textColor)
            }
        }
    }

    // Only stores the value; the caller must refresh visible rows.
    override fun setSelected(id: String) {
        mSelected = id
    }

    class Holder(itemView: View, listener: BaseRecyclerAdapter.OnItemClick) : BaseRecyclerAdapter.BaseViewHolder(itemView, listener) {
        var tvLocation: TextView = itemView.findViewById(R.id.tv_name)
    }
}
