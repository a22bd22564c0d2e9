package com.garmerex.market.ui.chat.task;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.garmerex.market.MarketTestComponent;
import com.garmerex.market.pagination.model.BasePaginationModel;
import com.garmerex.market.provider.MessageContentProvider;
import com.garmerex.market.ui.chat.model.MessageUploadModel;
import com.garmerex.market.ui.create.model.AdvertUploadModel;
import com.garmerex.market.ui.mymessage.loader.ConversationLoader;
import com.garmerex.market.ui.mymessage.model.ConversationModel;
import com.mitarel.shirkadaapp.core.model.BaseResultModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.StubServer;

/** Messaging the seller of an advert: the message is queued, posted, and shows in the seller's conversations. */
@RunWith(RobolectricTestRunner.class)
public class MessagePublisherTaskTest {

    @BeforeClass
    public static void server() throws Exception {
        StubServer.ensureStarted();
    }

    @Test
    public void postsTheMessageAndTheSellerSeesTheBuyerAsTheOtherParty() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MarketTestComponent seller = MarketTestComponent.install(app, "252610000601");
        AdvertUploadModel advert = new AdvertUploadModel();
        advert.setTitle("sofa");
        int advertId = seller.api.publishAdvert(advert).execute().body().getData();

        MarketTestComponent buyer = MarketTestComponent.install(app, "252610000602");
        Robolectric.setupContentProvider(MessageContentProvider.class, "com.garmerex.market.messages");
        MessageUploadModel message = new MessageUploadModel();
        message.setText("Is it still for sale?");
        message.setAdvertId(advertId);
        message.setType("ADVERTISEMENT");
        message.setReceiver(seller.number);
        new MessagePublisherTask(app, message, buyer.api).run();

        try (Cursor queued = app.getContentResolver().query(
                Uri.parse("content://com.garmerex.market.messages/messages/" + advertId), null, null, null, null)) {
            assertEquals(0, queued.getCount());
        }
        Bundle page = new Bundle();
        page.putInt("BUNDLE_PAGE_SIZE", 20);
        BaseResultModel<BasePaginationModel<ConversationModel>> result = new ConversationLoader(app, page, seller.api,
                seller.tokenDispatcher, seller.marketDb(), seller.profileProxy).loadInBackground();
        ConversationModel conversation = result.getData().getCollection().get(0);
        assertEquals(buyer.number, conversation.getMReceiver());
        assertEquals("Is it still for sale?", conversation.getMLastMessage());
        assertEquals(1, conversation.getUnreadMessageCount());
    }
}
