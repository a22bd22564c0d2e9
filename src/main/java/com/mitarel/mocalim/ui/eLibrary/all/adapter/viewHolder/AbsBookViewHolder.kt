/*
 * Base for the three book row holders. Each supplies its view binding and shows a possibly null
 * book in render. Taps are reported through OnBookClickListener, which adds download and open
 * callbacks to the base item click.
 */
package com.mitarel.mocalim.ui.eLibrary.all.adapter.viewHolder

import android.view.View

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.mitarel.library.toolbar.BaseRecyclerAdapter
import com.mitarel.mocalim.api.model.BookModel

abstract class AbsBookViewHolder<VB : ViewBinding>(itemView: View, listener: OnBookClickListener) :
    BaseRecyclerAdapter.BaseViewBindingViewHolder<VB, AbsBookViewHolder.OnBookClickListener>(
        itemView,
        listener
    ) {

    abstract fun render(item: BookModel?)

    interface OnBookClickListener : BaseRecyclerAdapter.OnItemClick {
        fun onDownloadClick(viewHolder: RecyclerView.ViewHolder)
        fun onOpenClick(viewHolder: RecyclerView.ViewHolder)
    }
}
