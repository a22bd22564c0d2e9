/*
 * Shows the chapters of a subject taken from the arguments, loads them through the view model and
 * lists them page by page. onActivityCreated observes the view model's chapter state, reads the
 * subject and queues a load command with its id. Each state change then shows a loader or, when
 * loading finishes, the content. A successful result seeds a paging data source whose pages are
 * fetched on one background thread and delivered on the main thread. Tapping a chapter opens the
 * lessons screen, and the previous-years link opens the exam screen for the subject.
 */
package com.mitarel.mocalim.ui.chapters

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList
import androidx.recyclerview.widget.RecyclerView
import com.mitarel.library.ActivityFragmentJongler
import com.mitarel.mocalim.R
import com.mitarel.mocalim.api.model.ChapterModel
import com.mitarel.mocalim.api.model.SubjectModel
import com.mitarel.mocalim.core.ViewModelToolbarFragment
import com.mitarel.mocalim.core.model.DataState
import com.mitarel.mocalim.ui.chapters.adapter.ChaptersAdapter
import com.mitarel.mocalim.ui.chapters.dataSource.ChaptersDataSource
import com.mitarel.mocalim.ui.chapters.viewModel.ChaptersViewModel
import com.mitarel.mocalim.ui.lessons.LessonsFragment
import com.mitarel.mocalim.ui.prevYearsExam.PrevYearsExamFragment
import com.mitarel.shirkadaapp.core.auth.ProfileProxy
import com.mitarel.shirkadaapp.core.model.BaseResultModel
import com.mitarel.shirkadaapp.core.pagination.MainThreadExecutor
import java.util.concurrent.Executors

class ChaptersFragment : ViewModelToolbarFragment<ChaptersViewModel>() {
    /**
     * Set in onCreate from the injector; getFactory reads it, so it must be set before the view
     * model is first requested.
     */
    private lateinit var profileProxy: ProfileProxy

    companion object {
        const val BUNDLE_FROM_SUBJECTS = "BUNDLE_FROM_SUBJECTS"
    }

    /**
     * Stays null until the arguments hold a subject; without one, the list and the previous-years
     * link do nothing.
     */
    private var subjectModel: SubjectModel? = null

    /**
     * A single thread, so page loads run one at a time; it is shut down in onDestroy.
     */
    private val fetchExecutor = Executors.newSingleThreadExecutor()

    override fun getViewModelClass(): Class<ChaptersViewModel> = ChaptersViewModel::class.java

    override fun getFactory(): ViewModelProvider.Factory {
        return ChaptersViewModel.Producer(repository, profileProxy)
    }

    override fun getLayout() = R.layout.frg_e_learning_chapters_base

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        profileProxy = injector.profileProxy
    }

    override fun onDestroy() {
        super.onDestroy()
        fetchExecutor.shutdown()
    }

    override fun onCreateFragmentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater?.inflate(R.layout.frg_e_learning_lessons, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setTitle("")
        viewModel.chapters.observe(viewLifecycleOwner) {
            handleChaptersLoading(it)
        }
        // If the arguments hold no subject, no load command is queued and subjectModel stays null.
        arguments?.let { bnd ->
            bnd.getParcelable<SubjectModel>(BUNDLE_FROM_SUBJECTS)?.let { item ->
                subjectModel = item

                requireView().findViewById<AppCompatTextView>(R.id.tvSubjectName).text = item.name

                viewModel.queueCommand(
                    ChaptersViewModel.LoadLessonsCommand(
                        item.id
                    )
                )
            }
        }


        // A tap is ignored until a subject has been read from the arguments.
        requireView().findViewById<AppCompatTextView>(R.id.tvPrevYearsExam).let {
            it.setOnClickListener {
                subjectModel?.run {
                    runBrowsePrevYearsExam(id)
                }
            }

        }

        // The string is formatted with the word for chapter, and any HTML markup in it is
        // rendered.
        requireView().findViewById<TextView>(R.id.tv_title).text =
            Html.fromHtml(
                getString(
                    R.string.text_select_a_s_to_get_started,
                    getString(R.string.chapter)
                )
            )


    }


    private fun handleChaptersLoading(dataState: DataState<BaseResultModel<List<ChapterModel>>>) {
        // Only LOADING and FINISH are handled; any other state string leaves the screen unchanged.
        when (dataState.state) {
            "LOADING" -> {
                showLoader()
            }
            "FINISH" -> {
                showContent()
                // A FINISH state with null data shows the content area and changes nothing else.
                dataState.data?.let { bsRs ->
                    if (bsRs.isSuccess && bsRs.isSuccessFromServer)
                        placeLessonsList(bsRs.data).also {
                            // The counter shows the result's total count, not the number of
                            // chapters already loaded.
                            requireView().findViewById<AppCompatTextView>(R.id.tvChaptersCounter).text =
                                getString(R.string.e_learning_chapters_counter, bsRs.totalCount)
                        }
                    else onLoadDataFinished(null, bsRs)
                }
            }
        }
    }

    private fun placeLessonsList(chapters: List<ChapterModel>?) {
        if (chapters == null) return
        // Without a subject there is no id for the data source, and this check is what makes the
        // later !! safe.
        if (subjectModel == null) return

        // Pages of 25 items with no placeholders, so the list grows only as pages arrive.
        val cfg =
            PagedList.Config.Builder().setEnablePlaceholders(false).setPageSize(25).build()

        // The chapters already fetched go into the source, together with the repository, the
        // msisdn and the subject id.
        val src = ChaptersDataSource(
            repository,
            viewModel.msisdn,
            subjectModel!!.id,
            chapters
        )

        // Pages load on fetchExecutor, and change notifications reach the adapter on the main
        // thread.
        val pgd = PagedList.Builder(src, cfg)
            .setNotifyExecutor(MainThreadExecutor())
            .setFetchExecutor(fetchExecutor)
            .build()

        val lessonsList = requireView().findViewById<RecyclerView>(R.id.rvLessonsList)
        // Every successful result builds a new adapter, which replaces the previous one.
        lessonsList.adapter =
            ChaptersAdapter(injector.picasso).also {
                it.submitList(pgd)
                // subjectModel is read at the moment of the tap, not when the adapter was built.
                it.onItemClick = { item, _ ->
                    runLessonsFragment(subjectModel, item)
                }
            }
    }

    private fun runLessonsFragment(subject: SubjectModel?, chapter: ChapterModel?) {
        val bundle = Bundle()
        // The first key has the same value as BUNDLE_FROM_SUBJECTS; either parcelable may be null.
        bundle.putParcelable("BUNDLE_FROM_SUBJECTS", subject)
        bundle.putParcelable("BUNDLE_FROM_CHAPTERS", chapter)
        startActivity(
            ActivityFragmentJongler.openFragment(
                context,
                LessonsFragment::class.java,
                bundle
            )
        )

    }

    private fun runBrowsePrevYearsExam(subjectId: Long) =
        startActivity(
            ActivityFragmentJongler.openFragment(
                context,
                PrevYearsExamFragment::class.java,
                Bundle().apply {
                    // Only the subject id is passed, under the literal key subjectId.
                    putLong("subjectId", subjectId)
                }
            )
        )
}
