/*
 * Lists day names as checkable rows backed by selectedDays, a set the caller owns and this adapter
 * edits in place, so the caller reads the picks from that same set.
 */
package com.mitarel.status.ui.add_status.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.mitarel.status.databinding.ViewMyStatusDaysListItemBinding
import com.mitarel.status.ui.common.BaseVBAdapter

class WeekDaysListAdapter(val days: List<String>, val selectedDays: MutableSet<String>) :
    BaseVBAdapter<String, ViewMyStatusDaysListItemBinding>(days) {

    override fun buildBinding(li: LayoutInflater, vg: ViewGroup): ViewMyStatusDaysListItemBinding {
        return ViewMyStatusDaysListItemBinding.inflate(li, vg, false)
    }

    override fun bind(binding: ViewMyStatusDaysListItemBinding, item: String, pos: Int) {
        binding.root.apply {
            text = item
            isChecked = selectedDays.any { it. equals(item, true) }

            setOnClickListener {
                // Matching ignores case. Clicking a checked row removes every matching entry,
                // clicking an unchecked one adds the row's own spelling, and then the row is
                // rebound to show its new state.
                if (selectedDays.any { it.equals(item, true) }) {
                    selectedDays.removeAll { it.equals(item, true) }
                } else {
                    selectedDays.add(item)
                }

                notifyItemChanged(pos)
            }
        }
    }
}
