package com.mitarel.status.ui.splash

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import com.mitarel.library.ActivityFragmentJongler
import com.mitarel.myhormuud.core.SelfcareApi
import com.mitarel.myhormuud.dashboard.Dashboard
import com.mitarel.myhormuud.dashboard.DashboardFragment
import com.mitarel.myhormuud.signup.SignUpTest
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.SelfcareRoutes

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

    /** The way in as the app joins it: More → My Status → the subscription check (paid here) → splash → home. */
    @Test
    fun moreOpensMyStatusAfterTheSubscriptionCheck() {
        val context = RuntimeEnvironment.getApplication()
        val db = SelfcareApi.db()
        SignUpTest.register(context, db, SelfcareApi.create(db), "+25261" + (1000000..9999999).random(), "Hodan")
        Dashboard.media()
        val dashboard = Robolectric.buildActivity(ActivityFragmentJongler::class.java,
            ActivityFragmentJongler.openFragment(context, DashboardFragment::class.java, null)).setup().get()
        dashboard.findViewById<View>(com.mitarel.myhormuud.R.id.frg_dashboard_bottom_navigation_more).performClick()
        StatusTestGraph.waitUntil("More") { dashboard.findViewById<View>(com.mitarel.myhormuud.R.id.tvMyStatus) != null }
        var started: Intent? = null
        SelfcareRoutes.PAID = true
        try {
            dashboard.findViewById<View>(com.mitarel.myhormuud.R.id.tvMyStatus).performClick()
            StatusTestGraph.waitUntil("the offer") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.let { it.isShowing && it.getButton(DialogInterface.BUTTON_POSITIVE)?.visibility == View.VISIBLE } == true }
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // other screens that the dashboard and the splash start (permission requests) are passed over
            StatusTestGraph.waitUntil("My Status") { started = started ?: shadowOf(dashboard).nextStartedActivity?.takeIf { it.component?.className == MyStatusHomeActivity::class.java.name }; started != null }
        } finally {
            SelfcareRoutes.PAID = false
        }
        val splash = Robolectric.buildActivity(MyStatusHomeActivity::class.java, started).setup().get()
        var home: String? = null
        StatusTestGraph.waitUntil("the home screen") { home = home ?: shadowOf(splash).nextStartedActivity?.getStringExtra(ActivityFragmentJongler.BUNDLE_FRAGMENT_CLASS); home != null }
        assertEquals(MyStatusHomeFragment::class.java.name, home)
    }
}
