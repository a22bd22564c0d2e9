/*
 * Hosts a performance screen: a horizontal strip of subjects above a ViewPager2 with one page per
 * subject, both built from the view model's subject list. Subclasses decide how loadSubjects
 * fetches data, and this class observes viewModel.subjects. On a successful finish it builds a
 * paged list for the strip and a pager adapter from the same list. Tapping a subject or swiping
 * the pager updates the adapter's selected id and keeps the other view in step.
 */
package com.mitarel.mocalim.ui.performance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.mitarel.mocalim.api.model.SubjectModel
import com.mitarel.mocalim.core.ViewModelToolbarFragment
import com.mitarel.mocalim.core.model.DataState
import com.mitarel.mocalim.databinding.FrgELearningPerformanceHostBinding
import com.mitarel.mocalim.ui.performance.adapter.PerformancePagerAdapter
import com.mitarel.mocalim.ui.performance.adapter.PerformanceSubjectsAdapter
import com.mitarel.mocalim.ui.performance.dataSource.PerformanceSubjectDataSource
import com.mitarel.mocalim.ui.performance.viewModel.PerformanceHostViewModel
import com.mitarel.shirkadaapp.core.model.BaseResultModel
import com.mitarel.shirkadaapp.core.pagination.MainThreadExecutor
import com.squareup.picasso.Picasso
import java.util.concurrent.Executors

abstract class AbstractPerformanceHostFragment : ViewModelToolbarFragment<PerformanceHostViewModel>() {

    /**
     * Binding held from onCreateFragmentView until onDestroyView; it is null outside that span,
     * hence the safe calls.
     */
    protected var content: FrgELearningPerformanceHostBinding? = null
    private lateinit var picasso: Picasso
    private lateinit var adapter: PerformanceSubjectsAdapter
    /**
     * Background thread for the PagedList's page loads, shared by every list built here and shut
     * down in onDestroy.
     */
    private val fetchExecutor = Executors.newSingleThreadExecutor()

    abstract fun loadSubjects(force: Boolean)

    override fun getFactory(): ViewModelProvider.Factory {
        return PerformanceHostViewModel.Producer(
            repository,
            injector.profileProxy
        )
    }

    override fun onCreateFragmentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        content = FrgELearningPerformanceHostBinding.inflate(inflater)
        picasso = injector.picasso
        return content?.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        toolbar.visibility = View.GONE

        content?.rvSubjects?.layoutManager = LinearLayoutManager(
            context, RecyclerView.HORIZONTAL,
            false
        )

        content?.vpPerformance?.registerOnPageChangeCallback(onPageChangeCallback)

        viewModel.subjects.observe(viewLifecycleOwner, ::handleSubjectList)
        // Forces a reload only on a fresh start; when restored from saved state the subclass is
        // asked without force.
        loadSubjects(savedInstanceState == null)
    }

    /**
     * Only LOADING and FINISH are handled; any other state, or a null one, leaves the screen as it
     * is.
     */
    private fun handleSubjectList(resultDataState: DataState<BaseResultModel<List<SubjectModel>>>?) {
        when (resultDataState?.state) {
            "LOADING" -> {
                showLoader()
            }
            "FINISH" -> {
                showContent()
                when {
                    // Both flags must hold; a finished result failing either one goes to
                    // onLoadDataFinished instead.
                    resultDataState.data?.isSuccess() == true && resultDataState.data.isSuccessFromServer() -> {
                        val config = PagedList.Config.Builder()
                            .setEnablePlaceholders(false)
                            .setPageSize(25)
                            .build()

                        val dataList =
                            resultDataState.data.data ?: emptyList()
                        val dataSource = PerformanceSubjectDataSource(
                            repository,
                            viewModel.msisdn,
                            dataList
                        )
                        val pagedList = PagedList.Builder(dataSource, config)
                            .setNotifyExecutor(MainThreadExecutor())
                            .setFetchExecutor(fetchExecutor)
                            .build()

                        // The first subject starts highlighted; with an empty list -1L is used.
                        val selectedId = if (dataList.isEmpty()) -1L else dataList[0].id
                        val adapter = PerformanceSubjectsAdapter(
                            picasso,
                            selectedId
                        )
                        adapter.submitList(pagedList)
                        // Refers to the field rather than the local, which are the same object
                        // once the assignment below has run.
                        adapter.onItemClick = { model, position ->
                            this.adapter.selectedSubjectId = model.id
                            this.adapter.notifyDataSetChanged()

                            viewModel.subject = model
                            content?.vpPerformance?.setCurrentItem(
                                position,
                                true
                            )
                        }
                        // The field is set before the pager gets its adapter, so the lateinit
                        // field read in onPageSelected is initialized by the time the pager has
                        // pages to select.
                        this.adapter = adapter
                        content?.rvSubjects?.adapter = adapter

                        content?.vpPerformance?.adapter =
                            PerformancePagerAdapter(
                                childFragmentManager,
                                lifecycle,
                                dataList,
                                viewModel.msisdn,
                                viewModel.selectedChild?.msisdn,
                                viewModel.selectedClass?.id
                            )
                    }
                    else -> {
                        resultDataState.data?.let { onLoadDataFinished(null, it) }
                    }
                }
            }
        }
    }

    private val onPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // Pages map one-to-one to the loaded subject list, so position indexes it directly;
            // with no loaded data the callback does nothing.
            val dataList = viewModel.subjects.value?.data?.data ?: return

            dataList[position]?.id?.let { subjectId ->
                adapter.selectedSubjectId = subjectId
                adapter.notifyDataSetChanged()
                // Keeps the chosen subject visible in the strip, e.g. swiping to page 3 scrolls
                // the strip to item 3.
                content?.rvSubjects?.scrollToPosition(position)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        content = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Tied to the fragment rather than its view, since paged lists built for a recreated view
        // reuse the same executor.
        fetchExecutor.shutdown()
    }

    override fun getViewModelClass(): Class<PerformanceHostViewModel> {
        return PerformanceHostViewModel::class.java
    }
}
