/*
 * Paged list adapter for subject rows. Each row shows the subject's name and icon and is marked
 * activated when its id matches selectedSubjectId. SubjectDiffer lets the paging base class work
 * out which rows changed.
 */
package com.mitarel.mocalim.ui.performance.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.mitarel.mocalim.api.model.SubjectModel
import com.mitarel.mocalim.databinding.ViewELearningPerformanceSubjectItemBinding
import com.mitarel.mocalim.ui.BasePagedVBAdapter
import com.squareup.picasso.Picasso

class PerformanceSubjectsAdapter(
    private val picasso: Picasso,
    var selectedSubjectId: Long
) :
    BasePagedVBAdapter<SubjectModel, ViewELearningPerformanceSubjectItemBinding>(SubjectDiffer()) {

    override fun buildBinding(
        li: LayoutInflater,
        vg: ViewGroup
    ) = ViewELearningPerformanceSubjectItemBinding.inflate(li, vg, false)

    override fun bind(
        binding: ViewELearningPerformanceSubjectItemBinding,
        item: SubjectModel, pos: Int
    ) {

        (item.name ?: "").let {
            binding.tvSubjectName.text = it
        }

        // The icon is requested by the subject's uuid, then scaled to fill the avatar and cropped
        // to its centre.
        picasso.load("https://selfcare.example/portal/customer/e-learning/resource/icon/get/${item.uuid}?type=resource")
            .fit()
            .centerCrop()
            .into(binding.ivAvatar)

        // bind reads selectedSubjectId, so after it changes only rows bound again show the new
        // selection.
        binding.root.isActivated = item.id == selectedSubjectId
    }

    /**
     * Rows count as the same item when their ids match, and as unchanged when the models are
     * equal.
     */
    class SubjectDiffer : DiffUtil.ItemCallback<SubjectModel>() {

        override fun areItemsTheSame(
            oldItem: SubjectModel,
            newItem: SubjectModel
        ) = oldItem.id == newItem.id

        override fun areContentsTheSame(
            oldItem: SubjectModel,
            newItem: SubjectModel
        ) = oldItem == newItem
    }
}
