/*
 * Pages through test questions, giving each row its own nested OptionsAdapter for the answer
 * options. bind resets the result message and, for an answered question, marks the option whose
 * text equals correctAnswer as correct. It then attaches a fresh OptionsAdapter and shows a right
 * or wrong message from the first option that carries a verdict. Option picks are forwarded with
 * their question to onSubmit.
 */
package com.mitarel.mocalim.ui.tests.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import com.mitarel.mocalim.R
import com.mitarel.mocalim.api.model.LessonSingleModel
import com.mitarel.mocalim.api.model.OptionModel
import com.mitarel.mocalim.api.model.QuestionModel
import com.mitarel.mocalim.databinding.ViewELearningTestItemBinding
import com.mitarel.mocalim.ui.BasePagedVBAdapter

class QuestionsAdapter(
        private val testStatus: LessonSingleModel.Status,
        private val onSubmit: (QuestionModel, OptionModel) -> Unit
) : BasePagedVBAdapter<QuestionModel, ViewELearningTestItemBinding>(
        QuestionDiffer()
) {

    override fun buildBinding(li: LayoutInflater, vg: ViewGroup): ViewELearningTestItemBinding =
            ViewELearningTestItemBinding.inflate(li, vg, false)

    override fun bind(binding: ViewELearningTestItemBinding, item: QuestionModel, pos: Int) {

        binding.tvQuestion.text = item.question

        // Hidden first because rows are recycled, so a question with no verdict does not keep
        // another question's message.
        binding.tvAnswerResultMessage.visibility = View.GONE
        binding.llResultContent.visibility = View.GONE

        if (item.answered && item.correctAnswer != null) {
            showRightAnswerSelectedMessage(binding)
            // Writes the verdict into the shared option object so the nested adapter and the
            // verdict scan below both see it.
            item.options.firstOrNull { option -> option.option == item.correctAnswer }?.isCorrectAnswered = true
        }

        // A new adapter is built on every bind, so its selection state starts empty each time.
        // toList copies only the list, and the option objects stay shared with the model.
        val optionsAdapter = OptionsAdapter(item, testStatus, item.options.toList()) { selectedOption ->
            selectedOption?.let {
                onSubmit(item, selectedOption)
            }
        }

        binding.rvOptionsList.adapter = optionsAdapter

        // The first option with any verdict decides the message: true shows the right-answer text,
        // and false shows the wrong-answer text.
        val true_option = item.options.firstOrNull { option ->
            option.isCorrectAnswered != null
        }

        true_option?.let {

            if (it.isCorrectAnswered == true)
                showRightAnswerSelectedMessage(binding)
            else
                showWrongAnswerSelectedMessage(binding, it)
        }

    }


    private fun showRightAnswerSelectedMessage(binding: ViewELearningTestItemBinding) {
        binding.tvAnswerResultMessage.apply {
            text = context.getString(R.string.right_answer_selected)
            setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))

            visibility = View.VISIBLE

        }

        binding.llResultContent.visibility = View.VISIBLE

    }

    private fun showWrongAnswerSelectedMessage(binding: ViewELearningTestItemBinding, option: OptionModel) {
        binding.tvAnswerResultMessage.apply {
            text = context.getString(R.string.wrong_answer_selected)
            setTextColor(ContextCompat.getColor(context, R.color.color_red))

            visibility = View.VISIBLE

        }


        binding.llResultContent.visibility = View.VISIBLE

    }

    /**
     * Rows match by question id, and a matched row is rebound when equals reports a difference.
     */
    class QuestionDiffer : DiffUtil.ItemCallback<QuestionModel>() {
        override fun areItemsTheSame(oldItem: QuestionModel, newItem: QuestionModel): Boolean {

            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: QuestionModel, newItem: QuestionModel): Boolean {

            return oldItem == newItem
        }

    }

}
