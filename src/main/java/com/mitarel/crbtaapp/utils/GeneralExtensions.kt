/*
 * Extension helpers for views and activities: hiding the soft keyboard, colouring the status bar,
 * and giving an icon and label pair a pressed-state colour.
 */
package com.mitarel.crbtaapp.utils

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.mitarel.crbtaapp.R

fun View.hideKeyboard(
    context: Context, view: View
) {
    // Uses the window token of the view argument, while focus is cleared on the receiver. If no
    // InputMethodManager is returned, the hide call is skipped.
    ContextCompat.getSystemService(context, InputMethodManager::class.java)
        ?.hideSoftInputFromWindow(view.windowToken, 0)
    this.clearFocus()
}

/**
 * The default colour is read from resources each time the function is called without an argument.
 */
fun FragmentActivity.setStatusBarColor(color:Int = resources.getColor(R.color.color_background)) {
    val window = window
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    window.statusBarColor = color
    val decorView = window.decorView
    // Assigning instead of OR-ing replaces any other system UI flags, leaving only the light
    // status bar flag so the status bar icons are drawn dark.
    decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
}

fun View.setupColorFilter(view:View,image:ImageView,tv:TextView) {
    // The listener goes on the view argument; the receiver only supplies resources.
    view.setOnTouchListener { view, motionEvent ->
        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> {
                image.setColorFilter(resources.getColor(R.color.blue_main))
                tv.setTextColor(resources.getColor(R.color.blue_main))
                // Returning false lets the view still handle the touch, so its click handling
                // runs.
                return@setOnTouchListener false

            }
            // CANCEL also restores the colours, so a touch that is taken away does not leave the
            // pressed tint.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                image.setColorFilter(resources.getColor(R.color.color_icon_gift))
                tv.setTextColor(resources.getColor(R.color.color_text_gift))
                return@setOnTouchListener false
            }
        }
        return@setOnTouchListener false
    }
}
