package com.mitarel.status.ui.common

import java.util.Calendar
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test

class UtilsTest {

    /** Server times are 24-hour: the list shows them in 12-hour form, the edit screen as HH:mm. */
    @Test
    fun serverTimesAreReadAs24Hour() {
        val locale = Locale.getDefault()
        Locale.setDefault(Locale.US)
        try {
            assertEquals("02:30 PM", Utils.convert24TimeStrTo12TimeFormat("14:30:00"))
            assertEquals("12:15 PM", Utils.convert24TimeStrTo12TimeFormat("12:15:00"))
            assertEquals("14:30", Utils.removeSecondsFromTime("14:30:00"))
            assertEquals("00:05", Utils.removeSecondsFromTime("00:05:00"))
        } finally {
            Locale.setDefault(locale)
        }
    }

    /** Weekly statuses hold English day names, so a day matches them whatever the app's language. */
    @Test
    fun dayNamesAreEnglishInAnyLocale() {
        val locale = Locale.getDefault()
        Locale.setDefault(Locale("so", "SO"))
        try {
            val monday = Calendar.getInstance().apply { set(2026, Calendar.DECEMBER, 14) }.time
            assertEquals("Monday", Utils.convertDateToDayName(monday))
        } finally {
            Locale.setDefault(locale)
        }
    }
}
