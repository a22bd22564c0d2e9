/*
 * Modal confirmation dialog whose message comes from a string resource id. The delete button calls
 * the callback and then dismisses, while the close button only dismisses.
 */
package com.garmerex.market.ui.viewadvert

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import android.widget.Button
import android.widget.TextView
import com.garmerex.market.R

class DeleteDialog(context: Context, val message: Int, private val callback: Callback) : Dialog(context) {

    init {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Clears the default dialog background so only the inflated layout is drawn.
        this.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        this.setContentView(R.layout.dialog_delete_advert)
        // message is a resource id, so setText(Int) resolves it to the string.
        findViewById<TextView>(R.id.tvMessage)?.setText(message)
        findViewById<Button>(R.id.b_delete).setOnClickListener {
            callback.delete()
            dismiss()
        }
        findViewById<Button>(R.id.b_close).setOnClickListener {
            dismiss()
        }
    }

    interface Callback {
        fun delete()
    }
}
