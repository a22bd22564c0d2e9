package com.garmerex.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garmerex.market.api.MyMarketRepository;
import com.garmerex.market.di.MyMarketModule;
import com.garmerex.market.di.MyMarketModule_ProvideApiFactory;
import com.garmerex.market.ui.home.MyMarketHomeActivity;
import com.garmerex.market.ui.home.MyMarketHomeFragment;
import com.garmerex.market.ui.profile.loader.model.ProfileSaveArg;
import com.google.android.material.navigation.NavigationView;
import com.mitarel.library.ActivityFragmentJongler;
import com.mitarel.myhormuud.api.MitarelServer;
import com.mitarel.myhormuud.core.Db;
import com.mitarel.myhormuud.core.SelfcareApi;
import com.mitarel.myhormuud.dashboard.myvas.model.SubscriptionArg;
import com.mitarel.myhormuud.signup.SignUpTest;

import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.garmerex.market.ui.adverts.loader.model.AdvertModel;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import okhttp3.OkHttpClient;
import stubs.SelfcareRoutes;
import stubs.StubServer;

/**
 * The market as a signed-in user reaches it: an account signed up at the stand-in (its session
 * stored as the app stores it, so the app's own market component serves the screens), the market
 * subscription bought (paid here, as only a test may) and the market opened with
 * MyMarketHomeActivity. Plus the device's part: the main looper's clock, started activities and
 * services run as Android would run them, and taps.
 */
public final class MarketScreens {

    private MarketScreens() {
    }

    /** Signs up the number, subscribes it to the market (paid) and saves its market profile. */
    public static MitarelServer signUp(String number, int location) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Db db = SelfcareApi.db();
        MitarelServer api = SelfcareApi.create(db);
        SignUpTest.register(context, db, api, number, "Asha");
        SubscriptionArg market = new SubscriptionArg();
        market.mOffer = "MY_MARKET";
        SelfcareRoutes.PAID = true;
        try {
            assertTrue(api.subscribe(market).execute().body().getData());
        } finally {
            SelfcareRoutes.PAID = false;
        }
        profile(market(number), "Asha", location);
        return api;
    }

    /** The market API as another user (a seller or buyer) signed in with this number uses it. */
    public static MyMarketRepository market(String number) {
        String token = StubServer.signIn(number);
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header("Authorization", "Bearer " + token).build()))
                .build();
        return MyMarketModule_ProvideApiFactory.create(new MyMarketModule(), () -> client).get();
    }

    public static void profile(MyMarketRepository api, String name, int location) throws Exception {
        ProfileSaveArg profile = new ProfileSaveArg();
        profile.setName(name);
        profile.setLocationId(location);
        api.saveProfile(profile).execute();
    }

    /** A small JPEG picture, base64 as the market sends pictures. */
    public static String picture() throws Exception {
        return Base64.getEncoder().encodeToString(Files.readAllBytes(pictureFile().toPath()));
    }

    /** A photo on the device, as the gallery hands one over. */
    public static File pictureFile() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 48; y++) image.setRGB(x, y, x * 4 << 16 | y * 5 << 8);
        ImageIO.write(image, "jpg", file);
        return file;
    }

    /** The adverts or buy requests of the list that the market's home shows now, in its order. */
    public static List<AdvertModel> adverts(Activity activity) {
        RecyclerView list = home(activity).getChildFragmentManager().findFragmentById(R.id.fragment_frame_layout)
                .requireView().findViewById(R.id.frg_base_market_pagination_dashboard_list);
        List<AdvertModel> adverts = new ArrayList<>();
        PagedListAdapter<?, ?> adapter = (PagedListAdapter<?, ?>) list.getAdapter();
        if (adapter == null || adapter.getCurrentList() == null) return adverts;
        for (Object advert : adapter.getCurrentList().snapshot()) adverts.add((AdvertModel) advert);
        return adverts;
    }

    public static List<String> titles(Activity activity) {
        List<String> titles = new ArrayList<>();
        for (AdvertModel advert : adverts(activity)) titles.add(advert.getTitle());
        return titles;
    }

    /** Opens the market's home and waits for its list. */
    public static MyMarketHomeActivity open() throws Exception {
        MyMarketHomeActivity home = Robolectric.buildActivity(MyMarketHomeActivity.class).setup().get();
        await(() -> home(home).getChildFragmentManager().findFragmentById(R.id.fragment_frame_layout) != null);
        return home;
    }

    public static MyMarketHomeFragment home(Activity activity) {
        return (MyMarketHomeFragment) ((MyMarketHomeActivity) activity).getSupportFragmentManager().findFragmentById(R.id.act_main_root);
    }

    /** Runs the main looper, its clock included, until the condition holds. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !holds(done); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        assertTrue("the screen did not get there", done.getAsBoolean());
    }

    private static boolean holds(BooleanSupplier done) {
        try {
            return done.getAsBoolean();
        } catch (AssertionError | RuntimeException notYet) {
            return false;
        }
    }

    /** Waits until the home's list shows these titles, in this order. */
    public static void awaitTitles(Activity home, String... titles) throws InterruptedException {
        List<String> expected = List.of(titles);
        try {
            await(() -> titles(home).equals(expected));
        } catch (AssertionError e) {
            assertEquals(expected, titles(home));
        }
    }

    /** The screen that the activity started last, created as Android creates it. */
    public static Screen next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        ShadowActivity.IntentForResult forResult = shadowOf(from).peekNextStartedActivityForResult();
        int requestCode = -1;
        if (forResult != null && forResult.intent.filterEquals(intent)) {
            requestCode = shadowOf(from).getNextStartedActivityForResult().requestCode;
        }
        return new Screen(from, requestCode, Robolectric.buildActivity(ActivityFragmentJongler.class, intent).setup().get());
    }

    /** A started screen and the one that started it, which gets its result when it finishes. */
    public static final class Screen {
        public final Activity parent, activity;
        private final int requestCode;

        Screen(Activity parent, int requestCode, Activity activity) {
            this.parent = parent;
            this.requestCode = requestCode;
            this.activity = activity;
        }

        /** Hands the finished screen's result back under its request code, as Android does. */
        public void returnResult() {
            assertTrue(activity.isFinishing());
            shadowOf(parent).callOnActivityResult(requestCode, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        }
    }

    /** Runs the services that the app started, each built from its recorded intent. */
    @SuppressWarnings("unchecked")
    public static void runServices() throws Exception {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            Robolectric.buildService(type, intent).create().startCommand(0, 1);
        }
    }

    /** Opens the navigation sheet with the bottom bar's menu button and taps an item of it. */
    public static void menu(Activity home, int item) throws Exception {
        tap(home.findViewById(R.id.frg_my_market_home_app_bar), "Menu");
        await(() -> dialog().findViewById(R.id.frg_dashboard_screen_content_navigation_bar) != null);
        NavigationView sheet = dialog().findViewById(R.id.frg_dashboard_screen_content_navigation_bar);
        sheet.getMenu().performIdentifierAction(item, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The dialog shown last. */
    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        return dialog;
    }

    /** Taps what shows the text (or content description), once shown, as a finger does: the clickable view that holds it. */
    public static void tap(View root, String text) throws InterruptedException {
        await(() -> shows(root, text));
        View view = find(root, text);
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
    }

    public static View find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (text.contentEquals(String.valueOf(root.getContentDescription()))) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static boolean shows(View root, String text) {
        return find(root, text) != null;
    }
}
