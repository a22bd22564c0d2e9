/*
 * Backs up phone numbers and restores a contact around its number. backupData stores the number
 * with spaces and hyphens stripped, plus type and label, from the current mData row.
 * restoreContact runs the base class's restoreContact, normalises contact.getPhoneNumber, looks up
 * a raw contact by that number, creates one when none is found, stores the id on the contact, then
 * writes one operation setting MIMETYPE and NUMBER.
 */
package com.mitarel.myhormuud.dashboard.backup.service.contact;

import android.content.ContentProviderOperation;
import android.provider.ContactsContract;

import com.mitarel.myhormuud.dashboard.backup.service.model.ContactServer;
import com.mitarel.myhormuud.dashboard.backup.service.processor.BaseContactDataProcessor;
import com.mitarel.myhormuud.dashboard.backup.service.processor.model.DataModel;

import java.util.ArrayList;

public class PhoneProcessor extends BaseContactDataProcessor {

    public PhoneProcessor() {
        super(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
    }

    @Override
    public DataModel backupData() {
        DataModel dataModel = new DataModel();

        if (hasColumn(ContactsContract.CommonDataKinds.Phone.NUMBER)) {
            // Removing spaces and hyphens then trimming turns "61 234-567" into "61234567", the
            // same form restoreContact uses for its lookup.
            dataModel.putAttribute("NUMBER", mData.getString(mData.getColumnIndex
                    (ContactsContract.CommonDataKinds.Phone.NUMBER)).replace(" ","").replace("-","").trim());
        }
        if(hasColumn(ContactsContract.CommonDataKinds.Phone.TYPE)) {
            dataModel.putAttribute("TYPE", mData.getString(mData.getColumnIndex
                    (ContactsContract.CommonDataKinds.Phone.TYPE)));
        }

        if (hasColumn(ContactsContract.CommonDataKinds.Phone.LABEL)) {
            dataModel.putAttribute("LABEL", mData.getString(mData.getColumnIndex
                    (ContactsContract.CommonDataKinds.Phone.LABEL)));
        }
        return dataModel;
    }

    @Override
    public String getKey() {
        return "phone";
    }

    @Override
    public void restoreContact(ContactServer contact, ArrayList<ContentProviderOperation> ops) {
         super.restoreContact(contact, ops);
        String phoneNumber = contact.getPhoneNumber()
                .replace(" ","")
                .replace(" ","")
                .replace("-","").trim();

        long rawContact = getRawContactByNumber(phoneNumber,contact);
        // A lookup result of 0 is treated as no match, so getNewContact supplies the id instead;
        // the id saved here is what contact.getRawContact returns for the steps below and for any
        // later reads of it.
        contact.setRawContact(rawContact==0?getNewContact(contact):rawContact);

        ContentProviderOperation.Builder builder ;
        if (!hasDataColumn(contact.getRawContact())) {
            builder = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI);
            builder.withValue(ContactsContract.Data.RAW_CONTACT_ID, contact.getRawContact());
            builder.withValue(ContactsContract.Data.MIMETYPE, getDataType());
        }
        else {
            builder = ContentProviderOperation.newUpdate(ContactsContract.Data.CONTENT_URI);
            updateSelection(builder,contact);
        }
        // MIMETYPE is set after the branch, so update operations carry it too; only NUMBER is
        // restored, not the backed-up TYPE or LABEL.
        builder.withValue(ContactsContract.Data.MIMETYPE, getDataType());
        builder.withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, phoneNumber);
        ops.add(builder.build());
    }
}
