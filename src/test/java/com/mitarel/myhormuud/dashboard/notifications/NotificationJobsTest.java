package com.mitarel.myhormuud.dashboard.notifications;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.Bundle;

import com.mitarel.myhormuud.api.MitarelServer;
import com.mitarel.myhormuud.core.Db;
import com.mitarel.myhormuud.core.SelfcareApi;
import com.mitarel.myhormuud.dashboard.notifications.adapter.model.NotificationModel;
import com.mitarel.myhormuud.dashboard.notifications.loader.DeleteNotificationLoader;
import com.mitarel.myhormuud.dashboard.notifications.loader.NotificationLoader;
import com.mitarel.myhormuud.pagination.model.BasePaginationModel;
import com.mitarel.myhormuud.signup.SignUpTest;
import com.mitarel.shirkadaapp.core.PageArgs;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubs.StubServer;
import stubs.SupportRoutes;

/** The notification list and its delete, which keeps announcements. */
@RunWith(RobolectricTestRunner.class)
public class NotificationJobsTest {

    private static final String ME = "+252615569090";

    @BeforeClass
    public static void server() throws Exception {
        StubServer.ensureStarted();
    }

    private static List<NotificationModel> list(Context app, Db db, MitarelServer api) {
        Bundle page = new Bundle();
        page.putParcelable("pageArg", new PageArgs());
        BasePaginationModel<NotificationModel> model = new NotificationLoader(app, page, db, api).loadInBackground().getData();
        model.moveToCollection();
        return model.getCollection();
    }

    private static String delete(Context app, Db db, MitarelServer api, NotificationModel n) {
        Bundle args = new Bundle();
        args.putString(DeleteNotificationLoader.BUNDLE_NOTIFICATION_ID, n.getId());
        return new DeleteNotificationLoader(app, args, db, api).loadInBackground().getResult();
    }

    @Test
    public void aTicketReplyCanBeDeletedButAnAnnouncementStays() {
        Context app = RuntimeEnvironment.getApplication();
        Db db = SelfcareApi.db();
        MitarelServer api = SelfcareApi.create(db);
        SignUpTest.register(app, db, api, ME, "Sahra");
        SupportRoutes.notify(ME, "ANNOUNCEMENT", "New prices", "From June the prices change");
        SupportRoutes.notify(ME, "TICKET_REPLY", "No internet", "We are checking the line");

        List<NotificationModel> all = list(app, db, api);
        assertEquals(2, all.size());
        assertEquals("TICKET_REPLY", all.get(0).getAction());
        assertEquals("ok", delete(app, db, api, all.get(0)));
        assertEquals("error", delete(app, db, api, all.get(1)));
        assertEquals("ANNOUNCEMENT", list(app, db, api).get(0).getAction());
        assertEquals(1, list(app, db, api).size());
    }
}
