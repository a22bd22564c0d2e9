/*
 * Binds each subject to a card: the name text, a background image fetched by the subject's uuid,
 * and a random opaque color applied to the card, the name text and its drawables. Picasso is
 * supplied by the caller. The differ matches items by id and then compares their contents with
 * equals.
 */
package com.mitarel.mocalim.ui.subjects.adapter

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.mitarel.mocalim.api.model.SubjectModel
import com.mitarel.mocalim.databinding.ViewELearningSubjectItemBinding
import com.mitarel.mocalim.ui.BasePagedVBAdapter
import com.squareup.picasso.Picasso
import kotlin.random.Random

class SubjectsAdapter(private val picasso: Picasso) : BasePagedVBAdapter<SubjectModel, ViewELearningSubjectItemBinding>(SubjectDiffer()) {

    override fun buildBinding(li: LayoutInflater, vg: ViewGroup): ViewELearningSubjectItemBinding {
        return ViewELearningSubjectItemBinding.inflate(li, vg, false)
    }

    override fun bind(binding: ViewELearningSubjectItemBinding, item: SubjectModel, pos: Int) {
        // A null name clears whatever text a recycled view already holds.
        (item.name ?: "").let {
            binding.tvSubjectName.text = it
        }

        "https://portal.example/telecom/customer/e-learning/resource/bg-image/get/${item.uuid}?type=resource".let {
            // fit() defers loading until the image view has a size, and centerCrop fills that
            // size, cropping any overflow.
            picasso.load(it).fit().centerCrop().into(binding.ivSubjectBackground)
        }

        // A new color is drawn on every bind, so a subject's color changes whenever its view is
        // rebound.
        getRandomColor().let { rndClr ->
            binding.root.setCardBackgroundColor(rndClr)
            binding.tvSubjectName.setTextColor(rndClr)
            // The array has four slots (start, top, end, bottom), and empty ones are null, hence
            // the null check.
            binding.tvSubjectName.compoundDrawablesRelative.forEach {
                it?.colorFilter = PorterDuffColorFilter(rndClr, PorterDuff.Mode.SRC_IN)
            }
        }
    }

    /**
     * Alpha 255 keeps the color opaque. Because nextInt's bound is exclusive, each channel is
     * drawn from 0 to 255.
     */
    private fun getRandomColor() = Color.argb(255, Random.nextInt(256), Random.nextInt(256), Random.nextInt(256))

    class SubjectDiffer : DiffUtil.ItemCallback<SubjectModel>() {
        override fun areItemsTheSame(oldItem: SubjectModel, newItem: SubjectModel): Boolean {
            // Identity rests on id alone; areContentsTheSame then relies on the model's own
            // equals.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: SubjectModel, newItem: SubjectModel): Boolean {
            return oldItem == newItem
        }
    }

}
