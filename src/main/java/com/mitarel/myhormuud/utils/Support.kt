/*
 * Fragment extension that restyles an EditText's background and compound-drawable tint as it gains
 * or loses focus.
 */
package com.mitarel.myhormuud.utils

import android.widget.EditText
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.Fragment
import com.mitarel.myhormuud.R

fun Fragment.setGreenShape(et: EditText?) {
    // A null EditText registers nothing; otherwise this replaces any focus listener already set on
    // the field.
    et?.setOnFocusChangeListener { _, hasFocus ->
        if (hasFocus) {
            // A detached fragment has no context, so a null tint list is passed.
            TextViewCompat.setCompoundDrawableTintList(
                et,
                this.context?.getColorStateList(R.color.colorPrimary)
            )
            et.setBackgroundResource(R.drawable.edit_text_focused_bg)
        } else {
            // A filled field keeps its focused background and only turns black; an empty one
            // reverts to gray background and tint.
            if (et.text.toString().isNotEmpty()) {
                TextViewCompat.setCompoundDrawableTintList(
                    et,
                    this.context?.getColorStateList(R.color.black)
                )
            } else if (et.text.toString().isEmpty()) {
                et.setBackgroundResource(R.drawable.bg_otp_input_gray)
                TextViewCompat.setCompoundDrawableTintList(
                    et,
                    this.context?.getColorStateList(R.color.color_gray_register)
                )
            }
        }
    }
}
