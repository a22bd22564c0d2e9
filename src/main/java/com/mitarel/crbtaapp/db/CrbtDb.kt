/*
 * Opens the named SQLite database through AbsDb at version 1 and, on first creation, builds a
 * single Book table with an autoincrementing id and defaulted name, pages, size and uuid columns.
 */
package com.mitarel.crbtaapp.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.mitarel.library.db.AbsDb

class CrbtDb(context: Context) : AbsDb(context, DB_NAME, null, DB_VERSION) {

    companion object {
        const val DB_NAME = "e-learning.db"
        const val DB_VERSION = 1
    }

    override fun onCreate(db: SQLiteDatabase?) {
        db?.execSQL("CREATE TABLE Book(" +
                "id INTEGER primary key AUTOINCREMENT, " +
                "name VARCHAR(255) DEFAULT '', " +
                "pages LONG DEFAULT 0, " +
                "size VARCHAR(255) DEFAULT '', " +
                "uuid VARCHAR(255) DEFAULT '')"
        )
    }

    /**
     * The body is empty, so raising DB_VERSION brings no schema change from here.
     */
    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {}
}
