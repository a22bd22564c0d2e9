/*
 * Checks the backup API round trip against the stub server for a freshly registered account.
 * sendBackup sends a first part of contact rows and returns a backup key, assignBackup adds a
 * second part under that key, and getBackupData reads the items back in pages of two, as a restore
 * does. The calls must run in this order, because the later two need the key that the first one
 * returns.
 */
package com.mitarel.myhormuud.dashboard.backup;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.mitarel.myhormuud.api.MitarelServer;
import com.mitarel.myhormuud.core.Db;
import com.mitarel.myhormuud.core.SelfcareApi;
import com.mitarel.myhormuud.dashboard.backup.service.model.ContactServer;
import com.mitarel.myhormuud.pagination.model.BasePaginationModel;
import com.mitarel.myhormuud.signup.SignUpTest;
import com.mitarel.shirkadaapp.core.PageArgs;
import com.mitarel.shirkadaapp.core.model.BaseResultModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubs.StubServer;

/** A backup sent in parts as BackUpService sends it, read back in pages for a restore. */
@RunWith(RobolectricTestRunner.class)
public class BackupJobsTest {

    @BeforeClass
    public static void server() throws Exception {
        StubServer.ensureStarted();
    }

    /**
     * Builds a request body whose "data" entry is a list of rows. Each row is a map that holds
     * only a "phonenum" value.
     */
    private static HashMap<String, Object> part(String... numbers) {
        List<Map<String, Object>> data = new ArrayList<>();
        for (String n : numbers) {
            Map<String, Object> row = new HashMap<>();
            row.put("phonenum", n);
            data.add(row);
        }
        HashMap<String, Object> body = new HashMap<>();
        body.put("data", data);
        return body;
    }

    @Test
    public void aBackupSentInTwoPartsIsReadBackInPages() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Db db = SelfcareApi.db();
        MitarelServer api = SelfcareApi.create(db);
        // Registration comes first, so every backup call is made for a signed-up account.
        SignUpTest.register(app, db, api, "+252615565050", "Warsame");

        String backup = api.sendBackup(part("+252615560010", "+252615560020")).execute().body().getData();
        // The second part is attached to the first part's key, which gives three items in one
        // backup.
        api.assignBackup(part("+252615560030"), backup).execute();

        // the restore pages through the items as BackUpService does: 2 per page here
        PageArgs page = new PageArgs();
        page.setPageNumber(0);
        page.setPageSize(2);
        BaseResultModel<BasePaginationModel<ContactServer>> first = api.getBackupData(page, backup).execute().body();
        page.setPageNumber(1);
        BaseResultModel<BasePaginationModel<ContactServer>> second = api.getBackupData(page, backup).execute().body();
        // With three items and pages of two, page 0 holds two rows and reports the total size 3.
        // Page 1 starts with the third number, the one sent in the second part.
        assertEquals(3, first.getData().getSize());
        assertEquals(2, first.getData().getData().length);
        assertEquals("+252615560030", second.getData().getData()[0].getPhoneNumber());
    }
}
