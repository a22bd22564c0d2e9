/*
 * Builds the application's object graph with Dagger and fills dependencies into fragments,
 * services and content providers. A root component turns MitarelAppModule factories into
 * providers, and five nested subcomponents reuse those providers while adding their own
 * module-specific ones. Construction runs once through Builder.build and initialize. After that,
 * callers either fetch objects through the getters or pass an existing object to an inject method,
 * which sets its fields in a fixed order. Providers wrapped in DoubleCheck keep one instance per
 * component, so the root and every subcomponent share the same database, server API, HTTP client,
 * image cache and Picasso. The HTTP client, its auth interceptor and the server API depend on one
 * another, and a DelegateFactory closes that loop during initialize.
 */
package com.mitarel.myhormuud.di;

import android.content.Context;

import com.google.gson.Gson;
import com.mitarel.crbtaapp.api.CrbtApi;
import com.mitarel.crbtaapp.di.CrbtModule;
import com.mitarel.crbtaapp.di.CrbtModule_ProvideApiFactory;
import com.mitarel.crbtaapp.di.CrbtModule_ProvideRepositoryFactory;
import com.mitarel.crbtaapp.di.CrbtSubComponent;
import com.mitarel.crbtaapp.repository.CrbtRepository;
import com.mitarel.crbtaapp.ui.subscribe.SubscribeFragment;
import com.mitarel.library.db.AbsDb;
import com.mitarel.library.di.CoreLibModule;
import com.mitarel.library.di.CoreLibSubComponent;
import com.mitarel.mocalim.api.ELearningApi;
import com.mitarel.mocalim.db.ELearningDb;
import com.mitarel.mocalim.di.ELearningModule;
import com.mitarel.mocalim.di.ELearningModule_ProvideApiFactory;
import com.mitarel.mocalim.di.ELearningModule_ProvideELearningDbFactory;
import com.mitarel.mocalim.di.ELearningModule_ProvideRepositoryFactory;
import com.mitarel.mocalim.di.ELearningSubComponent;
import com.mitarel.mocalim.repository.ELearningRepository;
import com.mitarel.mocalim.ui.studentRegistration.StudentRegistrationFragment;
import com.mitarel.mocalim.ui.studentRegistration.StudentRegistrationFragment_MembersInjector;
import com.mitarel.mocalim.ui.studentRegistration.steps.personalInfo.PersonalInfoStepFragment;
import com.mitarel.mocalim.ui.studentRegistration.steps.personalInfo.PersonalInfoStepFragment_MembersInjector;
import com.mitarel.mocalim.ui.videoView.VideoViewViewModel;
import com.mitarel.mocalim.ui.videoView.VideoViewViewModel_MembersInjector;
import com.mitarel.myhormuud.MitarelApp;
import com.mitarel.myhormuud.MitarelApp_MembersInjector;
import com.mitarel.myhormuud.api.MitarelServer;
import com.mitarel.myhormuud.core.BaseMitarelToolbarLoader;
import com.mitarel.myhormuud.core.BaseMitarelToolbarLoader_MembersInjector;
import com.mitarel.myhormuud.core.Db;
import com.mitarel.myhormuud.core.interceptor.AuthHeaderInterceptor;
import com.mitarel.myhormuud.dashboard.DashboardFragment;
import com.mitarel.myhormuud.dashboard.DashboardFragment_MembersInjector;
import com.mitarel.myhormuud.dashboard.backup.provider.OperationContentProvider;
import com.mitarel.myhormuud.dashboard.backup.provider.OperationContentProvider_MembersInjector;
import com.mitarel.myhormuud.dashboard.backup.service.BackUpService;
import com.mitarel.myhormuud.dashboard.backup.service.BackUpService_MembersInjector;
import com.mitarel.myhormuud.dashboard.buybundles.BuyBundlesFragment;
import com.mitarel.myhormuud.dashboard.contacts.ContactsRepository;
import com.mitarel.myhormuud.dashboard.home.HomeFragment;
import com.mitarel.myhormuud.dashboard.home.HomeFragment_MembersInjector;
import com.mitarel.myhormuud.dashboard.more.ProfileDashboardMore;
import com.mitarel.myhormuud.dashboard.more.ProfileDashboardMore_MembersInjector;
import com.mitarel.myhormuud.dashboard.myvas.MyVasFragment;
import com.mitarel.myhormuud.dashboard.myvas.MyVasFragment_MembersInjector;
import com.mitarel.myhormuud.dashboard.profile.ProfileDashboardFragment;
import com.mitarel.myhormuud.dashboard.profile.ProfileDashboardFragment_MembersInjector;
import com.mitarel.myhormuud.dashboard.profile.edit.EditProfileFragment;
import com.mitarel.myhormuud.dashboard.profile.edit.EditProfileFragment_MembersInjector;
import com.mitarel.myhormuud.dashboard.tickets.create.CreateTicketDialog;
import com.mitarel.myhormuud.dashboard.tickets.create.CreateTicketDialog_MembersInjector;
import com.mitarel.myhormuud.firebase.SomnetFirebaseMessagingService;
import com.mitarel.myhormuud.firebase.SomnetFirebaseMessagingService_MembersInjector;
import com.mitarel.myhormuud.signup.SignUpFragment;
import com.mitarel.myhormuud.signup.SignUpFragment_MembersInjector;
import com.mitarel.shirkadaapp.core.BaseToolbarLoader;
import com.mitarel.shirkadaapp.core.auth.AbsAuthDispatcher;
import com.mitarel.shirkadaapp.core.auth.ProfileProxy;
import com.mitarel.shirkadaapp.core.firebase.AbsTokenDispatcher;
import com.mitarel.status.api.MyStatusApi;
import com.mitarel.status.di.MyStatusModule;
import com.mitarel.status.di.MyStatusModule_ProvideApiFactory;
import com.mitarel.status.di.MyStatusModule_ProvideRepositoryFactory;
import com.mitarel.status.di.MyStatusSubComponent;
import com.mitarel.status.repository.MyStatusRepository;
import com.garmerex.market.api.MyMarketRepository;
import com.garmerex.market.core.BaseMarketFragment;
import com.garmerex.market.core.BaseMarketFragment_MembersInjector;
import com.garmerex.market.counter.CountingMessageJobService;
import com.garmerex.market.counter.CountingMessageJobService_MembersInjector;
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
import com.garmerex.market.ui.chat.ChatFragment_MembersInjector;
import com.garmerex.market.ui.chat.MessagePublisherService;
import com.garmerex.market.ui.chat.MessagePublisherService_MembersInjector;
import com.garmerex.market.ui.create.AdvertPublisherService;
import com.garmerex.market.ui.create.AdvertPublisherService_MembersInjector;
import com.garmerex.market.ui.create.CreateAdvertFragment;
import com.garmerex.market.ui.create.CreateAdvertStageDialogFragment;
import com.garmerex.market.ui.create.CreateAdvertStageDialogFragment_MembersInjector;
import com.garmerex.market.ui.create.stage.CreateAdvertStage1Fragment;
import com.garmerex.market.ui.create.stage.CreateAdvertStage1Fragment_MembersInjector;
import com.garmerex.market.ui.create.stage.CreateAdvertStage2Fragment;
import com.garmerex.market.ui.create.stage.CreateAdvertStage2Fragment_MembersInjector;
import com.garmerex.market.ui.home.MyMarketHomeFragment;
import com.garmerex.market.ui.home.MyMarketHomeFragment_MembersInjector;
import com.garmerex.market.ui.home.bar.HomeBottomSheetDialog;
import com.garmerex.market.ui.home.bar.HomeBottomSheetDialog_MembersInjector;
import com.garmerex.market.ui.mymessage.MyMessageFragment;
import com.garmerex.market.ui.mymessage.MyMessageFragment_MembersInjector;
import com.garmerex.market.ui.profile.ProfileFragment;
import com.garmerex.market.ui.profile.ProfileFragment_MembersInjector;
import com.garmerex.market.ui.viewadvert.ViewAdvertFragment;
import com.garmerex.market.ui.viewadvert.ViewAdvertFragment_MembersInjector;
import com.squareup.picasso.Cache;
import com.squareup.picasso.Picasso;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Locale;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ss.com.bannerslider.ImageLoadingService;

public final class DaggerMitarelAppComponent implements MitarelAppComponent {
  /**
   * Scoped through DoubleCheck in initialize, so every injection in the root and the market,
   * status and other subcomponents that reads it gets the same MitarelServer. The auth interceptor
   * factory is also handed this provider, which makes it one link of the client-interceptor-API
   * loop.
   */
  private Provider<MitarelServer> provideApiProvider;

  /**
   * Starts as an empty DelegateFactory and receives its real, scoped factory only at the end of
   * the loop setup in initialize. The root API, Picasso and every subcomponent API factory read
   * from it, so they all end up with one OkHttpClient.
   */
  private Provider<OkHttpClient> provideHttpClientProvider;

  /**
   * Not scoped: each get() asks the module for a Gson again. In this class only the auth
   * interceptor factory reads it.
   */
  private Provider<Gson> provideGsonProvider;

  /**
   * Not scoped, but in this class only the HTTP client factory reads it. Because that client is
   * scoped, the interceptor is normally requested only when the client is first built.
   */
  private Provider<AuthHeaderInterceptor> provideAthInterceptorProvider;

  /**
   * Scoped, so the single Cache passed into the Picasso factory is also the object handed to
   * fragments and to the getPicassoCache methods of the subcomponents.
   */
  private Provider<com.squareup.picasso.Cache> provideImageCacheProvider;

  /**
   * Scoped. It is built from the delegated HTTP client and the shared image cache on its first
   * get().
   */
  private Provider<Picasso> providePicassoProvider;

  /**
   * Scoped. The first get() creates the Db, and later calls reuse it. It is the input for the auth
   * and token dispatchers, the ProfileProxy, AbsDb, the interceptor and the HTTP client.
   */
  private Provider<Db> provideDbProvider;

  /**
   * Not scoped, so each get() calls the module again. Only the ELearning and MyStatus repository
   * factories receive it. Root injections use getProfileProxy instead, which calls the module
   * directly.
   */
  private Provider<ProfileProxy> provideProfileProxyProvider;

  /**
   * Not scoped. It gives subcomponent factories a way to ask the module for a Context when they
   * build their databases and repositories.
   */
  private Provider<Context> provideContextProvider;

  /**
   * Kept after construction because the private get helpers, getContactRepo and the Firebase
   * service injection call module methods directly on every use, without going through a provider.
   */
  private MitarelAppModule mitarelAppModule;

  /**
   * Private. It can only be reached through Builder.build, which guarantees that
   * builder.mitarelAppModule is non-null before initialize reads it.
   */
  private DaggerMitarelAppComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Each call returns a fresh Builder with no module set. build() supplies a default module if
   * none is given.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Same as builder().build(), which creates a default MitarelAppModule.
   */
  public static MitarelAppComponent create() {
    return builder().build();
  }

  /**
   * Called on each MitarelApp injection. It wraps the scoped Picasso, but the module method runs
   * again on every call, because nothing here caches the ImageLoadingService.
   */
  private ImageLoadingService getImageLoadingService() {
    return MitarelAppModule_ProvideImageLoaderSrvFactory.proxyProvideImageLoaderSrv(mitarelAppModule, providePicassoProvider.get());
  }

  /**
   * Asked of the module again on every call, with the scoped Db. Each BaseMitarelToolbarLoader
   * subclass and each market fragment injection therefore makes its own request for an auth
   * dispatcher.
   */
  private AbsAuthDispatcher getAbsAuthDispatcher() {
    return MitarelAppModule_ProvideDispatcherFactory.proxyProvideDispatcher(mitarelAppModule, provideDbProvider.get());
  }

  /**
   * Needs both the Db and the server API. Calling provideApiProvider.get() here can be the first
   * read of the API, which then builds the delegated HTTP client as well.
   */
  private AbsTokenDispatcher getAbsTokenDispatcher() {
    return MitarelAppModule_ProvideTokenDispatcherFactory.proxyProvideTokenDispatcher(mitarelAppModule, provideDbProvider.get(), provideApiProvider.get());
  }

  /**
   * Calls the module directly with the scoped API and Db, bypassing provideProfileProxyProvider.
   * Both routes ask the module again each time, so neither caches a ProfileProxy in this class.
   */
  private ProfileProxy getProfileProxy() {
    return MitarelAppModule_ProvideProfileProxyFactory.proxyProvideProfileProxy(mitarelAppModule, provideApiProvider.get(), provideDbProvider.get());
  }

  /**
   * Takes its Context straight from the module rather than from provideContextProvider. Each call
   * runs the module's MyMarketDb method again, so whether callers share one database object
   * depends on that method.
   */
  private MyMarketDb getMyMarketDb() {
    return MitarelAppModule_ProvideMyMarketDbFactory.proxyProvideMyMarketDb(mitarelAppModule, MitarelAppModule_ProvideContextFactory.proxyProvideContext(mitarelAppModule));
  }

  /**
   * Derives an AbsDb from the scoped Db on each call. The chat, market home and message fragments
   * read their database through this helper.
   */
  private AbsDb getAbsDb() {
    return MitarelAppModule_ProvideAbsDbFactory.proxyProvideAbsDb(mitarelAppModule, provideDbProvider.get());
  }

  /**
   * Every subcomponent's getLocale delegates here, so a Locale is always resolved from the root
   * module's current Context and never from a subcomponent module.
   */
  private Locale getLocale() {
    return MitarelAppModule_ProvideLocaleFactory.proxyProvideLocale(mitarelAppModule, MitarelAppModule_ProvideContextFactory.proxyProvideContext(mitarelAppModule));
  }

  /**
   * Order matters here. A factory captures the provider object it is given, not a value, so each
   * provider field must be assigned before any factory that takes it is created. No get() is
   * called in this method, so no dependency is actually built until the first injection or getter
   * call.
   */
  private void initialize(final Builder builder) {

    // Saved for the private helpers, which call module methods directly after construction.
    this.mitarelAppModule = builder.mitarelAppModule;

    // Created first because the interceptor and HTTP client factories below both take it.
    this.provideDbProvider =
        DoubleCheck.provider(
            MitarelAppModule_ProvideDbFactory.create(builder.mitarelAppModule));

    // The HTTP client depends on the API through the auth interceptor, so it is wired later
    this.provideHttpClientProvider = new DelegateFactory<>();


    // Receives the still-empty delegate. That is allowed because creating the factory only stores
    // the provider. The API itself cannot be built until setDelegate below has run.
    this.provideApiProvider =
        DoubleCheck.provider(
            MitarelAppModule_ProvideApiFactory.create(
                builder.mitarelAppModule, provideHttpClientProvider));

    // Unscoped, and needed only by the interceptor factory on the next statement.
    this.provideGsonProvider =
        MitarelAppModule_ProvideGsonFactory.create(builder.mitarelAppModule);

    // Depends on the API, which depends on the client, which depends on this interceptor. Passing
    // providers instead of values lets the loop be described before anything exists.
    this.provideAthInterceptorProvider =
        MitarelAppModule_ProvideAthInterceptorFactory.create(
            builder.mitarelAppModule, provideApiProvider, provideDbProvider, provideGsonProvider);

    // Closes the loop: from here on, every holder of provideHttpClientProvider, including the API
    // factory above, reaches one scoped client. A DelegateFactory accepts setDelegate only once,
    // so this must run exactly once per component.
    DelegateFactory.setDelegate(
        provideHttpClientProvider,
        DoubleCheck.provider(
            MitarelAppModule_ProvideHttpClientFactory.create(
                builder.mitarelAppModule, provideDbProvider, provideAthInterceptorProvider)));

    // Scoped cache. It is created before Picasso so that the Picasso factory can capture its
    // provider.
    this.provideImageCacheProvider =
        DoubleCheck.provider(
            MitarelAppModule_ProvideImageCacheFactory.create(builder.mitarelAppModule));

    // Reads the delegate, which has a target by this point. The first get() builds the HTTP client
    // if it has not been built yet.
    this.providePicassoProvider =
        DoubleCheck.provider(
            MitarelAppModule_ProvidePicassoFactory.create(
                builder.mitarelAppModule, provideHttpClientProvider, provideImageCacheProvider));

    // Unscoped and not read by any root injection. Only the ELearning and MyStatus subcomponents
    // pass it to their repository factories.
    this.provideProfileProxyProvider =
      MitarelAppModule_ProvideProfileProxyFactory.create(
          builder.mitarelAppModule, provideApiProvider, provideDbProvider);

    // Unscoped. It is used by the ELearning and CRBT subcomponents.
    this.provideContextProvider =
      MitarelAppModule_ProvideContextFactory.create(builder.mitarelAppModule);
  }

  @Override
  public Picasso getPicasso() {
    // Returns the same scoped Picasso that is injected into fragments, so image loads from any
    // caller share one instance and one cache.
    return providePicassoProvider.get();
  }

  @Override
  public ContactsRepository getContactRepo() {
    // Calls the module each time with a Context taken straight from the module. The repository is
    // not scoped here, so repeated calls ask for a new one.
    return MitarelAppModule_ProvideRepositoryFactory.proxyProvideRepository(mitarelAppModule, MitarelAppModule_ProvideContextFactory.proxyProvideContext(mitarelAppModule));
  }

  @Override
  public MyMarketComponent plus(MyMarketModule module) {
    // checkNotNull throws NullPointerException on a null module. Each call creates a new
    // MyMarketComponentImpl with its own scoped market repository: two plus calls give two
    // repositories, while both still share the root's client, Picasso and Db.
    Preconditions.checkNotNull(module);
    return new MyMarketComponentImpl(module);
  }

  @Override
  public CoreLibSubComponent plus(CoreLibModule module) {
    // The module is checked for null but not stored by the subcomponent, whose only service is the
    // root Locale.
    Preconditions.checkNotNull(module);
    return new CoreLibSubComponentImpl(module);
  }

  @Override
  public ELearningSubComponent plus(ELearningModule module) {
    // Each call creates a separate ELearning graph. Its API, database and repository are scoped to
    // that instance only.
    Preconditions.checkNotNull(module);
    return new ELearningSubComponentImpl(module);
  }

  @Override
  public MyStatusSubComponent plus(MyStatusModule module) {
    // Each call gives a new status subcomponent with its own scoped API and repository on top of
    // the root's shared client.
    Preconditions.checkNotNull(module);
    return new MyStatusSubComponentImpl(module);
  }

  @Override
  public CrbtSubComponent plus(CrbtModule module) {
    // As with the other plus methods, scoping is per subcomponent instance. Keep the returned
    // object if one CRBT repository is wanted across screens.
    Preconditions.checkNotNull(module);
    return new CrbtSubComponentImpl(module);
  }

  @Override
  public void inject(BaseMitarelToolbarLoader baseMitarelToolbarLoader) {
    // Each public inject delegates to a private method that sets the fields and returns the same
    // instance.
    injectBaseMitarelToolbarLoader(baseMitarelToolbarLoader);
  }

  @Override
  public void inject(MitarelApp app) {
    injectMitarelApp(app);
  }

  @Override
  public void inject(DashboardFragment dashboardFragment) {
    injectDashboardFragment(dashboardFragment);
  }

  @Override
  public void inject(OperationContentProvider operationContentProvider) {
    injectOperationContentProvider(operationContentProvider);
  }

  @Override
  public void inject(SignUpFragment signUpFragment) {
    injectSignUpFragment(signUpFragment);
  }

  @Override
  public void inject(BackUpService backUpService) {
    injectBackUpService(backUpService);
  }

  @Override
  public void inject(BuyBundlesFragment buyBundlesFragment) {
    injectBuyBundlesFragment(buyBundlesFragment);
  }

  @Override
  public void inject(HomeFragment homeFragment) {
    injectHomeFragment(homeFragment);
  }

  @Override
  public void inject(ProfileDashboardFragment profileDashboardFragment) {
    injectProfileDashboardFragment(profileDashboardFragment);
  }

  @Override
  public void inject(ProfileDashboardMore profileDashboardMore) {
    injectProfileDashboardMore(profileDashboardMore);
  }

  @Override
  public void inject(EditProfileFragment editProfileFragment) {
    injectEditProfileFragment(editProfileFragment);
  }

  @Override
  public void inject(CreateTicketDialog createTicketDialog) {
    injectCreateTicketDialog(createTicketDialog);
  }

  @Override
  public void inject(MyVasFragment myVasFragment) {
    injectMyVasFragment(myVasFragment);
  }

  @Override
  public void inject(SomnetFirebaseMessagingService somnetFirebaseMessagingService) {
    injectSomnetFirebaseMessagingService(somnetFirebaseMessagingService);
  }

  private BaseMitarelToolbarLoader injectBaseMitarelToolbarLoader(BaseMitarelToolbarLoader instance) {
    // Sets the three fields every BaseMitarelToolbarLoader subclass receives. Db and API are
    // shared singletons, and the auth dispatcher is requested from the module per injection.
    BaseMitarelToolbarLoader_MembersInjector.injectMDb(instance, provideDbProvider.get());
    BaseMitarelToolbarLoader_MembersInjector.injectMApi(instance, provideApiProvider.get());
    BaseMitarelToolbarLoader_MembersInjector.injectMAuthDispatcher(instance, getAbsAuthDispatcher());
    return instance;
  }

  private MitarelApp injectMitarelApp(MitarelApp instance) {
    // The first injection of the app also builds Picasso, and through it the HTTP client,
    // interceptor and API chain, because getImageLoadingService reads the scoped Picasso.
    MitarelApp_MembersInjector.injectMDb(instance, provideDbProvider.get());
    MitarelApp_MembersInjector.injectMLoadingService(instance, getImageLoadingService());
    return instance;
  }

  private DashboardFragment injectDashboardFragment(DashboardFragment instance) {
    // DashboardFragment does not go through the toolbar loader injector. It gets only Db, API and
    // Picasso, with no auth dispatcher.
    DashboardFragment_MembersInjector.injectMDb(instance, provideDbProvider.get());
    DashboardFragment_MembersInjector.injectMApi(instance, provideApiProvider.get());
    DashboardFragment_MembersInjector.injectMPicasso(instance, providePicassoProvider.get());
    return instance;
  }

  private OperationContentProvider injectOperationContentProvider(OperationContentProvider instance) {
    // Only the scoped Db is set. No network object is built when this provider is injected.
    OperationContentProvider_MembersInjector.injectMDb(instance, provideDbProvider.get());
    return instance;
  }

  private SignUpFragment injectSignUpFragment(SignUpFragment instance) {
    // Base-class fields are set first, then SignUpFragment's own. The API is set twice, once in
    // each class, but both reads return the same scoped MitarelServer, so the two fields hold one
    // object.
    BaseMitarelToolbarLoader_MembersInjector.injectMDb(instance, provideDbProvider.get());
    BaseMitarelToolbarLoader_MembersInjector.injectMApi(instance, provideApiProvider.get());
    BaseMitarelToolbarLoader_MembersInjector.injectMAuthDispatcher(instance, getAbsAuthDispatcher());
    SignUpFragment_MembersInjector.injectMApi(instance, provideApiProvider.get());
    // This is the same Cache instance that Picasso was built with.
    SignUpFragment_MembersInjector.injectMCache(instance, provideImageCacheProvider.get());
    return instance;
  }

  private BackUpService injectBackUpService(BackUpService instance) {
    // Only the API is set. Its first read can trigger the construction of the HTTP client chain.
    BackUpService_MembersInjector.injectMApi(instance, provideApiProvider.get());
    return instance;
  }

  private BuyBundlesFragment injectBuyBundlesFragment(BuyBundlesFragment instance) {
    // BuyBundlesFragment receives only the base-class fields and has no injector of its own here.
    BaseMitarelToolbarLoader_MembersInjector.injectMDb(instance, provideDbProvider.get());
    BaseMitarelToolbarLoader_MembersInjector.injectMApi(instance, provideApiProvider.get());
    BaseMitarelToolbarLoader_MembersInjector.injectMAuthDispatcher(instance, getAbsAuthDispatcher());
    return instance;
  }

  private HomeFragment injectHomeFragment(HomeFragment instance) {
    // The base-class fields come first, then Picasso. The same three-then-own pattern repeats for
    // the profile, more, edit profile and VAS screens below.
    BaseMitarelToolbarLoader_MembersInjector.injectMDb(instance, provideDbProvider.get());
    BaseMitarelToolbarLoader_MembersInjector.injectMApi(instance, provideApiProvider.get());
    BaseMitarelToolbarLoader_MembersInjector.injectMAuthDispatcher(instance, getAbsAuthDispatcher());
    HomeFragment_MembersInjector.injectMPicasso(instance, providePicassoProvider.get());
    return instance;
  }

  private ProfileDashboardFragment injectProfileDashboardFragment(ProfileDashboardFragment instance) {
    BaseMitarelToolbarLoader_MembersInjector.injectMDb(instance, provideDbProvider.get());
    BaseMitarelToolbarLoader_MembersInjector.injectMApi(instance, provideApiProvider.get());
    BaseMitarelToolbarLoader_MembersInjector.injectMAuthDispatcher(instance, getAbsAuthDispatcher());
    ProfileDashboardFragment_MembersInjector.injectMPicasso(instance, providePicassoProvider.get());
    return instance;
  }

  private ProfileDashboardMore injectProfileDashboardMore(ProfileDashboardMore instance) {
    BaseMitarelToolbarLoader_MembersInjector.injectMDb(instance, provideDbProvider.get());
    BaseMitarelToolbarLoader_MembersInjector.injectMApi(instance, provideApiProvider.get());
    BaseMitarelToolbarLoader_MembersInjector.injectMAuthDispatcher(instance, getAbsAuthDispatcher());
    ProfileDashboardMore_MembersInjector.injectMPicasso(instance, providePicassoProvider.get());
    return instance;
  }

  private EditProfileFragment injectEditProfileFragment(EditProfileFragment instance) {
    BaseMitarelToolbarLoader_MembersInjector.injectMDb(instance, provideDbProvider.get());
    BaseMitarelToolbarLoader_MembersInjector.injectMApi(instance, provideApiProvider.get());
    BaseMitarelToolbarLoader_MembersInjector.injectMAuthDispatcher(instance, getAbsAuthDispatcher());
    // The cache and the Picasso injected next share state, because Picasso was built from this
    // same scoped Cache.
    EditProfileFragment_MembersInjector.injectMImageCache(instance, provideImageCacheProvider.get());
    EditProfileFragment_MembersInjector.injectMPicasso(instance, providePicassoProvider.get());
    return instance;
  }

  private CreateTicketDialog injectCreateTicketDialog(CreateTicketDialog instance) {
    // Unlike the toolbar loader screens, this dialog gets API and Db but no auth dispatcher.
    CreateTicketDialog_MembersInjector.injectMApi(instance, provideApiProvider.get());
    CreateTicketDialog_MembersInjector.injectMDb(instance, provideDbProvider.get());
    return instance;
  }

  private MyVasFragment injectMyVasFragment(MyVasFragment instance) {
    BaseMitarelToolbarLoader_MembersInjector.injectMDb(instance, provideDbProvider.get());
    BaseMitarelToolbarLoader_MembersInjector.injectMApi(instance, provideApiProvider.get());
    BaseMitarelToolbarLoader_MembersInjector.injectMAuthDispatcher(instance, getAbsAuthDispatcher());
    MyVasFragment_MembersInjector.injectMPicasso(instance, providePicassoProvider.get());
    return instance;
  }

  private SomnetFirebaseMessagingService injectSomnetFirebaseMessagingService(SomnetFirebaseMessagingService instance) {
    // The service receives the token dispatcher, built from Db and API, plus a Context taken
    // directly from the module instead of from provideContextProvider.
    SomnetFirebaseMessagingService_MembersInjector.injectMApi(instance, provideApiProvider.get());
    SomnetFirebaseMessagingService_MembersInjector.injectMDb(instance, provideDbProvider.get());
    SomnetFirebaseMessagingService_MembersInjector.injectMTokenDispatcher(instance, getAbsTokenDispatcher());
    SomnetFirebaseMessagingService_MembersInjector.injectContext(instance, MitarelAppModule_ProvideContextFactory.proxyProvideContext(mitarelAppModule));
    return instance;
  }

  @Override
  public void inject(BaseToolbarLoader baseToolbarLoader) {}

  /**
   * Collects the one optional module before constructing the component. Nothing else is
   * configurable.
   */
  public static final class Builder {
    private MitarelAppModule mitarelAppModule;

    private Builder() {}

    public MitarelAppComponent build() {
      // A missing module is replaced with a new MitarelAppModule. build() therefore never passes
      // a null module to initialize.
      if (mitarelAppModule == null) {
        // A default module here means create() and builder().build() behave the same.
        this.mitarelAppModule = new MitarelAppModule();
      }
      // The constructor reads only the module field. Calling build twice on one Builder gives two
      // independent components that share the module object but have separate singletons.
      return new DaggerMitarelAppComponent(this);
    }

    public Builder mitarelAppModule(MitarelAppModule mitarelAppModule) {
      // Fails fast with NullPointerException instead of letting build silently fall back to a
      // default module. It returns this for chaining.
      this.mitarelAppModule = Preconditions.checkNotNull(mitarelAppModule);
      return this;
    }
  }

  /**
   * An inner, non-static class, so it reads the root's scoped providers directly and calls root
   * helpers through DaggerMitarelAppComponent.this. Its only provider of its own is the market
   * repository.
   */
  private final class MyMarketComponentImpl implements MyMarketComponent {
    /**
     * This name hides the outer provideApiProvider. Inside this class it means the market
     * repository provider, and the outer one needs DaggerMitarelAppComponent.this.
     */
    private Provider<MyMarketRepository> provideApiProvider;

    /**
     * The parameter named builder is the MyMarketModule instance itself. It is used only while
     * initialize runs and is not kept.
     */
    private MyMarketComponentImpl(MyMarketModule builder) {

      initialize(builder);

    }

    private void initialize(final MyMarketModule builder) {

  
      // provideHttpClientProvider is not shadowed in this class, so the market repository is built
      // with the root's shared, delegated client. DoubleCheck keeps one repository per market
      // subcomponent.
      this.provideApiProvider =
          DoubleCheck.provider(
              MyMarketModule_ProvideApiFactory.create(
                  builder, provideHttpClientProvider));
  
    }

    @Override
    public Locale getLocale() {
      // Delegates to the root, so the market screens and the root resolve Locale the same way.
      return DaggerMitarelAppComponent.this.getLocale();
    }

    @Override
    public void inject(BaseMarketFragment baseMarketFragment) {
      injectBaseMarketFragment(baseMarketFragment);
    }

    @Override
    public void inject(AdvertListFragment advertListFragment) {
      injectAdvertListFragment(advertListFragment);
    }

    @Override
    public void inject(CreateAdvertStage1Fragment createAdvertStage1Fragment) {
      injectCreateAdvertStage1Fragment(createAdvertStage1Fragment);
    }

    @Override
    public void inject(ProfileFragment profileFragment) {
      injectProfileFragment(profileFragment);
    }

    @Override
    public void inject(CreateAdvertFragment createAdvertFragment) {
      injectCreateAdvertFragment(createAdvertFragment);
    }

    @Override
    public void inject(LongOperationContentProvider longOperationContentProvider) {
      injectLongOperationContentProvider(longOperationContentProvider);
    }

    @Override
    public void inject(AdvertPublisherService advertPublisherService) {
      injectAdvertPublisherService(advertPublisherService);
    }

    @Override
    public void inject(ViewAdvertFragment viewAdvertFragment) {
      injectViewAdvertFragment(viewAdvertFragment);
    }

    @Override
    public void inject(MessagePublisherService messagePublisherService) {
      injectMessagePublisherService(messagePublisherService);
    }

    @Override
    public void inject(MessageContentProvider messageContentProvider) {
      injectMessageContentProvider(messageContentProvider);
    }

    @Override
    public void inject(ChatFragment chatFragment) {
      injectChatFragment(chatFragment);
    }

    @Override
    public void inject(MyMarketHomeFragment myMarketHomeFragment) {
      injectMyMarketHomeFragment(myMarketHomeFragment);
    }

    @Override
    public void inject(MyMessageFragment myMessageFragment) {
      injectMyMessageFragment(myMessageFragment);
    }

    @Override
    public void inject(CreateAdvertStage2Fragment createAdvertStage2Fragment) {
      injectCreateAdvertStage2Fragment(createAdvertStage2Fragment);
    }

    @Override
    public void inject(CreateAdvertStageDialogFragment createAdvertStageDialogFragment) {
      injectCreateAdvertStageDialogFragment(createAdvertStageDialogFragment);
    }

    @Override
    public void inject(HomeBottomSheetDialog homeBottomSheetDialog) {
      injectHomeBottomSheetDialog(homeBottomSheetDialog);
    }

    @Override
    public void inject(CountingMessageService countingMessageService) {
      injectCountingMessageService(countingMessageService);
    }

    @Override
    public void inject(CountingMessageJobService countingMessageJobService) {
      injectCountingMessageJobService(countingMessageJobService);
    }

    private BaseMarketFragment injectBaseMarketFragment(BaseMarketFragment instance) {
      // Sets the BaseMarketFragment fields: this subcomponent's scoped repository, plus auth and
      // token dispatchers requested from the root module per injection. Every BaseMarketFragment
      // subclass below starts with these same three calls.
      BaseMarketFragment_MembersInjector.injectMApi(instance, provideApiProvider.get());
      BaseMarketFragment_MembersInjector.injectMAuthDispatcher(instance, DaggerMitarelAppComponent.this.getAbsAuthDispatcher());
      BaseMarketFragment_MembersInjector.injectMTokenDispatcher(instance, DaggerMitarelAppComponent.this.getAbsTokenDispatcher());
      return instance;
    }

    private AdvertListFragment injectAdvertListFragment(AdvertListFragment instance) {
      BaseMarketFragment_MembersInjector.injectMApi(instance, provideApiProvider.get());
      BaseMarketFragment_MembersInjector.injectMAuthDispatcher(instance, DaggerMitarelAppComponent.this.getAbsAuthDispatcher());
      BaseMarketFragment_MembersInjector.injectMTokenDispatcher(instance, DaggerMitarelAppComponent.this.getAbsTokenDispatcher());
      // After the base fields, the list gets the root Picasso and a ProfileProxy requested from
      // the module for this injection.
      AdvertListFragment_MembersInjector.injectMPicasso(instance, providePicassoProvider.get());
      AdvertListFragment_MembersInjector.injectMProfileProxy(instance, DaggerMitarelAppComponent.this.getProfileProxy());
      return instance;
    }

    private CreateAdvertStage1Fragment injectCreateAdvertStage1Fragment(CreateAdvertStage1Fragment instance) {
      BaseMarketFragment_MembersInjector.injectMApi(instance, provideApiProvider.get());
      BaseMarketFragment_MembersInjector.injectMAuthDispatcher(instance, DaggerMitarelAppComponent.this.getAbsAuthDispatcher());
      BaseMarketFragment_MembersInjector.injectMTokenDispatcher(instance, DaggerMitarelAppComponent.this.getAbsTokenDispatcher());
      CreateAdvertStage1Fragment_MembersInjector.injectMPicasso(instance, providePicassoProvider.get());
      return instance;
    }

    private ProfileFragment injectProfileFragment(ProfileFragment instance) {
      BaseMarketFragment_MembersInjector.injectMApi(instance, provideApiProvider.get());
      BaseMarketFragment_MembersInjector.injectMAuthDispatcher(instance, DaggerMitarelAppComponent.this.getAbsAuthDispatcher());
      BaseMarketFragment_MembersInjector.injectMTokenDispatcher(instance, DaggerMitarelAppComponent.this.getAbsTokenDispatcher());
      ProfileFragment_MembersInjector.injectMProfileProxy(instance, DaggerMitarelAppComponent.this.getProfileProxy());
      // The cache and Picasso come from the root scoped providers, so the image cache this
      // fragment holds is the one Picasso itself uses.
      ProfileFragment_MembersInjector.injectMImageCache(instance, provideImageCacheProvider.get());
      ProfileFragment_MembersInjector.injectMPicasso(instance, providePicassoProvider.get());
      return instance;
    }

    private CreateAdvertFragment injectCreateAdvertFragment(CreateAdvertFragment instance) {
      // CreateAdvertFragment receives only the three base market fields.
      BaseMarketFragment_MembersInjector.injectMApi(instance, provideApiProvider.get());
      BaseMarketFragment_MembersInjector.injectMAuthDispatcher(instance, DaggerMitarelAppComponent.this.getAbsAuthDispatcher());
      BaseMarketFragment_MembersInjector.injectMTokenDispatcher(instance, DaggerMitarelAppComponent.this.getAbsTokenDispatcher());
      return instance;
    }

    private LongOperationContentProvider injectLongOperationContentProvider(LongOperationContentProvider instance) {
      // Receives a MyMarketDb from the root helper, which asks the module again on every
      // injection.
      LongOperationContentProvider_MembersInjector.injectMDb(instance, DaggerMitarelAppComponent.this.getMyMarketDb());
      return instance;
    }

    private AdvertPublisherService injectAdvertPublisherService(AdvertPublisherService instance) {
      // A service, not a BaseMarketFragment, so it gets only the repository and a ProfileProxy,
      // with no dispatchers.
      AdvertPublisherService_MembersInjector.injectMApi(instance, provideApiProvider.get());
      AdvertPublisherService_MembersInjector.injectProxy(instance, DaggerMitarelAppComponent.this.getProfileProxy());
      return instance;
    }

    private ViewAdvertFragment injectViewAdvertFragment(ViewAdvertFragment instance) {
      BaseMarketFragment_MembersInjector.injectMApi(instance, provideApiProvider.get());
      BaseMarketFragment_MembersInjector.injectMAuthDispatcher(instance, DaggerMitarelAppComponent.this.getAbsAuthDispatcher());
      BaseMarketFragment_MembersInjector.injectMTokenDispatcher(instance, DaggerMitarelAppComponent.this.getAbsTokenDispatcher());
      // The base fields come first, then ProfileProxy and Picasso.
      ViewAdvertFragment_MembersInjector.injectMProfileProxy(instance, DaggerMitarelAppComponent.this.getProfileProxy());
      ViewAdvertFragment_MembersInjector.injectMPicasso(instance, providePicassoProvider.get());
      return instance;
    }

    private MessagePublisherService injectMessagePublisherService(MessagePublisherService instance) {
      // The same scoped repository used by the market fragments in this subcomponent.
      MessagePublisherService_MembersInjector.injectMRepository(instance, provideApiProvider.get());
      return instance;
    }

    private MessageContentProvider injectMessageContentProvider(MessageContentProvider instance) {
      // Like the long-operation provider, this takes its database from the root's getMyMarketDb
      // helper.
      MessageContentProvider_MembersInjector.injectMDb(instance, DaggerMitarelAppComponent.this.getMyMarketDb());
      return instance;
    }

    private ChatFragment injectChatFragment(ChatFragment instance) {
      BaseMarketFragment_MembersInjector.injectMApi(instance, provideApiProvider.get());
      BaseMarketFragment_MembersInjector.injectMAuthDispatcher(instance, DaggerMitarelAppComponent.this.getAbsAuthDispatcher());
      BaseMarketFragment_MembersInjector.injectMTokenDispatcher(instance, DaggerMitarelAppComponent.this.getAbsTokenDispatcher());
      ChatFragment_MembersInjector.injectMPicasso(instance, providePicassoProvider.get());
      // The chat uses an AbsDb derived from the root's scoped Db, not the market database used by
      // the content providers.
      ChatFragment_MembersInjector.injectMDb(instance, DaggerMitarelAppComponent.this.getAbsDb());
      return instance;
    }

    private MyMarketHomeFragment injectMyMarketHomeFragment(MyMarketHomeFragment instance) {
      // This fragment does not go through BaseMarketFragment_MembersInjector. It sets its own five
      // fields, including the token dispatcher but no auth dispatcher.
      MyMarketHomeFragment_MembersInjector.injectMProfileProxy(instance, DaggerMitarelAppComponent.this.getProfileProxy());
      MyMarketHomeFragment_MembersInjector.injectMApi(instance, provideApiProvider.get());
      MyMarketHomeFragment_MembersInjector.injectMDb(instance, DaggerMitarelAppComponent.this.getAbsDb());
      MyMarketHomeFragment_MembersInjector.injectMTokenDispatcher(instance, DaggerMitarelAppComponent.this.getAbsTokenDispatcher());
      MyMarketHomeFragment_MembersInjector.injectMPicasso(instance, providePicassoProvider.get());
      return instance;
    }

    private MyMessageFragment injectMyMessageFragment(MyMessageFragment instance) {
      BaseMarketFragment_MembersInjector.injectMApi(instance, provideApiProvider.get());
      BaseMarketFragment_MembersInjector.injectMAuthDispatcher(instance, DaggerMitarelAppComponent.this.getAbsAuthDispatcher());
      BaseMarketFragment_MembersInjector.injectMTokenDispatcher(instance, DaggerMitarelAppComponent.this.getAbsTokenDispatcher());
      // The base fields come first, then the AbsDb and a ProfileProxy.
      MyMessageFragment_MembersInjector.injectMDB(instance, DaggerMitarelAppComponent.this.getAbsDb());
      MyMessageFragment_MembersInjector.injectMProfileProxy(instance, DaggerMitarelAppComponent.this.getProfileProxy());
      return instance;
    }

    private CreateAdvertStage2Fragment injectCreateAdvertStage2Fragment(CreateAdvertStage2Fragment instance) {
      BaseMarketFragment_MembersInjector.injectMApi(instance, provideApiProvider.get());
      BaseMarketFragment_MembersInjector.injectMAuthDispatcher(instance, DaggerMitarelAppComponent.this.getAbsAuthDispatcher());
      BaseMarketFragment_MembersInjector.injectMTokenDispatcher(instance, DaggerMitarelAppComponent.this.getAbsTokenDispatcher());
      // Stage 2 mirrors stage 1: the base fields and then Picasso.
      CreateAdvertStage2Fragment_MembersInjector.injectMPicasso(instance, providePicassoProvider.get());
      return instance;
    }

    private CreateAdvertStageDialogFragment injectCreateAdvertStageDialogFragment(CreateAdvertStageDialogFragment instance) {
      // The dialog takes the repository and the dispatchers through its own injector rather than
      // the BaseMarketFragment one, and it gets no auth dispatcher.
      CreateAdvertStageDialogFragment_MembersInjector.injectProfileProxy(instance, DaggerMitarelAppComponent.this.getProfileProxy());
      CreateAdvertStageDialogFragment_MembersInjector.injectRepository(instance, provideApiProvider.get());
      CreateAdvertStageDialogFragment_MembersInjector.injectTokenDispatcher(instance, DaggerMitarelAppComponent.this.getAbsTokenDispatcher());
      return instance;
    }

    private HomeBottomSheetDialog injectHomeBottomSheetDialog(HomeBottomSheetDialog instance) {
      // Combines the root Picasso with a MyMarketDb requested from the module for this injection.
      HomeBottomSheetDialog_MembersInjector.injectMPicasso(instance, providePicassoProvider.get());
      HomeBottomSheetDialog_MembersInjector.injectMDb(instance, DaggerMitarelAppComponent.this.getMyMarketDb());
      return instance;
    }

    private CountingMessageService injectCountingMessageService(CountingMessageService instance) {
      // Both counting services receive the same pair: a MyMarketDb from the root helper and the
      // value of this subcomponent's scoped provideApiProvider.
      CountingMessageService_MembersInjector.injectMMyMarketDb(instance, DaggerMitarelAppComponent.this.getMyMarketDb());
      CountingMessageService_MembersInjector.injectMMitarelServer(instance, provideApiProvider.get());
      return instance;
    }

    private CountingMessageJobService injectCountingMessageJobService(CountingMessageJobService instance) {
      // Injected exactly as for CountingMessageService above.
      CountingMessageJobService_MembersInjector.injectMMyMarketDb(instance, DaggerMitarelAppComponent.this.getMyMarketDb());
      CountingMessageJobService_MembersInjector.injectMMitarelServer(instance, provideApiProvider.get());
      return instance;
    }
  }

  /**
   * Defines no providers. Its only service is a Locale forwarded from the root, and the module
   * argument is not kept.
   */
  private final class CoreLibSubComponentImpl implements CoreLibSubComponent {
    private CoreLibSubComponentImpl(CoreLibModule builder) {

    }

    @Override
    public Locale getLocale() {
      // Resolved from the root module's Context, as for the other subcomponents.
      return DaggerMitarelAppComponent.this.getLocale();
    }
  }

  /**
   * Owns three scoped providers, the API, database and repository, created in dependency order in
   * initialize. Picasso, cache, ProfileProxy and auth dispatcher are forwarded from the root.
   */
  private final class ELearningSubComponentImpl implements ELearningSubComponent {
    /**
     * Shadows the root's provideApiProvider inside this class. Here it holds the ELearning API,
     * and the root server API is not reachable by this name.
     */
    private Provider<ELearningApi> provideApiProvider;

    private Provider<ELearningDb> provideELearningDbProvider;

    private Provider<ELearningRepository> provideRepositoryProvider;

    private ELearningSubComponentImpl(ELearningModule builder) {

      initialize(builder);

    }

    private void initialize(final ELearningModule builder) {

  
      // The API is built with the root's shared HTTP client, so ELearning requests go through the
      // same interceptor as the main server's.
      this.provideApiProvider =
          DoubleCheck.provider(
              ELearningModule_ProvideApiFactory.create(
                  builder, provideHttpClientProvider));
  
      // Created before the repository factory below, which captures this provider. The database is
      // built from the root's Context provider on its first get().
      this.provideELearningDbProvider =
          DoubleCheck.provider(
              ELearningModule_ProvideELearningDbFactory.create(
                  builder, provideContextProvider));
  
      // The repository is scoped, so its first get() gathers the API, database, Context and one
      // ProfileProxy from the root's unscoped provider, and later calls reuse that repository.
      this.provideRepositoryProvider =
          DoubleCheck.provider(
              ELearningModule_ProvideRepositoryFactory.create(
                  builder, provideApiProvider, provideProfileProxyProvider, provideELearningDbProvider, provideContextProvider));
  
    }

    @Override
    public Locale getLocale() {
      return DaggerMitarelAppComponent.this.getLocale();
    }

    @Override
    public ELearningRepository getRepository() {
      // Returns one repository per subcomponent instance. Separate plus calls each build their
      // own.
      return provideRepositoryProvider.get();
    }

    @Override
    public Picasso getPicasso() {
      // This is the root singleton, the same Picasso that the root getPicasso returns.
      return providePicassoProvider.get();
    }

    @Override
    public ProfileProxy getProfileProxy() {
      // Goes through the root helper, so the module is asked again on each call. This differs from
      // the one ProfileProxy captured inside the scoped repository.
      return DaggerMitarelAppComponent.this.getProfileProxy();
    }

    @Override
    public com.squareup.picasso.Cache getPicassoCache() {
      // The same Cache object that Picasso was built with.
      return provideImageCacheProvider.get();
    }

    @Override
    public AbsAuthDispatcher getAuthDispatcher() {
      // Requests an auth dispatcher from the root module on every call.
      return DaggerMitarelAppComponent.this.getAbsAuthDispatcher();
    }

    @Override
    public void inject(PersonalInfoStepFragment personalInfoStepFragment) {
      injectPersonalInfoStepFragment(personalInfoStepFragment);
    }

    @Override
    public void inject(StudentRegistrationFragment studentRegistrationFragment) {
      injectStudentRegistrationFragment(studentRegistrationFragment);
    }

    @Override
    public void inject(VideoViewViewModel videoViewViewModel) {
      injectVideoViewViewModel(videoViewViewModel);
    }

    private PersonalInfoStepFragment injectPersonalInfoStepFragment(PersonalInfoStepFragment instance) {
      // Only Picasso is set, from the root singleton.
      PersonalInfoStepFragment_MembersInjector.injectPicasso(instance, providePicassoProvider.get());
      return instance;
    }

    private StudentRegistrationFragment injectStudentRegistrationFragment(StudentRegistrationFragment instance) {
      // This fragment receives a ProfileProxy requested from the module for this injection, not
      // the one held by the repository.
      StudentRegistrationFragment_MembersInjector.injectProfileProxy(instance, DaggerMitarelAppComponent.this.getProfileProxy());
      return instance;
    }

    private VideoViewViewModel injectVideoViewViewModel(VideoViewViewModel instance) {
      // The view model gets this subcomponent's scoped repository, so it shares the repository's
      // API and database with other users of the same subcomponent.
      VideoViewViewModel_MembersInjector.injectELearningRepository(instance, provideRepositoryProvider.get());
      return instance;
    }
  }

  /**
   * Two scoped providers chained like the ELearning ones, with the remaining getters forwarded to
   * the root.
   */
  private final class MyStatusSubComponentImpl implements MyStatusSubComponent {
    private Provider<MyStatusApi> provideApiProvider;

    private Provider<MyStatusRepository> provideRepositoryProvider;

    private MyStatusSubComponentImpl(MyStatusModule builder) {

      initialize(builder);

    }

    private void initialize(final MyStatusModule builder) {

  
      // Uses the root's shared HTTP client provider, which is not shadowed here even though
      // provideApiProvider is.
      this.provideApiProvider =
          DoubleCheck.provider(
              MyStatusModule_ProvideApiFactory.create(
                  builder, provideHttpClientProvider));
  
      // Captures the status API above and the root's unscoped ProfileProxy provider. The proxy is
      // requested when the scoped repository is first built.
      this.provideRepositoryProvider =
          DoubleCheck.provider(
              MyStatusModule_ProvideRepositoryFactory.create(
                  builder, provideApiProvider, provideProfileProxyProvider));
  
    }

    @Override
    public Locale getLocale() {
      return DaggerMitarelAppComponent.this.getLocale();
    }

    @Override
    public MyStatusRepository getRepository() {
      // The same repository on every call for this subcomponent instance.
      return provideRepositoryProvider.get();
    }

    @Override
    public Picasso getPicasso() {
      // The root singleton Picasso.
      return providePicassoProvider.get();
    }

    @Override
    public ProfileProxy getProfileProxy() {
      // Calls the module again on each use through the root helper.
      return DaggerMitarelAppComponent.this.getProfileProxy();
    }

    @Override
    public com.squareup.picasso.Cache getPicassoCache() {
      // The same Cache that backs the root Picasso.
      return provideImageCacheProvider.get();
    }

    @Override
    public AbsAuthDispatcher getAuthDispatcher() {
      // Requested from the root module on every call.
      return DaggerMitarelAppComponent.this.getAbsAuthDispatcher();
    }
  }

  /**
   * Builds a CRBT API and repository scoped to this instance, and forwards shared services to the
   * root like the other subcomponents do.
   */
  private final class CrbtSubComponentImpl implements CrbtSubComponent {
    private Provider<CrbtApi> provideApiProvider;

    private Provider<CrbtRepository> provideRepositoryProvider;

    private CrbtSubComponentImpl(CrbtModule builder) {

      initialize(builder);

    }

    private void initialize(final CrbtModule builder) {

  
      // Built with the root's shared HTTP client provider.
      this.provideApiProvider =
          DoubleCheck.provider(
              CrbtModule_ProvideApiFactory.create(
                  builder, provideHttpClientProvider));
  
      // The repository captures the scoped API and the root's Context provider. It takes no
      // ProfileProxy, unlike the ELearning and status repositories.
      this.provideRepositoryProvider =
          DoubleCheck.provider(
              CrbtModule_ProvideRepositoryFactory.create(
                  builder, provideApiProvider, provideContextProvider));
  
    }

    @Override
    public Locale getLocale() {
      // Forwarded to the root helper.
      return DaggerMitarelAppComponent.this.getLocale();
    }

    @Override
    public CrbtRepository getRepository() {
      // The scoped repository: one per subcomponent instance.
      return provideRepositoryProvider.get();
    }

    @Override
    public Picasso getPicasso() {
      // The root singleton Picasso.
      return providePicassoProvider.get();
    }

    @Override
    public ProfileProxy getProfileProxy() {
      // Requested from the root module on every call.
      return DaggerMitarelAppComponent.this.getProfileProxy();
    }

    @Override
    public com.squareup.picasso.Cache getPicassoCache() {
      // The same Cache that backs Picasso.
      return provideImageCacheProvider.get();
    }

    @Override
    public AbsAuthDispatcher getAuthDispatcher() {
      // Requested from the root module on every call.
      return DaggerMitarelAppComponent.this.getAbsAuthDispatcher();
    }

    @Override
    public void inject(SubscribeFragment subscribeFragment) {

    }
  }
}
