/*
 * Checks how BaseToolbarLoader handles loader results, using a minimal Screen subclass. open
 * stores the wanted result in the static next, builds the host activity on Screen and idles the
 * main looper. Screen starts loader 1 in onActivityCreated, and that loader hands over the result
 * as soon as it starts, so the base class routes it. Code 200 with error 0 reaches onLoadSuccess,
 * Integer.MIN_VALUE shows the connection-off view, 500 shows the general server dialog, and error
 * 121 shows the wrong-code message. The last test types text through NumberFilter and
 * EVCNumberFilter one character at a time.
 */
package com.mitarel.shirkadaapp.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.loader.content.Loader;

import com.mitarel.library.ActivityFragmentJongler;
import com.mitarel.shirkadaapp.core.core.filter.EVCNumberFilter;
import com.mitarel.shirkadaapp.core.core.filter.NumberFilter;
import com.mitarel.shirkadaapp.core.model.BaseResultModel;

import android.text.InputFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BaseToolbarLoaderTest {

    /** The result that the next screen's loader delivers. */
    static BaseResultModel<String> next;

    /**
     * Records what the base class hands it in loaded or failed; the other hooks do nothing, so
     * only BaseToolbarLoader's own handling is seen.
     */
    public static class Screen extends BaseToolbarLoader {
        String loaded;
        Object failed;

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            // Starts the loader once the activity exists, so each open runs exactly one load, with
            // id 1.
            startLoader(1, new Bundle());
        }

        @Override
        protected View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            return new TextView(getContext());
        }

        @Override
        protected Loader<?> createLoader(int loaderId, Bundle args) {
            // Reads next when the loader is created, so the loader keeps the result open stored
            // for this test.
            BaseResultModel<String> result = next;
            return new Loader<Object>(requireContext()) {
                @Override
                protected void onStartLoading() {
                    // Delivers on start with no background thread, so idling the main looper once
                    // is enough for the result to arrive.
                    deliverResult(result);
                }
            };
        }

        @Override protected void onLoaderDataLoading(int loaderId, Loader<?> loader) { }
        @Override protected void onLoaderReseted(Loader<?> loader) { }
        @Override protected void onLoadSuccess(Loader<?> loader, Object data) { loaded = (String) data; }
        @Override protected void onLoadError(Loader<?> loader, Object data) { failed = data; }
        @Override protected boolean isLoginScreen() { return false; }
        @Override protected Intent getLoginIntent() { return null; }
        @Override protected Intent getPaymentIntent() { return null; }
        @Override protected void doOnLogOut() { }
        @Override public boolean onMenuItemClick(android.view.MenuItem item) { return false; }
    }

    private ActivityFragmentJongler open(BaseResultModel<String> result) {
        next = result;
        Context ctx = RuntimeEnvironment.getApplication();
        ActivityFragmentJongler activity = Robolectric.buildActivity(ActivityFragmentJongler.class,
                ActivityFragmentJongler.openFragment(ctx, Screen.class, null)).setup().get();
        // Runs whatever the delivery posted, such as dialogs, before the test looks at the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static BaseResultModel<String> result(int networkCode, String data, int errorCode) {
        BaseResultModel<String> r = new BaseResultModel<>(data);
        // The network code and the server's error code are kept apart, so a 200 response can still
        // carry an error, as in the code 121 test.
        r.setNetworkCode(networkCode);
        r.setErrorCode(errorCode);
        return r;
    }

    @Test
    public void successDeliversTheData() {
        ActivityFragmentJongler activity = open(result(200, "balance", 0));
        Screen screen = (Screen) activity.getSupportFragmentManager().getFragments().get(0);
        assertEquals("balance", screen.loaded);
    }

    @Test
    public void offlineFirstLoaderShowsConnectionOffScreen() {
        // Integer.MIN_VALUE as the network code on the first load shows the connection-off view
        // and hides the content.
        ActivityFragmentJongler activity = open(result(Integer.MIN_VALUE, null, 0));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.connection_off_root).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.fragment_somnettoolbar_content).getVisibility());
    }

    @Test
    public void serverFailureShowsTryAgainDialog() {
        open(result(500, null, 0));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.server_problem_general),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void serverCodeIsMappedToItsMessage() {
        ActivityFragmentJongler activity = open(result(200, "x", 121));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.server_message_error_wrong_otp_code),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Confirming the error dialog passes the result to onLoadError and then shows the
        // connection-off view.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Screen screen = (Screen) activity.getSupportFragmentManager().getFragments().get(0);
        assertNotNull(screen.failed);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.connection_off_root).getVisibility());
    }

    private static String type(InputFilter filter, String text) {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        field.setFilters(new InputFilter[]{filter});
        // Appends one character at a time so the filter judges each keystroke as typing would,
        // instead of one call for the whole string.
        for (char c : text.toCharArray()) field.append(String.valueOf(c));
        return field.getText().toString();
    }

    @Test
    public void numberFiltersKeepOnlyValidNumbers() {
        // Input past 13 characters is dropped: "+2526150000001" keeps "+252615000000". "0615" is
        // refused entirely. For the EVC filter, the '7' and the '1' after "252" are both refused,
        // leaving "252".
        assertEquals("+252615000000", type(new NumberFilter(), "+2526150000001"));
        assertEquals("", type(new NumberFilter(), "0615"));
        assertEquals("252615000000", type(new EVCNumberFilter(), "252615000000"));
        assertEquals("252", type(new EVCNumberFilter(), "25271"));
    }
}
