/*
 * Hosts the status screens: before the base context is attached it applies the locale from the
 * injector registered under "com.mitarel.status", and on a fresh start it puts the splash fragment
 * into the root container.
 */
package com.mitarel.status.ui.home

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.mitarel.library.InjectorRepo
import com.mitarel.library.toolbar.LocaleContextWrapper
import com.mitarel.status.R
import com.mitarel.status.di.MyStatusSubComponent
import com.mitarel.status.ui.splash.MyStatusSplashFragment

class MyStatusHomeActivity : AppCompatActivity()
{
    override fun attachBaseContext(newBase: Context)
    {
        // When no injector is found, the incoming context is used unchanged.
        val injector = InjectorRepo
                .getInstance()
                .findInjectorSafe("com.mitarel.status") as MyStatusSubComponent?
        val context = if (injector == null)
            newBase
        else LocaleContextWrapper.wrap(
                newBase,
                injector.getLocale()
        )

        super.attachBaseContext(context)
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_my_status_home)

        // This runs only on first creation, because after recreation the fragment manager restores
        // the existing fragment and adding another would stack a duplicate.
        if (savedInstanceState == null)
        {
            supportFragmentManager.beginTransaction().add(R.id.root, MyStatusSplashFragment())
                    .commit()
        }
    }
}
