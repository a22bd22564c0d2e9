/*
 * Runs a contact's data rows through every processor that ProcessorManager provides, in both
 * directions, with no real contacts provider involved. backup feeds an in-memory MatrixCursor to
 * all processors, and each processor turns the rows of its own MIME type into a DataModel on a
 * ContactModel. restore passes the resulting map through Gson into a ContactServer, as if it had
 * been read back from the server, and collects the insert operations that each processor adds. The
 * tests then resolve those operations into ContentValues and check the phone, name and email
 * fields.
 */
package com.mitarel.myhormuud.dashboard.backup.service.processor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.database.MatrixCursor;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;

import com.google.gson.Gson;
import com.mitarel.myhormuud.dashboard.backup.service.model.ContactModel;
import com.mitarel.myhormuud.dashboard.backup.service.model.ContactServer;
import com.mitarel.myhormuud.dashboard.backup.service.processor.model.DataModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A contact's data rows backed up the way BackUpService does it, then restored from the sent JSON. */
@RunWith(RobolectricTestRunner.class)
public class ContactProcessorsTest {

    /**
     * The columns are the Data table's id, the MIME type and data1 to data15, so the cursor has
     * the shape of a contacts Data query.
     */
    private static final String[] COLUMNS = {ContactsContract.Data._ID, ContactsContract.Data.MIMETYPE,
            "data1", "data2", "data3", "data4", "data5", "data6", "data7", "data8", "data9", "data10",
            "data11", "data12", "data13", "data14", "data15"};

    /** The contact that the backup makes of these data rows, each processor reading its own kind. */
    private static ContactModel backup(MatrixCursor rows) {
        List<BaseContactDataProcessor> processors = new ProcessorManager().getProcessors();
        ContactModel contact = new ContactModel();
        // Every processor is given the cursor before the loop moves it. The loop then advances it
        // one row at a time, so isMyData and backupData work on the current row.
        for (BaseContactDataProcessor p : processors) p.assign(rows);
        while (rows.moveToNext()) {
            String type = rows.getString(1);
            for (BaseContactDataProcessor p : processors) {
                if (!p.isMyData(type)) continue;
                DataModel data = p.backupData();
                // Phone data goes into the contact's number list, and every other kind goes into
                // its data map under the processor's key.
                if (p.getKey().equals("phone")) contact.addNumber(data);
                else contact.addData(p.getKey(), data);
            }
        }
        return contact;
    }

    /** The restore's operations for the row the service sent, read back as the restore reads the server's answer. */
    private static ArrayList<ContentProviderOperation> restore(Map<String, Object> sent) {
        Gson gson = new Gson();
        // Round-tripping the map through JSON gives a ContactServer built by the same Gson parsing
        // that reads the server's reply.
        ContactServer restored = gson.fromJson(gson.toJson(sent), ContactServer.class);
        restored.setAccountName("amina@example.com");
        restored.setAccountType("com.google");
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        for (BaseContactDataProcessor p : new ProcessorManager().getProcessors()) p.restoreContact(restored, ops);
        return ops;
    }

    @Test
    public void phoneAndNameRowsSurviveBackupAndRestore() {
        MatrixCursor rows = new MatrixCursor(COLUMNS);
        rows.addRow(new Object[]{1, Phone.CONTENT_ITEM_TYPE, "+252 61-555 0101", "2", null,
                null, null, null, null, null, null, null, null, null, null, null, null});
        rows.addRow(new Object[]{2, StructuredName.CONTENT_ITEM_TYPE, "Ali Omar", "Ali", "Omar",
                null, null, null, null, null, null, null, null, null, null, null, null});

        ContactModel contact = backup(rows);
        // The backed-up number has its spaces and dash removed: "+252 61-555 0101" becomes
        // "+252615550101".
        assertEquals("+252615550101", contact.getNumbers().get(0).getAttribute("NUMBER"));

        // the row the service sends
        Map<String, Object> sent = new HashMap<>(contact.getData());
        // The sent row is the contact's data map plus the first number stored under "phonenum".
        sent.put("phonenum", contact.getNumbers().get(0).getAttribute("NUMBER"));
        ArrayList<ContentProviderOperation> ops = restore(sent);
        // Two operations come out, one for the phone and one for the name, with the phone first.
        assertEquals(2, ops.size());
        // Resolving with an empty result array gives the values that each insert carries.
        ContentValues phone = ops.get(0).resolveValueBackReferences(new ContentProviderResult[0], 0);
        ContentValues name = ops.get(1).resolveValueBackReferences(new ContentProviderResult[0], 0);
        assertTrue(ops.get(0).isInsert());
        assertEquals("+252615550101", phone.getAsString(Phone.NUMBER));
        assertEquals(Phone.CONTENT_ITEM_TYPE, phone.getAsString(ContactsContract.Data.MIMETYPE));
        assertEquals("Ali", name.getAsString(StructuredName.GIVEN_NAME));
        assertEquals("Omar", name.getAsString(StructuredName.FAMILY_NAME));
    }

    @Test
    public void everyEmailOfAContactIsBackedUpAndRestored() {
        MatrixCursor rows = new MatrixCursor(COLUMNS);
        rows.addRow(new Object[]{1, Email.CONTENT_ITEM_TYPE, "ali@example.com", "1", null,
                null, null, null, null, null, null, null, null, null, null, null, null});
        rows.addRow(new Object[]{2, Email.CONTENT_ITEM_TYPE, "ali.omar@example.com", "2", null,
                null, null, null, null, null, null, null, null, null, null, null, null});

        // Only email rows were backed up here, so the phone number is added to the sent row by
        // hand.
        Map<String, Object> sent = new HashMap<>(backup(rows).getData());
        sent.put("phonenum", "+252615550102");
        ArrayList<ContentProviderOperation> ops = restore(sent);
        assertEquals(3, ops.size()); // the phone and both emails
        // The second email is the third operation, after the phone and the first email, so both
        // addresses are restored and not just one.
        assertEquals("ali.omar@example.com", ops.get(2).resolveValueBackReferences(new ContentProviderResult[0], 0).getAsString(Email.ADDRESS));
    }
}
