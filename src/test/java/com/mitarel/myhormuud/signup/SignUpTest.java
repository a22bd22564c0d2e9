package com.mitarel.myhormuud.signup;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.Bundle;

import com.mitarel.myhormuud.api.MitarelServer;
import com.mitarel.myhormuud.core.Db;
import com.mitarel.myhormuud.core.SelfcareApi;
import com.mitarel.myhormuud.sign_in.loader.AuthCheckLoader;
import com.mitarel.myhormuud.signup.loader.SignUpConfirm;
import com.mitarel.myhormuud.signup.loader.SignUpLoader;
import com.mitarel.shirkadaapp.core.model.BaseResultModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
        assertEquals("ok", session.getData());
        assertEquals("Amina Warsame", api.getProfile().execute().body().getData().getUserName());
    }
}
