/*
 * Stand-in for the phone's contacts provider (authority com.android.contacts), which AppHost gives
 * the device: raw contacts of an account and their data rows (name, phone, ...) in an in-memory
 * SQLite database, read through the views that the app queries (contacts, raw_contacts, data,
 * data/phones), written by insert, update, delete and batches. A contact has one raw contact; its
 * display name is its name row's, and it has a phone number while it has a phone row.
 */
package stubs;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;

/**
 * Each URI is turned into a code by match(), where() adds the row id or the phone mimetype to the
 * caller's selection, reads go to the views and writes to the raw_contacts or data table, and each
 * write that changes a row notifies the whole authority. A contact's id here is its raw contact's
 * _id, where Android's contacts provider aggregates several raw contacts into one contact.
 */
public class DeviceContacts extends ContentProvider {

    private static final int CONTACTS = 1, CONTACT = 2, RAW_CONTACTS = 3, RAW_CONTACT = 4, DATA = 5, DATA_ROW = 6, PHONES = 7, PHONE = 8;
    private static final UriMatcher URIS = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        URIS.addURI(ContactsContract.AUTHORITY, "contacts", CONTACTS);
        URIS.addURI(ContactsContract.AUTHORITY, "contacts/#", CONTACT);
        URIS.addURI(ContactsContract.AUTHORITY, "raw_contacts", RAW_CONTACTS);
        URIS.addURI(ContactsContract.AUTHORITY, "raw_contacts/#", RAW_CONTACT);
        URIS.addURI(ContactsContract.AUTHORITY, "data", DATA);
        URIS.addURI(ContactsContract.AUTHORITY, "data/#", DATA_ROW);
        URIS.addURI(ContactsContract.AUTHORITY, "data/phones", PHONES);
        URIS.addURI(ContactsContract.AUTHORITY, "data/phones/#", PHONE);
    }

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        StringBuilder columns = new StringBuilder();
        for (int i = 1; i <= 15; i++) columns.append(", data").append(i).append(i == 15 ? " BLOB" : " TEXT");
        db.execSQL("CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, account_name TEXT, account_type TEXT,"
                + " data_set TEXT, deleted INTEGER NOT NULL DEFAULT 0)");
        db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT, raw_contact_id INTEGER NOT NULL, mimetype TEXT NOT NULL,"
                + " is_primary INTEGER NOT NULL DEFAULT 0, is_super_primary INTEGER NOT NULL DEFAULT 0" + columns + ")");
        db.execSQL("CREATE VIEW view_raw_contacts AS SELECT r.*, r._id AS contact_id, (SELECT data1 FROM data WHERE raw_contact_id = r._id"
                + " AND mimetype = '" + StructuredName.CONTENT_ITEM_TYPE + "' LIMIT 1) AS display_name,"
                + " CASE WHEN r.data_set IS NULL THEN r.account_type ELSE r.account_type || '/' || r.data_set END AS account_type_and_data_set,"
                + " EXISTS (SELECT 1 FROM data WHERE raw_contact_id = r._id AND mimetype = '" + Phone.CONTENT_ITEM_TYPE + "') AS has_phone_number"
                + " FROM raw_contacts r");
        // Contacts here have only _id, display_name and has_phone_number, where Android's Contacts
        // table has many more columns (lookup key, starred, photo), so a projection naming one of
        // those fails in this stub.
        db.execSQL("CREATE VIEW view_contacts AS SELECT _id, display_name, has_phone_number FROM view_raw_contacts WHERE deleted = 0");
        db.execSQL("CREATE VIEW view_data AS SELECT d.*, r.contact_id, r.account_name, r.account_type, r.data_set, r.account_type_and_data_set,"
                + " r.display_name, r.has_phone_number, r.deleted FROM data d JOIN view_raw_contacts r ON r._id = d.raw_contact_id");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String[] view = {null, "view_contacts", "view_contacts", "view_raw_contacts", "view_raw_contacts", "view_data", "view_data", "view_data", "view_data"};
        int match = match(uri);
        String[] where = where(uri, match, selection, selectionArgs);
        Cursor c = db.query(view[match], projection, where[0], args(where), null, null, sortOrder);
        c.setNotificationUri(getContext().getContentResolver(), uri);
        return c;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int match = match(uri);
        if (match == RAW_CONTACTS) {
            long id = db.insertOrThrow("raw_contacts", null, values);
            changed();
            return ContentUris.withAppendedId(ContactsContract.RawContacts.CONTENT_URI, id);
        }
        if (match == DATA || match == PHONES) {
            ContentValues row = new ContentValues(values);
            if (match == PHONES) row.put(ContactsContract.Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
            long id = db.insertOrThrow("data", null, row);
            changed();
            return ContentUris.withAppendedId(ContactsContract.Data.CONTENT_URI, id);
        }
        throw new UnsupportedOperationException("cannot insert into " + uri);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int match = match(uri);
        // Contact URIs cannot be updated or deleted in this stub, unlike Android's contacts
        // provider, which accepts both.
        if (match < RAW_CONTACTS) throw new UnsupportedOperationException("cannot update " + uri);
        String[] where = where(uri, match, selection, selectionArgs);
        int n = db.update(match <= RAW_CONTACT ? "raw_contacts" : "data", values, where[0], args(where));
        if (n > 0) changed();
        return n;
    }

    /** A raw contact deleted by an app is marked deleted (its account syncs it away); data rows go. */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int match = match(uri);
        if (match < RAW_CONTACTS) throw new UnsupportedOperationException("cannot delete " + uri);
        String[] where = where(uri, match, selection, selectionArgs);
        int n;
        // This stub marks the row deleted for every caller and ignores CALLER_IS_SYNCADAPTER,
        // unlike Android, where a sync adapter's delete removes the raw contact.
        if (match <= RAW_CONTACT) {
            ContentValues deleted = new ContentValues();
            deleted.put(ContactsContract.RawContacts.DELETED, 1);
            n = db.update("raw_contacts", deleted, where[0], args(where));
        } else {
            n = db.delete("data", where[0], args(where));
        }
        if (n > 0) changed();
        return n;
    }

    @Override
    public String getType(Uri uri) {
        // A data/# or data/phones/# URI gives null in this stub, where Android gives the row's
        // item type.
        switch (match(uri)) {
            case CONTACTS: return ContactsContract.Contacts.CONTENT_TYPE;
            case CONTACT: return ContactsContract.Contacts.CONTENT_ITEM_TYPE;
            case RAW_CONTACTS: return ContactsContract.RawContacts.CONTENT_TYPE;
            case RAW_CONTACT: return ContactsContract.RawContacts.CONTENT_ITEM_TYPE;
            case PHONES: return Phone.CONTENT_TYPE;
            case DATA: return ContactsContract.Data.CONTENT_TYPE;
            default: return null;
        }
    }

    private static int match(Uri uri) {
        int match = URIS.match(uri);
        if (match == UriMatcher.NO_MATCH) throw new IllegalArgumentException("unknown contacts uri " + uri);
        return match;
    }

    /** The selection with the uri's row and kind added: [where, arg...]. */
    private static String[] where(Uri uri, int match, String selection, String[] selectionArgs) {
        StringBuilder where = new StringBuilder(selection == null || selection.isEmpty() ? "1" : "(" + selection + ")");
        java.util.List<String> args = new java.util.ArrayList<>();
        args.add(null);
        if (selectionArgs != null) args.addAll(java.util.Arrays.asList(selectionArgs));
        if (match == PHONES || match == PHONE) {
            where.append(" AND mimetype = ?");
            args.add(Phone.CONTENT_ITEM_TYPE);
        }
        if (match == CONTACT || match == RAW_CONTACT || match == DATA_ROW || match == PHONE) {
            where.append(" AND _id = ?");
            args.add(uri.getLastPathSegment());
        }
        args.set(0, where.toString());
        return args.toArray(new String[0]);
    }

    private static String[] args(String[] where) {
        return java.util.Arrays.copyOfRange(where, 1, where.length);
    }

    private void changed() {
        getContext().getContentResolver().notifyChange(ContactsContract.AUTHORITY_URI, null);
    }
}
