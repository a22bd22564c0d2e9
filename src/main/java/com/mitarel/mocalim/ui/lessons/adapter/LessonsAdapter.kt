/*
 * Binds paged LessonModel items into lesson rows, showing name, subtitle and a remote icon loaded
 * through the injected Picasso. buildBinding inflates each row and records the logo's layout scale
 * type, which bind restores before every load. LessonDiffer lets the paged base adapter tell moved
 * items from changed ones.
 */
package com.mitarel.mocalim.ui.lessons.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import com.mitarel.mocalim.R
import com.mitarel.mocalim.api.model.LessonModel
import com.mitarel.mocalim.databinding.ViewELearningLessonsItemBinding
import com.mitarel.mocalim.ui.BasePagedVBAdapter
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

class LessonsAdapter(private val picasso: Picasso) :
    BasePagedVBAdapter<LessonModel, ViewELearningLessonsItemBinding>(LessonDiffer()) {

    private var layoutScaleType: ImageView.ScaleType? = null

    /**
     * Rows count as the same lesson when ids match, and are redrawn only when LessonModel's equals
     * reports a difference.
     */
    class LessonDiffer : DiffUtil.ItemCallback<LessonModel>() {

        override fun areItemsTheSame(oldItem: LessonModel, newItem: LessonModel): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: LessonModel, newItem: LessonModel): Boolean {
            return oldItem == newItem
        }
    }

    override fun buildBinding(li: LayoutInflater, vg: ViewGroup): ViewELearningLessonsItemBinding {
        val binding = ViewELearningLessonsItemBinding.inflate(li, vg, false)
        // Every row inflates the same layout, so the value recorded here is the one all rows
        // share.
        layoutScaleType = binding.ivChapterLogo.scaleType
        return binding
    }

    override fun bind(binding: ViewELearningLessonsItemBinding, item: LessonModel, pos: Int) {
        binding.tvLessonName.text = item.name
        binding.tvLessonsNumber.text = item.subtitle

        // Rows are recycled, so a row that got CENTER_CROP from an earlier icon goes back to the
        // layout scale type before the placeholder shows.
        layoutScaleType?.let { binding.ivChapterLogo.scaleType = it }
        picasso.load("https://lessons.example/app/customer/e-learning/resource/icon/get/${item.uuid}?type=resource")
            .error(R.drawable.ic_e_learning).placeholder(R.drawable.ic_e_learning)
            .resize(200, 200)
            .into(binding.ivChapterLogo, object : Callback {
                override fun onSuccess() {
                    binding.ivChapterLogo.scaleType = ImageView.ScaleType.CENTER_CROP
                }

                override fun onError(e: java.lang.Exception?) {
                }
            })
    }
}
