/*
 * Walks the subscription screen for a number in three states: unsubscribed, already subscribed,
 * and with a revoked session. The first test sees the price and confirms. While unpaid it is sent
 * to the payment action and told so, then it repeats in paid mode and expects the success dialog
 * and the home page. The second test expects SubscribeFragment to finish and open HomeFragment at
 * once. The third registers an account through the selfcare API, revokes sessions on the server
 * and expects the sign-in screen with no active account left.
 */
package com.mitarel.crbtaapp

import android.view.View
import android.widget.TextView
import com.mitarel.crbtaapp.CrbtScreens.click
import com.mitarel.crbtaapp.CrbtScreens.startedScreen
import com.mitarel.crbtaapp.CrbtScreens.waitUntil
import com.mitarel.crbtaapp.home.HomeFragment
import com.mitarel.crbtaapp.ui.subscribe.SubscribeFragment
import com.mitarel.myhormuud.core.SelfcareApi
import com.mitarel.myhormuud.sign_in.LoginActivity
import com.mitarel.myhormuud.signup.SignUpTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.CrbtRoutes
import stubs.StubServer

@RunWith(RobolectricTestRunner::class)
class CrbtSubscribeTest : CrbtServerTest() {
    private fun latestDialogText(id: Int) = ShadowDialog.getLatestDialog().findViewById<TextView>(id).text.toString()

    @Test
    fun unsubscribedNumberSeesThePriceIsSentToPaymentAndSubscribesWhenPaid() {
        // Kept so the server-side checks can use its msisdn.
        val crbt = CrbtTestComponent(RuntimeEnvironment.getApplication())
        val activity = CrbtScreens.open(SubscribeFragment::class.java)
        val subscribe = activity.findViewById<View>(R.id.tvSubscribe)
        // The subscribe button appears only after the price has loaded, so the price text is read
        // after this wait.
        waitUntil("price") { subscribe.visibility == View.VISIBLE }
        assertEquals("The ring-back tone service costs \$0.50 a week.", activity.findViewById<TextView>(R.id.tvPrice).text.toString())

        click(subscribe)
        assertEquals(activity.getString(R.string.confirm_message_subscribe), latestDialogText(R.id.tvTitleDialog))
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvAccept))
        // The activity finishing is the sign that it handed off to another screen.
        waitUntil("payment screen") { activity.isFinishing }
        // While unpaid, the started intent carries the payment action, a toast explains that no
        // subscription was made, and the server records none.
        assertEquals("payment", shadowOf(activity).nextStartedActivity.action)
        assertEquals("You are not subscribed: the payment was not made.", ShadowToast.getTextOfLatestToast())
        assertTrue(!CrbtRoutes.subscribed(crbt.msisdn))

        CrbtRoutes.PAID = true
        // A new activity is opened because the first one has finished.
        val again = CrbtScreens.open(SubscribeFragment::class.java)
        waitUntil("price") { again.findViewById<View>(R.id.tvSubscribe).visibility == View.VISIBLE }
        click(again.findViewById(R.id.tvSubscribe))
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvAccept))
        // Both the server state and the success dialog are awaited, since they arrive in separate
        // steps.
        waitUntil("subscribed") { CrbtRoutes.subscribed(crbt.msisdn) && ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvDialogTitle) != null }
        assertEquals(activity.getString(R.string.subscribe_is_successfully), latestDialogText(R.id.tvDialogTitle))
        var opened: String? = null
        // Keeps the first non-null name, because each startedScreen call consumes the intent it
        // reads.
        waitUntil("home page") { opened = opened ?: startedScreen(again); opened != null }
        assertEquals(HomeFragment::class.java.name, opened)
    }

    @Test
    fun subscribedNumberGoesStraightToTheHomePage() {
        // apply runs the paid subscription on a fresh component that is not kept afterwards.
        CrbtTestComponent(RuntimeEnvironment.getApplication()).apply {
            CrbtRoutes.PAID = true
            kotlinx.coroutines.runBlocking { getRepository().subscribe() }
        }
        val activity = CrbtScreens.open(SubscribeFragment::class.java)
        waitUntil("home page") { activity.isFinishing }
        assertEquals(HomeFragment::class.java.name, startedScreen(activity))
    }

    @Test
    fun revokedSessionLogsOutToTheSignIn() {
        // the app's own ring-tone component (MitarelApp's) signs its calls with the stored session
        val db = SelfcareApi.db()
        // Creates an active account in the selfcare database through the sign-up test's helper.
        SignUpTest.register(RuntimeEnvironment.getApplication(), db, SelfcareApi.create(db), "+252617703301", "Ayaan")
        // Revokes every server session, so the stored session is refused on the screen's first
        // call.
        StubServer.revokeSessions()
        val activity = CrbtScreens.open(SubscribeFragment::class.java)
        waitUntil("sign-in screen") { activity.isFinishing }
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // No row with active=1 may remain, so the logout must also deactivate the stored account.
        assertEquals(0, db.select("SELECT _id FROM Account WHERE active=1").use { it.count })
    }
}
