/*
 * Untitled dialog shown after a message is queued, offering to open the messages screen through a
 * Callback or just close.
 */
package com.garmerex.market.filechooser

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import android.widget.Button
import com.garmerex.market.R

class ConfirmDialog(context: Context, private val callback: ConfirmDialog.Callback) :
    Dialog(context) {

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The transparent window background lets the layout's own background and shape show
        // instead of the default dialog frame.
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(R.layout.dialog_send_message_confirm)

        // The callback runs before dismiss, so the host can navigate while the dialog is still
        // showing.
        findViewById<Button>(R.id.b_messages).setOnClickListener {
            callback.openMessages()
            dismiss()
        }

        findViewById<Button>(R.id.b_close).setOnClickListener {
            dismiss()
        }
    }


    /**
     * Implemented by the host that wants the dialog's messages button to open its messages screen.
     */
    interface Callback {

        fun openMessages()
    }

}
