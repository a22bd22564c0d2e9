/*
 * Stores one boolean flag in a private preferences file whose name and key are the same constant;
 * reads default to false, and a null write throws before anything is edited.
 */
package com.mitarel.library.db

import android.content.Context

object SharedPreferencesDb {

    private const val SUBSCRIPTION = "SUBSCRIPTION"

    fun setSubscription(context: Context, sort: Boolean?) {
        val editor = context.getSharedPreferences(SUBSCRIPTION, Context.MODE_PRIVATE).edit()
        editor.putBoolean(SUBSCRIPTION, sort!!)
        editor.apply()
    }

    fun getSubscription(context: Context): Boolean {
        val pref = context.getSharedPreferences(SUBSCRIPTION, Context.MODE_PRIVATE)
        return pref.getBoolean(SUBSCRIPTION, false)
    }

}
