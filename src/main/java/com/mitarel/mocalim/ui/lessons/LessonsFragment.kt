/*
 * Shows the lessons of one chapter as a paged list and enters in one of two modes chosen from its
 * arguments: subject and chapter Parcelables, or ids and a chapter uuid sent by a notification.
 * onActivityCreated queues a load command on LessonsViewModel and observes lessons. On a
 * successful FINISH, placeLessonsList builds a PagedList over LessonsDataSource from that first
 * result and fetches further pages on the fragment's single-thread executor. Tapping a lesson
 * opens BrowseLessonFragment in a new activity, and the exercises text opens the chapter PDF in
 * PdfViewFragment.
 */
package com.mitarel.mocalim.ui.lessons

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList
import androidx.recyclerview.widget.RecyclerView

import com.mitarel.library.ActivityFragmentJongler
import com.mitarel.mocalim.R
import com.mitarel.mocalim.api.model.ChapterModel
import com.mitarel.mocalim.api.model.LessonModel
import com.mitarel.mocalim.api.model.SubjectModel
import com.mitarel.mocalim.core.ViewModelToolbarFragment
import com.mitarel.mocalim.core.model.DataState
import com.mitarel.mocalim.ui.browseLesson.BrowseLessonFragment
import com.mitarel.mocalim.ui.lessons.adapter.LessonsAdapter
import com.mitarel.mocalim.ui.lessons.dataSource.LessonsDataSource
import com.mitarel.mocalim.ui.lessons.viewModel.LessonsViewModel
import com.mitarel.mocalim.ui.pdfView.PdfViewFragment
import com.mitarel.shirkadaapp.core.auth.ProfileProxy
import com.mitarel.shirkadaapp.core.model.BaseResultModel
import com.mitarel.shirkadaapp.core.pagination.MainThreadExecutor

import java.util.concurrent.Executors

class LessonsFragment : ViewModelToolbarFragment<LessonsViewModel>() {

    override fun getViewModelClass() = LessonsViewModel::class.java

    private var subjectModel: SubjectModel? = null
    private var chapterModel: ChapterModel? = null
    private var subjectIdFromArgs: Long? = null
    private var chapterIdFromArgs: Long? = null
    private lateinit var profileProxy: ProfileProxy
    /**
     * Shared by every PagedList built here and shut down in onDestroy, so no page fetch can be
     * submitted after that.
     */
    private val fetchExecutor = Executors.newSingleThreadExecutor()

    companion object {
        const val BUNDLE_FROM_SUBJECTS = "BUNDLE_FROM_SUBJECTS"
        const val BUNDLE_FROM_CHAPTERS = "BUNDLE_FROM_CHAPTERS"
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getFactory reads profileProxy, so it must be set before the view model is created; the
        // lateinit property throws if it is read earlier.
        profileProxy = injector.profileProxy
    }

    override fun onDestroy() {
        super.onDestroy()
        fetchExecutor.shutdown()
    }

    override fun getFactory(): ViewModelProvider.Factory {
        val repository = repository
        return LessonsViewModel.Producer(repository, profileProxy)
    }

    override fun getLayout() = R.layout.frg_e_learning_lessons_base

    override fun onCreateFragmentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Returns null when no inflater is passed.
        return inflater?.inflate(R.layout.frg_e_learning_lessons, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The same key is read as a String here and as an Int below. A typed Bundle getter returns
        // its default when the stored value has another type, so a String value yields
        // chapterUploaded 0, and an Int value yields str null.
        val str = arguments?.getString("LESSON_CHAPTER_FILE_UPLOADED")
        // A non-empty chapter uuid from a notification opens the PDF right away. Otherwise only
        // the click handler is installed.
        if(str != null && str.isNotEmpty()) {
            openChapterPdfNotification(str)
        } else {
            openChapterPdf()
        }

        val chapterUploaded = arguments?.getInt("LESSON_CHAPTER_FILE_UPLOADED")
        val subjectId = arguments?.getInt("LESSON_SUBJECT_CHAPTER")

        // If arguments is null, chapterUploaded is null rather than 0, so the else branch runs and
        // queues a load with ids 0 and 0.
        if(chapterUploaded == 0) {
            arguments?.let {
                it.getParcelable<SubjectModel>(BUNDLE_FROM_SUBJECTS)?.let {
                    subjectModel = it
                }
            }

            arguments?.let {
                it.getParcelable<ChapterModel>(BUNDLE_FROM_CHAPTERS)?.let {
                    chapterModel = it
                    view!!.findViewById<AppCompatTextView>(R.id.tvChapterName).text = it.name
                    // A load is queued only when both the subject and the chapter Parcelables are
                    // present.
                    subjectModel?.run {
                        // Inside run, id is the subject's id and it.id is the chapter's id.
                        viewModel.queueCommand(LessonsViewModel.LoadLessonsCommand(id, it.id))
                    }
                }
            }
        }
        else {
            // Kept so placeLessonsList can resolve the ids when no Parcelables were passed.
            subjectIdFromArgs = subjectId?.toLong() ?: 0L
            chapterIdFromArgs = chapterUploaded?.toLong() ?: 0L
            viewModel.queueCommand(LessonsViewModel.LoadLessonsCommand(subjectId?.toLong() ?: 0L, chapterUploaded?.toLong() ?: 0L))
        }

        setTitle("")

        // Observing with viewLifecycleOwner ends delivery when the view is destroyed.
        viewModel.lessons.observe(viewLifecycleOwner, Observer {
            handleLessonsLoading(it)
        })

        view!!.findViewById<TextView>(R.id.tv_title).apply {
            // fromHtml renders the markup in the formatted string resource, with the lesson word
            // inserted into it.
            text = Html.fromHtml(getString(R.string.text_select_a_s_to_get_started, getString(R.string.lesson)))
        }
    }

    private fun openChapterPdf() {
        view!!.findViewById<AppCompatTextView>(R.id.tv_chapters_exercises).setOnClickListener {
            // chapterModel is read when the tap happens, and the uuid falls back to an empty
            // string when no chapter was passed.
            PdfViewFragment.startFragment(
                this,
                "chapter/file/get/",
                chapterModel?.uuid ?: "",
                chapterModel?.fileName,
                getString(R.string.text_have_no_chapters_exercises_yet),
                false
            )
        }
    }

    private fun openChapterPdfNotification(chapterUuid: String) {
        // The uuid is passed as both the file id and the file name, and the last flag is true,
        // where openChapterPdf passes false.
        PdfViewFragment.startFragment(
            this,
            "chapter/file/get/",
            chapterUuid,
            chapterUuid,
            getString(R.string.text_have_no_chapters_exercises_yet),
            true
        )
    }

    private fun handleLessonsLoading(dataState: DataState<BaseResultModel<List<LessonModel>>>) {
        // Any state other than LOADING and FINISH is ignored.
        when (dataState.state) {
            "LOADING" -> showLoader()
            "FINISH" -> {
                showContent()
                dataState.data?.let {
                    // Both the local result check and the server result check must pass. Any other
                    // FINISH result goes to onLoadDataFinished with no throwable.
                    if (it.isSuccess() && it.isSuccessFromServer()) {
                        placeLessonsList(it.data)
                        // The counter shows the server's totalCount rather than the size of the
                        // first page.
                        view!!.findViewById<AppCompatTextView>(R.id.tvLessonsCounter).text = getString(R.string.e_learning_lessons_counter, it.totalCount)
                    }
                    else {
                        onLoadDataFinished(null, it)
                    }
                }
            }
        }
    }

    private fun placeLessonsList(lessons: List<LessonModel>?) {
        lessons ?: return
        // Without a subject from either source, no id is available for paging, so no list is
        // built.
        if (subjectModel == null && subjectIdFromArgs == null) return

        // Pages of 25 with no placeholders, so the list grows only as pages arrive.
        val config = PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setPageSize(25)
            .build()

        val repository = repository
        val msisdn = viewModel.msisdn
        // The Parcelable ids take priority. The argument ids are set together in the id mode, so
        // the !! operators rely on that mode whenever the models are absent.
        val subjectId = subjectModel?.id ?: subjectIdFromArgs!!
        val chapterId = chapterModel?.id ?: chapterIdFromArgs!!
        // The lessons already loaded are handed to the data source along with the ids and msisdn
        // it needs for later pages.
        val dataSource = LessonsDataSource(repository, msisdn, subjectId, chapterId, lessons)

        // Page loads run on the fragment's single-thread executor, and list updates are delivered on
        // the main thread.
        val pagedList = PagedList.Builder(dataSource, config)
            .setNotifyExecutor(MainThreadExecutor())
            .setFetchExecutor(fetchExecutor)
            .build()

        // Each successful FINISH builds a new PagedList and adapter and replaces the
        // RecyclerView's adapter.
        val rvExamsList = view!!.findViewById<RecyclerView>(R.id.rvLessonsList)
        val picasso = injector.picasso
        val adapter = LessonsAdapter(picasso)
        adapter.submitList(pagedList)

        // Only the clicked item's id is used, and the second callback argument is ignored.
        adapter.onItemClick = { data, _ ->
            runBrowseLessonFragment(data.id)
        }

        rvExamsList.adapter = adapter
    }

    private fun runBrowseLessonFragment(lessonsId: Long) {
        startActivity(
            ActivityFragmentJongler.openFragment(
                context,
                BrowseLessonFragment::class.java,
                Bundle().apply {
                    // BrowseLessonFragment receives the lesson id under the BUNDLE_CTX_LESSON key.
                    putLong("BUNDLE_CTX_LESSON", lessonsId)
                })
        )
    }
}
