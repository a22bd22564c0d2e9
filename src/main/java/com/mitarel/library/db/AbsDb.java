/*
 * Thin base for a SQLite helper that keeps one writable database handle in mDb and passes queries,
 * edits and transaction calls straight to it. openWrite must run before any other method here,
 * because each of them dereferences mDb. Subclasses still supply the schema through
 * SQLiteOpenHelper's onCreate and onUpgrade.
 */
package com.mitarel.library.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public abstract class AbsDb extends SQLiteOpenHelper {

  /**
   * The one handle shared by every operation below; it is null until openWrite assigns it.
   */
  protected SQLiteDatabase mDb;

  public AbsDb(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
    super(context, name, factory, version);
  }

  public AbsDb(Context context, String name, SQLiteDatabase.CursorFactory factory, int version,
      DatabaseErrorHandler errorHandler) {
    super(context, name, factory, version, errorHandler);
  }

  /**
   * getWritableDatabase may create or upgrade the file first, which runs the subclass onCreate or
   * onUpgrade on this thread.
   */
  public void openWrite() {
    mDb = getWritableDatabase();
  }

  public void execSQL(String sql) {
    mDb.execSQL(sql);
  }

  /**
   * Each args entry is bound in order to a ? placeholder in sql.
   */
  public void execSQL(String sql, String... args) {
    mDb.execSQL(sql, args);
  }

  /**
   * The caller owns the returned cursor and must close it.
   */
  public Cursor select(String sql) {
    return mDb.rawQuery(sql, null);
  }

  public Cursor select(String query, String[] args) {
    return mDb.rawQuery(query, args);
  }

  /**
   * Expected order: beginTransaction, the writes, setTransactionSuccessful, then endTransaction in
   * a finally block; without the success mark, endTransaction rolls the writes back.
   */
  public void beginTransaction() {
    mDb.beginTransaction();
  }

  public void setTransactionSuccessful() {
    mDb.setTransactionSuccessful();
  }

  public void endTransaction() {
    mDb.endTransaction();
  }

  public void beginTransactionNonExclusive() {
    mDb.beginTransactionNonExclusive();
  }

  public int update(String table, ContentValues values, String query, String[] args) {
    return mDb.update(table, values, query, args);
  }

  /**
   * Returns the new row id, or -1 if the row could not be written; replaceOrThrow throws
   * SQLException instead.
   */
  public long replace(String table, String nullColumnHack, ContentValues values) {
    return mDb.replace(table, nullColumnHack, values);
  }

  public long delete(String table, String queryWhere, String[] whereArgs) {
    return mDb.delete(table, queryWhere, whereArgs);
  }

  /**
   * No arguments are bound, so queryWhere must hold literal values; a null queryWhere deletes
   * every row.
   */
  public long delete(String table, String queryWhere) {
    return mDb.delete(table, queryWhere, null);
  }

  public long replaceOrThrow(String table, String nullColumnHack, ContentValues values) {
    return mDb.replaceOrThrow(table, nullColumnHack, values);
  }

  public long insert(String table, String nullColumnHack, ContentValues values) {
    return mDb.insert(table, nullColumnHack, values);
  }

  public long insertOrThrow(String table, String nullColumnHack, ContentValues values) {
    return mDb.insertOrThrow(table, nullColumnHack, values);
  }

  /**
   * conflictAlgorithm takes one of the SQLiteDatabase.CONFLICT_* constants.
   */
  public long insertWithOnConflict(String table, String nullColumnHack, ContentValues values,
      int conflictAlgorithm) {
    return mDb.insertWithOnConflict(table, nullColumnHack, values, conflictAlgorithm);
  }
}
