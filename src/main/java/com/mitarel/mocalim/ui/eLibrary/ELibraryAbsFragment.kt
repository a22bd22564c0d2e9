/*
 * Base screen for a book list that shows the view model's books in a paged adapter whose data
 * source each subclass builds from the loaded list. A row can download its PDF through WorkManager
 * or open an already downloaded copy. On activity creation the fragment builds the adapter and
 * observes both the book state and all work tagged download-book, so the adapter can reflect
 * download state. It then queues the load command. Opening relies on the file being named as the
 * book's uuid plus .pdf in the job's file location.
 */
package com.mitarel.mocalim.ui.eLibrary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.paging.PositionalDataSource
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.mitarel.mocalim.R
import com.mitarel.mocalim.api.model.BookModel
import com.mitarel.mocalim.core.ViewModelToolbarFragment
import com.mitarel.mocalim.core.model.DataState
import com.mitarel.mocalim.databinding.FrgELibraryAllBinding
import com.mitarel.mocalim.job.DownloadBookJob
import com.mitarel.mocalim.ui.eLibrary.all.adapter.BookAdapter
import com.mitarel.mocalim.ui.eLibrary.all.adapter.viewHolder.AbsBookViewHolder
import com.mitarel.mocalim.ui.eLibrary.viewModel.AbsELibraryViewModel
import com.mitarel.mocalim.ui.pdfView.PdfViewFragment
import com.mitarel.shirkadaapp.core.model.BaseResultModel
import java.io.File

abstract class ELibraryAbsFragment<ViewModel : AbsELibraryViewModel> : ViewModelToolbarFragment<ViewModel>() {

    private var cont: FrgELibraryAllBinding? = null
    /**
     * Created in onActivityCreated; the click callbacks read it, and clicks can only arrive after
     * it is attached to the list.
     */
    private lateinit var adapter: BookAdapter

    override fun onCreateFragmentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        cont = FrgELibraryAllBinding.inflate(inflater!!, container, false)
        return cont?.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        toolbar.visibility = View.GONE

        cont?.rvBookList?.layoutManager = LinearLayoutManager(context)
        adapter = BookAdapter(requireContext(), object : AbsBookViewHolder.OnBookClickListener {

            // Opens the book only if its file exists locally; otherwise it shows a not-found toast
            // rather than starting a download.
            override fun onOpenClick(viewHolder: RecyclerView.ViewHolder) {
                adapter.currentList?.let {
                    // A holder that is being removed or laid out again reports NO_POSITION, and
                    // indexing with it would throw, so such clicks are dropped.
                    if (viewHolder.adapterPosition == RecyclerView.NO_POSITION) return@let
                    // A book without a uuid has no file name to look for, so the click returns
                    // from onOpenClick entirely.
                    adapter.currentList?.get(viewHolder.adapterPosition)?.let { book ->
                        if (book.uuid == null) return
                        val location = DownloadBookJob.getFileLocation(context!!)
                        if (File(location, "${book.uuid}.pdf").exists()) {
                            PdfViewFragment.startFragment(
                                this@ELibraryAbsFragment,
                                "book/get/",
                                book.uuid,
                                book.uuid,
                                "",
                                false
                            )
                        } else {
                            Toast.makeText(
                                this@ELibraryAbsFragment.context,
                                R.string.e_learning_file_not_found,
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }
                }
            }

            override fun onDownloadClick(viewHolder: RecyclerView.ViewHolder) {
                adapter.currentList?.let {
                    if (viewHolder.adapterPosition == RecyclerView.NO_POSITION) return@let
                    // In a paged list an item can be null while its placeholder is not yet loaded;
                    // in that case no job is started.
                    it[viewHolder.adapterPosition]?.let { book -> runJob(book) }
                }
            }

            // Plain clicks do nothing, and the long click returns false, leaving the event
            // unconsumed.
            override fun onClick(viewHolder: RecyclerView.ViewHolder) {

            }

            override fun onLongClick(viewHolder: RecyclerView.ViewHolder): Boolean {
                return false
            }

        })
        cont?.rvBookList?.adapter = adapter

        viewModel.books.observe(viewLifecycleOwner) {
            handleBookList(it)
        }

        // Observes every job carrying the shared tag, not only the ones started here, so downloads
        // queued earlier still show their state after the view is recreated.
        WorkManager
            .getInstance(context!!)
            .getWorkInfosByTagLiveData("download-book")
            .observe(viewLifecycleOwner) {
                handleJobState(it)
            }

        // The flag is true only on first creation, when there is no saved state.
        viewModel.queueCommand(AbsELibraryViewModel.LoadELibraryCommand(savedInstanceState == null))
    }

    private fun runJob(bookModel: BookModel) {
        val jobRequestBuilder = OneTimeWorkRequest.Builder(DownloadBookJob::class.java)
        jobRequestBuilder.addTag("download-book")

        // The per-book tag, for example download-<uuid>, lets one book's work be told apart among
        // all download-book jobs.
        jobRequestBuilder.addTag("download-${bookModel.uuid}")

        // The job receives the book only through these keys, so renaming a key here means changing
        // how the job reads it as well.
        val data = Data.Builder().run {
            putLong("id", bookModel.id)
            putString("name", bookModel.name)
            putLong("pages", bookModel.pages)
            putString("size", bookModel.size)
            putString("uuid", bookModel.uuid)
            build()
        }
        jobRequestBuilder.setInputData(data)

        WorkManager.getInstance(context!!)
            .enqueue(jobRequestBuilder.build())
    }

    private fun handleJobState(it: List<WorkInfo>) {
        adapter.updateWorkInfo(it)
    }

    /**
     * LOADING shows the loader. FINISH shows the content and either renders the list or hands the
     * failed result to onLoadDataFinished. Any other state, or a null value, is ignored.
     */
    private fun handleBookList(it: DataState<BaseResultModel<List<BookModel>>>?) {
        when (it?.state) {
            "LOADING" -> {
                showLoader()
            }
            "FINISH" -> {
                showContent()
                it.data?.let { result ->
                    if (result.isSuccess && result.isSuccessFromServer) {
                        // A successful response with null data is treated as an empty list, which
                        // shows the empty view.
                        render(result.data ?: emptyList())

                    } else {
                        it.data?.let { it1 -> onLoadDataFinished(null, it1) }
                    }
                }
            }
        }
    }

    private fun render(list: List<BookModel>) {
        // Each render replaces the adapter's data with a new source built from the whole list.
        adapter.init(createDataSource(list))
        cont?.tvEmptyView?.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * Subclasses decide which of the loaded books appear and how they are paged.
     */
    abstract fun createDataSource(list: List<BookModel>): PositionalDataSource<BookModel>
}
