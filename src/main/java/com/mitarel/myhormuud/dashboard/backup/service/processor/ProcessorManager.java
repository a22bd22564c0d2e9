/*
 * Supplies the contact backup code with its processors and the raw Data rows they read.
 * getProcessors gives one processor per supported contact data kind. getContactData returns every
 * Data row of one raw contact with its MIMETYPE and the generic DATA1 to DATA15 columns, which are
 * the columns that a processor's isMyData and hasColumn checks work against.
 */
package com.mitarel.myhormuud.dashboard.backup.service.processor;

import android.database.Cursor;
import android.provider.ContactsContract;

import com.mitarel.myhormuud.MitarelApp;
import com.mitarel.myhormuud.dashboard.backup.service.contact.EmailProcessor;
import com.mitarel.myhormuud.dashboard.backup.service.contact.EventProcessor;
import com.mitarel.myhormuud.dashboard.backup.service.contact.GroupMembershipProcessor;
import com.mitarel.myhormuud.dashboard.backup.service.contact.ImProcessor;
import com.mitarel.myhormuud.dashboard.backup.service.contact.NickNameProcessor;
import com.mitarel.myhormuud.dashboard.backup.service.contact.NoteProcessor;
import com.mitarel.myhormuud.dashboard.backup.service.contact.OrganizationProcessor;
import com.mitarel.myhormuud.dashboard.backup.service.contact.PhoneProcessor;
import com.mitarel.myhormuud.dashboard.backup.service.contact.RelationProcessor;
import com.mitarel.myhormuud.dashboard.backup.service.contact.SipAddressProcessor;
import com.mitarel.myhormuud.dashboard.backup.service.contact.StructuredNameProcessor;
import com.mitarel.myhormuud.dashboard.backup.service.contact.StructuredPostalProcessor;
import com.mitarel.myhormuud.dashboard.backup.service.contact.WebsiteProcesor;

import java.util.ArrayList;
import java.util.List;

public class ProcessorManager {
    /**
     * Builds new instances on each call, thirteen in all with the phone processor first, so
     * callers never share a processor's assigned cursor with an earlier list.
     */
    public List<BaseContactDataProcessor> getProcessors() {
        List<BaseContactDataProcessor> arr = new ArrayList<>();
        arr.add(new PhoneProcessor());
        arr.add(new StructuredNameProcessor());
        arr.add(new EventProcessor());
        arr.add(new EmailProcessor());
        arr.add(new GroupMembershipProcessor());
        arr.add(new ImProcessor());
        arr.add(new NickNameProcessor());
        arr.add(new NoteProcessor());
        arr.add(new OrganizationProcessor());
        arr.add(new RelationProcessor());
        arr.add(new SipAddressProcessor());
        arr.add(new StructuredPostalProcessor());
        arr.add(new WebsiteProcesor());
        return arr;
    }

    /**
     * contactId is the raw contact id as a string, bound to the single selection argument. The
     * caller owns the returned cursor and must close it, and ContentResolver.query may return
     * null.
     */
    public Cursor getContactData(String contactId) {
        return MitarelApp.getApp().getContentResolver().query(ContactsContract.Data.CONTENT_URI,
                new String[]{ContactsContract.Data._ID, ContactsContract.Data.MIMETYPE,
                        ContactsContract.Data.DATA1, ContactsContract.Data.DATA2, ContactsContract.Data.DATA3
                        , ContactsContract.Data.DATA4, ContactsContract.Data.DATA5, ContactsContract.Data.DATA6,
                        ContactsContract.Data.DATA7, ContactsContract.Data.DATA8, ContactsContract.Data.DATA9,
                        ContactsContract.Data.DATA10, ContactsContract.Data.DATA11, ContactsContract.Data.DATA12,
                        ContactsContract.Data.DATA13, ContactsContract.Data.DATA14, ContactsContract.Data.DATA15},
                ContactsContract.Data.RAW_CONTACT_ID + "=?", new String[]{contactId}, null);
    }
}
