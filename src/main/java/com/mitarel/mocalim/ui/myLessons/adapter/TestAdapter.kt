/*
 * Binds each TestModel to an item row: a title that includes the subtitle when there is one,
 * level, subject, an optional rating, status text, and an icon that Picasso loads by the lesson's
 * uuid. The status decides the row's colours and background. Differ treats rows with the same
 * lessonId as the same item and rebinds them only when the models are unequal.
 */
package com.mitarel.mocalim.ui.myLessons.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import com.mitarel.mocalim.R
import com.mitarel.mocalim.api.model.TestModel
import com.mitarel.mocalim.databinding.ItemTestBinding
import com.mitarel.mocalim.ui.BasePagedVBAdapter
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

class TestAdapter(private val picasso: Picasso) : BasePagedVBAdapter<TestModel, ItemTestBinding>(Differ()) {

    override fun buildBinding(li: LayoutInflater, vg: ViewGroup): ItemTestBinding =
        ItemTestBinding.inflate(li,vg,false)


    override fun bind(binding: ItemTestBinding, item: TestModel, pos: Int) {
        with(binding) {
            val ctx = binding.root.context
            val courseName = item.name
            val subTitle = item.subtitle
            // For example, name "Algebra" with subtitle "Intro" shows "Algebra (Intro)"; a null or
            // empty subtitle shows the name alone.
            binding.tvLessonTitle.text = if(!subTitle.isNullOrEmpty()) "$courseName (${item.subtitle})" else courseName
            binding.tvLevel.text = item.level
            binding.tvSubject.text = item.subject
            // Visibility is switched on when a rating is present and off otherwise.
            item.rating?.let {
                binding.tvRate.text = it
                binding.tvRate.visibility = View.VISIBLE
            } ?: run { binding.tvRate.visibility = View.GONE }
            // Underscores become spaces, so "ON_GOING" shows as "ON GOING"; a null status clears
            // the text.
            binding.tvStatus.text = item.status?.replace("_", " ")


            // Reset before every load because a recycled view may still have CENTER_CROP from a
            // previous row; the icon is resized to 200 by 200, with the default drawable as both
            // placeholder and error image.
            ivChapterLogo.scaleType = ImageView.ScaleType.CENTER_INSIDE



            //icon
            picasso.load("https://portal.example/customer/e-learning/resource/icon/get/" +
                    item.lessonUuid + "?type=resource")
                .error(R.drawable.ic_e_learning)
                .placeholder(R.drawable.ic_e_learning)
                .resize(200,200)
                .into(ivChapterLogo,object :Callback{
                    override fun onSuccess() {
                        // A loaded icon is cropped to fill the view, while the placeholder or
                        // error drawable stays centred inside it.
                        ivChapterLogo.scaleType = ImageView.ScaleType.CENTER_CROP

                    }

                    override fun onError(e: Exception?) {
                        ivChapterLogo.scaleType = ImageView.ScaleType.CENTER_INSIDE
                    }

                })


            // Only the exact status "ON_GOING" gets the alert style, and every other status, null
            // included, gets the blue one; both branches set the background, text colour and pin
            // tint so a recycled row never keeps the other style.
            if (item.status == "ON_GOING"){
                val completedColor =  ContextCompat.getColor(ctx, R.color.color_alert)
                statusBody.background= binding.root?.resources?.getDrawable(R.drawable.shape_ongoing_lesson_test)
                binding.tvStatus.setTextColor(completedColor)
                ivPin.setColorFilter(completedColor)
            }else{
                val completedColor =  ContextCompat.getColor(ctx, R.color.color_blue)
                statusBody.background= binding.root?.resources?.getDrawable(R.drawable.shape_completed_lesson_test)
                binding.tvStatus.setTextColor(completedColor)
                ivPin.setColorFilter(completedColor)

            }


        }
    }

    class Differ : DiffUtil.ItemCallback<TestModel>() {

        /**
         * Matching lessonId means the same row; areContentsTheSame then uses full model equality
         * to decide whether it needs rebinding.
         */
        override fun areItemsTheSame(oldItem: TestModel, newItem: TestModel) = oldItem.lessonId == newItem.lessonId
        override fun areContentsTheSame(oldItem: TestModel, newItem: TestModel) = oldItem == newItem
    }
}
