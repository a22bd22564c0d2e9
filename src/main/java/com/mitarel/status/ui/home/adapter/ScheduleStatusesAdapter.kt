/*
 * Fills schedule rows from a list of ScheduledStatusModel entries. Each row shows the entry's
 * fromTime, converted by Utils into 12-hour form, next to its status text. The list is passed to
 * BaseVBAdapter, and this class only supplies the inflated row binding and fills it for each
 * position.
 */
package com.mitarel.status.ui.home.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.ColorInt

import com.mitarel.status.api.model.ScheduledStatusModel
import com.mitarel.status.databinding.ViewMyStatusScheduleItemBinding
import com.mitarel.status.ui.common.BaseVBAdapter
import com.mitarel.status.ui.common.Utils

import kotlin.random.Random

class ScheduleStatusesAdapter(statuses: List<ScheduledStatusModel>) :
    BaseVBAdapter<ScheduledStatusModel, ViewMyStatusScheduleItemBinding>(statuses) {
    /**
     * Inflates the row without attaching it to the parent, so the list attaches it itself.
     */
    override fun buildBinding(
        li: LayoutInflater,
        vg: ViewGroup
    ): ViewMyStatusScheduleItemBinding =
        ViewMyStatusScheduleItemBinding.inflate(li, vg, false)

    override fun bind(binding: ViewMyStatusScheduleItemBinding, item: ScheduledStatusModel, pos: Int) {
        // fromTime must be in the 24-hour form the converter takes.
        binding.statusTime.text = Utils.convert24TimeStrTo12TimeFormat(item.fromTime)
        binding.statusTitle.text = item.status
    }


    private fun setRandomBackground(view: View){
        @ColorInt
        val randomColor: Int = Color.argb(
            0xFF,
            Random.nextInt(256),
            Random.nextInt(256),
            Random.nextInt(256),
        )
        val gradient = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(randomColor, randomColor, randomColor))
        gradient.shape = GradientDrawable.OVAL
        view.background = gradient
    }
}
