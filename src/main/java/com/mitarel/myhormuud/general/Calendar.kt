/*
 * Reformats a date string from one SimpleDateFormat pattern to another, using the device's default
 * locale for both steps.
 */
package com.mitarel.myhormuud.general

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object Calendar {

    fun convertDateFormat(
        originalDate: String?,
        inputPattern: String,
        outputPattern: String
    ): String {
        val inputDateFormat = SimpleDateFormat(inputPattern, Locale.getDefault())
        // A null input falls back to the current time; text not matching inputPattern makes parse
        // throw ParseException.
        val inputDate = originalDate?.let { inputDateFormat.parse(it) } ?: Date()

        val outputDateFormat = SimpleDateFormat(outputPattern, Locale.getDefault())
        return outputDateFormat.format(inputDate)
    }
}
