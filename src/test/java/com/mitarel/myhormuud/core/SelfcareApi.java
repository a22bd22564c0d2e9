package com.mitarel.myhormuud.core;

import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mitarel.myhormuud.api.MitarelServer;
import com.mitarel.myhormuud.core.desreliazer.OfferSubscriptionDeserializer;
import com.mitarel.myhormuud.core.interceptor.AuthHeaderInterceptor;
import com.mitarel.myhormuud.dashboard.myvas.loader.model.OfferSubscription;

import org.robolectric.RuntimeEnvironment;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** The app's self-care API as MitarelAppModule wires it: Gson, base URL and the auth interceptor. */
public final class SelfcareApi {
    private SelfcareApi() {
    }

    /** The app's database, opened as MitarelAppModule provides it. */
    public static Db db() {
        Db db = new Db(RuntimeEnvironment.getApplication());
        db.openWrite();
        return db;
    }

    public static MitarelServer create(Db db) {
        // as MitarelApp does at start: the push client that sign-in and logout subscribe with
        if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty()) {
            FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        }
        Gson gson = new GsonBuilder().registerTypeAdapter(OfferSubscription.class, new OfferSubscriptionDeserializer()).create();
        MitarelServer[] api = new MitarelServer[1];
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new AuthHeaderInterceptor(() -> api[0], db, gson)).build();
        api[0] = new Retrofit.Builder().baseUrl("https://selfcare.example/app/")
                .addConverterFactory(GsonConverterFactory.create(gson)).client(client).build()
                .create(MitarelServer.class);
        return api[0];
    }
}
