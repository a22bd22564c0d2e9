/*
 * Shows a strip of numbered steps from 1 to size and highlights the current one. Setting
 * currentPosition scrolls the given RecyclerView to it and rebinds every row, because each row's
 * size depends on its distance from that position.
 */
package com.mitarel.mocalim.ui.tests.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mitarel.mocalim.databinding.ItemTestStepBinding
import com.mitarel.mocalim.ui.BaseVBAdapter

class TestStepsAdapter(
    size: Int,
    private val recyclerView: RecyclerView

) : BaseVBAdapter<Int, ItemTestStepBinding>(
) {

    /**
     * A size of 0 gives an empty range and so no steps.
     */
    init {
        (1..size)
            .toList()
            .also {
                updateList(it)
            }
    }

    /**
     * A full rebind is needed because changing the position alters the scale of every row.
     */
    var currentPosition: Int = 0

        set(value) {

            field = value

            recyclerView.scrollToPosition(value)

            notifyDataSetChanged()

        }

    override fun buildBinding(li: LayoutInflater, vg: ViewGroup): ItemTestStepBinding =
        ItemTestStepBinding.inflate(li, vg, false)

    override fun bind(binding: ItemTestStepBinding, item: Int, pos: Int) {

        binding.root.text = "$item"

        // The scale drops by 0.1 per step of distance and never falls below 0.5, so a distance of
        // 0 gives 1.0, 3 gives 0.7, and 5 or more gives 0.5.
        val scale = Math.abs(pos - currentPosition).times(0.1f).let {
            (1f - it).coerceAtLeast(0.5f)
        }

        binding.root.scaleX = scale
        binding.root.scaleY = scale

        binding.root.isActivated = currentPosition == pos

    }

}
