/*
 * Runs the tone player, inbox and subcategory screens against the server, with the number already
 * subscribed in paid mode by the @Before method. Each test opens one fragment in
 * ActivityFragmentJongler with its arguments in a Bundle and waits for server data to be bound. It
 * then drives the set-tune, special-tone, delete-all or pause controls and checks both the dialogs
 * and what CrbtRoutes records for the number. The pause test also gives ShadowMediaPlayer a
 * duration read from the downloaded file, so playback can advance on the looper clock.
 */
package com.mitarel.crbtaapp

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.mitarel.crbtaapp.CrbtScreens.click
import com.mitarel.crbtaapp.CrbtScreens.waitUntil
import com.mitarel.crbtaapp.api.model.GeneralToneModel
import com.mitarel.crbtaapp.ui.normalrbt.NormalRbtFragment
import com.mitarel.crbtaapp.ui.player.ui.MyInboxFragment
import com.mitarel.crbtaapp.ui.player.ui.MyRtbFragment
import com.mitarel.crbtaapp.ui.player.ui.PlayerRtbFragment
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.util.ReflectionHelpers
import stubs.AppHost
import stubs.CrbtRoutes

@RunWith(RobolectricTestRunner::class)
class CrbtPlayerTest : CrbtServerTest() {
    private lateinit var crbt: CrbtTestComponent

    @Before
    fun subscribed() {
        crbt = CrbtTestComponent(RuntimeEnvironment.getApplication())
        CrbtRoutes.PAID = true
        // Every test here starts subscribed. The repository tests show that tone calls are refused
        // with 305 before a subscription.
        runBlocking { crbt.getRepository().subscribe() }
    }

    private fun dialogText(id: Int) = ShadowDialog.getLatestDialog().findViewById<TextView>(id).text.toString()

    @Test
    fun subcategoryListIsTheTappedCategorys() {
        // NORMAL_RBT_NAME selects whose subcategories load; for "artists" the list must show two
        // rows.
        val activity = CrbtScreens.open(NormalRbtFragment::class.java, Bundle().apply { putString("NORMAL_RBT_NAME", "artists") })
        val list = activity.findViewById<RecyclerView>(R.id.rvSub)
        // Both conditions are needed: the list must be visible, and it counts 2 children only
        // after layout.
        waitUntil("subcategories") { list.visibility == View.VISIBLE && list.childCount == 2 }
        assertEquals("Hodan", list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tvTitleSubCategories).text.toString())
    }

    @Test
    fun playerPlaysTheSubcategoryTonesAndSetsTheShownOne() {
        val args = Bundle().apply {
            // These three keys give the category, the subcategory and the shown title; the player
            // must then load the subcategory's tones and show "Hooyo" first.
            putString("NORMAL_RBT_NAME", "music"); putString("TONE_NAME", "somali"); putString("TONE_TITLE", "Somali")
        }
        val activity = CrbtScreens.open(PlayerRtbFragment::class.java, args)
        val title = activity.findViewById<TextView>(R.id.titleSongMain)
        // The loading bar must also be gone, so the later checks do not read a half-loaded page.
        waitUntil("first tone") { title.text.toString() == "Hooyo" && activity.findViewById<View>(R.id.pbLoadingSong).visibility == View.GONE }
        assertEquals(2, activity.findViewById<ViewPager2>(R.id.viewPager).adapter!!.itemCount)

        // Set-tune opens a confirmation dialog; only accepting it sends the request for the tone
        // on screen.
        click(activity.findViewById(R.id.llSetTune))
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvAccept))
        waitUntil("tone set") { ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvDialogTitle) != null }
        assertEquals(activity.getString(R.string.song_success_added), dialogText(R.id.tvDialogTitle))
        assertEquals("t1", CrbtRoutes.currentTone(crbt.msisdn))
    }

    @Test
    fun inboxPlayerSetsAndSpecialsTheTappedTone() {
        runBlocking {
            // t2 is in the middle of three tones, so inbox position 1 maps to it whether the list
            // comes back in insertion or reverse order.
            listOf("t3" to "Morning Sun", "t2" to "Dalkayga", "t1" to "Hooyo").forEach { crbt.getRepository().addTone(GeneralToneModel("default", it.first, it.second)) }
        }
        // POSITION_INBOX_TONE names the tapped inbox row, so the player must open on that tone
        // rather than the first one.
        val activity = CrbtScreens.open(MyRtbFragment::class.java, Bundle().apply { putInt("POSITION_INBOX_TONE", 1) })
        waitUntil("tapped tone") { activity.findViewById<TextView>(R.id.titleSongMain).text.toString() == "Dalkayga" }
        click(activity.findViewById(R.id.llSetTune))
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvAccept))
        waitUntil("tone set") { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tvDialogTitle) != null }
        assertEquals("t2", CrbtRoutes.currentTone(crbt.msisdn))
        // The special dialog takes a caller number, and submitting must bind that number to the
        // tone on screen, t2.
        click(activity.findViewById(R.id.llSpecial))
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.etNumberSpecialTone).setText("615000005")
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvSubmitSpecialTone))
        // Polls until any special entry exists, then asserts it is exactly the single expected
        // mapping.
        waitUntil("special tone set") { CrbtRoutes.specials(crbt.msisdn).isNotEmpty() }
        assertEquals(mapOf("615000005" to "t2"), CrbtRoutes.specials(crbt.msisdn))
    }

    @Test
    fun inboxShowsMyToneAndDeletesAllTones() {
        runBlocking {
            crbt.getRepository().addTone(GeneralToneModel("default", "t3", "Morning Sun"))
            crbt.getRepository().addTone(GeneralToneModel("default", "t2", "Dalkayga"))
        }
        val activity = CrbtScreens.open(MyInboxFragment::class.java)
        val inbox = activity.findViewById<RecyclerView>(R.id.rvInboxSong)
        // tvSong may be missing or empty before the data binds, so the wait checks it with ?. and
        // isNotEmpty.
        waitUntil("inbox") { inbox.adapter!!.itemCount == 2 && activity.findViewById<TextView>(R.id.tvSong)?.text?.isNotEmpty() == true }
        // tvSong must show Dalkayga, the second of the two tones added.
        assertEquals("Dalkayga", activity.findViewById<TextView>(R.id.tvSong).text.toString())

        click(activity.findViewById(R.id.tvDeleteAllTones))
        assertEquals(activity.getString(R.string.confirm_delete_all_tones), dialogText(R.id.tvTitleDialog))
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvAccept))
        // The tone area turning GONE marks the deletion as done; the success dialog is read only
        // after that.
        waitUntil("deleted") { activity.findViewById<View>(R.id.clAreaInboxTones).visibility == View.GONE }
        assertEquals(activity.getString(R.string.all_tones_deleted), dialogText(R.id.tvTitleMessageSuccess))
        // The repository must also report an empty inbox, which shows the delete reached the
        // server.
        assertTrue(runBlocking { crbt.getRepository().getInboxTones() }.data.isEmpty())
    }

    @Test
    fun aPlayingToneIsPausedWhenTheUserTapsPause() {
        // the device's player: a WAV file plays for its data's bytes over its byte rate
        ShadowMediaPlayer.setMediaInfoProvider { source ->
            ShadowMediaPlayer.MediaInfo(AppHost.duration(ReflectionHelpers.getField(source, "dataSource")), 0)
        }
        // Same arguments as the set-tune test, so the same subcategory's tones play.
        val args = Bundle().apply {
            putString("NORMAL_RBT_NAME", "music"); putString("TONE_NAME", "somali"); putString("TONE_TITLE", "Somali")
        }
        val activity = CrbtScreens.open(PlayerRtbFragment::class.java, args)
        val pause = activity.findViewById<View>(R.id.imPause)
        // imPause becomes visible once playback has started.
        waitUntil("playing") { pause.visibility == View.VISIBLE }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) // the user listens a moment
        // Playback must not end by itself within the two seconds of looper time just run.
        assertEquals("still playing", View.VISIBLE, pause.visibility)
        click(pause)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.imPlay).visibility)
        val seekBar = activity.findViewById<SeekBar>(R.id.seekBar)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the bar shows where it stopped
        // The bar is sampled one second after pausing and again two seconds later; equal values
        // show progress stops while paused.
        val at = seekBar.progress
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(at, seekBar.progress)
    }
}
