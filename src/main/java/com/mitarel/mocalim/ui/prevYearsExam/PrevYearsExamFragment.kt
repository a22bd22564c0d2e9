/*
 * Shows the previous years' exams for a subject in one RecyclerView that has two stages: first a
 * list of years, then the exam entries of the chosen year. The view model's years and exams
 * LiveData are observed once the activity is created. Each result shows the loader, the empty
 * message or the content, and swaps the RecyclerView's adapter. The installed adapter tells back
 * navigation whether to return to the years or leave the screen. The status flag records that the
 * user has gone back, so later year loads skip the notification entry path.
 */
package com.mitarel.mocalim.ui.prevYearsExam

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.mitarel.mocalim.R
import com.mitarel.mocalim.api.model.PrevYearExamModel
import com.mitarel.mocalim.core.ViewModelToolbarFragment
import com.mitarel.mocalim.core.model.DataState
import com.mitarel.mocalim.ui.pdfView.PdfViewFragment
import com.mitarel.mocalim.ui.prevYearsExam.adapter.PrevYearValuesAdapter
import com.mitarel.mocalim.ui.prevYearsExam.adapter.PrevYearsAdapter
import com.mitarel.mocalim.ui.prevYearsExam.viewModel.PrevYearsExamViewModel
import com.mitarel.mocalim.ui.videoView.VideoViewActivity
import com.mitarel.shirkadaapp.core.auth.ProfileProxy
import com.mitarel.shirkadaapp.core.model.BaseResultModel
import androidx.recyclerview.widget.RecyclerView

class PrevYearsExamFragment : ViewModelToolbarFragment<PrevYearsExamViewModel>() {
    private lateinit var profileProxy: ProfileProxy
    /**
     * Set to true on every back action; once true, loadYears no longer jumps straight to a year's
     * exams.
     */
    private var status = false
    /**
     * Overwritten in onActivityCreated by the STATUS_NOTIFICATIONS argument, which falls back to
     * false when absent.
     */
    private var _statusExam = true
    override fun getViewModelClass() = PrevYearsExamViewModel::class.java
    /**
     * profileProxy is lateinit and is assigned in onCreate; building this factory before then
     * throws UninitializedPropertyAccessException.
     */
    override fun getFactory(): ViewModelProvider.Factory = PrevYearsExamViewModel.Producer(repository, profileProxy)
    /**
     * Subject used when a year row is tapped; the click handler in placeYearsList dereferences it
     * with !!, so loadYears must have set it first.
     */
    private var _subjectId:Long? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        profileProxy = injector.profileProxy
    }

    // Going back from the exam list shows the year list again
    override fun onNavigationBackClick() {
        status = true
        // The adapter type is the only record of the current stage: a PrevYearValuesAdapter means
        // exams are on screen, so the years are reloaded instead of leaving.
        if (view?.findViewById<RecyclerView>(R.id.rvYearsList)?.adapter is PrevYearValuesAdapter){
            loadYears()
        } else {
            super.onNavigationBackClick()
        }
    }

    override fun onBackPress(): Boolean {
        status = true
        if (view?.findViewById<RecyclerView>(R.id.rvYearsList)?.adapter is PrevYearValuesAdapter){
            loadYears()
            return false
        }

        return super.onBackPress()
    }

    override fun onCreateFragmentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.frg_e_learning_prev_years_exam, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Bundle.getBoolean returns false for a missing key, and the elvis covers null arguments,
        // so a normal entry ends with _statusExam false.
        _statusExam = arguments?.getBoolean("STATUS_NOTIFICATIONS") ?: false

        // Both observers are tied to viewLifecycleOwner and are registered before the first load
        // request.
        viewModel.years.observe(viewLifecycleOwner) { handleYearsExamLoading(it) }
        viewModel.exams.observe(viewLifecycleOwner) { handleExamLoading(it) }

        loadYears()
    }

    private fun loadYears() {
        setTitle(getString(R.string.e_learning_prev_years_exam))

            // Bundle.getInt returns 0 for a missing key, so 0 means no subject argument; the value
            // is null only when there are no arguments.
            val shared = arguments?.getInt("LESSON_PREV_EXAM_SUBJECT")
        // Opened from a notification: show the exams of the given year directly
        if (!status && _statusExam == true ) {
            // This path needs both LESSON_PREV_EXAM_YEAR and LESSON_PREV_EXAM_SUBJECT, and the
            // year becomes the title, e.g. 2019 gives the title "2019".
            val h = arguments?.getInt("LESSON_PREV_EXAM_YEAR")
            val subjectId = arguments?.getInt("LESSON_PREV_EXAM_SUBJECT")!!.toLong()
            // Kept so that after going back, a tap on a year in the reloaded list can call
            // loadExams with this subject.
            _subjectId = shared?.toLong()
            viewModel.loadExams(h!!, subjectId)
            setTitle("${h}")
        } else {
            // After a back action, a non-zero LESSON_PREV_EXAM_SUBJECT means the screen came from
            // a notification; years reload for that subject while _subjectId keeps its earlier
            // value.
            if (status && shared != 0) {
                val subjectId = arguments?.getInt("LESSON_PREV_EXAM_SUBJECT")?.toLong()
                viewModel.loadYears(subjectId!!)
            } else {
                arguments?.let {
                    // A normal entry reads subjectId as a Long, which is -1 when absent, and
                    // stores it before loading so year taps can use it.
                    val subjectId = it.getLong("subjectId", -1)
                    _subjectId = subjectId
                    viewModel.loadYears(subjectId)
                }
            }
        }

    }

    /**
     * LOADING shows the loader. FINISH first shows the empty message and switches to content only
     * when both success checks pass and the list is non-empty. Other states are ignored.
     */
    private fun handleExamLoading(dataState: DataState<BaseResultModel<List<PrevYearExamModel>>>) {
        (dataState.state)?.let { state ->
            when (state) {
                "LOADING" -> {
                    showLoader()
                }
                "FINISH" -> {
                    showEmptyMessage()

                    if (dataState.data?.isSuccess() == true && dataState.data?.isSuccessFromServer() == true) {
                        dataState.data?.data?.let {list ->
                            if (list.isNotEmpty()) showContent()
                            // An empty list still replaces the adapter, so the screen enters the
                            // exam stage (and back returns to years) while the empty message stays
                            // visible.
                            placeExamList(list)
                        }
                    } else {
                        if (dataState.data != null)
                            // Failed results go to onLoadDataFinished without data; a null result
                            // is dropped.
                            onLoadDataFinished(null, dataState.data)
                    }
                }
            }
        }
    }

    /**
     * Same state handling as handleExamLoading, applied to the list of year numbers.
     */
    private fun handleYearsExamLoading(dataState: DataState<BaseResultModel<List<Int>>>) {
        (dataState.state)?.let { state ->
            when(state) {
                "LOADING" -> {
                    showLoader()
                }

                "FINISH" -> {
                    showEmptyMessage()

                    if (dataState.data?.isSuccess() == true && dataState.data?.isSuccessFromServer() == true) {
                        dataState.data?.data?.let {list ->
                            if (list.isNotEmpty()) showContent()
                            placeYearsList(dataState.data!!.data)
                        }
                    } else {
                        dataState.data?.let { onLoadDataFinished(null, it) }
                    }
                }
            }
        }
    }

    private fun placeYearsList(years: List<Int>?) {
        // A null list leaves the current adapter and stage unchanged.
        if (years == null) return

        // A tap sets the title to the year and requests that year's exams; the exams observer then
        // installs PrevYearValuesAdapter.
        view?.findViewById<RecyclerView>(R.id.rvYearsList)?.adapter = PrevYearsAdapter(years) {
            setTitle("$it")
            viewModel.loadExams(it, _subjectId!!)
        }
    }

    override fun getEmptyTextMessage(): String {
        return getString(R.string.text_have_no_previous_years_exams)
    }

    private fun placeExamList(exams: List<PrevYearExamModel>?) {
        if (exams == null) return
        // The first callback opens the PDF viewer for the entry's uuid and fileName under a fixed
        // request path.
        view?.findViewById<RecyclerView>(R.id.rvYearsList)?.adapter = PrevYearValuesAdapter(exams, {
            PdfViewFragment.startFragment(this, "previous/year/exam/file/get/", it.uuid, it.fileName, "", false)
        }) {
            // The video callback passes the view model's header and the entry's uuid as the video
            // link.
            val intent = Intent(context, VideoViewActivity::class.java)
            intent.putExtra("BUNDLE_HEADER" , viewModel.header)
            intent.putExtra("BUNDLE_VIDEO_LINK" , it.uuid)
            startActivity(intent)

        }
    }
}
