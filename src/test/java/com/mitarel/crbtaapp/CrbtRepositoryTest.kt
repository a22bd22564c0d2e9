/*
 * Exercises the repository and the ViewModelPlayerRtb extension calls against the server directly,
 * with no screens. Each test builds a fresh component. subscribe() turns paid mode on and asserts
 * that the server accepted, and tests call it midway to compare answers before and after. The
 * checks read the returned error codes, 305 before subscribing and 303 for a short number, and the
 * per-number state kept by CrbtRoutes.
 */
package com.mitarel.crbtaapp

import com.mitarel.crbtaapp.ui.player.viewModel.ViewModelPlayerRtb
import com.mitarel.crbtaapp.ui.player.viewModel.addGiftServerData
import com.mitarel.crbtaapp.ui.player.viewModel.addSpecialToneCalledServerData
import com.mitarel.crbtaapp.ui.player.viewModel.addToneServerData
import com.mitarel.crbtaapp.ui.player.viewModel.getGifteeAocServerData
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.CrbtRoutes

@RunWith(RobolectricTestRunner::class)
class CrbtRepositoryTest : CrbtServerTest() {
    private lateinit var crbt: CrbtTestComponent
    /**
     * A getter, so it always reads the component that setUp assigned for the current test.
     */
    private val repository get() = crbt.getRepository()

    @Before
    fun setUp() {
        crbt = CrbtTestComponent(RuntimeEnvironment.getApplication())
    }

    /**
     * Leaves paid mode on for the rest of the test; the base class turns it off afterwards.
     */
    private fun subscribe() = runBlocking {
        CrbtRoutes.PAID = true
        assertTrue(repository.subscribe().isSuccessFromServer)
    }

    @Test
    fun subscriptionIsRefusedUnpaidAndOpensTheProfileWhenPaid() = runBlocking {
        // Before any subscription, the profile call returns error code 305.
        assertEquals(305, repository.getProfile().errorCode)
        val refused = repository.subscribe()
        // isSuccess true with isSuccessFromServer false means the call completed but the server
        // refused, which is what an unpaid subscribe must return.
        assertTrue(refused.isSuccess)
        assertFalse(refused.isSuccessFromServer)
        subscribe()
        val profile = repository.getProfile()
        assertTrue(profile.isSuccess && profile.isSuccessFromServer)
    }

    @Test
    fun setTuneAndSpecialToneGoThroughToneAdd() = runBlocking {
        val vm = ViewModelPlayerRtb(repository)
        assertEquals(305, vm.addToneServerData("default", "t1", "Hooyo")!!.errorCode)
        subscribe()
        assertTrue(vm.addToneServerData("default", "t1", "Hooyo")!!.isSuccessFromServer)
        assertEquals("t1", CrbtRoutes.currentTone(crbt.msisdn))
        // Five digits are refused with 303 before any special tone is stored.
        vm.phoneNumber = "61500"
        assertEquals(303, vm.addSpecialToneCalledServerData("special", "t3", "Morning Sun")!!.errorCode)
        vm.phoneNumber = "615000001"
        assertTrue(vm.addSpecialToneCalledServerData("special", "t3", "Morning Sun")!!.isSuccessFromServer)
        assertEquals(mapOf("615000001" to "t3"), CrbtRoutes.specials(crbt.msisdn))
        // The special tone must not replace the current tone, which stays t1.
        assertEquals("t1", CrbtRoutes.currentTone(crbt.msisdn))
    }

    @Test
    fun giftAsksTheGifteePriceThenSendsToTheNumber() = runBlocking {
        subscribe()
        val vm = ViewModelPlayerRtb(repository)
        // A four-digit number gets the same 303 refusal from the price lookup.
        vm.phoneNumber = "6150"
        assertEquals(303, vm.getGifteeAocServerData().errorCode)
        vm.phoneNumber = "615000002"
        // The giftee price answer must contain the number it was asked for.
        assertTrue(vm.getGifteeAocServerData().data.contains("615000002"))
        assertTrue(vm.addGiftServerData("default", "t2", "Dalkayga")!!.isSuccessFromServer)
        // Each gift is recorded as the tone id, ">", then the number.
        assertEquals(listOf("t2>615000002"), CrbtRoutes.gifts(crbt.msisdn))
    }

    @Test
    fun tonePreviewIsDownloadedOnceIntoTheAudioCache() = runBlocking {
        // Starts from the current play count so the test holds even if t5 was downloaded earlier
        // in the same run.
        val before = CrbtRoutes.PLAYS.getOrDefault("t5", 0)
        val first = repository.getTonePlay("t5")
        val file = first.data
        // The cache file is "cashAudio_" plus the tone id, inside a folder named attachments.
        assertEquals("cashAudio_t5", file.name)
        assertEquals("attachments", file.parentFile!!.name)
        // The first four bytes must be the RIFF header, so the saved bytes are a WAV file.
        assertEquals("RIFF", String(file.readBytes().copyOf(4)))
        // The second call must return the same file while the server count rose by only one, so
        // that call came from the cache.
        assertEquals(file, repository.getTonePlay("t5").data)
        assertEquals(before + 1, CrbtRoutes.PLAYS["t5"])
        // An unknown id yields a file that does not exist instead of throwing.
        assertFalse(repository.getTonePlay("missing").data.exists())
    }
}
