/*
 * Row for a book whose PDF is on disk. It shows the name and a line with page count and size, and
 * a tap on the row asks the listener to open the book.
 */
package com.mitarel.mocalim.ui.eLibrary.all.adapter.viewHolder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.mitarel.mocalim.R
import com.mitarel.mocalim.api.model.BookModel
import com.mitarel.mocalim.databinding.ItemBookDownloadedBinding

class DownloadedBookViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup,
    listener: AbsBookViewHolder.OnBookClickListener
) :
    AbsBookViewHolder<ItemBookDownloadedBinding>(
        inflater.inflate(R.layout.item_book_downloaded, parent, false),
        listener
    ) {
    override fun render(item: BookModel?) {
        content.tvBookName.text = item?.name
        // With a null item, for example a position not loaded yet, this line reads "null Pages
        // (null)".
        content.tvBookMeta.text = "${item?.pages} Pages (${item?.size})"
    }

    override fun bind(view: View?): ItemBookDownloadedBinding {
        // A null view fails here at the !! instead of later.
        return ItemBookDownloadedBinding.bind(view!!)
    }

    override fun onClick(view: View?) {
        vhListener.onOpenClick(this)
    }

}
