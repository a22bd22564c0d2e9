/*
 * Exposes the LongOperation table through a content provider whose authority is the contract
 * package name plus ".operation". Each insert, query, update and delete first injects MyMarketDb
 * from the injector registry. It then maps the URI through the matcher built in init and builds a
 * selection for mDb. The longoperation path works on the whole table with the caller's selection,
 * while longoperation/<segment> narrows rows by operationKey taken from the URI fragment. Changes
 * that report affected rows notify observers of the URI.
 */
package com.garmerex.market.provider

import android.content.ContentProvider
import android.content.ContentValues
import android.content.UriMatcher
import android.database.Cursor
import android.net.Uri
import android.text.TextUtils
import android.util.Log

import com.mitarel.library.InjectorRepo
import com.garmerex.market.MyMarketContract
import com.garmerex.market.db.MyMarketDb
import com.garmerex.market.di.MyMarketComponent

import javax.inject.Inject

class LongOperationContentProvider : ContentProvider() {
    /**
     * Set by the injector lookup at the start of each operation; onCreate does not set it, so
     * reading it before injection throws UninitializedPropertyAccessException.
     */
    @Inject
    protected lateinit var mDb: MyMarketDb
    /**
     * Instance field filled by the init block; it must stay declared above init because Kotlin
     * runs property initializers and init blocks in declaration order.
     */
    private val sUriMatcher = UriMatcher(UriMatcher.NO_MATCH)

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        var insertId = 0L
        initInjected()
        // Only the longoperation path inserts; any other URI leaves insertId at 0, skips
        // notification and still returns the given URI.
        if(sUriMatcher.match(uri) == MESSAGES)
            insertId = mDb.replace("LongOperation",null,values)
        if(insertId > 0){
            context?.contentResolver?.notifyChange(uri, null)
        }
        return uri
    }

    private fun initInjected() {
        // Looks up the component registered under this name and casts it, so a differently typed
        // registration fails with ClassCastException.
        val myMarketComponent = InjectorRepo.getInstance().findInjector<MyMarketComponent>("com.garmerex.market.injector") as MyMarketComponent
        myMarketComponent.inject(this)
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor? {
        initInjected()
        // Projection columns are joined by commas, or * when projection is null; e.g. [state,
        // operationKey] gives "SELECT state,operationKey FROM ".
        val mQueryBuilder = StringBuilder("SELECT ${projection?.let { TextUtils.join(",", it) } ?: "*"} FROM ")
        when (sUriMatcher.match(uri)) {
            MESSAGES -> {
                mQueryBuilder.append(" LongOperation ")
                if(!TextUtils.isEmpty(selection))
                    mQueryBuilder.append(" WHERE $selection")
                return mDb.select(mQueryBuilder.toString(),selectionArgs)
            }
            MESSAGE_THREAD -> {
                // The key comes from the URI fragment, not from the matched path segment:
                // .../longoperation/x#abc yields abc.
                val entityId = uri.fragment
                mQueryBuilder.append(" LongOperation ")
                    .append(" WHERE ")
                    if(!TextUtils.isEmpty(selection))
                        mQueryBuilder.append(selection).append(" AND ")
                    // The key condition goes last, so its value is appended after the caller's
                    // args; e.g. selection state=? with [4] and fragment abc gives WHERE state=?
                    // AND operationKey=? with [4, abc].
                    mQueryBuilder.append("operationKey=?")
                val mArgs = ArrayList<String>()
                if(selectionArgs != null)
                    selectionArgs.forEach {
                        mArgs.add(it)
                    }
               if(entityId != null)
                   mArgs.add(entityId)
                return mDb.select(mQueryBuilder.toString(), mArgs.toTypedArray())
            }
            else -> return null
        }
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int {
        var updateId = 0
        InjectorRepo.getInstance().findInjector<MyMarketComponent>("com.garmerex.market.injector")
            .let {
                (it as MyMarketComponent).inject(this)
            }
        // An unmatched URI leaves updateId at 0, so nothing changes and no notification is sent.
        when (sUriMatcher.match(uri)) {
            MESSAGES -> {
                updateId = mDb.update("LongOperation", values, selection, selectionArgs)
            }
            MESSAGE_THREAD -> {
                val entityId = uri.fragment
                val mArgs = ArrayList<String>()
                selectionArgs?.forEach {
                    mArgs.add(it)
                }
                if(entityId != null)
                    mArgs.add(entityId)
                // Without a fragment the caller's selection is used unchanged; otherwise it is
                // parenthesized so an OR inside it cannot widen the key filter, e.g. a=? OR b=?
                // becomes (a=? OR b=?) AND operationKey=?.
                val mSelection = if(entityId == null) selection
                    else if(TextUtils.isEmpty(selection)) "operationKey=?" else "($selection) AND operationKey=?"
                updateId = mDb.update("LongOperation",values, mSelection,mArgs.toTypedArray())

            }
        }

        if(updateId > 0){
            context?.contentResolver?.notifyChange(uri, null)
        }

        return  updateId
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        var updateId = 0L
        InjectorRepo.getInstance().findInjector<MyMarketComponent>("com.garmerex.market.injector")
            .let {
                (it as MyMarketComponent).inject(this)
            }
        when (sUriMatcher.match(uri)) {
            MESSAGES -> {
                updateId = mDb.delete("LongOperation",selection, selectionArgs).toLong()
            }
            MESSAGE_THREAD -> {
                val entityId = uri.fragment
                // Here the key condition comes first, so the fragment is the first argument and
                // the caller's args follow; e.g. selection state=? with [2] and fragment abc gives
                // operationKey=? AND state=? with [abc, 2].
                val mSelection = if(selection == null)
                    "operationKey=?" else "operationKey=? AND $selection"
                var mSelectionArgs = arrayOf(entityId)
                if(selectionArgs != null)
                    mSelectionArgs += selectionArgs
                updateId = mDb.delete("LongOperation", mSelection, mSelectionArgs).toLong()
            }
        }

        if(updateId > 0){
            context?.contentResolver?.notifyChange(uri, null)
        }

        return  updateId.toInt()
    }

    override fun getType(uri: Uri): String {
        return ""
    }

    override fun onCreate(): Boolean {
        return true
    }

    companion object {
        // States of a long operation
        const val OPERATION_STARTED = 1
        const val OPERATION_FINISHED_WITH_ERROR = 2
        const val OPERATION_FINISHED_WITH_ERROR_CANCEL_DIS = 3
        const val OPERATION_FINISHED = 4
        /**
         * Match codes returned by sUriMatcher; UriMatcher.NO_MATCH is -1, so they cannot be
         * confused with a miss.
         */
        private const val MESSAGES = 1
        private const val MESSAGE_THREAD = 2
        /**
         * Authority string; with MyMarketContract in com.garmerex.market this is
         * com.garmerex.market.operation.
         */
        val PROVIDER_URI_STR = "${MyMarketContract::class.java.`package`?.name}.operation"
    }

    init {
        Log.d("provider", PROVIDER_URI_STR)
        sUriMatcher.addURI(PROVIDER_URI_STR, "longoperation", MESSAGES)
        // * matches any single segment, so longoperation/anything selects MESSAGE_THREAD while the
        // key itself still comes from the fragment.
        sUriMatcher.addURI(PROVIDER_URI_STR, "longoperation/*", MESSAGE_THREAD)
    }
}
