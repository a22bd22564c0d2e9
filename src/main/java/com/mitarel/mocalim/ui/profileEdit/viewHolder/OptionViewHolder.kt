/*
 * Holds one option row's selection indicator image and name text, taken from the item view so the
 * adapter can bind them.
 */
package com.mitarel.mocalim.ui.profileEdit.viewHolder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.mitarel.library.toolbar.BaseRecyclerAdapter
import com.mitarel.mocalim.R

class OptionViewHolder(itemView: View, listener: BaseRecyclerAdapter.OnItemClick?) : BaseRecyclerAdapter.BaseViewHolder(itemView, listener) {
    var mSelectionInd: ImageView
    var mName: TextView

    /**
     * Both views are looked up once, when the holder is created, not on each bind.
     */
    init {
        mSelectionInd = itemView.findViewById(R.id.item_option_checked_indicator)
        mName = itemView.findViewById(R.id.item_option_checked_name)
    }
}
