package com.mitarel.myhormuud.firebase;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.InstanceIdResult;
import com.mitarel.library.db.AbsDb;

/**
 * This class fetch the new firebase token and notify it on db
 */
public class FirebaseFetchTokenTask implements OnCompleteListener<InstanceIdResult> {

    private AbsDb mDb;

    public FirebaseFetchTokenTask(AbsDb db) {
        mDb = db;
    }

    @Override
    public void onComplete(Task<InstanceIdResult> task) {

        // A failed task returns without touching the db, so the saved token and refresh flag stay
        // as they were.
        if (!task.isSuccessful())
            return;

        InstanceIdResult result = task.getResult();
        String token = result.getToken();

        checkFirebaseToken(token);
    }

    /**
     * This method will check if token has never been fetched
     * or the received token id diff from previous token then
     * we store it in db and set its refresh status
     * so that it can be sent via TokenDispatcher
     * {@link com.mitarel.myhormuud.firebase.FirebaseTokenDispatcher}
     *
     * @param token : new fetched token value
     */
    private void checkFirebaseToken(String token) {

        // A null or empty token, or one equal to the saved token, writes nothing, so the refresh
        // flag is not raised again for the same token.
        if (!TextUtils.isEmpty(token) && hasDiffToken(token)) {
            ContentValues cv = new ContentValues();

            // The token row and the refresh flag row are written in one transaction so that both
            // are committed together.
            mDb.beginTransaction();
            /**Save firebase newly fetched token value*/
            cv.put("keyfield", SomnetFirebaseMessagingService.TOKEN);
            cv.put("keyValue", token);
            mDb.replace("GeneralAttribute",
                    null,
                    cv);

            /**Set refresh status to true*/
            cv.clear();
            cv.put("keyfield", SomnetFirebaseMessagingService.TOKEN_REFRESH);
            // "1" is the value FirebaseTokenDispatcher's query waits for before it sends the
            // token.
            cv.put("keyValue", "1");
            mDb.replace("GeneralAttribute",
                    null,
                    cv);
            mDb.setTransactionSuccessful();
            mDb.endTransaction();
        }
    }

    /**
     * This method will  query db to check
     * if it maintain a different token value<br>
     * return false if both match
     *
     * @param token : token value to compare with the saved one
     * @return true if no token is saved or the saved token differs
     */
    private boolean hasDiffToken(String token) {

        //Make a query to check if we already got that token
        String selectSql = "SELECT keyValue FROM GeneralAttribute WHERE keyfield=?";
        String[] selectionArgs = new String[]{SomnetFirebaseMessagingService.TOKEN};
        Cursor c = mDb.select(selectSql, selectionArgs);

        boolean hasDiffToken;

        // When no token row is saved yet, the token counts as different, so the first non-empty
        // token gets stored.
        if (c.moveToFirst()) {
            String savedToken = c.getString(0);
            hasDiffToken = !savedToken.equals(token);
        } else {
            hasDiffToken = true;
        }

        c.close();

        return hasDiffToken;
    }


}
