/*
 * Shows books from a paged list in a RecyclerView and picks one of three row layouts for each book
 * from its download state. Each position that is measured or bound is recorded in two mirrored
 * maps, which link the position to a "download-<uuid>" key and back. updateWorkInfo matches the
 * tags of incoming WorkManager infos against these keys, stores the running ones in activeJob and
 * refreshes only the matching rows. getItemViewType then reads activeJob and checks for the book's
 * PDF on disk. init must be given a data source before any row appears.
 */
package com.mitarel.mocalim.ui.eLibrary.all.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.paging.PagedList
import androidx.paging.PositionalDataSource
import androidx.recyclerview.widget.DiffUtil
import androidx.work.WorkInfo

import com.mitarel.mocalim.api.model.BookModel
import com.mitarel.mocalim.job.DownloadBookJob
import com.mitarel.mocalim.ui.eLibrary.all.adapter.viewHolder.AbsBookViewHolder
import com.mitarel.mocalim.ui.eLibrary.all.adapter.viewHolder.DownloadedBookViewHolder
import com.mitarel.mocalim.ui.eLibrary.all.adapter.viewHolder.DownloadingBookViewHolder
import com.mitarel.mocalim.ui.eLibrary.all.adapter.viewHolder.NoDownloadedBookViewHolder
import com.mitarel.shirkadaapp.core.adapter.BasePagedListAdapterV2
import com.mitarel.shirkadaapp.core.pagination.MainThreadExecutor

import java.io.File
import java.util.concurrent.Executors

class BookAdapter(context: Context, listener: AbsBookViewHolder.OnBookClickListener) :
    BasePagedListAdapterV2<BookModel, AbsBookViewHolder<*>, AbsBookViewHolder.OnBookClickListener>(
        context, listener, object :
            DiffUtil.ItemCallback<BookModel>() {
            override fun areItemsTheSame(oldItem: BookModel, newItem: BookModel): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: BookModel, newItem: BookModel): Boolean {
                return oldItem == newItem
            }
        }
    ) {

    // Holder hash code mapped to the adapter position it had when last attached or bound.
    private val vhInFocus = HashMap<Int, Int>()
    // Position mapped to work tag key. An entry is removed when the holder at that position is
    // recycled.
    private val itemsInFocus = HashMap<Int, String>()
    // Reverse of itemsInFocus (tag key to position), so that a WorkInfo tag can be turned into a
    // row to refresh.
    private val itemsIndexInFocus = HashMap<String, Int>()
    // Tag mapped to WorkInfo for work seen running in the last updateWorkInfo call. It is rebuilt
    // on every call.
    private val activeJob = HashMap<String, WorkInfo>()
    // Single background thread on which the paged list loads its pages, so loads run one at a time
    // and off the main thread.
    private val fetchExecutor = Executors.newSingleThreadExecutor()

    // View types: 0 = not downloaded, 1 = downloaded, 2 = downloading
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AbsBookViewHolder<*> {
        val inflater = LayoutInflater.from(parent.context)

        // Any view type other than 1 or 2 falls back to the not-downloaded row.
        return when (viewType) {
            1 -> DownloadedBookViewHolder(inflater, parent, mListener)
            2 -> DownloadingBookViewHolder(inflater, parent, mListener)
            else -> NoDownloadedBookViewHolder(inflater, parent, mListener)
        }
    }

    override fun onViewAttachedToWindow(holder: AbsBookViewHolder<*>) {
        super.onViewAttachedToWindow(holder)
        vhInFocus[holder.hashCode()] = holder.adapterPosition
    }

    override fun onBindViewHolder(
        holder: AbsBookViewHolder<*>,
        position: Int,
        payloads: MutableList<Any>
    ) {
        super.onBindViewHolder(holder, position, payloads)
        // getItem can return null for a position that is not loaded yet. Such a position is not
        // registered again here.
        val item = getItem(position)
        item?.let {
            putItemInFocus(it, position)
        }
        vhInFocus[holder.hashCode()] = holder.adapterPosition
    }

    // Chooses the layout from the work tracked for the position's key and from whether <uuid>.pdf
    // exists in the download folder. Example: for uuid ab with running work tagged download-ab,
    // the result is 2 even if the file exists. With no tracked work and the file present, it is 1.
    // Otherwise it is 0.
    override fun getItemViewType(position: Int): Int {
        var viewType = 0
        val item = getItem(position)
        item?.let {
            // Registering here as well as in onBindViewHolder makes the key available before the
            // type is chosen, because RecyclerView asks for the view type before it binds.
            putItemInFocus(it, position)
        }
        val key = itemsInFocus[position]
        if (activeJob.containsKey(key)) {
            val info = activeJob[key]
            when (info?.state) {
                null -> {
                }
                WorkInfo.State.RUNNING -> viewType = 2
                // For finished work the row counts as downloaded only if the PDF is actually on
                // disk.
                WorkInfo.State.SUCCEEDED -> {
                    if (item != null) {
                        val fileLocation = DownloadBookJob.getFileLocation(context)
                        val fileName = "${item.uuid}.pdf"
                        val bookFile = File(fileLocation, fileName)
                        if (bookFile.exists()) {
                            viewType = 1
                        }
                    }
                }
                WorkInfo.State.FAILED -> {
                    if (item != null) {
                        val fileLocation = DownloadBookJob.getFileLocation(context)
                        val fileName = "${item.uuid}.pdf"
                        val bookFile = File(fileLocation, fileName)
                        if (bookFile.exists()) {
                            viewType = 1
                        }
                    }
                }
                WorkInfo.State.BLOCKED -> {
                    if (item != null) {
                        val fileLocation = DownloadBookJob.getFileLocation(context)
                        val fileName = "${item.uuid}.pdf"
                        val bookFile = File(fileLocation, fileName)
                        if (bookFile.exists()) {
                            viewType = 1
                        }
                    }
                }
                else -> {
                }
            }
        } else {
            // With no tracked work, the file on disk alone decides between downloaded (1) and not
            // downloaded (0).
            if (item != null) {
                val fileLocation = DownloadBookJob.getFileLocation(context)
                val fileName = "${item.uuid}.pdf"
                val bookFile = File(fileLocation, fileName)
                if (bookFile.exists()) {
                    viewType = 1
                }
            }
        }
        return viewType
    }

    // The key is "download-" plus the book uuid, which is the form the download work tags are
    // matched against.
    private fun putItemInFocus(book: BookModel, adapterPosition: Int) {
        itemsInFocus[adapterPosition] = "download-" + book.uuid
        itemsIndexInFocus["download-" + book.uuid] = adapterPosition
    }

    override fun onBindViewHolder(holder: AbsBookViewHolder<*>, position: Int) {
        holder.render(getItem(position))
    }

    // Removes the pairing for the recycled holder's position from both maps, so later work updates
    // no longer target that row.
    override fun onViewRecycled(holder: AbsBookViewHolder<*>) {
        super.onViewRecycled(holder)
        val key = itemsInFocus.remove(holder.adapterPosition)
        itemsIndexInFocus.remove(key)
    }

    // Builds a paged list of 25-item pages without placeholders, loading on fetchExecutor and
    // delivering on the main thread, then submits it. Calling this again replaces the current
    // list.
    fun init(dataSource: PositionalDataSource<BookModel>) {
        val myPagingConfig = PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setPageSize(25)
            .build()

        val built = PagedList.Builder(dataSource, myPagingConfig)
            .setNotifyExecutor(MainThreadExecutor())
            .setFetchExecutor(fetchExecutor)
            .build()

        submitList(built)
    }

    fun updateWorkInfo(it: List<WorkInfo>) {
        // Because the map is cleared first, work that is no longer reported, or no longer running,
        // stops counting as active.
        activeJob.clear()
        var found = false
        // Every tag of every info is tried as a key. Tags that match no tracked row are kept only
        // when their work is running.
        it.forEach { workInfo ->
            workInfo.tags.forEach { key ->
                when (workInfo.state) {
                    // Running work is remembered for getItemViewType, and its row is redrawn if
                    // that row is tracked.
                    WorkInfo.State.RUNNING -> {
                        activeJob[key] = workInfo
                        if (itemsIndexInFocus.containsKey(key)) {
                            itemsIndexInFocus[key]?.let { index ->
                                notifyItemChanged(index)
                                found = true
                            }
                        }
                    }
                    else -> {
                        // Other states are not stored. A tracked row is still redrawn so that it
                        // can switch to the layout the file check gives.
                        if (itemsIndexInFocus.containsKey(key)) {
                            itemsIndexInFocus[key]?.let { index ->
                                notifyItemChanged(index)
                                found = true
                            }
                        }
                    }
                }
            }
        }

        // If no tag matched a tracked row, for example when the list is empty, every row is
        // redrawn.
        if (!found) {
            notifyDataSetChanged()
        }
    }


}
