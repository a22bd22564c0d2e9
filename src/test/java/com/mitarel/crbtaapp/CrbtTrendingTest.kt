/*
 * Subscribes a fresh CRBT number and opens the top-trending player at position 1. It then drives
 * the player's gift, set-tune and special-tone dialogs. Each step is checked both on screen and in
 * what CrbtRoutes recorded for that number.
 */
package com.mitarel.crbtaapp

import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import com.mitarel.crbtaapp.CrbtScreens.click
import com.mitarel.crbtaapp.CrbtScreens.waitUntil
import com.mitarel.crbtaapp.ui.player.ui.TopTrendingNewReleaseFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.CrbtRoutes

@RunWith(RobolectricTestRunner::class)
class CrbtTrendingTest : CrbtServerTest() {
    @Test
    fun trendingPlayerOpensAtTheTappedToneAndGiftsSetsAndSpecialsIt() {
        val crbt = CrbtTestComponent(RuntimeEnvironment.getApplication())
        // PAID is set before subscribe runs, and runBlocking lets the repository's subscription
        // finish on this thread before the screen opens.
        CrbtRoutes.PAID = true
        runBlocking { crbt.getRepository().subscribe() }
        // These arguments open the player as top trending at POSITION 1. The test expects that
        // tone to be titled "Adhan" and to be recorded below under the id "t4".
        val args = Bundle().apply { putString("PLAYER_NAME", "Top trending"); putBoolean("IS_TOP_TRENDING", true); putInt("POSITION", 1) }
        val activity = CrbtScreens.open(TopTrendingNewReleaseFragment::class.java, args)
        waitUntil("tapped tone") { activity.findViewById<TextView>(R.id.titleSongMain).text.toString() == "Adhan" }

        click(activity.findViewById(R.id.llGift))
        val ask = ShadowDialog.getLatestDialog()
        val number = ask.findViewById<EditText>(R.id.etNumberGift)
        // A four-digit number is refused at once: the toast is read straight after the click, with
        // no wait.
        number.setText("6150")
        click(ask.findViewById(R.id.tvConfirm))
        assertEquals(activity.getString(R.string.wrong_number_format_gift), ShadowToast.getTextOfLatestToast())
        number.setText("615000003")
        click(ask.findViewById(R.id.tvConfirm))
        // The valid number goes to the server first, so the test waits until the latest dialog's
        // title holds it before pressing send.
        waitUntil("giftee price") { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tvTitleDialogGift)?.text?.contains("615000003") == true }
        click(ShadowDialog.getLatestDialog().findViewById(R.id.llSendBtn))
        waitUntil("gift sent") { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tvDialogTitle) != null }
        assertEquals(activity.getString(R.string.gift_success_accepted), ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvDialogTitle).text.toString())
        // Gifts are recorded as the tone id, then ">", then the receiving number: "t4>615000003".
        assertEquals(listOf("t4>615000003"), CrbtRoutes.gifts(crbt.msisdn))

        click(activity.findViewById(R.id.llSetTune))
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvAccept))
        // Setting the tune goes through an accept dialog; the success title is awaited because it
        // only appears after the server answers.
        waitUntil("tone set") { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tvDialogTitle)?.text == activity.getString(R.string.song_success_added) }
        assertEquals("t4", CrbtRoutes.currentTone(crbt.msisdn))
        click(activity.findViewById(R.id.llSpecial))
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvAccept))
        // The special-tone dialog has replaced the accept dialog as the latest one, so it is
        // looked up again before the number is typed.
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.etNumberSpecialTone).setText("615000004")
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvSubmitSpecialTone))
        waitUntil("special tone set") { CrbtRoutes.specials(crbt.msisdn).isNotEmpty() }
        // Specials map the special number to the tone: "615000004" to "t4".
        assertEquals(mapOf("615000004" to "t4"), CrbtRoutes.specials(crbt.msisdn))
    }
}
