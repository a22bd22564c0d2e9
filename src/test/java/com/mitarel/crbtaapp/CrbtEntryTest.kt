/*
 * Tests the two entry screens without the server base class: the sign-in screen that
 * CrbtHomeActivity shows and the one-time code screen. Each test builds a CrbtTestComponent first.
 * It then types into the fields, clicks submit, and reads either the error text or the fragment
 * named in the next started intent.
 */
package com.mitarel.crbtaapp

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.mitarel.crbtaapp.CrbtScreens.assertStarted
import com.mitarel.crbtaapp.CrbtScreens.click
import com.mitarel.crbtaapp.CrbtScreens.screen
import com.mitarel.crbtaapp.home.CrbtHomeActivity
import com.mitarel.crbtaapp.ui.auth.AuthFragment
import com.mitarel.crbtaapp.ui.otp.OtpFragment
import com.mitarel.crbtaapp.ui.subscribe.SubscribeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CrbtEntryTest {

    @Before
    fun setUp() {
        // Built only for the effect of constructing it; the instance is not kept.
        CrbtTestComponent(RuntimeEnvironment.getApplication())
    }

    @Test
    fun homeActivityOpensTheSignInThatChecksTheNumber() {
        val activity = Robolectric.buildActivity(CrbtHomeActivity::class.java).setup().get()
        // Runs the main looper's pending tasks so the fragment transaction has finished before the
        // fragments are read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.fragments.single() is AuthFragment)
        val number = activity.findViewById<TextView>(R.id.etLogin)
        val error = activity.findViewById<TextView>(R.id.tvErrorPhoneNumber)
        val submit = activity.findViewById<View>(R.id.tvSubmitLogin)
        click(submit)
        assertEquals(activity.getString(R.string.number_is_required), error.text.toString())
        // Eight digits after the plus sign must be rejected as short, and the next assertion
        // checks that no screen is started.
        number.text = "+25261500"
        click(submit)
        assertEquals(activity.getString(R.string.number_is_short), error.text.toString())
        assertEquals(null, shadowOf(activity).nextStartedActivity)
        // Twelve digits pass, and the next intent must open OtpFragment.
        number.text = "+252615000000"
        click(submit)
        assertStarted(activity, OtpFragment::class.java)
    }

    @Test
    fun otpAcceptsOnlyTheFullRightCode() {
        val activity = CrbtScreens.open(OtpFragment::class.java)
        val otp = activity.screen<OtpFragment>()
        // Five boxes, one digit each; the assertion below expects getCode to return them joined in
        // this order, as "22222".
        val digits = listOf(R.id.etFirstNumber, R.id.etSecondNumber, R.id.etThirdNumber, R.id.etFourthNumber, R.id.etFifthNumber)
            .map { activity.findViewById<TextView>(it) }
        val error = activity.findViewById<TextView>(R.id.message_error)
        click(activity.findViewById(R.id.tvSubmitOtp))
        assertEquals(activity.getString(R.string.code_is_required), error.text.toString())
        digits.forEach { it.text = "2" }
        click(activity.findViewById(R.id.tvSubmitOtp))
        // Five 2s form a full but wrong code. The next line also expects the resend link to be
        // disabled at that point.
        assertEquals(activity.getString(R.string.wrong_otp_code), error.text.toString())
        assertTrue(otp.getCode() == "22222" && !activity.findViewById<View>(R.id.tvResendOpt).isEnabled)
        // Five 1s is the code this test treats as right, and it must start SubscribeFragment.
        digits.forEach { it.text = "1" }
        click(activity.findViewById(R.id.tvSubmitOtp))
        assertStarted(activity, SubscribeFragment::class.java)
    }
}
