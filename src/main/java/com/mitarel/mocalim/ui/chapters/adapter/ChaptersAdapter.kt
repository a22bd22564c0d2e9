/*
 * Renders paged chapter rows. Each row shows the chapter name, a numbered title built from the row
 * position, and a remote icon loaded through the injected Picasso instance. The image scale type
 * declared in the item layout is captured when a binding is inflated and restored on every bind. A
 * reused row that switched to center-crop therefore starts again from the layout's value, and only
 * a successful image load switches it back. ChapterDiffer matches rows by id and by full equality.
 */
package com.mitarel.mocalim.ui.chapters.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.DiffUtil

import com.mitarel.mocalim.R
import com.mitarel.mocalim.api.model.ChapterModel
import com.mitarel.mocalim.databinding.ViewELearningChaptersItemBinding
import com.mitarel.mocalim.ui.BasePagedVBAdapter
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

class ChaptersAdapter(private val picasso: Picasso) :
    BasePagedVBAdapter<ChapterModel, ViewELearningChaptersItemBinding>(
        ChapterDiffer()
    ) {
    /**
     * This is read in bind, so buildBinding must have run first; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var layoutScaleType: ImageView.ScaleType

    override fun buildBinding(
        li: LayoutInflater,
        vg: ViewGroup
    ): ViewELearningChaptersItemBinding {
        return ViewELearningChaptersItemBinding.inflate(li, vg, false)
            .also { layoutScaleType = it.ivChapterLogo.scaleType }
    }

    override fun bind(
        binding: ViewELearningChaptersItemBinding,
        item: ChapterModel,
        pos: Int
    ) {
        // pos is zero-based, so the row at position 0 is titled as chapter 1.
        val chapterTitle = binding.tvLessonName.context.getString(R.string.e_learning_chapter_title,(pos + 1))

        binding.tvLessonName.text = item.name
        binding.tvChapterNumber.text = chapterTitle

        // The icon is requested by the chapter's uuid, not its id.
        val lessonLogoUrl = "https://selfcare.example/portal/customer/e-learning/resource/icon/get/${item.uuid}?type=resource"


        // Rows are reused, so this undoes a center-crop left over from an earlier successful load.
        binding.ivChapterLogo.scaleType = layoutScaleType
        // The placeholder and the error image are the same drawable, and the result is resized to
        // 200×200 pixels.
        picasso
            .load(lessonLogoUrl).error(R.drawable.ic_e_learning).placeholder(R.drawable.ic_e_learning).resize(200, 200)
            .into(binding.ivChapterLogo, object : Callback {
                override fun onSuccess() {
                    binding.ivChapterLogo.scaleType = ImageView.ScaleType.CENTER_CROP
                }

                // On failure, the scale type restored above stays in place.
                override fun onError(e: Exception?) {}
            })
    }

    /**
     * Contents are compared with equals, so any changed field redraws a row that has the same id.
     */
    class ChapterDiffer : DiffUtil.ItemCallback<ChapterModel>() {
        override fun areItemsTheSame(
            oldItem: ChapterModel,
            newItem: ChapterModel
        ): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: ChapterModel,
            newItem: ChapterModel
        ): Boolean {
            return oldItem == newItem
        }
    }
}
