package com.mitarel.status.ui.add_status

import android.app.Activity
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.mitarel.library.ActivityFragmentJongler
import com.mitarel.status.R
import com.mitarel.status.StatusTestGraph
import com.mitarel.status.StatusTestGraph.waitUntil
import com.mitarel.status.api.args.PermanentStatusArg
import com.mitarel.status.api.args.UpdateScheduleStatusArg
import com.mitarel.status.repository.MyStatusRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class MyStatusAddStatusFragmentTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() = StatusTestGraph.startServer()
    }

    private lateinit var repository: MyStatusRepository
    private lateinit var activity: AppCompatActivity

    @Before
    fun signIn() {
        repository = StatusTestGraph.install().getRepository()
        StatusTestGraph.signIn()
    }

    private fun open(arguments: Bundle) {
        activity = addScreen(arguments).get()
    }

    private fun addScreen(arguments: Bundle) = Robolectric.buildActivity(
        ActivityFragmentJongler::class.java,
        ActivityFragmentJongler.openFragment(RuntimeEnvironment.getApplication(), MyStatusAddStatusFragment::class.java, arguments)
    ).setup()

    private fun click(id: Int) {
        activity.findViewById<View>(id).performClick()
        waitUntil("the click") { true }
    }

    private fun toastAfterSaving(): String {
        click(R.id.btn_add_status)
        return ShadowToast.getTextOfLatestToast().toString()
    }

    private fun string(id: Int) = activity.getString(id)

    /** Clicks a row of the bottom sheet that is showing, once its list has the row. */
    private fun pickInSheet(id: Int? = null, row: String? = null) {
        waitUntil("the sheet") {
            val sheet = activity.supportFragmentManager.findFragmentByTag("BaseBottomSheetDialogFragment") as DialogFragment?
            val view = sheet?.dialog?.takeIf { it.isShowing }?.window?.decorView ?: return@waitUntil false
            val target = if (id != null) view.findViewById(id) else {
                val list = view.findViewById<RecyclerView>(R.id.list)
                (0 until list.childCount).map { list.getChildAt(it) }
                    .firstOrNull { it.findViewById<TextView>(R.id.text_value).text.toString() == row }
            }
            target?.performClick() != null
        }
    }

    private fun setTime(button: Int, hour: Int, minute: Int) {
        click(button)
        val picker = ShadowDialog.getLatestDialog() as TimePickerDialog
        picker.updateTime(hour, minute)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    private fun tapDay(name: String) {
        val days = activity.findViewById<RecyclerView>(R.id.days_list)
        waitUntil(name) { (0 until days.childCount).map { days.getChildAt(it) as TextView }.any { it.text == name } }
        (0 until days.childCount).map { days.getChildAt(it) as TextView }.first { it.text == name }.performClick()
        waitUntil("the day") { true }
    }

    private fun confirm() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    private fun finished(result: Int) {
        waitUntil("the screen to close") { activity.isFinishing }
        assertEquals(result, shadowOf(activity).resultCode)
    }

    private fun schedule() = runBlocking { repository.getScheduleStatusList() }.data

    /** A1, A7, A10 and the add screen's messages for a scheduled status, checked in their order. */
    @Test
    fun scheduledStatusIsCheckedThenCreated() {
        open(Bundle())
        click(R.id.status_type_selector)
        pickInSheet(id = R.id.scheduled_status_container)
        activity.findViewById<EditText>(R.id.status_input).setText("Gym")
        assertEquals(string(R.string.warning_period_type), toastAfterSaving())
        click(R.id.weekly_button)
        assertEquals(string(R.string.from_and_to_time), toastAfterSaving())
        setTime(R.id.set_time_from_btn, 9, 5)
        setTime(R.id.set_time_to_btn, 10, 0)
        assertEquals("09:05", activity.findViewById<TextView>(R.id.set_time_from_btn).text.toString())
        assertEquals(string(R.string.warning_status_week_days), toastAfterSaving())
        click(R.id.once_button)
        assertEquals(string(R.string.warning_status_all_fields), toastAfterSaving())
        waitUntil("the whole calendar") { activity.findViewById<RecyclerView>(R.id.calendar_days).childCount == 42 }

        click(R.id.weekly_button)
        tapDay("Saturday")
        click(R.id.btn_add_status)
        finished(Activity.RESULT_OK)
        val created = schedule().single()
        assertEquals(listOf("Gym", "WEEKLY", "09:05:00", "10:00:00", listOf("SATURDAY")),
            listOf(created.status, created.period, created.fromTime, created.toTime, created.weekDays))

        open(Bundle())
        click(R.id.back_to_main_button)
        finished(Activity.RESULT_CANCELED)
    }

    /** The add screen, recreated as on a rotation, restores its state and still closes. */
    @Test
    fun addScreenWorksAfterRecreation() {
        val controller = addScreen(Bundle())
        activity = controller.recreate().get()
        click(R.id.back_to_main_button)
        finished(Activity.RESULT_CANCELED)
    }

    /** The statuses sheet that shows when the screen is recreated closes; the selector opens a new one. */
    @Test
    fun theSheetShownAtARecreationClosesAndTheSelectorOpensANewOne() {
        val controller = addScreen(Bundle())
        activity = controller.get()
        click(R.id.status_type_selector)
        activity = controller.recreate().get()
        waitUntil("the restored sheet to close") { activity.supportFragmentManager.findFragmentByTag("BaseBottomSheetDialogFragment") == null }
        click(R.id.status_type_selector)
        pickInSheet(id = R.id.scheduled_status_container)
        assertTrue(activity.findViewById<View>(R.id.weekly_button).isShown)
    }

    /** A2, A3, A4: the permanent status from a category, after the messages and the replace question. */
    @Test
    fun permanentStatusFromACategoryReplacesTheOldOne() {
        runBlocking { repository.createPermanentStatus(PermanentStatusArg("Old")) }
        open(Bundle().apply { putBoolean(MyStatusAddStatusFragment.BUNDLE_EXIST_PERMANENT, true) })
        assertEquals(string(R.string.warning_select_category), toastAfterSaving())
        click(R.id.category_selector)
        pickInSheet(row = string(R.string.custom))
        assertEquals(string(R.string.warning_status_remarks), toastAfterSaving())

        click(R.id.category_selector)
        pickInSheet(row = "Work")
        pickInSheet(row = "In a meeting")
        assertEquals("In a meeting", activity.findViewById<TextView>(R.id.category_status_name).text.toString())
        click(R.id.btn_add_status)
        confirm()
        finished(Activity.RESULT_OK)
        assertEquals("In a meeting", runBlocking { repository.getPermanentStatus() }.data)
    }

    /** A5, A6: the permanent status is edited, then deleted. */
    @Test
    fun permanentStatusIsUpdatedThenDeleted() {
        runBlocking { repository.createPermanentStatus(PermanentStatusArg("Old")) }
        val arguments = Bundle().apply { putString(MyStatusAddStatusFragment.BUNDLE_CTX_PERMANENT_STATUS, "Old") }
        open(arguments)
        val input = activity.findViewById<EditText>(R.id.status_input)
        assertEquals("Old", input.text.toString())
        input.setText("Driving")
        click(R.id.btn_update_status)
        finished(Activity.RESULT_OK)
        assertEquals("Driving", runBlocking { repository.getPermanentStatus() }.data)

        open(arguments)
        click(R.id.ib_delete_status)
        confirm()
        finished(Activity.RESULT_OK)
        assertNull(runBlocking { repository.getPermanentStatus() }.data)
    }

    /** A8, A9: a weekly status keeps its 24-hour times, changes its days, is deleted, then can no longer be saved. */
    @Test
    fun scheduledStatusIsUpdatedThenDeleted() {
        runBlocking { repository.createScheduleStatus(UpdateScheduleStatusArg(null, "Meeting", "WEEKLY", "14:30", "15:00", null, listOf("MONDAY"))) }
        val arguments = Bundle().apply { putParcelable(MyStatusAddStatusFragment.BUNDLE_CTX_SCHEDULED_STATUS, schedule().single()) }
        open(arguments)
        assertEquals("14:30", activity.findViewById<TextView>(R.id.set_time_from_btn).text.toString())
        tapDay("Monday")
        tapDay("Tuesday")
        click(R.id.btn_update_status)
        finished(Activity.RESULT_OK)
        val updated = schedule().single()
        assertEquals(listOf("14:30:00", "15:00:00", listOf("TUESDAY")), listOf(updated.fromTime, updated.toTime, updated.weekDays))

        val deleted = Bundle().apply { putParcelable(MyStatusAddStatusFragment.BUNDLE_CTX_SCHEDULED_STATUS, updated) }
        open(deleted)
        click(R.id.ib_delete_status)
        confirm()
        finished(Activity.RESULT_OK)
        assertTrue(schedule().isEmpty())

        // the server refuses an update of the deleted status: its message shows, the screen stays
        open(deleted)
        click(R.id.btn_update_status)
        waitUntil("the server's message") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString()
        assertEquals("There is no such status", message)
        confirm()
        waitUntil("the dialog to close") { true }
        assertTrue(!activity.isFinishing)
    }
}
