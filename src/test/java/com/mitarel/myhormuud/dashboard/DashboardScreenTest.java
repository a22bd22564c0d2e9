/*
 * Screen tests of the dashboard, built on the Dashboard helper, with a separate number for each
 * test. Each test opens a signed-in dashboard and checks one feature. The features are the banners
 * on Home, the profile reached from the drawer, and choosing a city while editing the profile. The
 * others are setting the avatar from a camera result, logging out, and switching to Somali.
 * profileEdit is shared by the two tests that start from the profile's Edit button.
 */
package com.mitarel.myhormuud.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewpager.widget.ViewPager;

import com.mitarel.library.ActivityFragmentJongler;
import com.mitarel.myhormuud.R;
import com.mitarel.myhormuud.general.Utils;
import com.mitarel.myhormuud.sign_in.LoginActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DashboardScreenTest {

    @BeforeClass
    public static void server() throws Exception {
        StubServer.ensureStarted();
    }

    @Test
    public void opensOnHomeWithTheSignedInUsersNameAndTheBanners() throws Exception {
        Activity screen = Dashboard.open("+252617700707", "Sahra");
        ViewPager banners = screen.findViewById(R.id.vpSlider);
        // Dashboard.await returns without failing when it times out, so the assertEquals after it
        // is what reports a missing banner.
        Dashboard.await(() -> banners.getAdapter().getCount() == 2);
        assertEquals(2, banners.getAdapter().getCount());
        assertTrue(screen.findViewById(R.id.llBannerSuccess).isShown());
    }

    @Test
    public void theDrawerOpensTheProfile() throws Exception {
        Activity screen = Dashboard.open("+252617700717", "Ayaan Warsame");
        Dashboard.drawer(screen, R.id.frg_dashboard_navigation_profile);
        TextView name = screen.findViewById(R.id.frg_profile_dashboard_view_user_name);
        // The view can be null until the profile fragment is attached, so it is checked before its
        // text.
        Dashboard.await(() -> name != null && name.getText().length() > 0);
        assertEquals("Ayaan Warsame", name.getText().toString());
        assertEquals("Hargeisa", ((TextView) screen.findViewById(R.id.frg_profile_dashboard_view_address)).getText().toString());
    }

    /** A new user's dashboard, with the profile's Edit pressed from the drawer. */
    private static Activity profileEdit(String msisdn, String name) throws Exception {
        Activity screen = Dashboard.open(msisdn, name);
        Dashboard.drawer(screen, R.id.frg_dashboard_navigation_profile);
        // the profile's content, Edit with it, shows once its data has loaded
        Dashboard.await(() -> screen.findViewById(R.id.frg_profile_dashboard_view_edit) != null
                && screen.findViewById(R.id.frg_profile_dashboard_view_edit).isShown());
        Dashboard.press(screen.findViewById(R.id.frg_profile_dashboard_view_edit));
        return screen;
    }

    @Test
    public void theProfileEditReachesTheCity() throws Exception {
        Activity screen = profileEdit("+252617700747", "Nimco");
        // The city field must be enabled and hold text before it is pressed.
        Dashboard.await(() -> screen.findViewById(R.id.tvLocations) != null && screen.findViewById(R.id.tvLocations).isEnabled()
                && ((TextView) screen.findViewById(R.id.tvLocations)).length() > 0);
        TextView city = screen.findViewById(R.id.tvLocations);
        Dashboard.press(city);
        // Searches the latest dialog's views for a shown "Mogadishu" text and clicks its nearest
        // clickable ancestor. Dashboard.tap fails if that text never appears.
        Dashboard.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Mogadishu");
        assertEquals("Mogadishu", city.getText().toString());
    }

    @Test
    public void aPhotoTakenWithTheCameraBecomesTheAvatar() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Activity screen = profileEdit("+252617700757", "Filsan");
        Dashboard.await(() -> screen.findViewById(R.id.frg_edit_profile_ic_add_photo_camera) != null
                && screen.findViewById(R.id.frg_edit_profile_ic_add_photo_camera).isShown()); // once the profile has loaded
        // Camera permission is granted before the press, so the capture intent is expected to
        // start straight away.
        shadowOf((Application) app).grantPermissions(Manifest.permission.CAMERA);
        File avatar = new File(app.getExternalFilesDir(null), "test.jpg");
        // Any earlier file is deleted, so only a file written after the result can satisfy the
        // wait below.
        avatar.delete();
        Dashboard.press(screen.findViewById(R.id.frg_edit_profile_ic_add_photo_camera));
        // Robolectric only records the capture intent; the test supplies the result itself.
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // with no output file given, the camera answers a small picture
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(48, 32, Bitmap.Config.ARGB_8888)));
        // With inJustDecodeBounds set, decodeFile returns null but fills outWidth. The condition
        // holds only once the saved file exists and is 48 pixels wide, matching the 48x32 bitmap
        // sent.
        BitmapFactory.Options saved = new BitmapFactory.Options();
        saved.inJustDecodeBounds = true;
        Dashboard.await(() -> BitmapFactory.decodeFile(avatar.getPath(), saved) == null && saved.outWidth == 48);
        assertEquals(48, saved.outWidth);
    }

    @Test
    public void theDrawerLogsOutToTheSignInScreen() throws Exception {
        Activity screen = Dashboard.open("+252617700737", "Cawo");
        Dashboard.drawer(screen, R.id.frg_dashboard_navigation_logout);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The wait ends once the dashboard is finishing, and the activity it queued must then be
        // LoginActivity.
        Dashboard.await(screen::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void languageSwitchShowsTheDashboardInSomali() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Activity screen = Dashboard.open("+252617700727", "Hodan");
        Dashboard.drawer(screen, R.id.frg_dashboard_navigation_language);
        ((SwitchCompat) screen.findViewById(R.id.swSomali)).setChecked(true);
        // The button is found by its label text in the current locale, which is still English at
        // this point.
        Dashboard.tap(screen.getWindow().getDecorView(), app.getString(R.string.lbl_btnChangeLanguage));
        assertEquals("so", Utils.getCurrentLocale(app));

        // A second dashboard is built after the switch, so its views load their strings under the
        // new locale.
        Activity again = Robolectric.buildActivity(ActivityFragmentJongler.class,
                ActivityFragmentJongler.openFragment(app, DashboardFragment.class, null)).setup().get();
        View home = again.findViewById(R.id.frg_dashboard_bottom_navigation);
        Dashboard.tap(home, "Hoyga"); // the Home tab, in Somali
        // Puts the locale back to English; this line runs only if the tap before it succeeds.
        Utils.setLocale(app, "en");
    }
}
