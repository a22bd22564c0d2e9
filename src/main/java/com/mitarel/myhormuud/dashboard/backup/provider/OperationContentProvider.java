/*
 * Exposes the Operation table, where the backup service records its running jobs and their
 * progress, through a content provider with two URI forms: the whole table, or one operation
 * picked by key. Each call injects the database, builds a selection clause or raw SQL, runs it
 * through Db, and notifies observers of the URI when rows change. For the keyed form the key
 * becomes a bound argument, placed in the argument array at the same position as its placeholder
 * in the clause.
 */
package com.mitarel.myhormuud.dashboard.backup.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.mitarel.myhormuud.MitarelApp;
import com.mitarel.myhormuud.core.Db;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class OperationContentProvider extends ContentProvider {

    @Inject
    protected Db mDb;

    /**
     * Match code 1 is the table URI and 2 is operation followed by one more path segment; anything
     * else gives NO_MATCH and falls through every switch.
     */
    private static final UriMatcher sUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        sUriMatcher.addURI("com.mitarel.myhormuud","operation",1);
        sUriMatcher.addURI("com.mitarel.myhormuud","operation/*",2);

    }

    @Override
    public int delete(@NonNull Uri uri, String selection, String[] selectionArgs) {
        // Injection runs on each call because onCreate does not inject, so mDb stays null until
        // the first call sets it.
        MitarelApp.getInjector().inject(this);
        long deletedId = 0;
        switch (sUriMatcher.match(uri)) {
            case 1:
                deletedId = mDb.delete("Operation", selection, selectionArgs);
                break;
            case 2:
                // The key is read from the URI fragment, not from the matched path segment.
                String operationKey =  uri.getFragment() ;

                List<String> args = new ArrayList<>();
                args.add(operationKey);
                if (selectionArgs != null) {
                    for (String arg : selectionArgs) {
                        args.add(arg);
                    }
                }

                // The key placeholder comes first here, so the key is added ahead of the caller's
                // arguments; for example selection progress>? with args [3] and key backup gives
                // operationKey=? AND (progress>?) bound to [backup, 3].
                deletedId = mDb.delete("Operation", TextUtils.isEmpty(selection) ? "operationKey=?" : "operationKey=? AND ("+ selection + ")", args.toArray(new String[args.size()]));
                break;
        }

        // Observers are notified only when at least one row was removed; an unmatched URI returns
        // 0 without touching the database.
        if (deletedId > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return (int) deletedId;
    }

    @Override
    public String getType(@NonNull Uri uri) {
        return "";
    }

    @Override
    public int update(@NonNull Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        MitarelApp.getInjector().inject(this);
        long affectedId = 0;
        switch (sUriMatcher.match(uri)) {
            case 1:
                affectedId = mDb.update("Operation", values, selection, selectionArgs);
                break;
            case 2:
                String operationKey =  uri.getFragment() ;
                List<String> args = new ArrayList<>();

                if (selectionArgs != null) {
                    for (String arg : selectionArgs) {
                        args.add(arg);
                    }
                }
                args.add(operationKey);
                String [] actualArgs = args.toArray(new String[args.size()]);

                // Here the key placeholder is last, so the key goes after the caller's arguments:
                // the same example gives (progress>?) AND operationKey=? bound to [3, backup].
                affectedId = mDb.update("Operation", values, TextUtils.isEmpty(selection) ? "operationKey=?" : "(" + selection + ") AND operationKey=?", actualArgs);
                break;
        }
        if (affectedId > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return (int) affectedId;
    }

    @Override
    public Uri insert(@NonNull Uri uri, ContentValues values) {
        MitarelApp.getInjector().inject(this);
        long insertedId = 0;
        switch (sUriMatcher.match(uri)) {
            case 1:
                // Only the table URI inserts, and it does so through Db.replace; the given URI is
                // returned in every case, not a URI for the new row.
                insertedId = mDb.replace("Operation", null, values);
                break;
        }

        if (insertedId > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return uri;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(@NonNull Uri uri, String[] columns, String selection, String[] selectionArgs, String sortOrder) {
        MitarelApp.getInjector().inject(this);

        // Column names and the selection are spliced into the SQL text; only selectionArgs are
        // bound as parameters.
        String sql = columns != null ? "SELECT " + TextUtils.join(",", columns) : "SELECT *";
        sql += " FROM ";
        Cursor cursor = null;

        switch (sUriMatcher.match(uri)) {
            case 1:
                sql += " Operation ";
                if (!TextUtils.isEmpty(selection)) {
                    sql += " WHERE "+ selection;
                }
                cursor = mDb.select(sql, selectionArgs);
                break;
            case 2:
                sql += " Operation ";
                sql += " WHERE ";
                // With no selection the clause is just operationKey=?; otherwise the caller's
                // selection precedes it, which is why the key is bound last.
                sql += TextUtils.isEmpty(selection) ? "" : selection + " AND ";
                sql += "operationKey=?";

                String operationKey =  uri.getFragment() ;
                List<String> args = new ArrayList<>();

                if (selectionArgs != null) {
                    for (String arg : selectionArgs) {
                        args.add(arg);
                    }
                }
                args.add(operationKey);
                String [] actualArgs = args.toArray(new String[args.size()]);

                cursor = mDb.select(sql, actualArgs);
                break;
        }

        // An unmatched URI returns a null cursor.
        return cursor;
    }
}
