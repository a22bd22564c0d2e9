/*
 * Base for per-kind contact processors. Each subclass is bound to one MIMETYPE value, reads rows
 * from a cursor given by assign to build DataModel backups, and can restore a ContactServer record
 * into batched ContentProviderOperations. The helpers resolve the local raw contact to write to:
 * getRawContactByNumber finds an existing one in the record's account, getNewContact inserts one
 * and stores its id on the record, and updateSelection targets this kind's rows of that id. All
 * provider access goes through the application's ContentResolver.
 */
package com.mitarel.myhormuud.dashboard.backup.service.processor;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.RawContacts;

import com.mitarel.myhormuud.MitarelApp;
import com.mitarel.myhormuud.dashboard.backup.service.model.ContactServer;
import com.mitarel.myhormuud.dashboard.backup.service.processor.model.DataModel;

import java.util.ArrayList;

public abstract class BaseContactDataProcessor {
    private String mDataType;
    /**
     * Set by assign; hasColumn reads it, so assign must come first. This class never closes it.
     */
    protected Cursor mData;

    public BaseContactDataProcessor(String dataType) {
        mDataType = dataType;
    }


    public void assign(Cursor c) {
        mData=c;
    }

    public boolean isMyData(String dataType) {
        return mDataType.equals(dataType);
    }

    public abstract String getKey();

    public abstract DataModel backupData();

    /**
     * The default restore adds no operations; subclasses that restore their kind override it.
     */
    public void restoreContact(ContactServer data, ArrayList<ContentProviderOperation> operations) {

    }

    public boolean hasColumn(String colName) {
        return mData.getColumnIndex(colName)!=-1;
    }

    protected String getDataType() {
        return mDataType;
    }

    /**
     * Finds Data rows of this processor's MIMETYPE whose NUMBER column equals number, then returns
     * the raw contact of the first row that isMyContact accepts. It returns 0 when the query
     * yields no cursor, no rows or no accepted row, so 0 means no existing contact.
     */
    public long getRawContactByNumber(String number, ContactServer contactServer) {
        ContentResolver resolver = MitarelApp.getApp().getContentResolver();
        String [] keys = new String[2];
        String where = new StringBuilder().append(ContactsContract.CommonDataKinds.Phone.MIMETYPE).append("=? AND ")
                .append(ContactsContract.CommonDataKinds.Phone.NUMBER)
                .append("=?").toString();
        keys[0] = getDataType();
        keys[1] = number;
        Cursor cur = resolver.query(ContactsContract.Data.CONTENT_URI, new String[]{ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID},
                where, keys, null);
        Integer result =0;
        if (cur != null) {
            if (cur.moveToFirst()) {
                do {
                    int key = cur.getInt(cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID));
                    if (isMyContact(key, contactServer, resolver)) {
                        result = key;
                        break;
                    }
                } while (cur.moveToNext());
            }
            cur.close();
        }
        return result;
    }

    /**
     * Accepts the raw contact only when it belongs to the record's account type and name and is
     * not flagged deleted, so a matching number in another account is ignored.
     */
    private boolean isMyContact(int contactId, ContactServer contactServer, ContentResolver resolver) {
        Cursor c = resolver.query(ContactsContract.RawContacts.CONTENT_URI,new String[]{ContactsContract.Data._ID},
                RawContacts.ACCOUNT_TYPE+"=? AND "+RawContacts.ACCOUNT_NAME+"=? AND "+ ContactsContract.Data._ID+"=? AND "+RawContacts.DELETED+"=0",
                new String[]{contactServer.getAccountType(),contactServer.getAccountName(),String.valueOf(contactId)},null);
        boolean result = c.moveToFirst();
        c.close();
        return result;
    }

    /**
     * True when the raw contact already has at least one Data row of this processor's MIMETYPE;
     * false when there are no rows or the cursor is null.
     */
    protected boolean hasDataColumn(long contactId) {
        ContentResolver cr = MitarelApp.getApp().getContentResolver();
        String [] keys = new String[2];
        String where = new StringBuilder().append(ContactsContract.CommonDataKinds.Phone.MIMETYPE).append("=? AND ")
                .append(ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID)
                .append("=?").toString();
        keys[0] = mDataType;
        keys[1] = String.valueOf(contactId);
        Cursor cur = cr.query(ContactsContract.Data.CONTENT_URI, new String[]{ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID},
                where, keys, null);
        boolean res;
        if (null == cur) {
            res = false;
        } else {
            res = cur.moveToFirst();
            cur.close();
        }
        return res;
    }

    /**
     * Inserts an empty raw contact in the record's account, reads back its _ID through the
     * returned uri and stores it on the record. Returns 0 when the readback cursor is null or
     * empty; on a null cursor the record keeps its previous raw contact id.
     */
    protected long getNewContact(ContactServer contactServer) {
        ContentValues cv = new ContentValues();
        cv.put(RawContacts.ACCOUNT_TYPE, contactServer.getAccountType());
        cv.put(RawContacts.ACCOUNT_NAME, contactServer.getAccountName());
        Uri uri = MitarelApp.getApp().getContentResolver().insert(RawContacts.CONTENT_URI, cv);
        Cursor c = MitarelApp.getApp().getContentResolver().query(uri, new String[]{ContactsContract.Data._ID}, null, null, null);
        long result = 0;
        if (c == null) {
            return 0;
        }
        if (c.moveToFirst()) {
            result = c.getLong(c.getColumnIndex(ContactsContract.Data._ID));
        }
        c.close();
        contactServer.setRawContact(result);
        return result;
    }

    /**
     * Restricts an update or delete builder to this kind's rows of the record's raw contact, so
     * the record's raw contact id must be set before this runs.
     */
    protected void updateSelection(ContentProviderOperation.Builder builder, ContactServer contactServer) {

        builder.withSelection(
                ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID + "=? AND " + ContactsContract.Data.MIMETYPE + "=?",
                new String[]{String.valueOf(contactServer.getRawContact()), String.valueOf(getDataType())});
    }
}
