package com.mitarel.myhormuud.dashboard.tickets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;

import com.mitarel.myhormuud.api.MitarelServer;
import com.mitarel.myhormuud.core.Db;
import com.mitarel.myhormuud.core.SelfcareApi;
import com.mitarel.myhormuud.dashboard.tickets.adapter.loader.TicketMessageLoader;
import com.mitarel.myhormuud.dashboard.tickets.adapter.loader.TicketsLoader;
import com.mitarel.myhormuud.dashboard.tickets.adapter.model.TicketCommentModel;
import com.mitarel.myhormuud.dashboard.tickets.adapter.model.TicketMessageModel;
import com.mitarel.myhormuud.dashboard.tickets.adapter.model.TicketModel;
import com.mitarel.myhormuud.dashboard.tickets.create.loader.TicketSaveLoader;
import com.mitarel.myhormuud.dashboard.tickets.loader.DeleteTicketLoader;
import com.mitarel.myhormuud.dashboard.tickets.loader.TicketCommentLoader;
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

/** A support ticket's life through the loaders of the ticket screens: create, list, reply and close, delete. */
@RunWith(RobolectricTestRunner.class)
public class TicketJobsTest {

    @BeforeClass
    public static void server() throws Exception {
        StubServer.ensureStarted();
    }

    private static List<TicketModel> tickets(Context app, Db db, MitarelServer api) {
        Bundle page = new Bundle();
        page.putParcelable("pageArg", new PageArgs());
        BasePaginationModel<TicketModel> list = new TicketsLoader(app, page, db, api).loadInBackground().getData();
        list.moveToCollection();
        return list.getCollection();
    }

    private static boolean delete(Context app, Db db, MitarelServer api, int id) {
        Bundle args = new Bundle();
        args.putString(DeleteTicketLoader.BUNDLE_TICKET_ID, String.valueOf(id));
        return "ok".equals(new DeleteTicketLoader(app, args, db, api).loadInBackground().getResult());
    }

    @Test
    public void aTicketIsCreatedAnsweredClosedAndThenDeleted() {
        Context app = RuntimeEnvironment.getApplication();
        Db db = SelfcareApi.db();
        MitarelServer api = SelfcareApi.create(db);
        SignUpTest.register(app, db, api, "+252615563030", "Hamza");

        Bundle form = new Bundle();
        form.putString(TicketSaveLoader.BUNDLE_SUBJECT, "No internet");
        form.putString(TicketSaveLoader.BUNDLE_DESCRIPTION, "The 4G bundle does not work since Monday");
        form.putInt(TicketSaveLoader.BUNDLE_SERVICE, 1);
        form.putInt(TicketSaveLoader.BUNDLE_LOCATION, 1);
        assertTrue(new TicketSaveLoader(app, form, db, api).loadInBackground().isSuccess());

        TicketModel ticket = tickets(app, db, api).get(0);
        assertEquals("No internet", ticket.getTitle());
        assertFalse(ticket.isClosed());
        assertFalse(delete(app, db, api, ticket.getId())); // open tickets stay

        TicketMessageModel message = new TicketMessageModel();
        message.mComment = "It works again, thank you";
        Bundle reply = new Bundle();
        reply.putParcelable("message", message);
        reply.putInt("ticket", ticket.getId());
        reply.putBoolean("close", true);
        assertEquals("ok", new TicketMessageLoader(app, reply, db, api).loadInBackground().getResult());

        Bundle page = new Bundle();
        page.putParcelable("page", new PageArgs());
        page.putInt("id", ticket.getId());
        BasePaginationModel<TicketCommentModel> comments = new TicketCommentLoader(app, page, db, api).loadInBackground().getData();
        comments.moveToCollection();
        assertEquals(2, comments.getCollection().size());
        assertEquals("It works again, thank you", comments.getCollection().get(1).getBody());

        assertTrue(tickets(app, db, api).get(0).isClosed());
        assertTrue(delete(app, db, api, ticket.getId()));
        assertTrue(tickets(app, db, api).isEmpty());
    }
}
