/*
 * Forwards each received broadcast to the callback as a chat id parsed from the KEY_ID string
 * extra; a missing intent or extra yields 0, while a non-numeric extra makes parseInt throw before
 * the callback runs.
 */
package com.garmerex.market.general

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class MessageReceiver(private val callback: Callback) : BroadcastReceiver() {
    interface Callback {
        fun receivedMessage(chatId: Int)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        val id = Integer.parseInt(intent?.getStringExtra(KEY_ID) ?: "0")
        callback.receivedMessage(id)
    }

    companion object {
        const val KEY_ID = "KEY_ID"
        const val TAG = "MESSAGE_RECEIVER"
    }

}
