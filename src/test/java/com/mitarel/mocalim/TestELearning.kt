/*
 * Builds the e-learning sub-component the way the app's graph does, for one number signed in at
 * StubServer, and provides the LiveData await helper the tests poll results with. Its providers
 * are wrapped in DoubleCheck, so one component yields one API, one database and one repository.
 * All of them share the client that sends the user's token. install() must run before any screen
 * or view model looks the component up, because it registers the component in InjectorRepo and
 * gives WorkManager a fresh instance on this test's application.
 */
package com.mitarel.mocalim

import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import com.mitarel.library.InjectorRepo
import com.mitarel.mocalim.api.ELearningApi
import com.mitarel.mocalim.db.ELearningDb
import com.mitarel.mocalim.di.ELearningModule
import com.mitarel.mocalim.di.ELearningModule_ProvideApiFactory
import com.mitarel.mocalim.di.ELearningModule_ProvideELearningDbFactory
import com.mitarel.mocalim.di.ELearningModule_ProvideRepositoryFactory
import com.mitarel.mocalim.di.ELearningSubComponent
import com.mitarel.mocalim.repository.ELearningRepository
import com.mitarel.mocalim.ui.ELearningHomeActivity
import com.mitarel.mocalim.ui.studentRegistration.StudentRegistrationFragment
import com.mitarel.mocalim.ui.studentRegistration.StudentRegistrationFragment_MembersInjector
import com.mitarel.mocalim.ui.studentRegistration.steps.personalInfo.PersonalInfoStepFragment
import com.mitarel.mocalim.ui.studentRegistration.steps.personalInfo.PersonalInfoStepFragment_MembersInjector
import com.mitarel.mocalim.ui.videoView.VideoViewViewModel
import com.mitarel.mocalim.ui.videoView.VideoViewViewModel_MembersInjector
import com.mitarel.shirkadaapp.core.BaseToolbarLoader
import com.mitarel.shirkadaapp.core.auth.AbsAuthDispatcher
import com.mitarel.shirkadaapp.core.auth.ProfileProxy
import com.squareup.picasso.Cache
import com.squareup.picasso.LruCache
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import dagger.internal.DoubleCheck
import okhttp3.OkHttpClient
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.StubServer
import java.util.Locale
import javax.inject.Provider

/**
 * The e-learning sub-component as the app's Dagger graph builds it (ELearningSubComponentImpl):
 * the committed module factories behind DoubleCheck, the parent's client signing requests with the
 * user's token, registered in InjectorRepo under the part's key.
 */
class TestELearning(msisdn: String) : ELearningSubComponent {
    private val app: Context = RuntimeEnvironment.getApplication()
    /**
     * Signing in happens during construction, so building a TestELearning already contacts the
     * server; the returned token goes into every request and into the profile proxy.
     */
    private val userToken = StubServer.signIn(msisdn)
    /**
     * header() replaces any earlier Authorization value, so every API call and every Picasso
     * download made through this client carries this token.
     */
    private val client = OkHttpClient.Builder().addInterceptor {
        it.proceed(it.request().newBuilder().header("Authorization", "Bearer $userToken").build())
    }.build()
    private val module = ELearningModule()
    private val api: Provider<ELearningApi> = DoubleCheck.provider(ELearningModule_ProvideApiFactory.create(module) { client })
    private val db: Provider<ELearningDb> = DoubleCheck.provider(ELearningModule_ProvideELearningDbFactory.create(module) { app })
    /**
     * The profile proxy and the context are passed as lambdas. profileProxy is declared below and
     * is still unset when this line runs, but the lambda only reads it when repo.get() first
     * builds the repository, after construction has finished.
     */
    private val repo: Provider<ELearningRepository> = DoubleCheck.provider(
        ELearningModule_ProvideRepositoryFactory.create(module, api, { profileProxy }, db, { app }))

    /**
     * Each read goes through the DoubleCheck provider, which builds the repository once and then
     * returns that same instance.
     */
    override val repository: ELearningRepository get() = repo.get()
    override val profileProxy: ProfileProxy = object : ProfileProxy() {
        // number and token are the signed-in msisdn and its token, so view models reading them
        // address the same account the client authenticates as.
        override val number = msisdn
        override val token = userToken
        override val name = "Test"
    }
    override val locale: Locale = Locale.ENGLISH
    override val picassoCache: Cache = LruCache(app)
    /**
     * Built on first use, with the shared client and picassoCache.
     */
    override val picasso: Picasso by lazy { Picasso.Builder(app).downloader(OkHttp3Downloader(client)).memoryCache(picassoCache).build() }
    override val authDispatcher: AbsAuthDispatcher = object : AbsAuthDispatcher() {
        override fun isLoginScreen(lastScreen: Class<out BaseToolbarLoader>?) = false
        // Only the payment intent has a target, the home activity; the other intents are empty,
        // and logout does nothing.
        override fun getPaymentIntent() = Intent(app, ELearningHomeActivity::class.java)
        override fun getMitarelIntent() = Intent()
        override fun doOnLogout() {}
        override fun getLoginIntent() = Intent()
    }

    /**
     * Each inject sets one member through the Dagger-generated members injector: the profile
     * proxy, Picasso, or the repository.
     */
    override fun inject(fragment: StudentRegistrationFragment) =
        StudentRegistrationFragment_MembersInjector.injectProfileProxy(fragment, profileProxy)

    override fun inject(injectTo: PersonalInfoStepFragment) =
        PersonalInfoStepFragment_MembersInjector.injectPicasso(injectTo, picasso)

    override fun inject(injectTo: VideoViewViewModel) =
        VideoViewViewModel_MembersInjector.injectELearningRepository(injectTo, repository)

    /** Registers the component; WorkManager starts as the manifest's InitializationProvider starts it on a device. */
    fun install() = apply {
        // apply returns this component, so a test can write TestELearning(number).install() in one
        // expression.
        InjectorRepo.getInstance().putInjector("com.mitarel.mocalim", this)
        // a new application per test: WorkManager starts again on it
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, Configuration.Builder().build()))
    }
}

/** Runs the main looper until the live data holds a value that passes, the coroutines' IO work included. */
fun <T> LiveData<T>.await(ok: (T) -> Boolean = { true }): T {
    // The deadline is ten seconds of wall-clock time from the call.
    val end = System.currentTimeMillis() + 10_000
    while (System.currentTimeMillis() < end) {
        // Idling runs every task queued on the main looper, including results that the coroutines'
        // background work has posted back.
        shadowOf(Looper.getMainLooper()).idle()
        // The value is checked after idling, so a result posted before the call is seen on the
        // first round; a null value is never passed to ok.
        value?.let { if (ok(it)) return it }
        // The short sleep gives background threads time to post before the next round.
        Thread.sleep(5)
    }
    // The AssertionError fails the test and reports the last value held, which may be null.
    throw AssertionError("no value passed in time; last: $value")
}
