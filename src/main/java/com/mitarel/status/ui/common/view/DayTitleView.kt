/*
 * Builds a fixed row of seven equally wide labels naming the days of the week in English, starting
 * from the day that setStartWeek moves the calendar to.
 */
package com.mitarel.status.ui.common.view

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.mitarel.status.R
import com.mitarel.status.ui.common.setStartWeek
import java.text.SimpleDateFormat
import java.util.Calendar.DATE
import java.util.Calendar.getInstance
import java.util.Locale

class DayTitleView(context: Context, attrs: AttributeSet?, defStyle: Int) : LinearLayout(context, attrs, defStyle) {

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private val dp = resources.displayMetrics.density
    /**
     * 23 dp converted to pixels and truncated; at a density of 2 that is 46 px.
     */
    private val titlesHeight: Int = (23 * dp).toInt()

    init {
        this.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, titlesHeight)
        orientation = HORIZONTAL
        val dayFormat = SimpleDateFormat("EEEEEE", Locale.ENGLISH)
        val weekStart = getInstance()
        weekStart.setStartWeek()
        for (i in 0 until 7) {
            val dayName = dayFormat.format(weekStart.time)
            weekStart.add(DATE, 1)
            val dayNameView = TextView(context)
            val params = LayoutParams(0, titlesHeight)
            params.weight = 1f
            dayNameView.layoutParams = params
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                // A nonzero style from the XML attributes wins, otherwise R.style.DayName; the
                // int-only overload exists only from API 23.
                dayNameView.setTextAppearance(attrs?.styleAttribute?.takeIf { it != 0 } ?: R.style.DayName)
            else
                dayNameView.setTextAppearance(context, attrs?.styleAttribute?.takeIf { it != 0 } ?: R.style.DayName)
            dayNameView.gravity = Gravity.CENTER
            dayNameView.text = dayName
            // Set after the appearance, so it overrides that size; the value is in sp, for example
            // 46 / 5 = 9 by integer division.
            dayNameView.textSize = (titlesHeight / 5).toFloat()
            this.addView(dayNameView)
        }
    }
}
