package com.mitarel.status.ui.splash

import android.view.View
import android.widget.Button
import com.mitarel.library.ActivityFragmentJongler
import com.mitarel.status.R
import com.mitarel.status.StatusTestGraph
import com.mitarel.status.ui.home.MyStatusHomeActivity
import com.mitarel.status.ui.home.MyStatusHomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MyStatusSplashFragmentTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() = StatusTestGraph.startServer()
    }

    /** S1/S2: a refused schedule load offers a retry; a loaded schedule opens the home screen. */
    @Test
    fun retryThenOpensHome() {
        StatusTestGraph.install()
        StatusTestGraph.token = null
        val activity = Robolectric.buildActivity(MyStatusHomeActivity::class.java).setup().get()
        val retry = activity.findViewById<Button>(R.id.btnTryAgain)
        StatusTestGraph.waitUntil("the retry button") { retry.visibility == View.VISIBLE }

        StatusTestGraph.signIn()
        retry.performClick()
        StatusTestGraph.waitUntil("the home screen") { shadowOf(activity).peekNextStartedActivity() != null }

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ActivityFragmentJongler::class.java.name, started.component?.className)
        assertEquals(MyStatusHomeFragment::class.java.name, started.getStringExtra(ActivityFragmentJongler.BUNDLE_FRAGMENT_CLASS))
        assertTrue(activity.isFinishing)
    }
}
