/*
 * Row for a book whose download work is running. It shows the same name and meta text as the other
 * rows, and nothing is wired to a tap.
 */
package com.mitarel.mocalim.ui.eLibrary.all.adapter.viewHolder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.mitarel.mocalim.R
import com.mitarel.mocalim.api.model.BookModel
import com.mitarel.mocalim.databinding.ItemBookDownloadingBinding

class DownloadingBookViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup,
    listener: AbsBookViewHolder.OnBookClickListener
) :
    AbsBookViewHolder<ItemBookDownloadingBinding>(
        inflater.inflate(R.layout.item_book_downloading, parent, false),
        listener
    ) {
    override fun render(item: BookModel?) {
        content.tvBookName.text = item?.name
        // Page count and size are joined into one line, e.g. 120 pages and size 4 MB give "120
        // Pages (4 MB)".
        content.tvBookMeta.text = "${item?.pages} Pages (${item?.size})"
    }

    override fun bind(view: View?): ItemBookDownloadingBinding {
        // A null view fails here at the !! instead of later.
        return ItemBookDownloadingBinding.bind(view!!)
    }

    override fun onClick(view: View?) {
    }

}
