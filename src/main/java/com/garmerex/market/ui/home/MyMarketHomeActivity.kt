/*
 * Hosts MyMarketHomeFragment in act_main_root, applies the injector's locale to the base context,
 * and hands back presses and KEY_ID intents to the hosted fragment. receivedIntent runs from both
 * onCreate and onNewIntent, so an id in the launch intent or a later one opens messages.
 */
package com.garmerex.market.ui.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import androidx.appcompat.app.AppCompatActivity
import com.mitarel.library.InjectorRepo
import com.mitarel.library.toolbar.LocaleContextWrapper
import com.mitarel.library.toolbar.ToolbarFragment
import com.garmerex.market.di.MyMarketComponent

class MyMarketHomeActivity : AppCompatActivity() {
    override fun attachBaseContext(newBase: Context) {
        val injector: MyMarketComponent? =
            InjectorRepo.getInstance().findInjectorSafe("com.garmerex.market.injector")
        // With no injector registered under that name, the system context is used unwrapped.
        if (injector != null) {
            super.attachBaseContext(LocaleContextWrapper.wrap(newBase, injector.locale))
        } else {
            super.attachBaseContext(newBase)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.garmerex.market.R.layout.act_main_act)
        if (savedInstanceState == null) {
            val fragment = MyMarketHomeFragment()
            val intent = Bundle()
            fragment.arguments = intent

            supportFragmentManager.beginTransaction().add(com.garmerex.market.R.id.act_main_root, fragment).commit()
        }
        // This is the activity's launch Intent, not the Bundle local, which only exists inside the
        // if block.
        receivedIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        receivedIntent(intent)
    }

    private fun receivedIntent(intent: Intent?) {
        val id = intent?.getStringExtra("KEY_ID")
        if (id != null) {
            // The lookup runs one second later on this thread's looper; a KEY_ID of "12" opens
            // messages for 12, while a non-numeric one makes parseInt throw inside the callback.
            Handler().postDelayed({
                val i = Integer.parseInt(id)
                val f = supportFragmentManager.findFragmentById(com.garmerex.market.R.id.act_main_root)
                if (f is MyMarketHomeFragment) {
                    f.openMyMessages(i)
                }
            }, 1000)
        }
    }

    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(com.garmerex.market.R.id.act_main_root)
        // Back goes to the system unless the fragment is a ToolbarFragment, whose onBackPress must
        // return true first.
        if (fragment == null || fragment !is ToolbarFragment) {
            super.onBackPressed()
        } else {
            if (fragment.onBackPress()) {
                super.onBackPressed()
            }
        }
    }
}
