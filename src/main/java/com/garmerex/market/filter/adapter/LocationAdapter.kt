/*
 * Shows paged LocationModel rows in the left-checked option layout and marks the row whose id
 * matches the stored selection. The selection is text, and each item's id is turned into a string
 * before the comparison, so callers give ids as strings through the SingleSelect setter. Diffing
 * matches items by id and compares their contents by full equality.
 */
package com.garmerex.market.filter.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil

import com.mitarel.library.toolbar.BaseRecyclerAdapter
import com.mitarel.shirkadaapp.core.adapter.BasePagedListAdapter
import com.mitarel.shirkadaapp.core.dialog.SingleSelect
import com.garmerex.market.R
import com.garmerex.market.filter.adapter.viewholder.OptionViewHolder
import com.garmerex.market.filter.loader.model.LocationModel

class LocationAdapter(context: Context?, listenr: BaseRecyclerAdapter.OnItemClick?) :
    BasePagedListAdapter<LocationModel, OptionViewHolder>(
        context, listenr,
        object : DiffUtil.ItemCallback<LocationModel>() {
            override fun areItemsTheSame(p0: LocationModel, p1: LocationModel): Boolean {
                return p0.id == p1.id
            }

            override fun areContentsTheSame(p0: LocationModel, p1: LocationModel): Boolean {
                return p0 == p1
            }
        }), SingleSelect {

    // Holds the selected id as text; setSelected does not rebind, so visible rows keep their old
    // mark until the list is refreshed.
    var mSelected = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        return OptionViewHolder(
            LayoutInflater.from(context).inflate(R.layout.item_option_left_checked, parent, false),
            listener
        )
    }

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        val item = getItem(position)
        item?.let {
            holder.mName.text = it.name
            // Example: setSelected("7") marks only the row whose id is 7 and hides the indicator
            // on every other row, because reused holders must be reset.
            if (mSelected == item.id.toString()) {
                holder.mSelectionInd.visibility = View.VISIBLE
            } else {
                holder.mSelectionInd.visibility = View.GONE
            }
        }
    }

    override fun setSelected(id: String) {
        mSelected = id
    }
}
