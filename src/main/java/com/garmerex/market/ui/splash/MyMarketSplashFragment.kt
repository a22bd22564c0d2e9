/*
 * Shows the splash layout with its toolbar hidden and, while resumed, schedules a jump to the home
 * screen after 2000 ms on the main looper. Pausing cancels the pending jump, so leaving the screen
 * and coming back restarts the full delay instead of letting it fire in the background.
 */
package com.garmerex.market.ui.splash

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import com.mitarel.library.toolbar.ToolbarFragment
import com.garmerex.market.R
import com.garmerex.market.ui.home.MyMarketHomeActivity

class MyMarketSplashFragment : ToolbarFragment() {

    /**
     * Bound to the main looper so the delayed runnable runs on the UI thread.
     */
    private var mHandler = Handler(Looper.getMainLooper())

    override fun onCreateFragmentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.frg_splash, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mToolbar.visibility = View.GONE
    }

    // Opens the home screen and closes the splash activity
    private val mRunnableHandler = object : Runnable {
        override fun run() {
            val intent = Intent(context, MyMarketHomeActivity::class.java)
            startActivity(intent)
            activity?.finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Each resume posts afresh; because onPause removes the same runnable, at most one post is
        // pending at any time.
        mHandler.postDelayed(mRunnableHandler, 2000)
    }

    override fun onPause() {
        super.onPause()
        mHandler.removeCallbacks(mRunnableHandler)
    }

    /**
     * No menu items are handled, so every click is reported as unconsumed.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        return false
    }

}
