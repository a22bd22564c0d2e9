/*
 * Helpers that show a Base64-encoded image in an ImageView and give a layout a full-width,
 * bottom-margined size.
 */
package com.mitarel.crbtaapp.utils

import android.graphics.BitmapFactory
import android.util.Base64
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout

fun decodeBase64(imageString: String?, im: ImageView) {
    // Flag 0 is Base64.DEFAULT.
    val decodedBytes = Base64.decode(imageString, 0)
    val bitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size)
    im.setImageBitmap(bitmap)
}

fun addMargin(llCategories: ConstraintLayout) {
    val params = LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )
    // Margins are raw pixels, so 8 is not scaled by screen density.
    params.setMargins(0, 0, 0, 8)
    // LinearLayout params only take effect when the parent is a LinearLayout.
    llCategories.layoutParams = params

}
