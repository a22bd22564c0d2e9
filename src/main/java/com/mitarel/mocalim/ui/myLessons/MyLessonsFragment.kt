/*
 * Shows the user's lessons as a paged list driven by the view model's tests LiveData: a loading
 * state shows the loader, and a finished state shows either an error or a PagedList built from the
 * returned list through TestsDataSource. A reload command is queued on every resume, so the list
 * is requested again each time the screen comes back. Tapping a row opens BrowseLessonFragment in
 * a new activity with that lesson's id. The view binding lives from onCreateFragmentView to
 * onDestroyView, while the fetch executor lasts until onDestroy.
 */
package com.mitarel.mocalim.ui.myLessons

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import com.mitarel.library.ActivityFragmentJongler
import com.mitarel.mocalim.R
import com.mitarel.mocalim.api.model.TestModel
import com.mitarel.mocalim.core.ViewModelToolbarFragment
import com.mitarel.mocalim.core.model.DataState
import com.mitarel.mocalim.databinding.FrgMyLessonBinding
import com.mitarel.mocalim.ui.browseLesson.BrowseLessonFragment
import com.mitarel.mocalim.ui.myLessons.adapter.TestAdapter
import com.mitarel.mocalim.ui.myLessons.dataSource.TestsDataSource
import com.mitarel.mocalim.ui.myLessons.viewModel.MyLessonsViewModel
import com.mitarel.shirkadaapp.core.model.BaseResultModel
import com.mitarel.shirkadaapp.core.pagination.MainThreadExecutor
import java.util.concurrent.Executors

class MyLessonsFragment : ViewModelToolbarFragment<MyLessonsViewModel>() {

    /**
     * Held only while the view exists and cleared in onDestroyView, which is why later uses go
     * through safe calls.
     */
    private var cont: FrgMyLessonBinding? = null

    /**
     * One background thread shared by every PagedList built in renderScreen, so page fetches run
     * one after another.
     */
    private val fetchExecutor = Executors.newSingleThreadExecutor()

    override
     fun getViewModelClass(): Class<MyLessonsViewModel> {
        return MyLessonsViewModel::class.java
    }

    override fun getFactory(): ViewModelProvider.Factory {
        return MyLessonsViewModel.Producer(repository, injector.profileProxy)
    }

    override fun onCreateFragmentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        cont = FrgMyLessonBinding.inflate(inflater, container ,false)
        // Cannot be null here because it was assigned on the line above.
        return cont!!.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        toolbar.visibility = View.GONE
        cont?.rvList?.layoutManager = LinearLayoutManager(context)

        // Observing with viewLifecycleOwner stops updates once the view is destroyed, the same
        // point at which cont becomes null.
        viewModel.tests.observe(viewLifecycleOwner,{
            handleListState(it)
        })
    }

    override fun onResume() {
        super.onResume()
        // Also runs when coming back from an opened lesson, so the list is refreshed each time the
        // screen resumes.
        viewModel.queueCommand(MyLessonsViewModel.LoadMyLessonsCommand(true))
    }

    private fun handleListState(dataState: DataState<BaseResultModel<List<TestModel>>>?) {
        // Only "LOADING" and "FINISH" are handled; any other state, or a null dataState, leaves
        // the screen as it is.
        when (dataState?.state) {
            "LOADING" -> handleLoadState()
            "FINISH" -> handleFinishState(dataState)
        }
    }

    private fun handleLoadState() {
        showLoader()
    }

    private fun handleFinishState(dataState: DataState<BaseResultModel<List<TestModel>>>?) {
        // Content is shown before the result is checked; a failed result passes a null list and
        // the model to onLoadDataFinished.
        showContent()
        dataState?.data?.also { model ->
            if (model.isSuccess && model.isSuccessFromServer) {
                // render screen with success data
                val list = model.data ?: emptyList()
                renderScreen(list)
            } else {
                // show error message with server data
               onLoadDataFinished(null, model)
            }
        }
    }

    override fun getEmptyTextMessage(): String =
        getString(R.string.e_learning_no_start_lessons_yet)

    /**
     * An empty list still builds the pager and adapter, so rvList always gets a fresh adapter for
     * a successful result.
     */
    private fun renderScreen(list: List<TestModel>) {
        if (list.isEmpty()) showEmptyMessage()
        else showContent()

        // Pages of 25 with no placeholders, so the list grows as pages arrive instead of showing
        // empty rows for unloaded items.
        val myConfig = PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setPageSize(25)
            .build()

        // Page callbacks are delivered on the main thread; fetching runs on the fragment's
        // single-thread executor.
        val pagedList = PagedList.Builder(TestsDataSource(repository, viewModel.msisdn, list), myConfig).setNotifyExecutor(MainThreadExecutor())
            .setFetchExecutor(fetchExecutor)
            .build()

        cont?.rvList?.let {
            // A new adapter is made for each result, so a reload replaces the old list rather than
            // being diffed against it.
            val adapter = TestAdapter(injector.picasso)
            adapter.submitList(pagedList)
            adapter.onItemClick = { test, _ ->
                runTestsFragment(test.lessonId)
            }
            it.adapter = adapter
        }
    }

    private fun runTestsFragment(lessonsId: Long) {
        val args = Bundle()
        // The lesson id travels under this key, and the opened fragment has to read the same key.
        args.putLong("BUNDLE_CTX_LESSON", lessonsId)
        startActivity(ActivityFragmentJongler.openFragment(context, BrowseLessonFragment::class.java, args))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        cont = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Shut down here rather than in onDestroyView because a new view can be created later and
        // would reuse the executor.
        fetchExecutor.shutdown()
    }
}
