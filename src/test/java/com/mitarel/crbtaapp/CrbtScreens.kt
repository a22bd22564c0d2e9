package com.mitarel.crbtaapp

import android.app.Activity
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import com.mitarel.library.ActivityFragmentJongler
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Opens CRBT screens as the part does (ActivityFragmentJongler) and waits for server replies. */
object CrbtScreens {
    fun open(fragment: Class<out Fragment>, args: Bundle? = null): ActivityFragmentJongler =
        Robolectric.buildActivity(
            ActivityFragmentJongler::class.java,
            ActivityFragmentJongler.openFragment(RuntimeEnvironment.getApplication(), fragment, args)
        ).setup().get()

    fun <T : Fragment> ActivityFragmentJongler.screen(): T {
        @Suppress("UNCHECKED_CAST")
        return supportFragmentManager.fragments.first() as T
    }

    /**
     * Runs the main looper, its clock moving with real time, until the condition holds, while the
     * IO threads reach the server.
     */
    fun waitUntil(what: String = "condition", condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condition()) return
            Thread.sleep(20)
        }
        fail("timed out waiting for $what")
    }

    fun click(view: View) {
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The fragment class that the activity's last started intent opens. */
    fun startedScreen(activity: Activity): String? =
        shadowOf(activity).nextStartedActivity?.getStringExtra(ActivityFragmentJongler.BUNDLE_FRAGMENT_CLASS)

    fun assertStarted(activity: Activity, fragment: Class<out Fragment>) =
        assertEquals(fragment.name, startedScreen(activity))
}
