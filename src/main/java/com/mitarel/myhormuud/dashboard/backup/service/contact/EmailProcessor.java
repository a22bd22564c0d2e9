/*
 * Maps email rows of the contacts data table to and from DataModel key/value maps. backupData
 * copies the address, type and label of the current row of the inherited mData into a model, and
 * restoreContact turns each email model of a ContactServer into one insert or update
 * ContentProviderOperation appended to the caller's list. The string keys written on backup are
 * the same ones the restore switch matches.
 */
package com.mitarel.myhormuud.dashboard.backup.service.contact;

import android.content.ContentProviderOperation;
import android.provider.ContactsContract;

import com.mitarel.myhormuud.dashboard.backup.service.model.ContactServer;
import com.mitarel.myhormuud.dashboard.backup.service.processor.BaseContactDataProcessor;
import com.mitarel.myhormuud.dashboard.backup.service.processor.model.DataModel;

import java.util.ArrayList;

public class EmailProcessor extends BaseContactDataProcessor {

    public EmailProcessor(){
        super(ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE);
    }

    @Override
    public DataModel backupData() {
        DataModel dataModel = new DataModel();
        // A column is copied only when hasColumn reports it, so an absent column leaves its key
        // out of the model.
        if(hasColumn(ContactsContract.CommonDataKinds.Email.ADDRESS)) {
            dataModel.putAttribute("ADDRESS", mData.getString(mData.getColumnIndex(ContactsContract.CommonDataKinds.Email.ADDRESS)));
        }
        if(hasColumn(ContactsContract.CommonDataKinds.Email.TYPE)) {
            dataModel.putAttribute("TYPE", mData.getString(mData.getColumnIndex(ContactsContract.CommonDataKinds.Email.TYPE)));
        }
        if(hasColumn(ContactsContract.CommonDataKinds.Email.LABEL)) {
            dataModel.putAttribute("LABEL", mData.getString(mData.getColumnIndex(ContactsContract.CommonDataKinds.Email.LABEL)));
        }
        return dataModel;
    }

    @Override
    public String getKey() {
        return "email";
    }

    @Override
    public void restoreContact(ContactServer contact, ArrayList<ContentProviderOperation> ops) {
        DataModel[] emails = contact.getEmails();
        // A null email array adds no operations; an empty one adds none either, as the loop never
        // runs.
        if(emails==null){
            return;
        }
        for(DataModel emailModel:emails) {
            ContentProviderOperation.Builder builder;
            // When hasDataColumn is false for the contact's raw contact id, a new Data row is
            // inserted under that id with this processor's MIME type; otherwise an update is built
            // and updateSelection sets which rows it matches.
            if (!hasDataColumn(contact.getRawContact())) {
                builder = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI);
                builder.withValue(ContactsContract.Data.RAW_CONTACT_ID, contact.getRawContact());
                builder.withValue(ContactsContract.Data.MIMETYPE, getDataType());
            }
            else {
                builder = ContentProviderOperation.newUpdate(ContactsContract.Data.CONTENT_URI);
                updateSelection(builder,contact);
            }

            for (String key : emailModel.getKeys()) {
                // Keys other than the three written by backupData match no case and are skipped.
                switch (key) {
                    case "ADDRESS":
                        builder.withValue(ContactsContract.CommonDataKinds.Email.ADDRESS, emailModel.getAttribute(key));
                        break;
                    case "TYPE":
                        builder.withValue(ContactsContract.CommonDataKinds.Email.TYPE, emailModel.getAttribute(key));
                        break;
                    case "LABEL":
                        builder.withValue(ContactsContract.CommonDataKinds.Email.LABEL, emailModel.getAttribute(key));
                        break;
                }
            }
            ops.add(builder.build());
        }
    }
}
