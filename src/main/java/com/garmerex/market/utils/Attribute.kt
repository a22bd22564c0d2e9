/*
 * Stores string settings as key-value rows in the Attribute table of the app database. fetch reads
 * one value by key, and setValue inserts it or overwrites it through REPLACE.
 */
package com.garmerex.market.utils

import com.garmerex.market.db.MyMarketDb

/**
 * Helper to save and restore variables.
 */
object Attribute {

    fun fetch(key: String, defValue: String, db: MyMarketDb): String {
        var value = defValue
        val cursor = db.select("SELECT keyValue FROM Attribute WHERE keyfield=?", arrayOf(key))

        // A null cursor or no matching row leaves defValue as the result.
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                value = cursor.getString(0)
            }
            cursor.close()
        }
        return value
    }

    fun setValue(key: String, value: String, db: MyMarketDb) {
        db.execSQL("REPLACE INTO Attribute(keyfield, keyValue) VALUES(?, ?)", key, value)
    }

}
