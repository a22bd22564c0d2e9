/*
 * Shows a list of dates as a month calendar. Days outside the displayed month are dimmed and never
 * marked. In-month days get a filled circle when selected, an empty circle when they match today,
 * and no mark otherwise. The displayed month comes from days[10] at construction, today is
 * captured once in currentDay, and selectedDay starts at today only when selectCurrentDay is true.
 * Taps go through selectDate, which moves the selection and rebinds only the old and new cells
 * before onItemClicked is called.
 */
package com.mitarel.status.ui.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.mitarel.status.R
import com.mitarel.status.databinding.ViewMyStatusCalendarDayItemBinding
import com.mitarel.status.ui.common.BaseVBAdapter
import com.mitarel.status.ui.common.getResColor
import com.mitarel.status.ui.common.setStartDay

import java.util.Calendar
import java.util.Date

class StatusCalendarAdapter(
    val days: List<Date>,
    val selectCurrentDay: Boolean,
    val onItemClicked: ((Date, Int) -> Unit)?
) : BaseVBAdapter<Date, ViewMyStatusCalendarDayItemBinding>(days) {

    /**
     * This is captured once when the adapter is built, so it does not move to the next day while
     * the adapter lives.
     */
    private val currentDay: Calendar = Calendar.getInstance().apply { setStartDay() }
    var selectedDay: Date? = null
    private val selectedMonth: Int

    init {

        selectedDay = if (selectCurrentDay)
            currentDay.time
        else
            null

        selectedMonth = Calendar.getInstance().apply {
            // Needs at least 11 entries; a shorter list throws IndexOutOfBoundsException during
            // construction.
            time = days[10] // the month of the day at index 10 is taken as the displayed month
        }.get(Calendar.MONTH)
    }

    override fun buildBinding(
        li: LayoutInflater,
        vg: ViewGroup
    ): ViewMyStatusCalendarDayItemBinding {
        return ViewMyStatusCalendarDayItemBinding.inflate(li, vg, false)
    }

    override fun bind(binding: ViewMyStatusCalendarDayItemBinding, day: Date, pos: Int) {
        val c = Calendar.getInstance()
        c.time = day
        // setStartDay is applied to c as it was to currentDay, so the Calendar comparison below
        // compares values prepared the same way.
        c.setStartDay()

        binding.dayValue.text = c[Calendar.DAY_OF_MONTH].toString()

        if (c[Calendar.MONTH] != selectedMonth) {
            binding.dayValue.alpha = .5f
            binding.filledCircle.visibility = View.INVISIBLE
            binding.emptyCircle.visibility = View.INVISIBLE
            binding.dayValue.setTextColor(binding.getResColor(R.color.calendar_black_color))
        } else {
            binding.dayValue.alpha = 1f
            when {
                // Selection is checked before today, so a selected today shows the filled circle
                // rather than the empty one.
                selectedDay == day -> {
                    binding.emptyCircle.visibility = View.INVISIBLE
                    binding.filledCircle.visibility = View.VISIBLE
                    binding.dayValue.setTextColor(binding.getResColor(R.color.color_white))
                }
                currentDay == c -> {
                    binding.filledCircle.visibility = View.INVISIBLE
                    binding.emptyCircle.visibility = View.VISIBLE
                    binding.dayValue.setTextColor(binding.getResColor(R.color.calendar_black_color))
                }
                else -> {
                    binding.dayValue.setTextColor(binding.getResColor(R.color.calendar_black_color))
                    binding.dayValue.alpha = 1f
                    binding.filledCircle.visibility = View.INVISIBLE
                    binding.emptyCircle.visibility = View.INVISIBLE
                }
            }
        }

        // This is set again on every bind. It updates the selection first and then calls
        // onItemClicked, so the callback sees selectedDay already set to the tapped date.
        onItemClick = { date, pos ->
            selectDate(date)
            onItemClicked?.invoke(date, pos)
        }
    }

    fun selectDate(date: Date) {
        var index = days.indexOf(date)
        // A date not in days is ignored and the selection stays as it was.
        if (index == -1) return

        // indexOf(null) gives -1 when nothing was selected, so only the new cell is refreshed. For
        // example, moving the selection from index 5 to 12 refreshes 5 and 12 only.
        val lastSelected = days.indexOf(selectedDay)
        selectedDay = date

        if (lastSelected != -1)
            notifyItemChanged(lastSelected)

        notifyItemChanged(index)
    }
}
