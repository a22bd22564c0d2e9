/*
 * Shows MyMarketSplashFragment in act_main_root, adding it only without saved state so a recreated
 * activity does not stack a second copy over the restored one.
 */
package com.garmerex.market.ui.home

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.garmerex.market.ui.splash.MyMarketSplashFragment

class MyMarketSplashActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.garmerex.market.R.layout.act_splash_act)
        if (savedInstanceState == null) {
            val fragment = MyMarketSplashFragment()
            val intent = Bundle()
            fragment.arguments = intent

            supportFragmentManager.beginTransaction().add(com.garmerex.market.R.id.act_main_root, fragment).commit()
        }
    }
}
