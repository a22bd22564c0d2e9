/*
 * Calendar helpers that reset a calendar in place to the start of its minute, day, week or month,
 * plus a color lookup.
 */
package com.mitarel.status.ui.common

import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import java.util.Calendar

fun ViewBinding.getResColor(res: Int) = ContextCompat.getColor(root.context, res)

fun Calendar.setStartDay() {
    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    setStartMinute()
}

fun Calendar.setStartMinute() {
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
}

fun Calendar.setStartWeek() {
    // Days to go back to the week start. With Monday first, Sunday (1) goes back 1+5=6 and
    // Wednesday (4) goes back 4-2=2. Otherwise Wednesday goes back 4-1=3, to Sunday.
    val firstDayOfTheWeekOffset = if (firstDayOfWeek == Calendar.MONDAY) {
        val dayNum = get(Calendar.DAY_OF_WEEK)
        if (dayNum == Calendar.SUNDAY) {
            dayNum + 5
        } else {
            dayNum - 2
        }
    } else {
        get(Calendar.DAY_OF_WEEK) - 1
    }
    add(Calendar.DAY_OF_MONTH, -firstDayOfTheWeekOffset)
    setStartDay()
}

fun Calendar.setStartMonth() {
    set(Calendar.DAY_OF_MONTH, 1)
    setStartDay()
}
