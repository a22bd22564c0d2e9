/*
 * Walks the create-advert sheet as a user would: fill picks a location, a category and a
 * subcategory on the first step, a gallery photo on the second, and title, price and description
 * on the third, and returns the sheet with Publish enabled. choose works the list dialogs those
 * steps open and clicks again, up to four clicks in all, when a list is empty or failed to load.
 * One test publishes from the sheet and checks the new advert at the top of the home list; the
 * other opens the preview, publishes from there and checks the server's list of the user's
 * adverts.
 */
package com.garmerex.market.ui.create;

import static com.garmerex.market.MarketScreens.await;
import static com.garmerex.market.MarketScreens.dialog;
import static com.garmerex.market.MarketScreens.shows;
import static com.garmerex.market.MarketScreens.tap;
import static com.garmerex.market.MarketScreens.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.garmerex.market.MarketScreens;
import com.garmerex.market.MarketScreens.Screen;
import com.garmerex.market.R;
import com.garmerex.market.pagination.SearchablePageArgs;
import com.garmerex.market.pagination.model.BasePaginationModel;
import com.garmerex.market.ui.adverts.loader.model.AdvertModel;
import com.mitarel.myhormuud.dashboard.Dashboard;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;


import stubs.StubServer;

/** Creating an advert with the three-step sheet, a photo picked from the gallery, through to publishing it. */
@RunWith(RobolectricTestRunner.class)
public class CreateAdvertScreenTest {

    @BeforeClass
    public static void server() throws Exception {
        StubServer.ensureStarted();
    }

    /**
     * Taps the chooser, then the row of the list dialog it opens. A dialog opened before its list
     * arrived stays empty, so the user cancels it and taps again, as on a phone; a list whose load
     * failed is fetched again with Try again, in the error dialog or on the sheet.
     */
    private static void choose(Dialog sheet, View chooser, String text) throws Exception {
        // The loop has no bound of its own: it ends with break once the text shows, or with the
        // throw after the fourth click, when tries is 3.
        for (int tries = 0; ; tries++) {
            chooser.performClick();
            try {
                // await throws an AssertionError when the text never shows, and that is what sends
                // control into the retry below.
                await(() -> shows(dialog().getWindow().getDecorView(), text));
                break;
            } catch (AssertionError empty) {
                // The message lists the texts of the latest dialog and of the sheet, so a failure
                // shows what was there instead.
                if (tries == 3) throw new AssertionError("no " + text + " in " + texts(dialog().getWindow().getDecorView()) + " over " + texts(sheet.getWindow().getDecorView()), empty);
                for (Dialog shown : ShadowDialog.getShownDialogs()) {
                    // The sheet and dialogs already closed are skipped; every other shown dialog
                    // is either retried or dismissed with its negative button.
                    if (shown == sheet || !shown.isShowing()) continue;
                    View root = shown.getWindow().getDecorView();
                    if (shows(root, "Try again")) tap(root, "Try again");
                    else if (shown instanceof AlertDialog) ((AlertDialog) shown).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
                }
                // The sheet itself shows Try again when its own load failed.
                if (shows(sheet.getWindow().getDecorView(), "Try again")) tap(sheet.getWindow().getDecorView(), "Try again");
            }
        }
        // The row is tapped in the newest dialog, the one the wait found showing the text.
        tap(dialog().getWindow().getDecorView(), text);
    }

    /** The texts that the view shows, for a failure's message. */
    private static String texts(View root) {
        // A hidden view adds nothing, and neither does anything under it.
        if (root.getVisibility() != View.VISIBLE) return "";
        // Each visible TextView adds its text and a bar, so a row reading Hargeisa adds Hargeisa|.
        if (root instanceof TextView) return ((TextView) root).getText() + "|";
        StringBuilder texts = new StringBuilder();
        // Children are visited depth first, in layout order.
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) texts.append(texts(((ViewGroup) root).getChildAt(i)));
        return texts.toString();
    }

    /** Fills the three steps of the sheet, a photo picked from the gallery, through to its last step. */
    private static Dialog fill(Activity home, String title, String description) throws Exception {
        tap(home.getWindow().getDecorView(), "Add an advert");
        // The sheet, also where an error dialog already shows over it.
        await(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.findViewById(R.id.tvLocationChooser) != null));
        // After the wait has seen a match, findFirst always has a value, so get cannot fail here.
        Dialog sheet = ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.tvLocationChooser) != null).findFirst().get();

        // The location comes from a list dialog and the category from the sheet itself; the
        // subcategory chooser enables only once a category is chosen, and Next only once the
        // subcategory is.
        choose(sheet, sheet.findViewById(R.id.tvLocationChooser), "Hargeisa");
        await(() -> shows(sheet.getWindow().getDecorView(), "Electronics"));
        tap(sheet.getWindow().getDecorView(), "Electronics");
        await(() -> sheet.findViewById(R.id.tvSubcategory).isEnabled());
        choose(sheet, sheet.findViewById(R.id.tvSubcategory), "Phones");
        await(() -> sheet.findViewById(R.id.btnNext).isEnabled());
        sheet.findViewById(R.id.btnNext).performClick();

        // The permission is granted before Choose a picture is tapped, so the test can expect a
        // started picker right after the tap.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        await(() -> shows(sheet.getWindow().getDecorView(), "Choose a picture"));
        tap(sheet.getWindow().getDecorView(), "Choose a picture");
        // The started intent must be a chooser; it is then answered as if the user had picked the
        // test picture, with RESULT_OK and its file URI.
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, pick.intent.getAction());
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(MarketScreens.pictureFile())));
        await(() -> sheet.findViewById(R.id.btnNext).isEnabled());
        sheet.findViewById(R.id.btnNext).performClick();

        // The third step's fields exist only once the sheet has moved on, so the wait comes before
        // they are filled.
        await(() -> sheet.findViewById(R.id.etTitle) != null);
        ((EditText) sheet.findViewById(R.id.etTitle)).setText(title);
        ((EditText) sheet.findViewById(R.id.etPrice)).setText("40");
        ((EditText) sheet.findViewById(R.id.etDescription)).setText(description);
        // The price typed here, 40, is what the first test reads back as 40.0 on the published
        // advert.
        await(() -> sheet.findViewById(R.id.btnPublish).isEnabled());
        return sheet;
    }

    @Test
    public void publishesAnAdvertWithAPickedPhoto() throws Exception {
        MarketScreens.signUp("+252617702001", 2);
        Activity home = MarketScreens.open();
        Dialog sheet = fill(home, "radio", "works well");
        sheet.findViewById(R.id.btnPublish).performClick();

        // dialog() != sheet keeps the test from taking the sheet for the progress dialog before
        // the latter opens.
        await(() -> dialog() != sheet && dialog().findViewById(R.id.btnClose) != null);
        Dialog progress = dialog();
        // The upload runs in a service, so queued services are run here before any result can
        // show.
        MarketScreens.runServices();
        await(() -> progress.findViewById(R.id.inMessage).getVisibility() == View.VISIBLE);
        // Success is the message shown with Try again still gone.
        assertEquals(View.GONE, progress.findViewById(R.id.btnTryAgain).getVisibility());
        progress.findViewById(R.id.btnClose).performClick();
        await(() -> titles(home).get(0).equals("radio"));
        AdvertModel published = MarketScreens.adverts(home).get(0);
        assertEquals(40.0, published.getPrice(), 0.0);
        // A nonzero image id means the picked photo went up with the advert.
        assertNotEquals(0, published.getImageId());
    }

    @Test
    public void aPreviewedAdvertIsPublishedFromThePreview() throws Exception {
        MarketScreens.signUp("+252617702011", 2);
        Activity home = MarketScreens.open();
        // A long description: 33 characters repeated 40 times, 1320 in all.
        Dialog sheet = fill(home, "guitar", "Six strings, a case and a strap.\n".repeat(40));
        sheet.findViewById(R.id.btnPreview).performClick();
        Screen preview = MarketScreens.next(home);
        // The preview is a separate activity; its title is awaited before publishing from it.
        await(() -> "guitar".contentEquals(((TextView) preview.activity.findViewById(R.id.frg_view_advert_title)).getText()));

        Dashboard.press(preview.activity.findViewById(R.id.b_publish));
        await(() -> dialog() != sheet && dialog().findViewById(R.id.btnClose) != null);
        Dialog progress = dialog();
        MarketScreens.runServices();
        await(() -> progress.findViewById(R.id.inMessage).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, progress.findViewById(R.id.btnTryAgain).getVisibility());
        // Checked on the server, not on the home list: the first of the user's adverts as the
        // server returns them must be guitar.
        BasePaginationModel<AdvertModel> mine = MarketScreens.market("+252617702011").getMyAdverts(new SearchablePageArgs()).execute().body().getData();
        mine.moveToCollection();
        assertEquals("guitar", mine.getCollection().get(0).getTitle());
    }
}
