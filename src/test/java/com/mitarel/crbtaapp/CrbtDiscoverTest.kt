/*
 * Drives the home screen's discover lists against the server that CrbtServerTest starts. Each test
 * opens HomeFragment inside ActivityFragmentJongler and first waits until the trending, category
 * and new-release lists hold 3, 5 and 2 rows. Paid mode is switched on in CrbtRoutes before any
 * action that charges, and the inherited teardown switches it off again. One test sets a trending
 * tone through its row menu and checks the number's current tone on the server. The others tap
 * subscription categories, answer the price dialog and expect the player screen as the next
 * started activity.
 */
package com.mitarel.crbtaapp

import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.mitarel.crbtaapp.CrbtScreens.click
import com.mitarel.crbtaapp.CrbtScreens.startedScreen
import com.mitarel.crbtaapp.CrbtScreens.waitUntil
import com.mitarel.crbtaapp.home.HomeFragment
import com.mitarel.crbtaapp.ui.discover.DiscoverFragment
import com.mitarel.crbtaapp.ui.player.ui.PlayerRtbFragment
import com.mitarel.library.ActivityFragmentJongler
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import stubs.CrbtRoutes

@RunWith(RobolectricTestRunner::class)
class CrbtDiscoverTest : CrbtServerTest() {
    private lateinit var crbt: CrbtTestComponent
    private lateinit var activity: ActivityFragmentJongler

    @Before
    fun openDiscover() {
        crbt = CrbtTestComponent(RuntimeEnvironment.getApplication())
        activity = CrbtScreens.open(HomeFragment::class.java)
        // All three counts must match in the same poll. The rows read below by adapter position
        // exist only once these lists are filled, and waitUntil fails the test after ten seconds
        // otherwise.
        waitUntil("lists") { list(R.id.rv_list_top_trending)?.adapter?.itemCount == 3 && list(R.id.rvCategory)?.adapter?.itemCount == 5
            && list(R.id.rvListNewRelease)?.adapter?.itemCount == 2 }
    }

    /**
     * Searches the whole activity, so it returns null until the discover layout is inflated; the
     * ?. chains in the wait above rely on that.
     */
    private fun list(id: Int): RecyclerView? = activity.findViewById(id)

    /**
     * Reads only the most recent dialog, so call it after the dialog under test is shown and
     * before another one opens.
     */
    private fun dialogText(id: Int) = ShadowDialog.getLatestDialog().findViewById<TextView>(id).text.toString()

    @Test
    fun homeShowsDiscoverWhoseToneMenuSetsTheRingBackTone() {
        // single() throws unless exactly one fragment is attached, so this also checks that
        // HomeFragment is the only top-level screen.
        val home = activity.supportFragmentManager.fragments.single() as HomeFragment
        assertTrue(home.childFragmentManager.fragments.single() is DiscoverFragment)
        assertEquals(2, list(R.id.rvListNewRelease)!!.adapter!!.itemCount)
        // Paid mode must be on before subscribe, or the repository subscription is refused and the
        // tone menu below cannot charge.
        CrbtRoutes.PAID = true
        runBlocking { crbt.getRepository().subscribe() }

        // findViewHolderForAdapterPosition returns null for rows not laid out; position 0 is bound
        // once the wait in openDiscover has passed.
        val row = list(R.id.rv_list_top_trending)!!.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Hooyo", row.findViewById<TextView>(R.id.tvTitleTone).text.toString())
        row.findViewById<Toolbar>(R.id.menuTrending).menu.performIdentifierAction(R.id.menuToneTune, 0)
        // The charge dialog formats we_will_charge with the tone's price, so the expected text is
        // built from the same string resource with "$0.10".
        assertEquals(activity.getString(R.string.we_will_charge, "\$0.10"), dialogText(R.id.tvTitleDialog))
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvAccept))
        // The success dialog replaces the charge dialog only after the server replies on another
        // thread, so the test polls for its title view.
        waitUntil("tone set") { ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvDialogTitle) != null }
        assertEquals(activity.getString(R.string.song_success_added), dialogText(R.id.tvDialogTitle))
        // Checks the server side: the first trending row's tone id must now be the number's
        // current tone.
        assertEquals("t1", CrbtRoutes.currentTone(crbt.msisdn))
    }

    @Test
    fun subscriptionCategoriesArePricedAndSubscribedWhenPaid() {
        CrbtRoutes.PAID = true
        // News is verified through its subscription tone first; Jokes (verifySubscription) goes to its price at once
        for ((position, title) in listOf(2 to "News", 3 to "Jokes")) {
            offer(position, title)
            click(ShadowDialog.getLatestDialog().findViewById(R.id.tvAccept))
            // player() pops the next started intent, so each loop round reads its own start and
            // the second round cannot see the first round's.
            assertEquals(PlayerRtbFragment::class.java.name, player())
        }
    }

    @Test
    fun aCancelledOfferLeavesNoToneIdForTheNextCategory() {
        CrbtRoutes.PAID = true
        offer(2, "News") // verified through its subscription tone, then cancelled
        // The test's name states the rule: after this cancel, accepting the Jokes offer must still
        // reach the player screen.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvCancel))
        offer(3, "Jokes")
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvAccept))
        assertEquals(PlayerRtbFragment::class.java.name, player())
    }

    /** Taps the category's row and waits for its price offer. */
    private fun offer(position: Int, title: String) {
        // The title check fails early if the category order changes, so a wrong row is never
        // tapped.
        val row = list(R.id.rvCategory)!!.findViewHolderForAdapterPosition(position)!!.itemView
        assertEquals(title, row.findViewById<TextView>(R.id.imCategoryTitle).text.toString())
        click(row)
        // The ?. chain keeps polling while there is no dialog yet or the latest dialog lacks
        // tvTitleDialog; the offer counts once its title starts with "The " and the category
        // title.
        waitUntil("price offer") { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tvTitleDialog)?.text?.startsWith("The $title") == true }
    }

    private fun player(): String? {
        var opened: String? = null
        // opened keeps the first non-null result, because startedScreen consumes the intent and a
        // later poll would return null again.
        waitUntil("player") { opened = opened ?: startedScreen(activity); opened != null }
        return opened
    }
}
