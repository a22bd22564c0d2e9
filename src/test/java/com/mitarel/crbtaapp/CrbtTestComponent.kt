/*
 * Builds the CRBT sub-component for a Robolectric test. A random number is signed in at
 * StubServer, and an OkHttp client sends the returned token with every request; that one client
 * feeds both the API behind the repository and Picasso. The init block registers the finished
 * instance in InjectorRepo under CrbtContract.CRBT, so code that looks the part up by that key
 * receives this object.
 */
package com.mitarel.crbtaapp

import android.content.Context
import android.content.Intent
import com.mitarel.crbtaapp.contract.CrbtContract
import com.mitarel.crbtaapp.di.CrbtModule
import com.mitarel.crbtaapp.di.CrbtModule_ProvideApiFactory
import com.mitarel.crbtaapp.di.CrbtModule_ProvideRepositoryFactory
import com.mitarel.crbtaapp.di.CrbtSubComponent
import com.mitarel.crbtaapp.repository.CrbtRepository
import com.mitarel.crbtaapp.ui.subscribe.SubscribeFragment
import com.mitarel.library.InjectorRepo
import com.mitarel.shirkadaapp.core.BaseToolbarLoader
import com.mitarel.shirkadaapp.core.auth.AbsAuthDispatcher
import com.mitarel.shirkadaapp.core.auth.ProfileProxy
import com.squareup.picasso.Cache
import com.squareup.picasso.LruCache
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import dagger.internal.DoubleCheck
import okhttp3.OkHttpClient
import stubs.StubServer
import java.util.Locale
import kotlin.random.Random

/**
 * The CRBT sub-component as the app's graph builds it (the committed CrbtModule factories, scoped
 * by DoubleCheck), for a number signed in at the stand-in server, registered under its key.
 */
class CrbtTestComponent(private val context: Context) : CrbtSubComponent {
    /**
     * nextInt draws from 1000000 inclusive to 9999999 exclusive, so the number is "61" plus seven
     * digits, nine characters in all, for example "611234567"; each component signs in its own
     * number.
     */
    val msisdn = "61" + Random.nextInt(1000000, 9999999)
    private val token = StubServer.signIn(msisdn)
    /**
     * header() sets Authorization on each request and replaces any earlier value of that name, so
     * both API calls and Picasso downloads carry the token.
     */
    private val client = OkHttpClient.Builder().addInterceptor {
        it.proceed(it.request().newBuilder().header("Authorization", "Bearer $token").build())
    }.build()
    private val module = CrbtModule()
    /**
     * DoubleCheck memoises the factory: the first get() builds the API and every later call
     * returns that same one; the repository's factory takes this provider, so the repository
     * shares it.
     */
    private val api = DoubleCheck.provider(CrbtModule_ProvideApiFactory.create(module) { client })
    private val repository = DoubleCheck.provider(CrbtModule_ProvideRepositoryFactory.create(module, api) { context })
    private val cache = LruCache(context)
    /**
     * The Picasso instance is only built on the first getPicasso call, with the shared client and
     * the same LruCache that getPicassoCache returns.
     */
    private val picassoInstance by lazy { Picasso.Builder(context).downloader(OkHttp3Downloader(client)).memoryCache(cache).build() }

    /**
     * Kotlin initialises the properties above before this block, in declaration order, so the
     * component registered here already has its token, client and providers.
     */
    init {
        InjectorRepo.getInstance().putInjector(CrbtContract.CRBT, this)
    }

    override fun inject(clazz: SubscribeFragment) {}
    override fun getAuthDispatcher(): AbsAuthDispatcher = Dispatcher
    override fun getPicasso(): Picasso = picassoInstance
    override fun getPicassoCache(): Cache = cache
    /**
     * Any call to getProfileProxy throws UnsupportedOperationException.
     */
    override fun getProfileProxy(): ProfileProxy = throw UnsupportedOperationException()
    override fun getRepository(): CrbtRepository = repository.get()
    override fun getLocale(): Locale = Locale.ENGLISH

    /** Where the part leaves to: the app's screens, which are not part of these tests. */
    object Dispatcher : AbsAuthDispatcher() {
        /**
         * isLoginScreen is false for every screen, and each intent carries only an action string,
         * with no target component.
         */
        override fun isLoginScreen(lastScreen: Class<out BaseToolbarLoader>?) = false
        override fun getPaymentIntent() = Intent("payment")
        override fun getMitarelIntent() = Intent("dashboard")
        override fun doOnLogout() {}
        override fun getLoginIntent() = Intent("login")
    }
}
