/*
 * Shows each lesson as an exam row with its name and two buttons, a PDF download and a video,
 * whose taps pass the lesson's uuid to callbacks the host assigns. A tap does nothing when either
 * is missing.
 */
package com.mitarel.mocalim.ui.exams.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import com.mitarel.mocalim.api.model.LessonModel
import com.mitarel.mocalim.databinding.ViewELearningExamsItemBinding
import com.mitarel.mocalim.ui.BaseVBAdapter

class ExamsAdapter(
    exams: List<LessonModel>
) : BaseVBAdapter<LessonModel, ViewELearningExamsItemBinding>(exams) {

    /**
     * Both callbacks are read at tap time, so setting them after binding still takes effect.
     */
    var onDownloadPDF : ((uuid: String) -> Unit)? = null
    var onWatchVideo : ((uuid: String) -> Unit)? = null

    override fun buildBinding(
        li: LayoutInflater,
        vg: ViewGroup
    ) : ViewELearningExamsItemBinding {
        return ViewELearningExamsItemBinding.inflate(li, vg, false)
    }

    override fun bind(
        binding: ViewELearningExamsItemBinding,
        item: LessonModel,
        pos: Int
    ) {
        binding.tvExamTitle.text = item.name
        binding.btnDownloadFile.setOnClickListener {
            item.uuid?.let { onDownloadPDF?.invoke(it) }
        }
        binding.btnWatchVideo.setOnClickListener {
            item.uuid?.let { onWatchVideo?.invoke(it) }
        }
    }
}
