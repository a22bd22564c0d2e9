/*
 * Signs up numbers through the app's own loaders against the stub server. register is shared by
 * other test classes: it runs SignUpLoader with the number, name, a fixed birthday and city id 2,
 * then SignUpConfirm with the code the server last made for that number, asserting "ok" for each.
 * The first test checks that the stored session is found by AuthCheckLoader and that the profile
 * carries the new name. The second installs the telephony shadow and a SIM from AppHost and grants
 * READ_PHONE_STATE. It then registers with LoginActivity as the context and checks the imsiSimOne
 * value the server recorded.
 */
package com.mitarel.myhormuud.signup;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import com.mitarel.myhormuud.api.MitarelServer;
import com.mitarel.myhormuud.core.Db;
import com.mitarel.myhormuud.core.SelfcareApi;
import com.mitarel.myhormuud.sign_in.LoginActivity;
import com.mitarel.myhormuud.sign_in.loader.AuthCheckLoader;
import com.mitarel.myhormuud.signup.loader.SignUpConfirm;
import com.mitarel.myhormuud.signup.loader.SignUpLoader;
import com.mitarel.shirkadaapp.core.model.BaseResultModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.AppHost;
import stubs.SelfcareRoutes;
import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

    @BeforeClass
    public static void server() throws Exception {
        StubServer.ensureStarted();
    }

    /** Registers a number with the app's loaders and signs it up; used by the sign-in tests too. */
    public static void register(Context context, Db db, MitarelServer api, String number, String name) {
        Bundle form = new Bundle();
        form.putString(SignUpLoader.BUNDLE_MSISDN, number);
        form.putString(SignUpLoader.BUNDLE_NAME, name);
        form.putString(SignUpLoader.BUNDLE_BITHDAY, "1990-05-01");
        form.putLong(SignUpLoader.BUNDLE_CITY_ID, 2);
        assertEquals("ok", new SignUpLoader(context, form, db, api).loadInBackground().getResult());
        Bundle confirm = new Bundle();
        confirm.putString(SignUpConfirm.BUNDLE_MSISDN, number);
        // Takes the code the stub server recorded for the number, so no message has to be
        // received.
        confirm.putString(SignUpConfirm.BUNDLE_CODE, SelfcareRoutes.lastCode(number));
        assertEquals("ok", new SignUpConfirm(context, confirm, db, api).loadInBackground().getResult());
    }

    @Test
    public void registrationWithTheSentCodeOpensASession() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Db db = SelfcareApi.db();
        MitarelServer api = SelfcareApi.create(db);

        register(context, db, api, "+252617700101", "Amina Warsame");

        // the stored session is what the start screen resumes, and it is the new account's
        BaseResultModel<String> session = new AuthCheckLoader(context, null, db).loadInBackground();
        // With null arguments, AuthCheckLoader reports "ok" when a stored session exists.
        assertEquals("ok", session.getData());
        // The profile fetched through the same api and database names the account just created.
        assertEquals("Amina Warsame", api.getProfile().execute().body().getData().getUserName());
    }

    @Test
    @Config(shadows = AppHost.DeviceTelephony.class)
    public void theSignUpScreenSendsTheSimsSubscriberIdOnceThePhonePermissionIsAllowed() throws Exception {
        // the device's SIM, as the host gives it, and the phone permission allowed
        Application app = RuntimeEnvironment.getApplication();
        // Gives the host a SIM; the shadow named in @Config serves it as the device's telephony
        // data.
        AppHost.sim(app);
        // Without this permission the subscriber id would not be read.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Db db = SelfcareApi.db();

        // the sign-up reads the SIM through its screen's own context, the sign-in activity's
        Activity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Uses the activity instead of the application as the context, so the SIM is read through
        // the screen's own context.
        register(screen, db, SelfcareApi.create(db), "+252617700102", "Hawa");

        String imsi = SelfcareRoutes.reported("+252617700102", "imsi");
        // The report is stored as a JSON string, and imsiSimOne is compared as a JSON primitive.
        assertEquals(new JsonPrimitive("637250000000001"), JsonParser.parseString(imsi).getAsJsonObject().get("imsiSimOne"));
    }
}
