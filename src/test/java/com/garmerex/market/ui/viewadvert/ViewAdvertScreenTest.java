/*
 * Tests the advert screen as a buyer and as the owner, against the stub server. publish stores an
 * advert with a fixed description, price, subcategory and picture; openAdvert taps a title in the
 * home list and returns the next screen once it shows that title. The buyer test reads the advert,
 * opens and closes its pictures, marks it a favourite and finds it under My favorites; the owner
 * test renames an advert through the edit screen and upload service, republishes it and deletes
 * it, passing finished screens' results back before checking the home list.
 */
package com.garmerex.market.ui.viewadvert;

import static com.garmerex.market.MarketScreens.await;
import static com.garmerex.market.MarketScreens.awaitTitles;
import static com.garmerex.market.MarketScreens.dialog;
import static com.garmerex.market.MarketScreens.market;
import static com.garmerex.market.MarketScreens.next;
import static com.garmerex.market.MarketScreens.profile;
import static com.garmerex.market.MarketScreens.shows;
import static com.garmerex.market.MarketScreens.tap;
import static com.garmerex.market.MarketScreens.titles;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garmerex.market.MarketScreens;
import com.garmerex.market.MarketScreens.Screen;
import com.garmerex.market.R;
import com.garmerex.market.api.MyMarketRepository;
import com.garmerex.market.pagination.SearchablePageArgs;
import com.garmerex.market.pagination.model.BasePaginationModel;
import com.garmerex.market.ui.adverts.loader.model.AdvertModel;
import com.garmerex.market.ui.create.model.AdvertUploadModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubs.StubServer;

/** An advert's own screen: reading it, its pictures full screen and marking it a favourite; the owner's edit, republish and delete. */
@RunWith(RobolectricTestRunner.class)
public class ViewAdvertScreenTest {

    @BeforeClass
    public static void server() throws Exception {
        StubServer.ensureStarted();
    }

    /**
     * Every advert here costs 25, is in subcategory 21 and has the description as new, which the
     * buyer test reads back.
     */
    static void publish(MyMarketRepository seller, String title) throws Exception {
        AdvertUploadModel advert = new AdvertUploadModel();
        advert.setTitle(title);
        advert.setText("as new");
        advert.setPrice(25);
        advert.setSubcategoryId(21);
        advert.setImage(MarketScreens.picture());
        seller.publishAdvert(advert).execute();
    }

    /** Taps the advert in the home's list and waits for its screen. */
    static Screen openAdvert(Activity home, String title) throws Exception {
        tap(home.getWindow().getDecorView(), title);
        Screen advert = next(home);
        // The title showing marks the advert screen as loaded, not just started.
        await(() -> title.contentEquals(text(advert.activity, R.id.frg_view_advert_title)));
        return advert;
    }

    static CharSequence text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText();
    }

    @Test
    public void showsAnAdvertAndKeepsItAmongTheFavourites() throws Exception {
        MyMarketRepository seller = market("+252617701901");
        profile(seller, "Omar", 2);
        publish(seller, "lamp");
        MarketScreens.signUp("+252617701902", 2);
        Activity home = MarketScreens.open();

        Screen advert = openAdvert(home, "lamp");
        assertEquals("as new", text(advert.activity, R.id.frg_view_advert_description).toString());
        // Hargeisa is the location expected for a seller whose profile is in location 2.
        assertEquals("Hargeisa", text(advert.activity, R.id.frg_view_advert_location).toString());
        tap(advert.activity.getWindow().getDecorView(), "Advert pictures");
        Screen pictures = next(advert.activity);
        // The pictures screen is its own activity, finished to come back to the advert.
        await(() -> shows(pictures.activity.getWindow().getDecorView(), "Advert pictures"));
        pictures.activity.finish();

        tap(advert.activity.getWindow().getDecorView(), "Favourite");
        // Marking a favourite sets the advert activity's result to RESULT_OK, which is awaited
        // before going back.
        await(() -> shadowOf(advert.activity).getResultCode() == Activity.RESULT_OK);
        tap(advert.activity.getWindow().getDecorView(), "Back");
        // The result is handed back to the home before My favorites is opened.
        advert.returnResult();

        MarketScreens.menu(home, R.id.menu_my_market_home_my_favorites);
        awaitTitles(home, "lamp");
    }

    @Test
    public void theOwnerEditsRepublishesAndDeletesAnAdvert() throws Exception {
        MarketScreens.signUp("+252617701911", 2);
        MyMarketRepository me = market("+252617701911");
        publish(me, "old chair");
        publish(me, "table");
        Activity home = MarketScreens.open();
        MarketScreens.menu(home, R.id.menu_my_market_home_my_adverts);
        // table, published second, is listed before old chair.
        awaitTitles(home, "table", "old chair");

        Screen advert = openAdvert(home, "old chair");
        tap(advert.activity.getWindow().getDecorView(), "Edit");
        Screen edit = next(advert.activity);
        EditText title = edit.activity.findViewById(R.id.etTitle);
        // The edit screen loads the advert before Publish enables, so both are awaited before the
        // title is changed.
        await(() -> "old chair".contentEquals(title.getText()) && edit.activity.findViewById(R.id.btnPublish).isEnabled());
        title.setText("blue chair");
        edit.activity.findViewById(R.id.btnPublish).performClick();
        await(() -> dialog().findViewById(R.id.btnClose) != null);
        // The edit is uploaded by a service run here; the message shown with Try again gone means
        // it succeeded.
        MarketScreens.runServices();
        await(() -> dialog().findViewById(R.id.inMessage).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, dialog().findViewById(R.id.btnTryAgain).getVisibility());
        dialog().findViewById(R.id.btnClose).performClick();
        await(edit.activity::isFinishing);
        // Results go back innermost first: the edit screen's, then the advert screen's.
        edit.returnResult();
        advert.returnResult();
        // The renamed advert keeps its place after table.
        awaitTitles(home, "table", "blue chair");

        Screen republished = openAdvert(home, "blue chair");
        tap(republished.activity.getWindow().getDecorView(), "Republish");
        // Republishing is checked on the server: blue chair becomes the first of the owner's
        // adverts, ahead of table.
        await(() -> newest(me).equals("blue chair"));

        tap(republished.activity.getWindow().getDecorView(), "Delete");
        // Delete opens a dialog whose delete button confirms it, and the advert screen then
        // finishes.
        dialog().findViewById(R.id.b_delete).performClick();
        await(republished.activity::isFinishing);
        republished.returnResult();
        // Only table remains.
        awaitTitles(home, "table");
    }

    /** The title of the owner's newest advert, as the server orders them. */
    private static String newest(MyMarketRepository api) {
        // newest throws no checked exception, so it can run inside an await condition; any failure
        // of the call or of reading the page is rethrown as an AssertionError.
        try {
            BasePaginationModel<AdvertModel> page = api.getMyAdverts(new SearchablePageArgs()).execute().body().getData();
            page.moveToCollection();
            return page.getCollection().get(0).getTitle();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
