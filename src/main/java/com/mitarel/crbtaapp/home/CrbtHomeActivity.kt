package com.mitarel.crbtaapp.home

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.mitarel.crbtaapp.R
import com.mitarel.crbtaapp.contract.CrbtContract.Companion.CRBT
import com.mitarel.crbtaapp.di.CrbtSubComponent
import com.mitarel.crbtaapp.ui.auth.AuthFragment
import com.mitarel.library.InjectorRepo
import com.mitarel.library.toolbar.LocaleContextWrapper

/**
 * Entry of the ring-back-tone part, started by the dashboard: it hosts the CRBT sign-in screen.
 */
class CrbtHomeActivity : AppCompatActivity() {

    override fun attachBaseContext(newBase: Context) {
        // Without a registered CRBT injector the base context is used unchanged; otherwise the
        // context is wrapped with the injector's locale.
        val injector = InjectorRepo.getInstance().findInjectorSafe<CrbtSubComponent>(CRBT)
        super.attachBaseContext(
            if (injector == null) newBase else LocaleContextWrapper.wrap(newBase, injector.getLocale())
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_crbt_home)
        // After recreation the fragment manager restores the screen it already holds.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.crbtHomeRoot, AuthFragment()).commit()
        }
    }
}
