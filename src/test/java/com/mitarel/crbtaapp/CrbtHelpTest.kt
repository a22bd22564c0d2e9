/*
 * Checks that the help screen lists five categories and lets the user leave one paid category. The
 * test subscribes the number to jokes through the repository before opening HelpFragment, so only
 * that row should show its unsubscribe link. After the user confirms, the test reads the
 * categories back from the repository and waits for the rebound row to hide the link.
 */
package com.mitarel.crbtaapp

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mitarel.crbtaapp.CrbtScreens.click
import com.mitarel.crbtaapp.CrbtScreens.waitUntil
import com.mitarel.crbtaapp.api.model.ToneTypeModel
import com.mitarel.crbtaapp.ui.help.HelpFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import stubs.CrbtRoutes

@RunWith(RobolectricTestRunner::class)
class CrbtHelpTest : CrbtServerTest() {
    @Test
    fun helpUnsubscribesFromOneCategory() {
        val crbt = CrbtTestComponent(RuntimeEnvironment.getApplication())
        // Paid mode is set first so that the category subscription below can go through.
        CrbtRoutes.PAID = true
        runBlocking { crbt.getRepository().subscribeCategory(ToneTypeModel("jokes", "jokes-weekly")) }
        val activity = CrbtScreens.open(HelpFragment::class.java)
        val list = activity.findViewById<RecyclerView>(R.id.rvHelp)
        // childCount counts laid-out child views, so 5 means every category row is bound.
        waitUntil("categories") { list.childCount == 5 }
        val jokes = list.findViewHolderForAdapterPosition(3)!!.itemView
        // Position 2 is not subscribed, so its link must be GONE, not merely invisible.
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.tvUnsubscribeHelp).visibility)

        click(jokes.findViewById(R.id.tvUnsubscribeHelp))
        val prompt = ShadowDialog.getLatestDialog()
        assertEquals(activity.getString(R.string.service_unsubcribe, "Jokes"), prompt.findViewById<TextView>(R.id.tvTitleDialog).text.toString())
        click(prompt.findViewById(R.id.tvAccept))
        waitUntil("unsubscribed") { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tvTitleMessageSuccess) != null }
        assertEquals(activity.getString(R.string.unsubscribed_category_success, "Jokes"),
            ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvTitleMessageSuccess).text.toString())
        // Reads the server state again instead of trusting the screen. subscribed may be false or
        // null, hence assertNotEquals(true, ...).
        val jokesNow = runBlocking { crbt.getRepository().getCategories() }.data.first { it.name == "jokes" }
        assertNotEquals(true, jokesNow.subscribed)
        // the reloaded list binds the row again: its unsubscribe link is gone from the screen
        waitUntil("the row without its link") {
            // isShown is false when the view or a parent is hidden. The ?. chain yields null while
            // the row is being rebound, so polling goes on.
            list.findViewHolderForAdapterPosition(3)?.itemView?.findViewById<View>(R.id.tvUnsubscribeHelp)?.isShown == false
        }
    }
}
