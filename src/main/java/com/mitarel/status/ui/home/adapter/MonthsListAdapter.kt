/*
 * Shows a row of month labels with one position highlighted as selected, and that position shows
 * its monthsYears entry instead of the plain month name. The selection lives in selectedMonth.
 * selectItemAtIndex changes it, rebinds every item and then reports the new index through
 * onNewMonthSelected.
 */
package com.mitarel.status.ui.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import com.mitarel.status.R
import com.mitarel.status.databinding.ViewMyStatusCalendarMonthItemBinding
import com.mitarel.status.ui.common.BaseVBAdapter
import com.mitarel.status.ui.common.getResColor

class MonthsListAdapter(
    val months: List<String>,
    val monthsYears: Array<String>,
    var selectedMonth: Int,
    val onNewMonthSelected: ((Int) -> Unit)?
) : BaseVBAdapter<String, ViewMyStatusCalendarMonthItemBinding>(months) {
    override fun buildBinding(
        li: LayoutInflater,
        vg: ViewGroup
    ): ViewMyStatusCalendarMonthItemBinding {
        return ViewMyStatusCalendarMonthItemBinding.inflate(li, vg, false)
    }

    override fun bind(binding: ViewMyStatusCalendarMonthItemBinding, monthName: String, pos: Int) {
        // Only the selected position reads monthsYears[pos], so monthsYears needs an entry for
        // every index that can be selected.
        binding.monthValue.text = if (pos == selectedMonth) monthsYears[pos] else monthName
        // The default color is set first and is overridden below for the selected item, so a
        // reused view never keeps white text.
        binding.monthValue.setTextColor(binding.getResColor(R.color.month_black_color))

        if (selectedMonth == pos) {
            binding.monthValue.setBackgroundResource(R.drawable.bg_calendar_selected_month)

            binding.monthValue.setTextColor(binding.getResColor(R.color.color_white))
        } else {
            // Clearing the background with 0 removes a selected drawable left on a reused view.
            binding.monthValue.setBackgroundResource(0)
        }
    }

    fun selectItemAtIndex(index: Int): Boolean {
        // Selecting the current index again returns false and neither rebinds nor calls the
        // callback.
        if (selectedMonth != index) {
            selectedMonth = index
            notifyDataSetChanged()
            onNewMonthSelected?.invoke(index)
            return true
        }
        return false
    }
}
