/*
 * Defines the SQLite schema of my-market.db at version 4, with the tables LongOperation,
 * MessageQueue and Attribute. A fresh install creates all three in onCreate. onUpgrade runs every
 * step newer than the stored version in order, so a version 2 database skips MessageQueue,
 * rebuilds LongOperation and then adds Attribute. Both paths must end with the same table
 * definitions.
 */
package com.garmerex.market.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase

import com.mitarel.library.db.AbsDb

class MyMarketDb(context: Context) : AbsDb(context, "my-market.db", null, 4) {
    override fun onCreate(db: SQLiteDatabase?) {
        db?.execSQL("CREATE TABLE LongOperation(operationKey   VARCHAR(255) PRIMARY KEY," +
                "total   INTEGER DEFAULT 0," +
                "progress   INTEGER DEFAULT 0," +
                "token   VARCHAR(255) DEFAULT ''," +
                "message VARCHAR(255) DEFAULT ''," +
                "finished INTEGER DEFAULT 0)")
        db?.execSQL("CREATE TABLE MessageQueue(_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "message VARCHAR(255) DEFAULT ''," +
                "messageThread INTEGER NOT NULL," +
                "status INTEGER DEFAULT 0)")
        // Attribute holds one keyValue per keyfield, since keyfield is the primary key.
        db?.execSQL("CREATE TABLE Attribute(keyfield   VARCHAR(255) PRIMARY KEY ," +
                "keyValue   VARCHAR(255) NOT NULL," +
                "UNIQUE(keyfield, keyValue))")
    }

    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        if (oldVersion < 2) {
            db?.execSQL("CREATE TABLE MessageQueue(_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "message VARCHAR(255) DEFAULT ''," +
                    "messageThread INTEGER NOT NULL," +
                    "status INTEGER DEFAULT 0)")
        }
        if (oldVersion < 3) {
            // Upgrading from any version below 3 drops LongOperation and recreates it, so the rows
            // it held are lost.
            db?.execSQL("DROP TABLE LongOperation")
            db?.execSQL("CREATE TABLE LongOperation(operationKey   VARCHAR(255) PRIMARY KEY," +
                    "total   INTEGER DEFAULT 0," +
                    "progress   INTEGER DEFAULT 0," +
                    "token   VARCHAR(255) DEFAULT ''," +
                    "message VARCHAR(255) DEFAULT ''," +
                    "finished INTEGER DEFAULT 0)")
        }
        if (oldVersion < 4) {
            db?.execSQL("CREATE TABLE Attribute(keyfield   VARCHAR(255) PRIMARY KEY ," +
                    "keyValue   VARCHAR(255) NOT NULL," +
                    "UNIQUE(keyfield, keyValue))")
        }
    }
}
