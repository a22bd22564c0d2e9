/*
 * Row for a book with no PDF on disk and no running download. Only its download icon reacts,
 * asking the listener to start the download for this holder.
 */
package com.mitarel.mocalim.ui.eLibrary.all.adapter.viewHolder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.mitarel.mocalim.R
import com.mitarel.mocalim.api.model.BookModel
import com.mitarel.mocalim.databinding.ItemBookBinding

class NoDownloadedBookViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup,
    listener: AbsBookViewHolder.OnBookClickListener
) :
    AbsBookViewHolder<ItemBookBinding>(inflater.inflate(R.layout.item_book, parent, false), listener) {
        init {
            // The listener receives the holder itself, so it can read the holder's position to
            // find the book.
            content.ivDownload.setOnClickListener {
                vhListener.onDownloadClick(this)
            }
        }
    override fun render(item: BookModel?) {
        content.tvBookName.text = item?.name
        // A null item shows as "null Pages (null)".
        content.tvBookMeta.text = "${item?.pages} Pages (${item?.size})"
    }

    override fun bind(view: View?): ItemBookBinding {
        return ItemBookBinding.bind(view!!)
    }
}
