/*
 * Exposes the MessageQueue table through a content provider at the contract package name plus
 * ".messages", with paths for the whole table, one numeric message thread and one row by _id.
 * Every operation injects MyMarketDb from the injector registry before use and matches the URI. It
 * then turns the thread or entity segment into an extra bound condition beside the caller's
 * selection. Insert, update and delete notify observers of the URI when mDb reports a positive
 * result, and the entity path is handled only by delete.
 */
package com.garmerex.market.provider

import android.content.ContentProvider
import android.content.ContentValues
import android.content.UriMatcher
import android.database.Cursor
import android.net.Uri
import android.text.TextUtils

import com.mitarel.library.InjectorRepo
import com.garmerex.market.MyMarketContract
import com.garmerex.market.db.MyMarketDb
import com.garmerex.market.di.MyMarketComponent

import javax.inject.Inject

class MessageContentProvider : ContentProvider() {

    @Inject
    protected lateinit var mDb: MyMarketDb

    private val sUriMatcher = UriMatcher(UriMatcher.NO_MATCH)
    /**
     * Match codes are instance fields read by the init block, so they must stay declared above it.
     */
    private val PATH_ALL_MESSAGES = 1
    private val PATH_MESSAGE_THREAD = 2
    private val PATH_ENTITY_ID = 3


    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        var insertId = 0L
        InjectorRepo.getInstance().findInjector<MyMarketComponent>("com.garmerex.market.injector").let {
            (it as MyMarketComponent).inject(this)
        }
        val match = sUriMatcher.match(uri)
        when{
            match == PATH_ALL_MESSAGES ->{
                insertId = mDb.replace("MessageQueue",null,values)
            }
            match == PATH_MESSAGE_THREAD -> {
                // A null values is replaced by an empty set so the thread column can still be
                // stamped; put overrides any messageThread the caller supplied with the id from
                // the URI.
                val mSafeValues = values ?: ContentValues()
                mSafeValues.put("messageThread", uri.lastPathSegment)
                insertId = mDb.replace("MessageQueue",null,mSafeValues)
            }
            else -> {
                // The entity path and unmatched URIs are rejected with an exception rather than
                // ignored.
                throw IllegalArgumentException("Unsupported for insertion")
            }
        }
        if(insertId > 0){
            context?.contentResolver?.notifyChange(uri, null)
        }
        return Uri.parse("content://$PROVIDER_URI_STR/messages/entity/" +
                insertId)
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor? {
        InjectorRepo.getInstance().findInjector<MyMarketComponent>("com.garmerex.market.injector").let {
            (it as MyMarketComponent).inject(this)
        }
        var mQueryBuilder = StringBuilder("SELECT ")
            .append(projection?.let { TextUtils.join(",", it) } ?: "*").append(" FROM ")
        // PATH_ENTITY_ID has no branch here, so entity URIs get a null cursor just like unmatched
        // ones.
        val match = sUriMatcher.match(uri)
        when{
            match == PATH_ALL_MESSAGES -> {
                mQueryBuilder.append(" MessageQueue ")
                if(!TextUtils.isEmpty(selection))
                    mQueryBuilder.append(" WHERE $selection")
                return mDb.select(mQueryBuilder.toString(),selectionArgs)
            }
            match == PATH_MESSAGE_THREAD -> {
                // The thread id is the last path segment, e.g. 7 for .../messages/7.
                val entityId = uri.lastPathSegment
                mQueryBuilder.append(" MessageQueue ")
                        .append(" WHERE ")
                if(!TextUtils.isEmpty(selection))
                    mQueryBuilder.append(selection).append(" AND ")
                // The thread condition goes last, so its value follows the caller's args:
                // selection read=? with [0] on thread 7 gives WHERE read=? AND messageThread=?
                // with [0, 7].
                mQueryBuilder.append("messageThread=?")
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

    override fun update(uri: Uri, values: ContentValues?, selection: String?,
        selectionArgs: Array<String>?): Int {
        var updateId = 0L
        InjectorRepo.getInstance().findInjector<MyMarketComponent>("com.garmerex.market.injector").let {
            (it as MyMarketComponent).inject(this)
        }
        val match = sUriMatcher.match(uri)
        // Entity and unmatched URIs leave updateId at 0, so nothing is updated or notified.
        if(match == PATH_ALL_MESSAGES){
            updateId = mDb.update("MessageQueue",values, selection,
                selectionArgs).toLong()
        }else if (match == PATH_MESSAGE_THREAD){
            val entityId = uri.lastPathSegment
            val mArgs = ArrayList<String>()
            selectionArgs?.forEach {
                mArgs.add(it)
            }
            if(entityId != null)
                mArgs.add(entityId)
            // The thread filter is always added on this path, and the caller's selection is
            // parenthesized so an OR inside it cannot widen the match beyond the thread.
            val mSelection = if(TextUtils.isEmpty(selection))
                "messageThread=?" else "($selection) AND messageThread=?"
            updateId = mDb.update("MessageQueue",values, mSelection,
                mArgs.toTypedArray()).toLong()
        }

        if (updateId > 0){
            context?.contentResolver?.notifyChange(uri, null)
        }
        return updateId.toInt()
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        var deleteId = 0L
        InjectorRepo.getInstance().findInjector<MyMarketComponent>("com.garmerex.market.injector").let {
            (it as MyMarketComponent).inject(this)
        }
        val match = sUriMatcher.match(uri)

        if(match == PATH_ALL_MESSAGES){
            deleteId = mDb.delete("MessageQueue", selection, selectionArgs)
                .toLong()
        }else if (match == PATH_MESSAGE_THREAD){
            val entityId = uri.lastPathSegment
            // The thread condition comes first here, so the thread id leads the args: selection
            // read=? with [1] on thread 7 gives messageThread=? AND read=? with [7, 1].
            val mSelection = if(selection == null)
                "messageThread=?" else "messageThread=? AND $selection"
            var mSelectionArgs= arrayOf(entityId)
            if(selectionArgs != null)
                mSelectionArgs += selectionArgs

            deleteId = mDb.delete("MessageQueue", mSelection, mSelectionArgs)
                .toLong()
        }else if (match == PATH_ENTITY_ID){
            val entityId = uri.lastPathSegment
            // Deletes the single row whose _id is the last segment, the same id that insert places
            // in its returned URI.
            deleteId = mDb.delete("MessageQueue", "_id=?",
                arrayOf(entityId))
                .toLong()
        }

        // The count of deleted rows decides notification; zero deletions stay silent.
        if(deleteId > 0){
            context?.contentResolver?.notifyChange(uri, null)
        }

        return deleteId.toInt()
    }

    override fun getType(uri: Uri): String? {
        return ""
    }

    override fun onCreate(): Boolean {
        return true
    }

    companion object {
        /**
         * Authority string; with MyMarketContract in com.garmerex.market this is
         * com.garmerex.market.messages.
         */
        val PROVIDER_URI_STR = "${MyMarketContract::class.java.`package`?.name}.messages"
    }
    init {

        sUriMatcher.addURI(PROVIDER_URI_STR, "messages", PATH_ALL_MESSAGES)
        // # matches only a numeric segment, so messages/7 is a thread while messages/abc matches
        // nothing.
        sUriMatcher.addURI(PROVIDER_URI_STR, "messages/#", PATH_MESSAGE_THREAD)
        // This pattern has three segments against two for the thread pattern, so
        // messages/entity/12 never matches as a thread.
        sUriMatcher.addURI(PROVIDER_URI_STR, "messages/entity/#", PATH_ENTITY_ID)
    }
}
