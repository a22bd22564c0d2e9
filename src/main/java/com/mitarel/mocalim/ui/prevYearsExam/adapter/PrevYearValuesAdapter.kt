/*
 * Binds each previous-year exam entry to a row that shows its label and file and video buttons.
 * Each button is visible only when the entry has that kind of content. Taps go back to the caller
 * through two callbacks, so the adapter only displays and forwards.
 */
package com.mitarel.mocalim.ui.prevYearsExam.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.mitarel.mocalim.api.model.PrevYearExamModel
import com.mitarel.mocalim.databinding.ItemPreviousYearValuesBinding
import com.mitarel.mocalim.ui.BaseVBAdapter

class PrevYearValuesAdapter(
    exam: List<PrevYearExamModel>,
    private val onClickFile: (PrevYearExamModel) -> Unit,
    private val onClickVideo: (PrevYearExamModel) -> Unit
) : BaseVBAdapter<PrevYearExamModel, ItemPreviousYearValuesBinding>(
    exam
) {

    override fun buildBinding(li: LayoutInflater, vg: ViewGroup): ItemPreviousYearValuesBinding {
        return ItemPreviousYearValuesBinding.inflate(li, vg, false)
    }

    override fun bind(binding: ItemPreviousYearValuesBinding, item: PrevYearExamModel, pos: Int) {
        binding.tvTitle.text = item.label

        // Visibility is set both ways on every bind, so a recycled row never keeps a button from
        // an earlier item.
        binding.btnDownloadFile.isVisible = item.hasFile
        binding.btnWatchVideo.isVisible = item.hasVideo

        binding.btnDownloadFile.setOnClickListener {
            onClickFile(item)
        }
        binding.btnWatchVideo.setOnClickListener {
            onClickVideo(item)
        }
    }
}
