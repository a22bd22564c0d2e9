/*
 * Shows a horizontal strip of months above a six-week day grid and keeps them in step. The month
 * list is built once. Picking a month in the strip, or calling selectDate, sets todayFrom through
 * initDateRange, and then placeCalendar rebuilds the grid. Each rebuild installs a new
 * StatusCalendarAdapter, so day selection goes to that new adapter. Scrolling the strip selects
 * the item under the screen's midpoint.
 */
package com.mitarel.status.ui.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mitarel.status.R
import com.mitarel.status.databinding.ViewMyStatusCalendarBinding
import com.mitarel.status.ui.common.CenterLinearLayoutManager
import com.mitarel.status.ui.common.setStartDay
import com.mitarel.status.ui.common.setStartMonth
import com.mitarel.status.ui.home.adapter.MonthsListAdapter
import com.mitarel.status.ui.home.adapter.StatusCalendarAdapter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Calendar.DATE
import java.util.Calendar.DAY_OF_MONTH
import java.util.Calendar.DAY_OF_WEEK
import java.util.Calendar.HOUR_OF_DAY
import java.util.Calendar.MILLISECOND
import java.util.Calendar.MINUTE
import java.util.Calendar.MONDAY
import java.util.Calendar.MONTH
import java.util.Calendar.SECOND
import java.util.Calendar.getInstance
import java.util.Date
import java.util.Locale

class CalendarView(context: Context, private val attrs: AttributeSet?, defStyle: Int) : LinearLayout(context, attrs, defStyle) {

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    val binding: ViewMyStatusCalendarBinding

    init {
        binding = ViewMyStatusCalendarBinding.inflate(LayoutInflater.from(context), this, true)
    }

    //region Calendar View
    var todayFrom: Long = 0
    var todayTo: Long = 0

    /**
     * todayTo comes from the current time and ignores date; todayFrom is day 1 of date's month, or
     * of the current month when date is null.
     */
    private fun initDateRange(date: Long?) {
        val monthEnd = getInstance()
        monthEnd.setStartDay()
        todayTo = monthEnd.timeInMillis
        if (date != null)
            monthEnd.timeInMillis = date
        monthEnd.setStartDay()
        monthEnd.set(DAY_OF_MONTH, 1)
        todayFrom = monthEnd.timeInMillis
    }

    private fun placeCalendar() {
        val days = ArrayList<Date>()
        val calendar: Calendar = getInstance()
        calendar.timeInMillis = todayFrom
        // Two days forward and then day 1 lands on the first of todayFrom's month.
        calendar.add(DATE, +2)

        calendar.set(DAY_OF_MONTH, 1)
        var monthBeginningCell = calendar[DAY_OF_WEEK]
        // column in calendar - 1 because 1 is Sunday and 7 is Saturday
        // in case of other locales it could be different
        if (calendar.firstDayOfWeek == MONDAY)
            // Monday-first: Sunday (1) becomes column 6 and other days drop by 2, so a month
            // starting on Wednesday (4) gets column 2 and the grid starts two days earlier.
            monthBeginningCell += if (monthBeginningCell == 1)
                5
            else
                -2 // column in calendar
        else
            monthBeginningCell--

        calendar.add(Calendar.DAY_OF_MONTH, -monthBeginningCell)

        // Six leading days plus 31 days still fit in 42 cells.
        val cells: Int = 7 * 6 // Six weeks of days
        for (i in 0 until cells) {
            days.add(calendar.time)
            calendar.add(Calendar.DAY_OF_MONTH, 1)
        }

        // Get the view attributes
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CalendarView)
        // Get the select_current_day attribute
        val selectDay = if (typedArray.hasValue(R.styleable.CalendarView_select_current_day))
            typedArray.getBoolean(R.styleable.CalendarView_select_current_day, false)
        else
            false

        // onCalendarItemClicked is read at click time, so a callback set later still applies.
        binding.calendarDays.adapter = StatusCalendarAdapter(days, selectDay) { date, index -> onCalendarItemClicked?.invoke(date, index) }
        // Must call this function
        typedArray.recycle()
    }

    var onCalendarItemClicked: ((Date, Int) -> Unit)? = null

    val selectedDay: Date?
        get() = (binding.calendarDays.adapter as? StatusCalendarAdapter)?.selectedDay

    /**
     * placeCalendar replaces the grid adapter, so the date must be selected after it; the strip is
     * also rebuilt and scrolled to the date's month.
     */
    fun selectDate(date: Date) {
        val calendar: Calendar = getInstance()
        calendar.time = date
        calendar.setStartDay()
        val checkDate = calendar.time
        initDateRange(checkDate.time)
        placeMonthsList(checkDate.time)
        placeCalendar()
        (binding.calendarDays.adapter as? StatusCalendarAdapter)?.selectDate(checkDate)
    }
    //endregion

    //region Months View
    private val monthFormat = SimpleDateFormat("MMMM", Locale.getDefault())
    private val monthYearFormat = SimpleDateFormat("MMMM yyyy", Locale.getDefault())

    /**
     * Runs from January of the year 24 months back to the first of the month 24 months ahead,
     * inclusive, each at midnight. If the current month is March of year Y, that is January of Y−2
     * to March of Y+2, giving 51 entries with the three arrays aligned by index.
     */
    private fun initMonths(): Months {
        val current: Calendar = getInstance()
        current.set(MILLISECOND, 0)
        current.set(SECOND, 0)
        current.set(MINUTE, 0)
        current.set(HOUR_OF_DAY, 0)
        current.set(DAY_OF_MONTH, 1)
        current.add(MONTH, 24)
        val end = current.timeInMillis
        current.add(MONTH, -48)
        current[MONTH] = 0
        val mTimestamps = ArrayList<Long>()
        val mNames = ArrayList<String>()
        val mFullNames = ArrayList<String>()
        while (current.timeInMillis <= end) {
            mTimestamps.add(current.timeInMillis)
            mNames.add(monthFormat.format(current.time))
            mFullNames.add(monthYearFormat.format(current.time))
            current.add(MONTH, 1)
        }
        return Months(mTimestamps.toTypedArray(), mNames.toTypedArray(), mFullNames.toTypedArray())
    }

    /**
     * Needs an exact match with the month start from setStartMonth; a null date, or a month
     * outside the list, gives 0.
     */
    private fun getMonthPositionByDate(date: Long?): Int {
        var pos = 0
        if (date != null) {
            val cal = getInstance()
            cal.timeInMillis = date
            cal.setStartMonth()
            val month = cal.timeInMillis
            for (i in months.timestamps.indices)
                if (months.timestamps[i] == month) {
                    pos = i
                    break
                }
        }
        return pos
    }

    private fun selectMiddleMonthsItem() {
        val lm = binding.calendarMonthsList.layoutManager as LinearLayoutManager
        // First visible item position, counting from 0
        val firstVisibleItemPosition = lm.findFirstVisibleItemPosition()
        // Last visible item position, counting from 0
        val lastVisibleItemPosition = lm.findLastVisibleItemPosition()
        for (i in firstVisibleItemPosition..lastVisibleItemPosition) {
            val view = binding.calendarMonthsList.findViewHolderForLayoutPosition(i)?.itemView ?: continue
            val location = IntArray(2)
            view.getLocationOnScreen(location)
            // Checks that the screen's midpoint lies within half the item width of the item's left
            // edge: on a 1080 px screen (midpoint 540), an item at x 500 and 200 px wide spans 400
            // to 600 and matches.
            val half = { pos: Int, w: Int, s: Int -> (pos - w * 0.5 <= s * 0.5 && s * 0.5 <= pos + w * 0.5) }
                    .invoke(location[0], view.width, context.resources.displayMetrics.widthPixels)
            if (half) {
                (binding.calendarMonthsList.adapter as? MonthsListAdapter)?.selectItemAtIndex(i)
                break
            }
        }
    }

    /**
     * Without a time, the current month is selected. Choosing a month moves todayFrom to it and
     * rebuilds the grid; a tap calls selectItemAtIndex, as scrolling does.
     */
    private fun placeMonthsList(selectedTime: Long? = null) {
        val selectedMonth = getMonthPositionByDate(selectedTime ?: getInstance().timeInMillis)

        binding.calendarMonthsList.adapter = MonthsListAdapter(months.names.toList(), months.fullNames, selectedMonth) {
            initDateRange(months.timestamps[it])
            placeCalendar()
        }.also { it.onItemClick = { _, pos -> it.selectItemAtIndex(pos) } }
        binding.calendarMonthsList.scrollToPosition(selectedMonth)
    }

    val months: Months

    /**
     * Must stay below monthFormat and monthYearFormat, which initMonths reads, since initializers
     * run in declaration order; months and the layout manager are set before anything uses them.
     */
    init {
        initDateRange(null)
        months = initMonths()
        binding.calendarMonthsList.layoutManager = CenterLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.calendarMonthsList.clipToPadding = false
        binding.calendarMonthsList.addOnScrollListener(
                object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        // Zero horizontal moves are skipped; posting runs the check after this
                        // callback returns.
                        if (dx == 0) return
                        recyclerView.post { selectMiddleMonthsItem() }
                    }
                })
        placeMonthsList()
        placeCalendar()
    }
    //endregion
}
