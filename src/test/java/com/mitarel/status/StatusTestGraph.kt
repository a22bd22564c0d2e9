package com.mitarel.status

import android.content.Intent
import android.os.Looper
import com.mitarel.library.InjectorRepo
import com.mitarel.shirkadaapp.core.BaseToolbarLoader
import com.mitarel.shirkadaapp.core.auth.AbsAuthDispatcher
import com.mitarel.shirkadaapp.core.auth.ProfileProxy
import com.mitarel.status.di.MyStatusModule
import com.mitarel.status.di.MyStatusModule_ProvideApiFactory
import com.mitarel.status.di.MyStatusModule_ProvideRepositoryFactory
import com.mitarel.status.di.MyStatusSubComponent
import com.mitarel.status.repository.MyStatusRepository
import com.squareup.picasso.Cache
import com.squareup.picasso.LruCache
import com.squareup.picasso.Picasso
import dagger.internal.DoubleCheck
import java.security.Security
import java.time.Duration
import java.util.Locale
import javax.inject.Provider
import okhttp3.OkHttpClient
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.StubServer

/**
 * The status sub-component wired as DaggerMitarelAppComponent.MyStatusSubComponentImpl wires it
 * (scoped api and repository from the committed module factories), with the parent graph's parts
 * (HTTP client with the bearer token, locale, Picasso, auth dispatcher) given here, and registered
 * under the part's key as MitarelApp does.
 */
object StatusTestGraph {
    @Volatile
    var token: String? = null
    var loggedOut = false

    private val client = OkHttpClient.Builder().addInterceptor { chain ->
        val request = token?.let { chain.request().newBuilder().header("Authorization", "Bearer $it").build() }
        chain.proceed(request ?: chain.request())
    }.build()

    /**
     * StubServer.ensureStarted, with Conscrypt taken out of the security providers meanwhile: a
     * Robolectric class that ran before in this JVM leaves it installed, and SunJSSE, which the
     * server uses, must not set itself up on Conscrypt's EC parameters.
     */
    fun startServer() {
        val providers = Security.getProviders().toList()
        val conscrypt = providers.indexOfFirst { it.name == "Conscrypt" }
        if (conscrypt >= 0) Security.removeProvider("Conscrypt")
        try {
            StubServer.ensureStarted()
        } finally {
            if (conscrypt >= 0) Security.insertProviderAt(providers[conscrypt], conscrypt + 1)
        }
    }

    /** Signs a new number in at the stand-in server, so each test starts with an empty account. */
    fun signIn() {
        token = StubServer.signIn("25261" + (1000000..9999999).random())
    }

    fun install(): MyStatusSubComponent {
        loggedOut = false
        val module = MyStatusModule()
        val profile = object : ProfileProxy() {
            override val number get() = StubServer.TOKENS[token].orEmpty()
            override val token get() = StatusTestGraph.token.orEmpty()
            override val name = "Test"
        }
        val api = DoubleCheck.provider(MyStatusModule_ProvideApiFactory.create(module, Provider { client }))
        val repository = DoubleCheck.provider(MyStatusModule_ProvideRepositoryFactory.create(module, api, Provider { profile }))
        val dispatcher = object : AbsAuthDispatcher() {
            override fun isLoginScreen(lastScreen: Class<out BaseToolbarLoader>?) = true
            override fun getPaymentIntent() = Intent("payment")
            override fun getMitarelIntent() = Intent("dashboard")
            override fun doOnLogout() {
                loggedOut = true
            }
            override fun getLoginIntent() = Intent("login")
        }
        val component = object : MyStatusSubComponent {
            override fun getRepository(): MyStatusRepository = repository.get()
            override fun getProfileProxy(): ProfileProxy = profile
            override fun getLocale(): Locale = Locale.ENGLISH
            override fun getPicassoCache(): Cache = LruCache(RuntimeEnvironment.getApplication())
            override fun getPicasso(): Picasso = Picasso.Builder(RuntimeEnvironment.getApplication()).build()
            override fun getAuthDispatcher(): AbsAuthDispatcher = dispatcher
        }
        InjectorRepo.getInstance().putInjector(MyStatusContract.MY_STATUS, component)
        return component
    }

    /**
     * Runs the main looper, frames included, until the condition holds; the network calls run on
     * other threads.
     */
    fun waitUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(10)
        }
    }
}
