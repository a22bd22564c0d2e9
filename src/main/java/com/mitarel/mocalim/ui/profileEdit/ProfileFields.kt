package com.mitarel.mocalim.ui.profileEdit

import android.content.Context
import android.text.TextUtils
import android.widget.EditText
import android.widget.Toast
import com.mitarel.mocalim.R
import com.mitarel.status.ui.common.Utils
import com.tsongkha.spinnerdatepicker.DatePickerDialog
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder
import java.util.Calendar

/**
 * Puts the messages of the personal field codes (ProfileEditViewModel.studentFieldErrors) on the
 * fields, or clears them; an empty birthday is told by a toast. Other codes are left to the caller.
 */
fun showPersonalFieldErrors(context: Context, errors: List<String>, etName: EditText, etLastName: EditText, etEmail: EditText) {
    etName.error = when {
        "FIRST_NAME_EMPTY" in errors -> context.getString(R.string.profile_error__fist_name_empty)
        "FIRST_NAME_LENGTH" in errors -> context.getString(R.string.text_required_from_2_to_20_characters)
        else -> null
    }
    etLastName.error = when {
        "LAST_NAME_EMPTY" in errors -> context.getString(R.string.profile_error_last_name_empty)
        "LAST_NAME_LENGTH" in errors -> context.getString(R.string.text_required_from_2_to_20_characters)
        else -> null
    }
    etEmail.error = when {
        "EMAIL_EMPTY" in errors -> context.getString(R.string.profile_error_email_empty)
        "EMAIL_WRONG_FORMAT" in errors -> context.getString(R.string.profile_error_email_wrong_format)
        else -> null
    }
    if ("BIRTH_DAY_EMPTY" in errors) {
        Toast.makeText(context, R.string.profile_error_birthday_empty, Toast.LENGTH_LONG).show()
    }
}

/**
 * Birthday picker starting at the shown dd-MM-yyyy date (today when none), never later than today;
 * onPicked gets the month 1..12.
 */
fun birthdayPicker(context: Context, shown: String, onPicked: (year: Int, month: Int, day: Int) -> Unit): DatePickerDialog {
    val today = Calendar.getInstance()
    val cal = today.clone() as Calendar
    if (!TextUtils.isEmpty(shown)) Utils.convertDateStrToDate(shown)?.let { cal.time = it }
    return SpinnerDatePickerDialogBuilder()
        .context(context)
        .callback { _, year, monthOfYear, dayOfMonth -> onPicked(year, monthOfYear + 1, dayOfMonth) }
        .showTitle(true)
        .showDaySpinner(true)
        .defaultDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH))
        .maxDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH))
        .build()
}
