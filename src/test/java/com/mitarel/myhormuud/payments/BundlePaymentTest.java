package com.mitarel.myhormuud.payments;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.Bundle;

import com.mitarel.myhormuud.api.MitarelServer;
import com.mitarel.myhormuud.core.Db;
import com.mitarel.myhormuud.core.SelfcareApi;
import com.mitarel.myhormuud.dashboard.recharge.loader.RechargeServiceOcsLoader;
import com.mitarel.myhormuud.payments.model.PaymentStatusModel;
import com.mitarel.myhormuud.signup.SignUpTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.SelfcareRoutes;
import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class BundlePaymentTest {

    @BeforeClass
    public static void server() throws Exception {
        StubServer.ensureStarted();
    }

    private static PaymentStatusModel buy(Context context, Db db, MitarelServer api, int product) {
        Bundle args = new Bundle();
        args.putInt("product", product);
        args.putString("phone", "+252617700505");
        return new RechargeServiceOcsLoader(context, args, db, api).loadInBackground().getData();
    }

    @Test
    public void anUnpaidBundleIsRejectedAndAddsNothing() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Db db = SelfcareApi.db();
        MitarelServer api = SelfcareApi.create(db);
        SignUpTest.register(context, db, api, "+252617700505", "Yusuf");

        assertEquals("REJECTED", buy(context, db, api, 101).mPaymentStatus);
        assertEquals(0, api.getAccountBalance().execute().body().getData().mInternet.mItems.length);

        SelfcareRoutes.PAID = true;
        try {
            assertEquals("COMPLETED", buy(context, db, api, 101).mPaymentStatus);
        } finally {
            SelfcareRoutes.PAID = false;
        }
        assertEquals(1024f, api.getAccountBalance().execute().body().getData().mInternet.mItems[0].mQuantity, 0f);
    }
}
