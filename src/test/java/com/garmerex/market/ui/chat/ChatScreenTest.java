/*
 * Tests chatting about an advert end to end against the stub server: the seller publishes an
 * advert through the repository, the buyer signs up, opens it from the home and sends a message
 * from the chat screen, and the seller's replies are posted through the repository. A reply to a
 * shown chat also gets a broadcast carrying the new message's id, built from the seller's first
 * conversation; a reply with no screen open is only found later in My messages, with its unread
 * count. A second test makes the server fail one post and expects the send error toast.
 */
package com.garmerex.market.ui.chat;

import static com.garmerex.market.MarketScreens.await;
import static com.garmerex.market.MarketScreens.market;
import static com.garmerex.market.MarketScreens.next;
import static com.garmerex.market.MarketScreens.profile;
import static com.garmerex.market.MarketScreens.shows;
import static com.garmerex.market.MarketScreens.tap;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garmerex.market.MarketScreens;
import com.garmerex.market.MarketScreens.Screen;
import com.garmerex.market.R;
import com.garmerex.market.api.MyMarketRepository;
import com.garmerex.market.pagination.SearchablePageArgs;
import com.garmerex.market.pagination.model.BasePaginationModel;
import com.garmerex.market.ui.chat.model.MessageUploadModel;
import com.garmerex.market.ui.create.model.AdvertUploadModel;
import com.garmerex.market.ui.mymessage.model.ConversationModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.StubServer;

/** Messaging a seller from the advert: sending, a reply that a push announces, and the unread counter. */
@RunWith(RobolectricTestRunner.class)
public class ChatScreenTest {

    /**
     * reply always addresses BUYER, and the failing-send test writes to SELLER.
     */
    private static final String SELLER = "+252617702101", BUYER = "+252617702102";

    @BeforeClass
    public static void server() throws Exception {
        StubServer.ensureStarted();
    }

    /** A text message about the advert, as the chat sends one. */
    private static MessageUploadModel message(String text, int advertId, String receiver) {
        MessageUploadModel message = new MessageUploadModel();
        message.setText(text);
        message.setAdvertId(advertId);
        message.setType("ADVERTISEMENT");
        message.setReceiver(receiver);
        return message;
    }

    /** The seller answers in the conversation; on a shown screen the push service announces it, as it does. */
    private static void reply(MyMarketRepository seller, int advertId, String text, Activity screen) throws Exception {
        // The post stores the reply on the server; the broadcast below is what lets a chat that is
        // already shown learn of it.
        seller.postComment(message(text, advertId, BUYER)).execute();
        // With no screen, only the post happens, and the reply waits on the server until a list is
        // loaded.
        if (screen == null) return;
        // The id sent is the mId of the first conversation on the seller's first page, taken as
        // the one just posted to.
        BasePaginationModel<ConversationModel> page = seller.getConversations(new SearchablePageArgs()).execute().body().getData();
        // The page is moved into its collection before being read, as each page read in these
        // tests is.
        page.moveToCollection();
        screen.sendBroadcast(new Intent("MESSAGE_RECEIVER").putExtra("KEY_ID", String.valueOf(page.getCollection().get(0).getMId())));
    }

    @Test
    public void sendsReceivesAndCountsTheUnreadMessages() throws Exception {
        MyMarketRepository seller = market(SELLER);
        profile(seller, "Omar", 2);
        AdvertUploadModel bike = new AdvertUploadModel();
        bike.setTitle("red bike");
        bike.setSubcategoryId(21);
        bike.setImage(MarketScreens.picture());
        // The publish response body holds the new advert's id, which each reply needs.
        int advertId = seller.publishAdvert(bike).execute().body().getData();
        MarketScreens.signUp(BUYER, 2);
        Activity home = MarketScreens.open();
        tap(home.getWindow().getDecorView(), "red bike");
        // next gives the screen started by the one passed, so each tap that opens a screen is
        // followed by next on the screen tapped.
        Screen advert = next(home);
        tap(advert.activity.getWindow().getDecorView(), "Messages");
        Screen chat = next(advert.activity);
        ((EditText) chat.activity.findViewById(R.id.chat_field_text)).setText("Is it still for sale?");
        tap(chat.activity.getWindow().getDecorView(), "Send");
        // Sending goes through a service, so queued services are run here before the sent text can
        // appear.
        MarketScreens.runServices();
        await(() -> shows(chat.activity.getWindow().getDecorView(), "Is it still for sale?"));

        reply(seller, advertId, "Yes, come today", chat.activity);
        await(() -> shows(chat.activity.getWindow().getDecorView(), "Yes, come today"));

        chat.activity.finish();
        advert.activity.finish();
        // With the chat and advert finished, this reply passes no screen, so no broadcast is sent
        // and it can only show in the conversation list.
        reply(seller, advertId, "Are you coming?", null);
        MarketScreens.menu(home, R.id.menu_my_market_home_my_messages);
        await(() -> shows(home.getWindow().getDecorView(), "Are you coming?"));
        View row = MarketScreens.find(home.getWindow().getDecorView(), "Are you coming?");
        while (row.getId() != R.id.ll_root) row = (View) row.getParent();
        // Only the reply sent after the chat closed is expected unread, so the counter reads 1.
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_unread_messages)).getText().toString());
    }

    @Test
    public void aMessageThatCouldNotBeSentIsReported() throws Exception {
        MarketScreens.signUp("+252617702103", 2);
        // The next post to the message endpoint fails once, so the send started below meets that
        // failure.
        StubServer.failOnce("customer/market/message/post");
        Context app = RuntimeEnvironment.getApplication();
        // The service is started directly with the message as an extra, without any chat screen.
        app.startService(new Intent(app, MessagePublisherService.class)
                .putExtra(MessagePublisherService.MESSAGE, message("Is it still for sale?", 1, SELLER)));
        MarketScreens.runServices();
        // The latest toast can be null until the service reports, which is why the wait compares
        // String.valueOf of it.
        await(() -> app.getString(R.string.message_send_error).equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(app.getString(R.string.message_send_error), ShadowToast.getTextOfLatestToast());
    }
}
