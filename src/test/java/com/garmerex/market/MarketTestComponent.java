package com.garmerex.market;

import android.content.Context;
import android.content.Intent;

import com.garmerex.market.api.MyMarketRepository;
import com.garmerex.market.core.BaseMarketFragment;
import com.garmerex.market.core.BaseMarketFragment_MembersInjector;
import com.garmerex.market.counter.CountingMessageJobService;
import com.garmerex.market.counter.CountingMessageService;
import com.garmerex.market.counter.CountingMessageService_MembersInjector;
import com.garmerex.market.db.MyMarketDb;
import com.garmerex.market.di.MyMarketComponent;
import com.garmerex.market.di.MyMarketModule;
import com.garmerex.market.di.MyMarketModule_ProvideApiFactory;
import com.garmerex.market.provider.LongOperationContentProvider;
import com.garmerex.market.provider.LongOperationContentProvider_MembersInjector;
import com.garmerex.market.provider.MessageContentProvider;
import com.garmerex.market.provider.MessageContentProvider_MembersInjector;
import com.garmerex.market.ui.adverts.AdvertListFragment;
import com.garmerex.market.ui.adverts.AdvertListFragment_MembersInjector;
import com.garmerex.market.ui.chat.ChatFragment;
import com.garmerex.market.ui.chat.MessagePublisherService;
import com.garmerex.market.ui.create.AdvertPublisherService;
import com.garmerex.market.ui.create.CreateAdvertFragment;
import com.garmerex.market.ui.create.CreateAdvertStageDialogFragment;
import com.garmerex.market.ui.create.stage.CreateAdvertStage1Fragment;
import com.garmerex.market.ui.create.stage.CreateAdvertStage2Fragment;
import com.garmerex.market.ui.home.MyMarketHomeFragment;
import com.garmerex.market.ui.home.MyMarketHomeFragment_MembersInjector;
import com.garmerex.market.ui.home.bar.HomeBottomSheetDialog;
import com.garmerex.market.ui.mymessage.MyMessageFragment;
import com.garmerex.market.ui.profile.ProfileFragment;
import com.garmerex.market.ui.viewadvert.ViewAdvertFragment;
import com.mitarel.library.InjectorRepo;
import com.mitarel.shirkadaapp.core.BaseToolbarLoader;
import com.mitarel.shirkadaapp.core.auth.AbsAuthDispatcher;
import com.mitarel.shirkadaapp.core.auth.ProfileProxy;
import com.mitarel.shirkadaapp.core.firebase.AbsTokenDispatcher;
import com.squareup.picasso.Picasso;

import java.util.Locale;

import okhttp3.OkHttpClient;

/**
 * The market sub-component as the app's parent component wires it (committed module factory and
 * members injectors), with the parent's bindings made here: an HTTP client that signs requests
 * as {@link #number}, a plain Picasso and the market database. Only the injections the tests
 * reach are wired.
 */
public class MarketTestComponent implements MyMarketComponent {

    public final String number;
    public final MyMarketRepository api;
    private final Context context;

    public final AbsTokenDispatcher tokenDispatcher = new AbsTokenDispatcher() {
        @Override
        public void dispatchToken() {
        }
    };

    private final AbsAuthDispatcher authDispatcher = new AbsAuthDispatcher() {
        @Override public boolean isLoginScreen(Class<? extends BaseToolbarLoader> lastScreen) { return false; }
        @Override public Intent getPaymentIntent() { return new Intent(); }
        @Override public Intent getMitarelIntent() { return new Intent(); }
        @Override public void doOnLogout() { }
        @Override public Intent getLoginIntent() { return new Intent(); }
    };

    private final ProfileProxy profileProxy = new ProfileProxy() {
        @Override public String getNumber() { return number; }
        @Override public String getToken() { return ""; }
        @Override public String getName() { return "Test user"; }
    };

    /** Builds the component for a signed-in number and registers it as the app does. */
    public static MarketTestComponent install(Context context, String number) {
        MarketTestComponent component = new MarketTestComponent(context, number);
        InjectorRepo.Companion.getInstance().putInjector("com.garmerex.market.injector", component);
        return component;
    }

    private MarketTestComponent(Context context, String number) {
        this.context = context;
        this.number = number;
        String token = stubs.StubServer.signIn(number);
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header("Authorization", "Bearer " + token).build()))
                .build();
        api = MyMarketModule_ProvideApiFactory.create(new MyMarketModule(), () -> client).get();
    }

    /** As the app module provides it: a new database helper, opened for writing. */
    public MyMarketDb marketDb() {
        MyMarketDb db = new MyMarketDb(context);
        db.openWrite();
        return db;
    }

    @Override
    public Locale getLocale() {
        return Locale.ENGLISH;
    }

    @Override
    public void inject(BaseMarketFragment target) {
        BaseMarketFragment_MembersInjector.injectMApi(target, api);
        BaseMarketFragment_MembersInjector.injectMAuthDispatcher(target, authDispatcher);
        BaseMarketFragment_MembersInjector.injectMTokenDispatcher(target, tokenDispatcher);
    }

    @Override
    public void inject(AdvertListFragment target) {
        inject((BaseMarketFragment) target);
        AdvertListFragment_MembersInjector.injectMPicasso(target, new Picasso.Builder(context).build());
        AdvertListFragment_MembersInjector.injectMProfileProxy(target, profileProxy);
    }

    @Override
    public void inject(MyMarketHomeFragment target) {
        MyMarketHomeFragment_MembersInjector.injectMProfileProxy(target, profileProxy);
        MyMarketHomeFragment_MembersInjector.injectMApi(target, api);
        MyMarketHomeFragment_MembersInjector.injectMDb(target, marketDb());
        MyMarketHomeFragment_MembersInjector.injectMTokenDispatcher(target, tokenDispatcher);
        MyMarketHomeFragment_MembersInjector.injectMPicasso(target, new Picasso.Builder(context).build());
    }

    @Override
    public void inject(CountingMessageService target) {
        CountingMessageService_MembersInjector.injectMMyMarketDb(target, marketDb());
        CountingMessageService_MembersInjector.injectMMitarelServer(target, api);
    }

    @Override
    public void inject(MessageContentProvider target) {
        MessageContentProvider_MembersInjector.injectMDb(target, marketDb());
    }

    @Override
    public void inject(LongOperationContentProvider target) {
        LongOperationContentProvider_MembersInjector.injectMDb(target, marketDb());
    }

    private static UnsupportedOperationException unused() {
        return new UnsupportedOperationException("not wired for the tests");
    }

    @Override public void inject(CountingMessageJobService target) { throw unused(); }
    @Override public void inject(ChatFragment target) { throw unused(); }
    @Override public void inject(MessagePublisherService target) { throw unused(); }
    @Override public void inject(AdvertPublisherService target) { throw unused(); }
    @Override public void inject(CreateAdvertFragment target) { throw unused(); }
    @Override public void inject(CreateAdvertStageDialogFragment target) { throw unused(); }
    @Override public void inject(CreateAdvertStage1Fragment target) { throw unused(); }
    @Override public void inject(CreateAdvertStage2Fragment target) { throw unused(); }
    @Override public void inject(HomeBottomSheetDialog target) { throw unused(); }
    @Override public void inject(MyMessageFragment target) { throw unused(); }
    @Override public void inject(ProfileFragment target) { throw unused(); }
    @Override public void inject(ViewAdvertFragment target) { throw unused(); }
}
