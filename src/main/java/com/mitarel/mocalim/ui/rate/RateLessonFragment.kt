/*
 * Shows a rating screen for one lesson passed in the fragment arguments, collects a star rating
 * and notes, and sends them to RateLessonViewModel as a queued command. The view model reports
 * each step through rateResult, which the fragment observes and turns into toasts, a loader, or
 * closing the host activity with RESULT_OK. profileProxy is assigned in onCreate and getFactory
 * reads it, so the factory must not be requested before onCreate has run.
 */
package com.mitarel.mocalim.ui.rate

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.iarcuschin.simpleratingbar.SimpleRatingBar
import com.mitarel.mocalim.R
import com.mitarel.mocalim.api.model.LessonSingleModel
import com.mitarel.mocalim.core.ViewModelToolbarFragment
import com.mitarel.mocalim.core.model.DataState
import com.mitarel.mocalim.ui.rate.viewModel.RateLessonViewModel
import com.mitarel.shirkadaapp.core.auth.ProfileProxy
import com.mitarel.shirkadaapp.core.model.BaseResultModel

class RateLessonFragment : ViewModelToolbarFragment<RateLessonViewModel>() {

    private val viewModelClass: Class<RateLessonViewModel> = RateLessonViewModel::class.java
    override fun getViewModelClass(): Class<RateLessonViewModel> = viewModelClass

    /**
     * Being lateinit, reading it before onCreate throws UninitializedPropertyAccessException.
     */
    private lateinit var profileProxy: ProfileProxy

    /**
     * Stays null when the arguments lack a lesson under BUNDLE_WITH_LESSON, and rateLesson then
     * does nothing on submit.
     */
    private var lessonModel: LessonSingleModel? = null

    companion object {
        const val BUNDLE_WITH_LESSON = "BUNDLE_WITH_LESSON"
    }

    override fun getFactory(): ViewModelProvider.Factory = RateLessonViewModel.Producer(repository, profileProxy)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        profileProxy = injector.profileProxy
    }

    override fun onCreateFragmentView(inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View? = inflater?.inflate(R.layout.frg_e_learning_rate_lesson, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setTitle(getString(R.string.e_learning_rate_screen_title))

        // Tied to viewLifecycleOwner, so the observer is removed with the view and re-added when
        // the view is recreated.
        viewModel.rateResult.observe(viewLifecycleOwner, Observer {
            handleRateResult(it)
        })

        arguments?.let {
            val currentLessson = it.getParcelable<LessonSingleModel>(BUNDLE_WITH_LESSON)
            if (currentLessson != null) {
                lessonModel = currentLessson
                requireView().findViewById<TextView>(R.id.tvSubjectName).text = currentLessson.subject
                requireView().findViewById<TextView>(R.id.tvLessonName).text = currentLessson.name
            }
        }

        requireView().findViewById<Button>(R.id.btnSubmit).setOnClickListener {
            rateLesson()
        }
    }

    private fun rateLesson() {
        lessonModel?.let {
            // Trimmed so that notes made only of spaces reach the view model as empty and produce
            // EMPTY.
            val notes = requireView().findViewById<EditText>(R.id.inputNotes).text.toString().trim()
            // toInt truncates a fractional rating, so 2.5 becomes 2 and 0.5 becomes 0, which the
            // view model rejects with EMPTY_RATE.
            val rating = requireView().findViewById<SimpleRatingBar>(R.id.vRateLesson).rating.toInt()
            viewModel.queueCommand(RateLessonViewModel.RateLessonCommand(it.id.toString(),
                rating,
                notes))
        }
    }

    private fun handleRateResult(it: DataState<BaseResultModel<Boolean>>) {
        when (it.state) {

            "EMPTY" -> {
                showToast(getString(R.string.e_learning_required_notes))
                // Clearing the state on the same object LiveData holds means a replay of this
                // value to a new observer matches no branch, so the toast is not shown twice.
                it.state = ""
            }

            "EMPTY_RATE" -> {
                showToast(getString(R.string.rating_error))
                it.state = ""
            }

            "FINISH" -> {
                showContent()
                // Both flags must be true to close the screen; any other finished result,
                // including one with null data for either flag, is passed to onLoadDataFinished
                // with a null first argument.
                if (it.data?.isSuccess == true && it.data?.isSuccessFromServer == true) {
                    activity?.setResult(Activity.RESULT_OK)
                    activity?.finish()
                    showToast(getString(R.string.e_learning_sent_feedback))
                }
                else it.data?.let { model -> onLoadDataFinished(null, model) }
            }

            "LOADING" -> {
                showLoader()
                it.state = ""
            }
        }
    }

}
