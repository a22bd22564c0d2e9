package com.mitarel.myhormuud.dashboard.estatements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;

import com.mitarel.myhormuud.api.MitarelServer;
import com.mitarel.myhormuud.core.Db;
import com.mitarel.myhormuud.core.SelfcareApi;
import com.mitarel.myhormuud.dashboard.datatransfer.loader.TransferDataLoader;
import com.mitarel.myhormuud.dashboard.estatements.loader.EStatementLoader;
import com.mitarel.myhormuud.dashboard.estatements.loader.EStatementReportLoader;
import com.mitarel.myhormuud.dashboard.estatements.model.EStatementArg;
import com.mitarel.myhormuud.dashboard.estatements.model.EStatementModel;
import com.mitarel.myhormuud.general.Utils;
import com.mitarel.myhormuud.pagination.model.BasePaginationModel;
import com.mitarel.myhormuud.signup.SignUpTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Date;
import java.util.List;

import stubs.StubServer;

/** The statement of a period as the e-statement screen lists it, and its export to Downloads. */
@RunWith(RobolectricTestRunner.class)
public class EStatementJobsTest {

    private static final String ME = "+252615567070";

    @BeforeClass
    public static void server() throws Exception {
        StubServer.ensureStarted();
    }

    private static EStatementArg period(String from, String to) {
        EStatementArg arg = new EStatementArg();
        arg.mFromDate = from;
        arg.mToDate = to;
        return arg;
    }

    private static List<EStatementModel> list(Context app, Db db, MitarelServer api, EStatementArg arg) {
        Bundle args = new Bundle();
        args.putParcelable("pageArg", arg);
        BasePaginationModel<EStatementModel> page = new EStatementLoader(app, args, db, api).loadInBackground().getData();
        page.moveToCollection();
        return page.getCollection();
    }

    @Test
    public void aTransferIsListedInTodaysStatementAndExported() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Db db = SelfcareApi.db();
        MitarelServer api = SelfcareApi.create(db);
        SignUpTest.register(app, db, api, ME, "Ayaan");
        Bundle transfer = new Bundle();
        transfer.putString(TransferDataLoader.BUNDLE_RECIEVER, "+252615567080");
        transfer.putInt(TransferDataLoader.BUNDLE_AMOUNT, 200);
        assertEquals("ok", new TransferDataLoader(app, transfer, db, api).loadInBackground().getResult());

        String today = Utils.getFormattedDateAsStr(new Date());
        List<EStatementModel> rows = list(app, db, api, period(today, today));
        assertEquals(1, rows.size());
        assertTrue(rows.get(0).mPackageName.contains("200 MB"));
        assertTrue(list(app, db, api, period("2020-01-01", "2020-12-31")).isEmpty());

        // as on a device, Downloads lies inside the external storage that the file provider shares
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        ShadowEnvironment.setExternalStorageDirectory(downloads.getParentFile().toPath());
        Bundle export = new Bundle();
        export.putParcelable(EStatementReportLoader.BUNDLE_E_STATEMENT, period(today, today));
        assertEquals("ok", new EStatementReportLoader(app, export, api).loadInBackground().getResult());
        File[] reports = downloads.listFiles((dir, name) -> name.startsWith("Report-"));
        assertEquals(1, reports.length);
        assertTrue(new String(Files.readAllBytes(reports[0].toPath())).contains("200 MB to +252615567080"));
    }
}
