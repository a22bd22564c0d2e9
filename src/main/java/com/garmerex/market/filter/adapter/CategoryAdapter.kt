/*
 * Shows paged CategoryModel rows in the left-checked option layout and marks at most one of them
 * as selected. The selection is held as text and compared with each item's id turned into a
 * string, so callers pass ids in that form through the SingleSelect setter. Diffing matches rows
 * by id and compares their contents by full equality.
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
import com.garmerex.market.filter.loader.model.CategoryModel

class CategoryAdapter(context: Context?, listenr: BaseRecyclerAdapter.OnItemClick?) :
    BasePagedListAdapter<CategoryModel, OptionViewHolder>(
        context, listenr,
        object : DiffUtil.ItemCallback<CategoryModel>() {
            override fun areItemsTheSame(p0: CategoryModel, p1: CategoryModel): Boolean {
                return p0.id == p1.id
            }

            override fun areContentsTheSame(p0: CategoryModel, p1: CategoryModel): Boolean {
                return p0 == p1
            }
        }), SingleSelect {

    // setSelected only stores this value and does not rebind, so the caller must refresh the list
    // before visible rows change.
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
            // Example: an item with id 12 shows the check mark only when mSelected is "12".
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
