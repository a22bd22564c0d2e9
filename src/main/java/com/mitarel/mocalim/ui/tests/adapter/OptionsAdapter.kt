/*
 * Shows the answer options of one test question, each prefixed with an order letter, and lets the
 * user toggle a single choice while the question is still open. bind fills the texts, sets the
 * row's view states from the option's isCorrectAnswered verdict, and installs a click handler. The
 * click handler keeps selectedOption as the one shared selection across rows, asks the adapter to
 * rebind the previously chosen row, updates the clicked row directly and then reports the clicked
 * option through onOptionSelected.
 */
package com.mitarel.mocalim.ui.tests.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import com.mitarel.mocalim.api.model.LessonSingleModel
import com.mitarel.mocalim.api.model.OptionModel
import com.mitarel.mocalim.api.model.QuestionModel
import com.mitarel.mocalim.databinding.ViewELearningTestOptionItemBinding
import com.mitarel.mocalim.ui.BaseVBAdapter

class OptionsAdapter(
        private val question: QuestionModel,
        private val testStatus: LessonSingleModel.Status,
        options: List<OptionModel>,
        private val onOptionSelected: (OptionModel) -> Unit) : BaseVBAdapter<OptionModel, ViewELearningTestOptionItemBinding>(
        options
) {

    private val firstOrderCharacter: Char = 'A'
    /**
     * The single choice shared by every row; null means nothing is chosen.
     */
    var selectedOption: OptionModel? = null

    override fun buildBinding(li: LayoutInflater, vg: ViewGroup): ViewELearningTestOptionItemBinding =
            ViewELearningTestOptionItemBinding.inflate(li, vg, false)

    @SuppressLint("SetTextI18n")
    override fun bind(binding: ViewELearningTestOptionItemBinding, item: OptionModel, pos: Int) {
        // When the option text is null, none of the row's views are set and no click listener is
        // installed.
        item.option?.let { option ->

            binding.tvQuestionOption.text = option

            // Adding the position to 'A' yields the letter, so position 0 shows "A." and position
            // 2 shows "C.".
            binding.tvOptionOrderLetter.text = "${firstOrderCharacter + pos}."

            setOptionInitialBackground(binding, item)

            binding.root.setOnClickListener {
                onOptionClicked(binding, item)
            }

        }
    }

    /**
     * Reports the clicked option for a select as well as a deselect, so the receiver sees the same
     * item both times.
     */
    private fun onOptionClicked(binding: ViewELearningTestOptionItemBinding, item: OptionModel) {

        // Clicks are ignored once any verdict is set on this option or the question is already
        // attempted.
        if (item.isCorrectAnswered == null && !question.attempted) {

            // Clicking the chosen option again clears the choice.
            if (selectedOption == item)
                selectedOption = null
            else {
                // The rebind runs later, after selectedOption already holds the new item, so the
                // old row's selector is redrawn as unselected.
                notifyItemChanged(values.indexOf(selectedOption))
                selectedOption = item
            }

            // Clears the flag on this item only when it is deselected.
            item.isSelected = selectedOption == item

            // Updated directly because this row is not rebound here.
            binding.ivSelector.isSelected = item.isSelected

            onOptionSelected.invoke(item)

        }

    }

    /**
     * Maps the verdict onto the row's selected, activated and enabled states: true sets both flags
     * on every part, false activates the row without selecting it, and null leaves the row open or
     * locked depending on what is already known.
     */
    private fun setOptionInitialBackground(binding: ViewELearningTestOptionItemBinding, option: OptionModel) {

        when (option.isCorrectAnswered) {
            true -> {

                binding.root.isSelected = true
                binding.root.isActivated = true

                binding.ivSelector.isActivated = true

                binding.tvOptionOrderLetter.isActivated = true
                binding.tvOptionOrderLetter.isSelected = true

                binding.tvQuestionOption.isActivated = true
                binding.tvQuestionOption.isSelected = true

            }

            false -> {

                binding.root.isSelected = false
                binding.root.isActivated = true


                binding.tvOptionOrderLetter.isSelected = false
                binding.ivSelector.isActivated = true

                binding.tvOptionOrderLetter.isActivated = true
                binding.tvOptionOrderLetter.isSelected = true

                binding.tvQuestionOption.isActivated = true
                binding.tvQuestionOption.isSelected = true

            }

            else -> {

                // The selector stays usable only while the question has no known correct answer
                // and the current choice carries no verdict. Otherwise it is disabled, and the
                // texts are activated but not selected.
                if (question.correctAnswer == null && selectedOption?.isCorrectAnswered == null) {
                    binding.root.isActivated = false
                    binding.ivSelector.isSelected = selectedOption == option
                    binding.ivSelector.isEnabled = true

                } else {

                    binding.ivSelector.isEnabled = false

                    binding.tvOptionOrderLetter.isActivated = true
                    binding.tvOptionOrderLetter.isSelected = false

                    binding.tvQuestionOption.isActivated = true
                    binding.tvQuestionOption.isSelected = false

                }
            }
        }

    }

}
