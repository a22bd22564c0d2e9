/*
 * Converts between date strings, time strings and Date, building a new SimpleDateFormat on each
 * call. convertDateToEditStr and convertDateStrToDate use dd-MM-yyyy, while convertServerStrToDate
 * and convertDateToStr use yyyy-MM-dd. Times are read as HH:mm:ss. Methods that catch
 * ParseException print it and return null; the others let it propagate.
 */
package com.mitarel.status.ui.common

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class Utils {
    companion object {
        fun convertDateStrToDate(date : String?) : Date? {
            val simpleDateFormat = SimpleDateFormat("dd-MM-yyyy")
            var dateStr : Date ?= null
            try {
                dateStr = simpleDateFormat.parse(date)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            return dateStr
        }

        fun convertDateToStr(date: Date?): String {
            // Locale.US keeps the output the same whatever the device locale. Formatters without a
            // locale argument follow the default locale.
            return SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date)
        }

        fun convertDateToEditStr(date: Date?): String {
            return SimpleDateFormat("dd-MM-yyyy").format(date)
        }

        fun convertServerStrToDate(date: String): Date {
            return SimpleDateFormat("yyyy-MM-dd").parse(date)
        }

        /**
         * English day names, as the weekly statuses store them. A null date throws.
         */
        fun convertDateToDayName(date: Date?): String {
            return SimpleDateFormat ("EEEE", Locale.ENGLISH).format(date)
        }

        fun convertDateToLongDateFormat(date: Date?): String {
            // Gives the weekday, the two-digit day of the month, then the full month name, all in
            // the default locale.
            return SimpleDateFormat("EEEE dd, MMMM").format(date)
        }

        fun convert24TimeStrTo12TimeFormat(strDate: String?): String? {
            var displayValue: String? = null
            val input = SimpleDateFormat("HH:mm:ss")
            try {
                val date: Date = input.parse(strDate)
                // Example: "14:05:00" becomes "02:05 PM", with the AM/PM marker text taken from
                // the default locale.
                val output = SimpleDateFormat("hh:mm aa")
                displayValue = output.format(date)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            return displayValue
        }

        fun removeSecondsFromTime(strDate: String?): String? {
            var displayValue: String? = null
            val input = SimpleDateFormat("HH:mm:ss")
            try {
                val date: Date = input.parse(strDate)
                val output = SimpleDateFormat("HH:mm")
                displayValue = output.format(date)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            return displayValue
        }
    }
}
