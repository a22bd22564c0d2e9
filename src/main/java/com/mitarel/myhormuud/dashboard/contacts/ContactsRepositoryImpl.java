/*
 * Reads phone-number rows from the Android contacts provider one page at a time and wraps them in
 * a result model. fetchContact always reports network code 200, even when the query returns
 * nothing. fetchContactProvider builds a selection that filters on display name, keeps only rows
 * with a phone number from a single account type, and pages by appending LIMIT and OFFSET to the
 * sort order. For each row, getPhotoUri runs a second query to decide whether the contact gets a
 * photo URI or null.
 */
package com.mitarel.myhormuud.dashboard.contacts;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.ContextWrapper;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;

import com.mitarel.myhormuud.dashboard.contacts.model.ContactModel;
import com.mitarel.myhormuud.pagination.model.BasePaginationModel;
import com.mitarel.shirkadaapp.core.model.BaseResultModel;

/**
 * Extending ContextWrapper gives the repository getContentResolver and getBaseContext directly
 * from the wrapped context.
 */
public class ContactsRepositoryImpl extends ContextWrapper implements ContactsRepository {
    public ContactsRepositoryImpl(Context context) {
        super(context);
    }

    @Override
    public BaseResultModel<BasePaginationModel<ContactModel>> fetchContact(String keyword, long offset, long limit) {
        BaseResultModel<BasePaginationModel<ContactModel>> result = new BaseResultModel<>();
        result.setData(fetchContactProvider(keyword, offset, limit));
        // Hard-coded 200: a null cursor or zero rows yields an empty collection, not an error
        // result.
        result.setNetworkCode(200);
        return result;
    }


    private BasePaginationModel<ContactModel> fetchContactProvider(String keyword, long offset, long limit) {
        String[] selectedFields =
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                        ContactsContract.CommonDataKinds.Phone.NUMBER,
                        ContactsContract.Data.ACCOUNT_TYPE_AND_DATA_SET,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID};

        // Paging rides on the sort clause; limit 50 and offset 100 give "display_name ASC LIMIT 50
        // OFFSET 100", which is rows 101 to 150 in name order.
        String sortOrder = ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC LIMIT " + limit +" OFFSET " + offset;
        // Only rows whose ACCOUNT_TYPE_AND_DATA_SET equals "com.google" are returned, so contacts
        // stored under any other account never appear.
        String accountType = "com.google";
        // First argument switches the name filter off when no keyword is given
        String[] param = new String[]{TextUtils.isEmpty(keyword) ? "0" : "1", "%" + keyword + "%", accountType};
        // With keyword "ali" the arguments are "1", "%ali%", "com.google", so "?=0" is false and
        // the LIKE test decides; with an empty keyword "0" makes the OR true for every row, and
        // the pattern "%%" is never relied on.
        Cursor cursor = getBaseContext().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                selectedFields, "(?=0 OR " + ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " LIKE ?)" + " AND " + ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER + "=1" + " AND " +
                        ContactsContract.Data.ACCOUNT_TYPE_AND_DATA_SET + "=?", param, sortOrder);
        BasePaginationModel<ContactModel> model = new BasePaginationModel<>();
        // When moveToFirst returns false there are no rows and the collection stays empty.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                // "contact_id" is the column requested as Phone.CONTACT_ID; it is the key used for
                // the photo lookup below.
                long contactId = cursor.getLong(cursor.getColumnIndex("contact_id"));
                String name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                String number = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                String type = cursor.getString(cursor.getColumnIndex(ContactsContract.Data.ACCOUNT_TYPE_AND_DATA_SET));
                Log.d("accountType", type);
                // One extra provider query per row, so a 50-row page costs 51 queries in all.
                Uri photoUri = getPhotoUri(contactId);
                ContactModel contactModel = new ContactModel(name, number, photoUri);
                model.getCollection().add(contactModel);
            } while (cursor.moveToNext());
        }
        if (cursor != null)
            cursor.close();
        return model;
    }

    /**
     * Returns the contact's photo directory URI only when a Photo data row exists for that
     * contact; a null or empty cursor, or any exception, gives null.
     */
    private Uri getPhotoUri(long contactId) {
        try {
            ContentResolver contentResolver = getContentResolver();
            Cursor cursor = contentResolver
                    .query(ContactsContract.Data.CONTENT_URI,
                            null,
                            ContactsContract.Data.CONTACT_ID
                                    + "="
                                    + String.valueOf(contactId)
                                    + " AND "
                                    + ContactsContract.Data.MIMETYPE
                                    + "='"
                                    + ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE
                                    + "'", null, null);
            if (cursor == null) {
                return null;
            }
            if (!cursor.moveToFirst()) {
                cursor.close();
                return null;
            }
            // The cursor only tests whether a photo row exists, so it is closed before the URI is
            // built.
            cursor.close();

            Uri person = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId);
            return Uri.withAppendedPath(person, ContactsContract.Contacts.Photo.CONTENT_DIRECTORY);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }

}
