/*
 * Supplies the objects the app graph hands out. At the centre are one OkHttpClient carrying the
 * auth header interceptor, a Retrofit MitarelServer built on that client, a Db opened for writing,
 * and a Picasso that downloads through the same client into an LruCache. Other bindings wrap these
 * in auth, profile, token and image-loading helpers. Methods marked @Singleton yield one instance
 * per component, while the rest run again on every injection.
 */
package com.mitarel.myhormuud.di;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mitarel.library.db.AbsDb;
import com.mitarel.myhormuud.MitarelApp;
import com.mitarel.myhormuud.api.MitarelServer;
import com.mitarel.myhormuud.auth.MitarelAuthDispatcher;
import com.mitarel.myhormuud.core.Db;
import com.mitarel.myhormuud.core.desreliazer.OfferSubscriptionDeserializer;
import com.mitarel.myhormuud.core.interceptor.AuthHeaderInterceptor;
import com.mitarel.myhormuud.dashboard.contacts.ContactsRepository;
import com.mitarel.myhormuud.dashboard.contacts.ContactsRepositoryImpl;
import com.mitarel.myhormuud.dashboard.myvas.loader.model.OfferSubscription;
import com.mitarel.myhormuud.firebase.FirebaseTokenDispatcher;
import com.mitarel.myhormuud.general.Utils;
import com.mitarel.myhormuud.proxy.MitarelProfileProxy;
import com.mitarel.myhormuud.slider.PicassoImageLoadingService;
import com.mitarel.shirkadaapp.core.auth.AbsAuthDispatcher;
import com.mitarel.shirkadaapp.core.auth.ProfileProxy;
import com.mitarel.shirkadaapp.core.firebase.AbsTokenDispatcher;
import com.garmerex.market.db.MyMarketDb;
import com.squareup.picasso.Cache;
import com.squareup.picasso.LruCache;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import dagger.Provides;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Provider;
import javax.inject.Singleton;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import ss.com.bannerslider.ImageLoadingService;

@dagger.Module
public class MitarelAppModule {

    @Provides
    @Singleton
    public OkHttpClient provideHttpClient(Db db, AuthHeaderInterceptor authHeaderInterceptor) {
        // The builder from getUnsafeOkHttpClient carries no settings of its own, so the 60-second
        // read timeout and the interceptor added here are the only changes from OkHttp defaults.
        OkHttpClient.Builder client = getUnsafeOkHttpClient();
        client.readTimeout(60, TimeUnit.SECONDS);

        client.addInterceptor(authHeaderInterceptor);
        return client.build();
    }

    // Uses the platform's default certificate and hostname verification
    public static OkHttpClient.Builder getUnsafeOkHttpClient() {
        return new OkHttpClient.Builder();
    }


    @Provides
    public AuthHeaderInterceptor provideAthInterceptor(Provider<MitarelServer> server, Db db, Gson gson) {
        return new AuthHeaderInterceptor(server, db, gson);
    }

    @Provides
    public Gson provideGson() {
        return new GsonBuilder()
                .registerTypeAdapter(OfferSubscription.class, new OfferSubscriptionDeserializer())
                .create();
    }

    @Provides
    @Singleton
    public MitarelServer provideApi(OkHttpClient httpClient) {
        // The converter builds its own Gson with the same OfferSubscription deserializer as
        // provideGson, so OfferSubscription decodes the same way through Retrofit as through the
        // injected Gson.
        return new Retrofit.Builder()
                .baseUrl("https://selfcare.example/app/")
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
                        .registerTypeAdapter(OfferSubscription.class, new OfferSubscriptionDeserializer())
                        .create()))
                .client(httpClient)
                .build()
                .create(MitarelServer.class);
    }

    @Provides
    @Singleton
    public Db provideDb() {
        // The database is opened for writing once here, and because the binding is @Singleton,
        // every consumer shares this open handle, including code that asks for AbsDb.
        Db db = new Db(MitarelApp.getApp());
        db.openWrite(); // open the database for writing
        return db;
    }

    @Provides
    @Singleton
    public Cache provideImageCache() {
        return new LruCache(MitarelApp.getApp());
    }

    @Provides
    @Singleton
    public Picasso providePicasso(OkHttpClient httpClient, Cache cache) {
        // Passing the shared client makes image downloads go through the same interceptor and read
        // timeout as API calls.
        return new Picasso.Builder(MitarelApp.getApp())
                .downloader(new OkHttp3Downloader(httpClient))
                .memoryCache(cache)
                .build();
    }

    @Provides
    public AbsAuthDispatcher provideDispatcher(Db db) {
        return new MitarelAuthDispatcher(db);
    }

    @Provides
    public ImageLoadingService provideImageLoaderSrv(Picasso picasso) {
        return new PicassoImageLoadingService(picasso);
    }

    @Provides
    public ProfileProxy provideProfileProxy(MitarelServer server, Db db) {
        return new MitarelProfileProxy(server, db);
    }

    @Provides
    public Context provideContext() {
        return MitarelApp.getApp();
    }

    @Provides
    public AbsTokenDispatcher provideTokenDispatcher(Db db, MitarelServer server) {
        return new FirebaseTokenDispatcher(db, server);
    }

    @Provides
    public MyMarketDb provideMyMarketDb(Context context) {
        // Unscoped, so each injection constructs and write-opens a separate MyMarketDb.
        MyMarketDb db = new MyMarketDb(context);
        db.openWrite(); // open the database for writing
        return db;
    }

    @Provides
    public Locale provideLocale(Context context) {
        // Unscoped, so each injection builds a new Locale from whatever Utils.getCurrentLocale
        // returns at that moment.
        return new Locale(Utils.getCurrentLocale(context));
    }

    @Provides
    public ContactsRepository provideRepository(Context context) {
        return new ContactsRepositoryImpl(context);
    }

    @Provides
    public AbsDb provideAbsDb(Db db) {
        return db;
    }
}
