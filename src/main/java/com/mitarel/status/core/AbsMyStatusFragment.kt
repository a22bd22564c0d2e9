/*
 * Base fragment for this module's toolbar screens that wires up dependencies and routes auth
 * handling. onCreate looks up the module's injector and takes the repository and auth dispatcher
 * from it. Login, logout and session-error handling then go through that dispatcher. The remaining
 * loader callbacks are no-ops or return defaults, so subclasses override only what they use.
 */
package com.mitarel.status.core

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.loader.content.Loader

import com.mitarel.library.InjectorRepo
import com.mitarel.shirkadaapp.core.BaseToolbarLoader
import com.mitarel.shirkadaapp.core.auth.AbsAuthDispatcher
import com.mitarel.shirkadaapp.core.model.BaseResultModel
import com.mitarel.status.R
import com.mitarel.status.di.MyStatusSubComponent
import com.mitarel.status.repository.MyStatusRepository

abstract class AbsMyStatusFragment : BaseToolbarLoader() {

    protected lateinit var injector: MyStatusSubComponent
    protected lateinit var repository: MyStatusRepository

    private lateinit var authDispatcher: AbsAuthDispatcher

    override fun getLayout() = R.layout.frg_my_status_base

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The cast fails if the injector registered under this key is not a MyStatusSubComponent;
        // the fields below are lateinit, so nothing may use them before this runs.
        injector = InjectorRepo.getInstance().findInjector("com.mitarel.status") as MyStatusSubComponent
        repository = injector.getRepository()

        authDispatcher = injector.getAuthDispatcher()
    }

    override fun isLoginScreen(): Boolean {
        return authDispatcher.isLoginScreen(this.javaClass)
    }

    override fun doOnLogOut() {
        authDispatcher.doOnLogout()
    }

    override fun getLoginIntent(): Intent {
        return authDispatcher.loginIntent
    }

    override fun onLoadError(loader: Loader<*>?, data: Any?) {
        // 210: session is no longer valid, go back to the main app
        if ((data as BaseResultModel<*>).getErrorCode() == 210) {
            startActivity(authDispatcher.getMitarelIntent())
            activity?.finish()
        }
    }

    /**
     * Returning false leaves menu clicks unhandled here.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        return false
    }

    override fun createLoader(id: Int, args: Bundle?): Loader<*>? {
        return null
    }

    override fun onLoadSuccess(loader: Loader<*>?, data: Any?) {}

    override fun onLoaderDataLoading(id: Int, loader: Loader<*>) {}

    override fun onLoaderReseted(loader: Loader<*>) {}

}
