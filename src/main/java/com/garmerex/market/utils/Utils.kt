/*
 * Gathers helpers used across screens: parsing server date strings, turning timestamps into
 * relative labels, counting days left on an advert, grouping chat messages by day, hiding the soft
 * keyboard, building locale-specific resources and checking content behind a URI. The relative
 * formatters compare a timestamp's year and day of year with the current calendar and fall back to
 * absolute formats. The chat helpers parse message dates through convertStringToDate, so they
 * inherit its fallback to the current time on unparsable input.
 */
package com.garmerex.market.utils

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.net.Uri
import android.provider.OpenableColumns
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.garmerex.market.R
import com.garmerex.market.ui.adverts.loader.model.AdvertModel
import com.garmerex.market.ui.chat.model.ChatMessageModel
import java.io.File
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlin.math.absoluteValue
import kotlin.math.ceil

object Utils {

  /**
   * Public and reused by the today and yesterday labels of both time formatters.
   */
  val hourFormat = SimpleDateFormat("HH:mm", Locale.ENGLISH)
  /**
   * The English locale keeps month abbreviations fixed whatever the device language. The TwoLines
   * variants put the time on a second line.
   */
  private val timeFormat = SimpleDateFormat("MMM d, yyyy HH:mm", Locale.ENGLISH)
  private val timeMonthFormat = SimpleDateFormat("MMM d, HH:mm", Locale.ENGLISH)
  private val timeFormatTwoLines = SimpleDateFormat("MMM d, yyyy\nHH:mm", Locale.ENGLISH)
  private val timeMonthFormatTwoLines = SimpleDateFormat("MMM d\nHH:mm", Locale.ENGLISH)
  private val dateFormat = SimpleDateFormat("MMM d, yyyy", Locale.ENGLISH)
  private val dateMonthFormat = SimpleDateFormat("MMM d", Locale.ENGLISH)

  /**
   * Expects the dd-MM-yyyy HH:mm layout in the default locale and time zone. On a ParseException
   * it prints the trace and returns the current time instead of throwing.
   */
  fun convertStringToDate(date: String): Date {
    val sdf = SimpleDateFormat("dd-MM-yyyy HH:mm")
    return try {
      sdf.parse(date)
    } catch (e: ParseException) {
      e.printStackTrace()
      Date()
    }
  }

  /**
   * Same as convertStringToDate, but the pattern requires seconds, so text without them falls back
   * to the current time.
   */
  fun convertStringToDateWithSec(date: String): Date {
    val sdf = SimpleDateFormat("dd-MM-yyyy HH:mm:ss")
    return try {
      sdf.parse(date)
    } catch (e: ParseException) {
      e.printStackTrace()
      Date()
    }
  }



  /**
   * Picks a label by comparing year and day of year with now. An earlier year gives the full date
   * and time. The previous day of this year gives the yesterday prefix plus HH:mm, other earlier
   * days this year give month, day and time, and later days this year are labeled today. A
   * timestamp from the last day of the previous year, viewed on the first day of this year, takes
   * the full-date branch rather than yesterday.
   */
  fun formatTime(context: Context, timestamp: Long): String {
    val date = Date(timestamp)
    val calendar: Calendar = Calendar.getInstance().also {
      it.timeInMillis = timestamp
    }
    val today: Calendar = Calendar.getInstance()
    val dayOfYear = calendar[Calendar.DAY_OF_YEAR]
    val currentDayOfYear = today[Calendar.DAY_OF_YEAR]
    val year = calendar[Calendar.YEAR]
    return if (year < today[Calendar.YEAR]) {
      timeFormat.format(date)
    } else if (dayOfYear < currentDayOfYear) {
      if (dayOfYear == currentDayOfYear - 1) {
        "${context.getString(R.string.yesterday_at)} ${hourFormat.format(date)}"
      } else {
        timeMonthFormat.format(date)
      }
    } else {
      "${context.getString(R.string.today)} ${hourFormat.format(date)}"
    }
  }


  /**
   * Same branch rules as formatTime, but every label places the time after a newline.
   */
  fun formatTimeTwoLines(context: Context, timestamp: Long): String {
    val date = Date(timestamp)
    val calendar: Calendar = Calendar.getInstance().also {
      it.timeInMillis = timestamp
    }
    val today: Calendar = Calendar.getInstance()
    val dayOfYear = calendar[Calendar.DAY_OF_YEAR]
    val currentDayOfYear = today[Calendar.DAY_OF_YEAR]
    val year = calendar[Calendar.YEAR]
    return if (year < today[Calendar.YEAR]) {
      timeFormatTwoLines.format(date)
    } else if (dayOfYear < currentDayOfYear) {
      if (dayOfYear == currentDayOfYear - 1) {
        "${context.getString(R.string.yesterday_at)}\n${hourFormat.format(date)}"
      } else {
        timeMonthFormatTwoLines.format(date)
      }
    } else {
      "${context.getString(R.string.today)}\n${hourFormat.format(date)}"
    }
  }

  /**
   * Returns -1 when advertisedTo is empty. Otherwise it parses the string with seconds and
   * compares it with now.
   */
  fun getDifference(advert: AdvertModel): Long {
    return if (TextUtils.isEmpty(advert.advertisedTo)) {
      -1
    } else {
      val calendar: Calendar = Calendar.getInstance().also {
        it.timeInMillis = convertStringToDateWithSec(advert.advertisedTo).time
      }
      val today: Calendar = Calendar.getInstance()
      val diff = calendar.timeInMillis - today.timeInMillis
      // A future expiry gives whole days left, truncated, so 30 hours left gives 1. Otherwise
      // elapsed hours are divided by 24, rounded up and negated: 30 hours ago gives -2, 5 hours
      // ago gives -1, and under one hour ago, or an unparsable date read as now, gives 0.
      if (diff > 0) {
        // Days
        TimeUnit.MILLISECONDS.toDays(diff)
      } else {
        // hours
        -ceil(ceil(TimeUnit.MILLISECONDS.toHours(diff.absoluteValue) / 24.0)).toLong()
      }
    }
  }

  /**
   * Sets each message's headerPosition to the position of the first message in its run of equal
   * day numbers, mutating the models in place. For days 5, 5, 6, 6 with startPosition 0 the values
   * are 0, 0, 2, 2. Messages in the first run always get 0.
   */
  fun sortMessagesHeaders(context: Context?, list: Array<ChatMessageModel>, startPosition: Int = 0) {
    if (list.isEmpty())
      return

    var position = startPosition
    var headerPosition = 0
    val calendarPrev = Calendar.getInstance()
    val calendar = Calendar.getInstance()
    // Seeding the previous day from the first message stops that message from opening a new run.
    calendarPrev.timeInMillis = convertStringToDate(list[0].date).time
    calendar.timeInMillis = calendarPrev.timeInMillis

    for ( model in list) {
      calendar.timeInMillis = convertStringToDate(model.date).time
      if (calendarPrev[Calendar.DAY_OF_MONTH] != calendar[Calendar.DAY_OF_MONTH]) {
        calendarPrev.timeInMillis = calendar.timeInMillis
        headerPosition = position++
      } else {
        position++
      }
      model.headerPosition = headerPosition
    }
  }

  /**
   * Day-level counterpart of formatTime: an earlier year gives month, day and year, and other
   * earlier days this year give month and day. Yesterday and today give localized words, or an
   * empty string when context is null.
   */
  fun formatMessageDate(context: Context?, timestamp: Date): String {
    val calendar: Calendar = Calendar.getInstance().also {
      it.timeInMillis = timestamp.time
    }
    val today: Calendar = Calendar.getInstance()
    val dayOfYear = calendar[Calendar.DAY_OF_YEAR]
    val currentDayOfYear = today[Calendar.DAY_OF_YEAR]
    val year = calendar[Calendar.YEAR]
    Log.d("DEBUG_MSG_TIME", "today: $today dayOfYear: $dayOfYear currentDayOfYear: $currentDayOfYear year: $year")
    return if (year < today[Calendar.YEAR]) {
      dateFormat.format(timestamp)
    } else if (dayOfYear < currentDayOfYear) {
      if (dayOfYear == currentDayOfYear - 1) {
        context?.getString(R.string.yesterday) ?: ""
      } else {
        dateMonthFormat.format(timestamp)
      }
    } else {
      context?.getString(R.string.today) ?: ""
    }
  }

  /**
   * With one date it always returns a title. With two, it returns the title for date1 only when
   * the dates differ in day of year or year; otherwise it returns null.
   */
  fun getHeaderTitle(context: Context, date1: String, date2: String? = null): String? {
    val dateFirst = convertStringToDate(date1)
    return if (date2 == null) {
      formatMessageDate(context, dateFirst)
    } else {
      val dateSecond = convertStringToDate(date2)
      val calendarPrev = Calendar.getInstance()
      calendarPrev.time = dateFirst
      val prevDayMonth = calendarPrev[Calendar.DAY_OF_YEAR]
      val prevYear = calendarPrev[Calendar.YEAR]

      val calendar = Calendar.getInstance()
      calendar.time = dateSecond
      val currDayMonth = calendar[Calendar.DAY_OF_YEAR]
      val currYear = calendar[Calendar.YEAR]

      if (prevDayMonth != currDayMonth || prevYear != currYear) {
        formatMessageDate(context, dateFirst)
      } else {
        null
      }
    }
  }

  /**
   * Random version 4 UUID in its hyphenated 36-character form.
   */
  fun uuid(): String {
    return UUID.randomUUID().toString()
  }

  /**
   * Both overloads do the same thing: they ask the input method manager to hide the keyboard
   * attached to the view's window, with flags 0.
   */
  fun hideKeyboard(control: EditText) {
    val imm = control.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(control.windowToken, 0)
  }

  fun hideKeyboard(control: View) {
    val imm = control.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(control.windowToken, 0)
  }

  /**
   * Copies the configuration before setting the locale, so the given context keeps its own locale.
   * The resources come from a new configuration context.
   */
  fun getLocalizedResources(context: Context, desiredLocale: Locale): Resources {
    var conf = context.resources.configuration
    conf = Configuration(conf)
    conf.setLocale(desiredLocale)
    return context.createConfigurationContext(conf).resources
  }

  /**
   * File URIs are checked on disk. For other schemes, a non-null query cursor counts as present
   * and is closed at once. A null cursor or any exception gives false.
   */
  fun hasFile(context: Context, uri: Uri): Boolean {
    try {
      when (uri.scheme) {
        "file" -> return File(uri.path).exists()
        else -> {
          context.contentResolver.query(uri, null, null, null, null)?.let {
            try { it.close() } catch (e: java.lang.Exception) {}
          } ?: return false
        }
      }
    } catch (e: java.lang.Exception) {
      return false
    }
    return true
  }

  /**
   * File URIs give the file length, and other schemes give the size column of the first row. A
   * missing file, a null or empty cursor, or any exception gives 0.
   */
  fun getFileSize(context: Context, uri: Uri): Long {
    try {
      when (uri.scheme) {
        "file" -> {
          val file = File(uri.path)
          if (file.exists()) {
            return file.length()
          }
        }
        else -> {
          context.contentResolver.query(uri, arrayOf(OpenableColumns.SIZE), null, null, null)?.let {
            val size = if (it.moveToFirst()) it.getLong(0) else 0L
            it.close()
            return size
          }
        }
      }
    } catch (e: java.lang.Exception) {

    }
    return 0L
  }

  /**
   * Builds the locale from the language stored under the locale key of the locale preferences, and
   * uses en when nothing is stored.
   */
  fun getCurrentLocale(context: Context): Locale {
    val preferences = context.getSharedPreferences("locale", Context.MODE_PRIVATE)
    return Locale(preferences.getString("locale", "en"))
  }
}
