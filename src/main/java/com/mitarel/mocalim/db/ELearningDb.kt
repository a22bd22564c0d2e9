/*
 * Declares the app's local SQLite database file at schema version 1 and builds its Book table when
 * the file is first created.
 */
package com.mitarel.mocalim.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase

import com.mitarel.library.db.AbsDb

class ELearningDb(context : Context) : AbsDb(context,"e-learning.db",null,1)
{
    override fun onCreate(db: SQLiteDatabase?)
    {
        // Every column except id has a default, so a row can be inserted with only some of its
        // values.
        db?.execSQL("CREATE TABLE Book("+
                        "id INTEGER primary key AUTOINCREMENT, "+
                        "name VARCHAR(255) DEFAULT '', "+
                        "pages LONG DEFAULT 0, "+
                        "size VARCHAR(255) DEFAULT '', "+
                        "uuid VARCHAR(255) DEFAULT ''"+
                    ")")
    }

    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int)
    {
    }
}
