/*
 * Shows one row per year number and reports the tapped year through onClick, which the fragment
 * uses to load that year's exams.
 */
package com.mitarel.mocalim.ui.prevYearsExam.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.mitarel.mocalim.databinding.ItemPreviousYearsBinding
import com.mitarel.mocalim.ui.BaseVBAdapter

class PrevYearsAdapter(
    years:List<Int>,
    val onClick: (Int) -> Unit
)  : BaseVBAdapter<Int, ItemPreviousYearsBinding>(years) {

    override fun buildBinding(li: LayoutInflater, vg: ViewGroup): ItemPreviousYearsBinding {
        return ItemPreviousYearsBinding.inflate(li, vg, false)
    }

    override fun bind(binding: ItemPreviousYearsBinding, item: Int, pos: Int) {
        binding.tvYear.text = "$item"
        // The whole row is clickable, and the listener is replaced on each bind so a recycled row
        // passes its current year.
        binding.root.setOnClickListener {
            onClick(item)
        }
    }
}
