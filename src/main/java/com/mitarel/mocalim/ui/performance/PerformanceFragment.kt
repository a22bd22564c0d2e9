/*
 * Shows the test summary for one subject inside the performance screens. getInstance puts a
 * PerformanceArgs into the fragment arguments. onActivityCreated hides the toolbar, subscribes to
 * the view model's subject and summary streams, then starts the load from those arguments.
 * handleSummary switches between loader and content and fills the counters and progress view. The
 * binding lives in content from view creation until onDestroyView clears it.
 */
package com.mitarel.mocalim.ui.performance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.mitarel.mocalim.api.model.SubjectModel
import com.mitarel.mocalim.api.model.TestSummaryModel
import com.mitarel.mocalim.core.ViewModelToolbarFragment
import com.mitarel.mocalim.core.model.DataState
import com.mitarel.mocalim.databinding.FrgELearningPerformanceBinding
import com.mitarel.mocalim.ui.performance.viewModel.PerformanceViewModel
import com.mitarel.shirkadaapp.core.model.BaseResultModel
import java.io.Serializable

class PerformanceFragment : ViewModelToolbarFragment<PerformanceViewModel>() {

    companion object {
        private const val ARG_PERFORMANCE_ARGUMENTS = "ARG_PERFORMANCE_ARGUMENTS"
        /**
         * The args travel as a Serializable in the arguments Bundle, so they are still there when
         * the system recreates the fragment.
         */
        fun getInstance(performanceArgs: PerformanceArgs): PerformanceFragment {
            val f = PerformanceFragment()
            val b = Bundle()
            b.putSerializable(ARG_PERFORMANCE_ARGUMENTS, performanceArgs)
            f.arguments = b
            return f
        }
    }
    override fun getViewModelClass(): Class<PerformanceViewModel> = PerformanceViewModel::class.java

    override fun getFactory(): ViewModelProvider.Factory = PerformanceViewModel.Producer(repository)

    override fun onCreateFragmentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is stored so that handleSummary and handleSubjectModel can reach the views
        // later.
        content = FrgELearningPerformanceBinding.inflate(inflater!!)
        return content?.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        toolbar.visibility = View.GONE
        // Both observers are registered before loadSummary starts the request, and they are tied
        // to the view lifecycle.
        viewModel.subject.observe(viewLifecycleOwner) { handleSubjectModel(it) }
        viewModel.summary.observe(viewLifecycleOwner) { handleSummary(it) }
        loadSummary()
    }

    private fun handleSummary(summary: DataState<BaseResultModel<TestSummaryModel>>?) {
        // A LOADING state shows the loader. A FINISH state shows the content. Any other state, or
        // a null state, changes nothing.
        if (summary?.state == "LOADING")
            showLoader()
        else if (summary?.state == "FINISH") {
            showContent()
            val res = summary.data
            // Both success flags must be set. If not, the content is shown but the views keep
            // whatever values they had before.
            if (res != null && res.isSuccess && res.isSuccessFromServer) {
                val data = res.data
                // A missing count falls back to 0, so a response with no fields renders as "0",
                // "0/0" and "0/0".
                val total = data?.overall ?: 0
                val avgProgress = data?.progress
                // the last character of the progress value is not numeric
                val progress = avgProgress?.substring(0, avgProgress.length - 1)
                val attempted = data?.attempted ?: 0
                val remaining = data?.remaining ?: 0
                content?.tvTotalTest?.text = "$total"
                // For example, 3 attempted out of 10 reads "3/10".
                content?.tvAttempted?.text = "$attempted/$total"
                content?.tvRemaining?.text = "$remaining/$total"
                // A null progress leaves the bar at 0. Otherwise the trimmed text is parsed as an
                // integer.
                content?.pvAvgProgress?.progress = progress?.toInt() ?: 0
            }
        }
    }

    private fun handleSubjectModel(subject: DataState<SubjectModel>?) {
        if(subject?.state == "")
            content?.tvCourseTitle?.text = subject.data?.name
    }

    private fun loadSummary() {
        // The safe cast gives null if the argument is missing, and then no summary is requested.
        val performanceArgs = arguments?.getSerializable(ARG_PERFORMANCE_ARGUMENTS) as? PerformanceArgs
        performanceArgs?.let {
            viewModel.loadSummary(it.msisdn, it.childMsisdn, it.subject, true, it.classId);
        }
    }

    /**
     * Null outside the view's lifetime, so every content?. access becomes a no-op then.
     */
    private var content: FrgELearningPerformanceBinding? = null

    override fun onDestroyView() {
        super.onDestroyView()
        content = null
    }

    /**
     * Must stay Serializable because getInstance stores it with putSerializable. childMsisdn,
     * classId and subject default to null.
     */
    data class PerformanceArgs(val msisdn: String, val childMsisdn: String? = null, val classId: Long? = null, val subject: SubjectModel? = null) :
        Serializable
}
