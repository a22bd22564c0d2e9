/*
 * Small extensions for unit conversion, soft keyboard control, toasts, string access and OkHttp
 * request bodies.
 */
package com.mitarel.mocalim.utils.extensions

import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.core.content.ContextCompat

import kotlin.math.roundToInt

import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Scales by logical density dpi over the 160 baseline. For example, 12 dp at 320 dpi gives 24 px.
 */
fun Context.dpToPx(dp: Int): Int = (dp * (resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)).roundToInt()

fun View.hideKeyboard(context: Context) {
    val imm: InputMethodManager? =
        ContextCompat.getSystemService(context, InputMethodManager::class.java);
    // When the service is unavailable, the keyboard is left alone, but focus is still cleared.
    imm?.hideSoftInputFromWindow(windowToken, 0)
    clearFocus()
}

fun Context.showKeyboard() {
    val imm: InputMethodManager? =
        ContextCompat.getSystemService(this, InputMethodManager::class.java);
    // This toggles rather than shows, so a keyboard that is already visible may be hidden.
    imm?.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
}

fun String.firstChar(): String {
    // An empty string yields an empty result instead of throwing.
    return this.toCharArray().firstOrNull()?.toString().orEmpty()
}

fun Context.showToast(text: String) {
    Toast.makeText(this@showToast, text, Toast.LENGTH_SHORT).show()
}

fun RequestBody.Companion.create(json: String?, media: MediaType?): RequestBody? {
    // A null json gives a null body; otherwise the string becomes a body with the given media
    // type.
    return json?.let { it.toRequestBody(media) }
}
