/*
 * Shows the subjects list and opens a chapters screen for the subject tapped. Each resume queues a
 * load command on the view model, whose subjects LiveData reports states back. A loader shows
 * while loading. A finished, successful result is wrapped in a paged list backed by a data source
 * and handed to a fresh adapter. Pages are fetched on a single background thread owned by the
 * fragment and delivered on the main thread, and that thread is shut down in onDestroy.
 */
package com.mitarel.mocalim.ui.subjects

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList
import androidx.recyclerview.widget.RecyclerView
import com.mitarel.library.ActivityFragmentJongler
import com.mitarel.mocalim.R
import com.mitarel.mocalim.api.model.SubjectModel
import com.mitarel.mocalim.core.ViewModelToolbarFragment
import com.mitarel.mocalim.core.model.DataState
import com.mitarel.mocalim.ui.chapters.ChaptersFragment
import com.mitarel.mocalim.ui.subjects.adapter.SubjectsAdapter
import com.mitarel.mocalim.ui.subjects.dataSource.SubjectsDataSource
import com.mitarel.mocalim.ui.subjects.viewModel.HomeViewModel
import com.mitarel.shirkadaapp.core.auth.ProfileProxy
import com.mitarel.shirkadaapp.core.model.BaseResultModel
import com.mitarel.shirkadaapp.core.pagination.MainThreadExecutor
import com.squareup.picasso.Picasso
import java.util.concurrent.Executors

class SubjectsFragment : ViewModelToolbarFragment<HomeViewModel>() {
    override fun getFactory(): ViewModelProvider.Factory {
        return HomeViewModel.Producer(repository, profileProxy)
    }

    override fun getViewModelClass(): Class<HomeViewModel> {
        return HomeViewModel::class.java
    }

    private lateinit var profileProxy: ProfileProxy

    private lateinit var picasso: Picasso

    /**
     * Tied to the fragment rather than its view, so it outlives view recreation and is shut down
     * only in onDestroy.
     */
    private val fetchExecutor = Executors.newSingleThreadExecutor()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        profileProxy = injector.profileProxy
        picasso = injector.picasso
    }

    override fun onCreateFragmentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.frg_e_learning_subjects, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        toolbar.visibility = View.GONE

        viewModel.subjects.observe(viewLifecycleOwner, {
            handleSubjectsLoading(it)
        })
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from the chapters screen loads the subjects again.
        viewModel.queueCommand(HomeViewModel.LoadSubjectsCommand())
    }

    override fun onDestroy() {
        fetchExecutor.shutdown()
        super.onDestroy()
    }

    /**
     * States other than LOADING and FINISH are ignored. A FINISH whose data failed either locally
     * or on the server goes to onLoadDataFinished with a null first argument. A FINISH with no
     * data at all returns through the elvis operator without calling it.
     */
    private fun handleSubjectsLoading(it: DataState<BaseResultModel<List<SubjectModel>>>) {
        val state = it.state
        if (state == "LOADING") {
            showLoader()
        } else if (state == "FINISH") {
            showContent()
            if (it.data?.isSuccess == true && it.data!!.isSuccessFromServer)
                placeSubjectsList(it.data!!.data)
            else
                onLoadDataFinished(null, it.data ?: return)
        }
    }

    private fun placeSubjectsList(subjects: List<SubjectModel>?) {
        if (subjects == null)
            return

        // Placeholders are off, so the list grows as pages arrive instead of reserving slots; each
        // page holds 25 items.
        val items = PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setPageSize(25).build()
        // The data source is built from the subjects already loaded, plus the msisdn held by the
        // view model.
        val data = PagedList.Builder(
                SubjectsDataSource(repository, viewModel.msisdn, subjects),
                items
        ).setNotifyExecutor(MainThreadExecutor())
                .setFetchExecutor(fetchExecutor)
                .build()

        // A new adapter replaces the previous one on every successful finish, so the list restarts
        // from its first page.
        val rvSubjectsList = view!!.findViewById<RecyclerView>(R.id.rvSubjectsList)
        val adapter = SubjectsAdapter(picasso)
        adapter.submitList(data)
        // The position argument is unused; only the tapped model is passed on.
        adapter.onItemClick = { model, pos ->
            runChaptersFragment(model)
        }
        rvSubjectsList.adapter = adapter
    }

    private fun runChaptersFragment(item: SubjectModel) {
        val bundle = Bundle()
        // The subject travels as a Parcelable under this key, so the receiving fragment must read
        // the same key.
        bundle.putParcelable("BUNDLE_FROM_SUBJECTS", item)
        startActivity(ActivityFragmentJongler.openFragment(
                context, ChaptersFragment::class.java, bundle))
    }
}
