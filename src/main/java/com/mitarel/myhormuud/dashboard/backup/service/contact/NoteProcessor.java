/*
 * Saves and restores contact notes. backupData stores the note text from DATA1 under the key NOTE,
 * plus three EXTRA_ADDRESS_BOOK_INDEX columns when the inherited mData row exposes them, and
 * restoreContact writes each note model of a ContactServer back as an insert or update
 * ContentProviderOperation appended to the caller's list.
 */
package com.mitarel.myhormuud.dashboard.backup.service.contact;

import android.content.ContentProviderOperation;
import android.provider.ContactsContract;

import com.mitarel.myhormuud.dashboard.backup.service.model.ContactServer;
import com.mitarel.myhormuud.dashboard.backup.service.processor.BaseContactDataProcessor;
import com.mitarel.myhormuud.dashboard.backup.service.processor.model.DataModel;

import java.util.ArrayList;

public class NoteProcessor extends BaseContactDataProcessor {

    public NoteProcessor() {
        super(ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE);
    }

    @Override
    public DataModel backupData() {
        DataModel dataModel = new DataModel();
        // The three index columns are only copied when hasColumn finds them in the current row;
        // rows without them produce a model holding just NOTE, or no keys at all if DATA1 is also
        // absent.
        if(hasColumn(ContactsContract.Data.EXTRA_ADDRESS_BOOK_INDEX)) {
            dataModel.putAttribute("EXTRA_ADDRESS_BOOK_INDEX", mData.getString(mData.getColumnIndex(ContactsContract.Data.EXTRA_ADDRESS_BOOK_INDEX)));
        }
        if(hasColumn(ContactsContract.Data.EXTRA_ADDRESS_BOOK_INDEX_COUNTS)) {
            dataModel.putAttribute("EXTRA_ADDRESS_BOOK_INDEX_COUNTS", mData.getString(mData.getColumnIndex(ContactsContract.Data.EXTRA_ADDRESS_BOOK_INDEX_COUNTS)));
        }
        if(hasColumn(ContactsContract.Data.EXTRA_ADDRESS_BOOK_INDEX_TITLES)) {
            dataModel.putAttribute("EXTRA_ADDRESS_BOOK_INDEX_TITLES", mData.getString(mData.getColumnIndex(ContactsContract.Data.EXTRA_ADDRESS_BOOK_INDEX_TITLES)));
        }
        // The note text is read from the generic DATA1 column, which for the note MIME type holds
        // the note body, and is stored under the key NOTE.
        if(hasColumn(ContactsContract.Data.DATA1)) {
            dataModel.putAttribute("NOTE", mData.getString(mData.getColumnIndex(ContactsContract.Data.DATA1)));
        }
        return dataModel;
    }

    @Override
    public String getKey() {
        return "note";
    }

    @Override
    public void restoreContact(ContactServer contact, ArrayList<ContentProviderOperation> ops) {
        DataModel[] notes = contact.getNotes();
        // A contact with no notes array adds no operations.
        if(notes==null){
            return;
        }
        for(DataModel noteModel:notes) {
            ContentProviderOperation.Builder builder;
            // On insert the row is tied to the raw contact id and this MIME type; on update
            // updateSelection decides the rows changed.
            if (!hasDataColumn(contact.getRawContact())) {
                builder = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI);
                builder.withValue(ContactsContract.Data.RAW_CONTACT_ID, contact.getRawContact());
                builder.withValue(ContactsContract.Data.MIMETYPE, getDataType());
            }
            else {
                builder = ContentProviderOperation.newUpdate(ContactsContract.Data.CONTENT_URI);
                updateSelection(builder,contact);
            }

            for (String key : noteModel.getKeys()) {
                switch (key) {
                    case "EXTRA_ADDRESS_BOOK_INDEX":
                        builder.withValue(ContactsContract.Data.EXTRA_ADDRESS_BOOK_INDEX, noteModel.getAttribute(key));
                        break;
                    case "EXTRA_ADDRESS_BOOK_INDEX_COUNTS":
                        builder.withValue(ContactsContract.Data.EXTRA_ADDRESS_BOOK_INDEX_COUNTS, noteModel.getAttribute(key));
                        break;
                    case "EXTRA_ADDRESS_BOOK_INDEX_TITLES":
                        builder.withValue(ContactsContract.Data.EXTRA_ADDRESS_BOOK_INDEX_TITLES, noteModel.getAttribute(key));
                        break;
                    // NOTE is mapped back onto DATA1, mirroring the renaming done in backupData;
                    // keys with no case are ignored.
                    case "NOTE":
                        builder.withValue(ContactsContract.Data.DATA1, noteModel.getAttribute(key));
                        break;
                }
            }
            ops.add(builder.build());
        }
    }
}
