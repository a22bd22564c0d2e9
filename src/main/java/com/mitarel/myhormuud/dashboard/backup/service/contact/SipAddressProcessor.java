/*
 * Moves SIP address rows (address, type and label) between the device contacts data and a backup
 * DataModel. backupData reads the row under the inherited mData cursor into named attributes.
 * restoreContact walks the SIP addresses of a ContactServer and appends one insert or update
 * operation per address to the caller's list. Backup and restore must use the same key strings,
 * because restore maps keys back to columns only through its switch.
 */
package com.mitarel.myhormuud.dashboard.backup.service.contact;

import android.content.ContentProviderOperation;
import android.provider.ContactsContract;

import com.mitarel.myhormuud.dashboard.backup.service.model.ContactServer;
import com.mitarel.myhormuud.dashboard.backup.service.processor.BaseContactDataProcessor;
import com.mitarel.myhormuud.dashboard.backup.service.processor.model.DataModel;

import java.util.ArrayList;

public class SipAddressProcessor extends BaseContactDataProcessor {

    public SipAddressProcessor() {
        super(ContactsContract.CommonDataKinds.SipAddress.CONTENT_ITEM_TYPE);
    }

    @Override
    public DataModel backupData() {
        DataModel contact = new DataModel();
        // Each column is guarded by hasColumn; a column it rejects is simply left out, so the
        // model may hold fewer than three keys.
        if (hasColumn(ContactsContract.CommonDataKinds.SipAddress.SIP_ADDRESS)) {
            contact.putAttribute("SIP_ADDRESS", mData.getString(mData.getColumnIndex(ContactsContract.CommonDataKinds.SipAddress.SIP_ADDRESS)));
        }

        if (hasColumn(ContactsContract.CommonDataKinds.SipAddress.TYPE)) {
            // The type is stored through getString, so a numeric type code is kept as its text
            // form.
            contact.putAttribute("TYPE", mData.getString(mData.getColumnIndex(ContactsContract.CommonDataKinds.SipAddress.TYPE)));
        }

        if (hasColumn(ContactsContract.CommonDataKinds.SipAddress.LABEL)) {
            contact.putAttribute("LABEL", mData.getString(mData.getColumnIndex(ContactsContract.CommonDataKinds.SipAddress.LABEL)));
        }

        return contact;
    }

    @Override
    public void restoreContact(ContactServer serverContact,
                               ArrayList<ContentProviderOperation> ops) {
        DataModel[] sipAddresses = serverContact.getSipAdresses();
        // No SIP addresses means no operations are added for this data kind.
        if (sipAddresses == null)
            return;

        for (DataModel contact : sipAddresses) {

            ContentProviderOperation.Builder builder;

            // Evaluated per element but with the same raw contact id each time, so every address
            // in one contact takes the same branch.
            if (!hasDataColumn(serverContact.getRawContact())) {
                // The new row is tied to the raw contact and tagged with getDataType so it lands
                // as a SIP address row.
                builder = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                        .withValue(ContactsContract.Data.RAW_CONTACT_ID, serverContact.getRawContact())
                        .withValue(ContactsContract.Data.MIMETYPE, getDataType());
            } else {
                builder = ContentProviderOperation.newUpdate(ContactsContract.Data.CONTENT_URI);
                // The update builder gets its target rows from updateSelection rather than from
                // the raw contact id set in the insert branch.
                updateSelection(builder, serverContact);
            }

            // Attributes are applied in the order getKeys returns them; an unknown key falls
            // through the switch and is ignored.
            for (String k : contact.getKeys()) {

                switch (k) {

                    case "SIP_ADDRESS":
                        builder.withValue(ContactsContract.CommonDataKinds.SipAddress.SIP_ADDRESS, contact.getAttribute(k));
                        break;

                    case "TYPE":
                        builder.withValue(ContactsContract.CommonDataKinds.SipAddress.TYPE, contact.getAttribute(k));
                        break;

                    case "LABEL":
                        builder.withValue(ContactsContract.CommonDataKinds.SipAddress.LABEL, contact.getAttribute(k));
                        break;
                }

            }
            // Each address becomes exactly one operation, even when none of its keys matched a
            // case.
            ops.add(builder.build());
        }
    }

    @Override
    public String getKey() {
        // Fixed identifier returned as is, in camel case.
        return "sipAddress";
    }

}
