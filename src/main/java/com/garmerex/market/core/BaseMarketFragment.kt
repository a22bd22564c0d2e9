/*
 * Base for market screens built on BaseToolbarLoader. onCreate pulls the market injector component
 * from InjectorRepo and injects the repository and the auth and token dispatchers. The toolbar
 * base's hooks for login, payment, logout and error dialogs are then answered through the auth
 * dispatcher. A load error with code 209 resets the failing loader and opens profile editing on
 * the nearest enclosing MyMarketHomeFragment. Code 210 starts the dispatcher's main-app intent and
 * finishes the host activity. The injected lateinit fields are set only in onCreate, so reading
 * them earlier throws.
 */
package com.garmerex.market.core

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.loader.content.Loader

import com.mitarel.library.InjectorRepo
import com.mitarel.shirkadaapp.core.BaseToolbarLoader
import com.mitarel.shirkadaapp.core.auth.AbsAuthDispatcher
import com.mitarel.shirkadaapp.core.firebase.AbsTokenDispatcher
import com.mitarel.shirkadaapp.core.model.BaseResultModel
import com.garmerex.market.api.MyMarketRepository
import com.garmerex.market.di.MyMarketComponent
import com.garmerex.market.ui.home.MyMarketHomeFragment

import javax.inject.Inject

abstract class BaseMarketFragment : BaseToolbarLoader() {
    @Inject
    protected
    lateinit var mApi: MyMarketRepository

    @Inject
    protected
    lateinit var mAuthDispatcher: AbsAuthDispatcher

    @Inject
    protected
    lateinit var mTokenDispatcher: AbsTokenDispatcher

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val injector = InjectorRepo.getInstance()
                .findInjector<Any?>("com.garmerex.market.injector") as MyMarketComponent
        injector.inject(this)
    }

    /**
     * getData turns the loader result into a BaseResultModel; error codes other than 209 and 210
     * get no handling here.
     */
    protected override fun onLoadError(loader: Loader<*>?, data: Any?) {
        val model: BaseResultModel<*> = getData<BaseResultModel<*>>(data)
        // 209: profile setup required, 210: send the user back to the main app
        if (model.errorCode == 209) {
            if (loader != null) {
                resetLoader(loader.id)
            }
            runSetupProfile()
        } else if (model.errorCode == 210) {
            startActivity(mAuthDispatcher.mitarelIntent)
            val activity: FragmentActivity? = activity
            activity?.finish()
        }
    }

    /**
     * The market profile is set up on the home screen's profile page.
     */
    private fun runSetupProfile() {
        // Walks up the parent fragment chain to the first MyMarketHomeFragment; if there is none,
        // parent ends as null and nothing opens.
        var parent = parentFragment
        while (parent != null && parent !is MyMarketHomeFragment) parent = parent.parentFragment
        (parent as MyMarketHomeFragment?)?.openEditProfile()
    }

    override fun getPaymentIntent(): Intent {
        return mAuthDispatcher.paymentIntent
    }

    override fun isLoginScreen(): Boolean {
        return mAuthDispatcher.isLoginScreen(this.javaClass)
    }

    override fun getLoginIntent(): Intent {
        return mAuthDispatcher.loginIntent
    }

    override fun doOnLogOut() {
        mAuthDispatcher.doOnLogout()
    }

    override fun getErrorDialogBuilder(): AlertDialog.Builder {
        // context!! throws when the fragment is not attached to a context.
        return AlertDialog.Builder(context!!)
    }
}
