/*
 * Runs the screen where a user creates, updates or deletes a status, either permanent (a server
 * category status or custom typed text) or scheduled (once on a date, weekly on chosen days, or
 * daily, between two times). Fragment arguments choose the mode: a parcelable scheduled status or
 * a permanent status string switches the layout to update mode and fills the fields. The
 * visibility of scheduled_type_fields_container is the shared switch that verification, submission
 * and the confirm dialog all read to tell permanent from scheduled. Clicks pass through
 * verifyStatusFields and then into the view model, and results come back through LiveData
 * observers. A successful edit finishes the activity with RESULT_OK, while category picks chain
 * from a categories sheet to a category statuses sheet.
 */
package com.mitarel.status.ui.add_status

import android.app.Activity
import android.app.TimePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mitarel.shirkadaapp.core.model.BaseResultModel
import com.mitarel.status.R
import com.mitarel.status.api.args.DeleteScheduleStatusArg
import com.mitarel.status.api.args.PermanentStatusArg
import com.mitarel.status.api.args.UpdateScheduleStatusArg
import com.mitarel.status.api.model.BasePaginationResultModel
import com.mitarel.status.api.model.CategoryModel
import com.mitarel.status.api.model.CategoryStatusModel
import com.mitarel.status.api.model.ScheduleStatusPeriodType
import com.mitarel.status.api.model.ScheduledStatusModel
import com.mitarel.status.core.BaseBottomSheetDialogFragment
import com.mitarel.status.core.ViewModelToolbarFragment
import com.mitarel.status.core.model.DataState
import com.mitarel.status.databinding.ViewMyStatusSelectStatusTypeBinding
import com.mitarel.status.repository.MyStatusRepository
import com.mitarel.status.ui.add_status.adapter.CategoriesAdapter
import com.mitarel.status.ui.add_status.adapter.CategoryStatusesAdapter
import com.mitarel.status.ui.add_status.adapter.WeekDaysListAdapter
import com.mitarel.status.ui.add_status.viewModel.MyStatusEditStatusViewModel
import com.mitarel.status.ui.common.ConstraintRadioGroup
import com.mitarel.status.ui.common.Utils
import com.mitarel.status.ui.common.setStartWeek
import com.mitarel.status.ui.common.view.CalendarView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The base class builds the view model from viewModelClass and factory, and this class hands the
 * repository property to Producer.
 */
class MyStatusAddStatusFragment: ViewModelToolbarFragment<MyStatusEditStatusViewModel>() {
    companion object {
        const val BUNDLE_EXIST_PERMANENT = "BUNDLE_EXIST_PERMANENT"
        const val BUNDLE_CTX_SCHEDULED_STATUS = "BUNDLE_CTX_SCHEDULED_STATUS"
        /**
         * The key string differs from the constant's name, so callers must pass the constant
         * rather than a literal spelled after the name.
         */
        const val BUNDLE_CTX_PERMANENT_STATUS = "BUNDLE_CTX_SCHEDULED_PERMANENT_STATUS"
    }

    /**
     * Non-null means the screen edits an existing scheduled status. createOrUpdateStatus then
     * calls update instead of create, and deleteStatus deletes it by its id.
     */
    private var scheduledStatusToUpdate: ScheduledStatusModel? = null
    /**
     * Holds the existing permanent text. When non-null, the screen is in update mode and
     * deleteStatus issues a permanent delete.
     */
    private var permanentStatusToUpdate: String? = null
    /**
     * Read from the arguments. While true, a permanent submit opens the overwrite dialog instead
     * of sending, and it is reset to false after any successful edit.
     */
    private var isPermanentStatusExist: Boolean = false
    /**
     * Set only by the category selector click and cleared on the next FINISH. A categories result
     * redelivered by LiveData after re-observing therefore does not reopen the sheet.
     */
    private var categoriesRequested: Boolean = false

    /**
     * An id of 0 marks the custom entry, whose text comes from status_input. null means no
     * category has been chosen yet.
     */
    private var selectedPermanentCategoryStatus: CategoryStatusModel? = null
    /**
     * Reassigned each time a bottom sheet is built, and the dismiss helpers read it. It must be
     * assigned before they run, which holds because only adapters of sheets that assign it call
     * them.
     */
    private lateinit var baseBottomSheetDialog: BaseBottomSheetDialogFragment

    /**
     * Both dialogs are kept in fields so their own button handlers can cancel them.
     */
    private var mConfirmAddDialog: AlertDialog? = null
    private var mDeleteConfirm: AlertDialog? = null


    override val viewModelClass: Class<MyStatusEditStatusViewModel>
        get() = MyStatusEditStatusViewModel::class.java


    /**
     * Each read creates a new Producer bound to the current repository.
     */
    override val factory: ViewModelProvider.Factory
        get() = Producer(repository)


    override fun onCreateFragmentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Returns null when no inflater is given.
        return inflater?.inflate(R.layout.frg_my_status_add_status, container, false)
    }


    /**
     * Asks for confirmation first. Only the positive button reaches deleteStatus.
     */
    private fun onDelete(){
        mDeleteConfirm = AlertDialog.Builder(requireContext())
            .setTitle(R.string.warning)
            .setMessage(getString(R.string.are_you_sure_you_want_to_delete_status))
            .setPositiveButton(R.string.ok) { _, _ ->
                deleteStatus()
            }
            .setNegativeButton(R.string.cancel) { _, _ ->
                mDeleteConfirm?.cancel()
            }
            .create()
        mDeleteConfirm?.show()
    }

    /**
     * Shown by verifyStatusFields when a permanent status already exists. Cancel closes the screen
     * reporting RESULT_OK without sending anything. OK submits directly instead of going through
     * verifyStatusFields, which would just reopen this dialog because isPermanentStatusExist is
     * still true.
     */
    private fun showStatusDialog(){
        mConfirmAddDialog = AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.notice))
            .setMessage(getString(R.string.pernament_status_already_exists))
            .setNegativeButton(R.string.cancel) { _, _ ->
                mConfirmAddDialog?.cancel()
                this.activity?.setResult(Activity.RESULT_OK)
                this.activity?.finish()
            }
            .setPositiveButton(R.string.ok) { _, _ ->
                mConfirmAddDialog?.cancel()
                // The edit observer is attached lazily, and the hasObservers check stops a second
                // registration that would handle each result twice.
                if (!viewModel.editStatusResult.hasObservers())
                    viewModel.editStatusResult.observe(viewLifecycleOwner, this::handleStatusEditLoading)
                // The permanent request is sent only while the scheduled fields are hidden, the
                // same test createOrUpdateStatus uses.
                if(requireView().findViewById<LinearLayout>(R.id.scheduled_type_fields_container).visibility == View.GONE)
                    viewModel.createPermanentStatus(generatePermanentStatusModel())
            }
            .create()
        mConfirmAddDialog?.show()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Builds the default weekday list with nothing selected. A weekly scheduled status loaded
        // below replaces this adapter with one that has its days preselected.
        placeDaysList()

        isPermanentStatusExist = arguments?.getBoolean(BUNDLE_EXIST_PERMANENT, false) ?: false
        // The two argument checks are independent, so a bundle carrying both statuses applies
        // both, in this order.
        arguments?.let {
            it.getParcelable<ScheduledStatusModel>(BUNDLE_CTX_SCHEDULED_STATUS)
                ?.let { status ->
                    scheduledStatusToUpdate = status
                    // The update layout is switched in before the data is written into the fields.
                    showUpdateScreenFields()
                    placeScheduledStatusToUpdateDataIntoFields(status)
                }
        }
        arguments?.let {
            it.getString(BUNDLE_CTX_PERMANENT_STATUS, null)
                ?.let { status ->
                    permanentStatusToUpdate = status
                    showUpdateScreenFields()
                    placePermanentStatusToUpdateDataIntoFields(status)
                }
        }

        // Listeners are attached after the fields are filled, so the isChecked changes made while
        // filling do not fire the radio group listener.
        setOnClickListeners()

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // These two observers are attached on every creation, unlike editStatusResult, which is
        // attached only on the first submit or delete.
        viewModel.categoriesResult.observe(viewLifecycleOwner, this::handleCategoriesLoading)
        viewModel.categoryStatusesResult.observe(viewLifecycleOwner, this::handleCategoryStatusesLoading)
    }

    /**
     * Id 0 is the sentinel the rest of the class checks to mean the typed custom text.
     */
    private fun setCustomCategoryStatus() {
        selectedPermanentCategoryStatus = CategoryStatusModel(
            id = 0,
            status = getString(R.string.custom)
        )
    }

    /**
     * Built locally and prepended to the server list. Picking it never triggers a category
     * statuses request.
     */
    private fun createCustomCategoryModel(): CategoryModel {
        return CategoryModel(
            id = 0,
            category = getString(R.string.custom)
        )
    }


    /**
     * LOADING is ignored. On FINISH with success, the server categories get the custom entry at
     * index 0 and open in a sheet, so 3 server categories show as 4 rows. Any other outcome goes
     * to onLoadDataFinished.
     */
    private fun handleCategoriesLoading(result: DataState<BasePaginationResultModel<CategoryModel>>) {
        when (result.state) {
            "LOADING" -> {
            }
            "FINISH" -> {
                if (!categoriesRequested) return
                categoriesRequested = false
                if(result.data?.isSuccessFromServer == true) {
                    // Unchecked cast of the page items; a null items list throws here.
                    val categories = (result.data?.items as List<CategoryModel>).toMutableList()
                    categories.add(0, createCustomCategoryModel())
                    showCategoriesListDialog(categories)
                } else
                    result.data?.let{ onLoadDataFinished(null, it) }
            }
        }
    }


    /**
     * A successful result opens the statuses sheet and other results go to onLoadDataFinished. The
     * !! throws if a successful page carries null items.
     */
    private fun handleCategoryStatusesLoading(result: DataState<BasePaginationResultModel<CategoryStatusModel>>) {
        when (result.state) {
            "LOADING" -> {
            }
            "FINISH" -> {
                if(result.data?.isSuccessFromServer == true)
                    showCategoryStatusesListDialog(result.data?.items!!)
                else
                    result.data?.let{ onLoadDataFinished(null, it) }
            }
        }
    }


    private fun setOnClickListeners() {
        requireView().findViewById<ImageView>(R.id.back_to_main_button).setOnClickListener {
            // Leaving through the back arrow reports RESULT_CANCELED, unlike the success path.
            this.activity?.setResult(Activity.RESULT_CANCELED)
            this.activity?.finish()
        }
        // Each time button is passed to the picker, which writes the chosen time back into that
        // same TextView.
        requireView().findViewById<TextView>(R.id.set_time_from_btn).setOnClickListener { showTimePickerDialog(requireView().findViewById(R.id.set_time_from_btn)) }
        requireView().findViewById<TextView>(R.id.set_time_to_btn).setOnClickListener { showTimePickerDialog(requireView().findViewById(R.id.set_time_to_btn)) }
        requireView().findViewById<Button>(R.id.btn_add_status).setOnClickListener { createOrUpdateStatus() }
        requireView().findViewById<Button>(R.id.btn_update_status).setOnClickListener { createOrUpdateStatus() }
        requireView().findViewById<ImageButton>(R.id.ib_delete_status).setOnClickListener { onDelete() }
        // The checked id is matched against the three radio buttons' ids, and an unmatched id
        // leaves the visibility unchanged.
        requireView().findViewById<ConstraintRadioGroup>(R.id.repeat_type_radio_group_container).setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                requireView().findViewById<RadioButton>(R.id.once_button).id -> showFieldsOfOnceType()
                requireView().findViewById<RadioButton>(R.id.weekly_button).id -> showFieldsOfWeeklyType()
                requireView().findViewById<RadioButton>(R.id.daily_button).id -> showFieldsOfDailyType()
            }
        }
        requireView().findViewById<LinearLayout>(R.id.status_type_selector).setOnClickListener { showSelectStatusTypeDialog() }
        requireView().findViewById<LinearLayout>(R.id.category_selector).setOnClickListener {
            // The flag is raised before the request so that the coming FINISH result is the one
            // allowed to open the sheet.
            categoriesRequested = true
            viewModel.getCategories()
        }
    }

    /**
     * Deletes whichever existing status the screen was opened with. If both are set, both requests
     * are sent and share the one edit observer.
     */
    private fun deleteStatus() {
        permanentStatusToUpdate?.let {
            if (!viewModel.editStatusResult.hasObservers())
                viewModel.editStatusResult.observe(viewLifecycleOwner, this::handleStatusEditLoading)
            viewModel.deletePermanentStatus()
        }
        scheduledStatusToUpdate?.let{ status ->
            if (!viewModel.editStatusResult.hasObservers())
                viewModel.editStatusResult.observe(viewLifecycleOwner, this::handleStatusEditLoading)
            viewModel.deleteScheduledStatus(DeleteScheduleStatusArg(status.id))
        }
    }


    /**
     * Once needs a date, so the calendar is shown and the weekday list hidden.
     */
    private fun showFieldsOfOnceType() {
        requireView().findViewById<TextView>(R.id.days_title).visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.days_list).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.date_title).visibility = View.VISIBLE
        requireView().findViewById<CalendarView>(R.id.calendar_view).visibility = View.VISIBLE
    }


    /**
     * Weekly needs weekdays, so the list is shown and the calendar hidden.
     */
    private fun showFieldsOfWeeklyType() {
        requireView().findViewById<TextView>(R.id.date_title).visibility = View.GONE
        requireView().findViewById<CalendarView>(R.id.calendar_view).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.days_title).visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.days_list).visibility = View.VISIBLE
    }

    /**
     * Daily needs only the times, so both the date and weekday pickers are hidden.
     */
    private fun showFieldsOfDailyType() {
        requireView().findViewById<TextView>(R.id.days_title).visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.days_list).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.date_title).visibility = View.GONE
        requireView().findViewById<CalendarView>(R.id.calendar_view).visibility = View.GONE
    }

    /**
     * Update mode hides the status type selector, so the type cannot be switched, and it swaps the
     * add button for the update and delete buttons.
     */
    private fun showUpdateScreenFields() {
        requireView().findViewById<TextView>(R.id.status_type_title).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.status_type_selector).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.screen_tile).text = getString(R.string.update_status)
        requireView().findViewById<Button>(R.id.btn_add_status).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.update_status_btns_container).visibility = View.VISIBLE
    }

    /**
     * An existing permanent status is loaded as the custom entry (id 0), so its text goes into
     * status_input and generatePermanentStatusModel reads that input when it submits.
     */
    private fun placePermanentStatusToUpdateDataIntoFields(status: String) {
        setCustomCategoryStatus()
        showSelectedPermanentCategoryStatus()
        requireView().findViewById<EditText>(R.id.status_input).setText(status)
        showStatusInputFields()
    }


    private fun placeScheduledStatusToUpdateDataIntoFields(status: ScheduledStatusModel) {
        // Visibility is set directly here because the radio group listener is not attached yet
        // when this runs from onViewCreated.
        when(status.periodType()) {
            ScheduleStatusPeriodType.ONCE -> {
                status.day?.let {
                    requireView().findViewById<CalendarView>(R.id.calendar_view).selectDate(Utils.convertServerStrToDate(it))
                }
                requireView().findViewById<RadioButton>(R.id.once_button).isChecked = true
                showFieldsOfOnceType()
            }
            ScheduleStatusPeriodType.WEEKLY -> {
                status.weekDays?.let{
                    placeDaysList(it.toMutableSet())
                }
                requireView().findViewById<RadioButton>(R.id.weekly_button).isChecked = true
                showFieldsOfWeeklyType()
            }
            ScheduleStatusPeriodType.DAILY -> {
                requireView().findViewById<RadioButton>(R.id.daily_button).isChecked = true
            }
            ScheduleStatusPeriodType.UNKNOWN -> showFieldsOfDailyType()
        }

        // Times are written with the same set_time_picked template the picker uses, so
        // getSelectedTime can strip the template back off at submit.
        requireView().findViewById<TextView>(R.id.set_time_from_btn).text = getString(R.string.set_time_picked, Utils.removeSecondsFromTime(status.fromTime))
        requireView().findViewById<TextView>(R.id.set_time_to_btn).text = getString(R.string.set_time_picked, Utils.removeSecondsFromTime(status.toTime))
        requireView().findViewById<EditText>(R.id.status_input).setText(status.status)
        // Switches to the scheduled layout; it does nothing if the container is already visible.
        setScheduledFieldsType()
    }


    /**
     * Shared by create, update and delete. On success it clears isPermanentStatusExist and closes
     * the screen with RESULT_OK, and any other FINISH goes to onLoadDataFinished.
     */
    private fun handleStatusEditLoading(result: DataState<BaseResultModel<Any>>) {
        when (result.state) {
            "LOADING" -> { }
            "FINISH" -> {
                if(result.data?.isSuccessFromServer == true) {
                    isPermanentStatusExist = false
                    this.activity?.setResult(Activity.RESULT_OK)
                    this.activity?.finish()
                }
                else
                    result.data?.let{ onLoadDataFinished(null, it) }
            }
        }
    }


    /**
     * Opens a 24-hour picker set to the current time. The choice is zero-padded, so hour 9 and
     * minute 5 become "09:05", which is placed into the set_time_picked template on the given
     * view.
     */
    private fun showTimePickerDialog(radioButton: TextView) {
        Calendar.getInstance().apply {
            val mTimePicker = TimePickerDialog(requireContext(), R.style.MitarelPickerDialog, { _, hour, minute ->
                val txtHour: String = if (hour < 10) "0$hour" else "$hour"
                val txtMin: String = if (minute < 10) "0$minute" else "$minute"
                radioButton.text = getString(R.string.set_time_picked, "$txtHour:$txtMin")

            }, get(Calendar.HOUR_OF_DAY), get(Calendar.MINUTE), true)
            // Cancelling leaves the view's text as it was.
            mTimePicker.setOnCancelListener {
            }
            mTimePicker.show()
        }
    }


    /**
     * Builds the template's fixed text by formatting it with an empty argument and strips that
     * prefix from the view. With template "At %s", "At 09:05" gives "09:05", while bare "At "
     * leaves an empty string and so null. Text that lacks the prefix is returned unchanged.
     */
    private fun getSelectedTime(radioGroup: TextView): String? {
        val selectedOption = radioGroup.text.toString().removePrefix(getString(R.string.set_time_picked, ""))
        return if(selectedOption.isNotEmpty()) {
            selectedOption
        } else
            null
    }


    /**
     * Returns the first RadioButton child whose label is a prefix of time, checked in child order.
     * Children that are not RadioButtons are skipped, and null is returned when none match.
     */
    private fun findSelectedRadioButton(radioGroup: ConstraintRadioGroup, time: String): RadioButton? {
        for (i in 0 until radioGroup.childCount) {
            val button = radioGroup.getChildAt(i) as? RadioButton
            if (button != null && time.startsWith(button.text.toString())) {
                return button
            }
        }
        return null
    }


    /**
     * Day names are formatted in English so that, once uppercased in
     * generateScheduleStatusArgModel, they match the server's weekday values. selectedDays goes to
     * the adapter, which exposes the selection read back at submit.
     */
    private fun placeDaysList(selectedDays: MutableSet<String> = mutableSetOf()) {
        val sdf = SimpleDateFormat("EEEE", Locale.ENGLISH)
        val cal: Calendar = Calendar.getInstance()
        val dayNames: MutableList<String> = mutableListOf()

        cal.setStartWeek()
        // Seven iterations, each formatting the current day and then moving the calendar one day
        // forward from the week start set above.
        for (i in 0..6) {
            val mDayName = sdf.format(cal.time)
            cal.add(Calendar.DATE, 1)
            dayNames.add(mDayName)
        }
        requireView().findViewById<RecyclerView>(R.id.days_list).adapter = WeekDaysListAdapter(dayNames, selectedDays)
    }


    /**
     * Uses Locale.US so the digits are ASCII whatever the device locale. Returns null when no day
     * is selected.
     */
    private fun getSelectedCalendarDateInServerFormat(): String? {
        return requireView().findViewById<CalendarView>(R.id.calendar_view).selectedDay?.let { date ->
            SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date)
        }
    }


    private fun showToastWarningMessage(messageId: Int) {
        Toast.makeText(context, messageId, Toast.LENGTH_LONG).show()
    }


    private fun getSelectedPeriod(): ScheduleStatusPeriodType {
        // checkedRadioButtonId is -1 when nothing is checked, which falls through to UNKNOWN.
        val selectedRadioId = requireView().findViewById<ConstraintRadioGroup>(R.id.repeat_type_radio_group_container).checkedRadioButtonId
        return when(selectedRadioId) {
            requireView().findViewById<RadioButton>(R.id.once_button).id -> ScheduleStatusPeriodType.ONCE
            requireView().findViewById<RadioButton>(R.id.daily_button).id -> ScheduleStatusPeriodType.DAILY
            requireView().findViewById<RadioButton>(R.id.weekly_button).id -> ScheduleStatusPeriodType.WEEKLY
            else -> ScheduleStatusPeriodType.UNKNOWN
        }
    }


    /**
     * The first matching branch shows its toast and returns false, so the order decides which
     * warning the user sees. Permanent checks come first: category chosen, custom text present,
     * then no existing status. Scheduled periods next need text and both times changed from the
     * set_time label. The nested block then checks the period, date, weekdays and that both times
     * strip to a value.
     */
    private fun verifyStatusFields(): Boolean {
        // the permanent type is selected while the scheduled fields are hidden
        val isPermanentType = requireView().findViewById<LinearLayout>(R.id.scheduled_type_fields_container).visibility == View.GONE
        return when {
            isPermanentType && selectedPermanentCategoryStatus == null -> {
                showToastWarningMessage(R.string.warning_select_category)
                false
            }
            // Only the custom entry needs typed text, since a server status supplies its own name.
            isPermanentType && selectedPermanentCategoryStatus?.id == 0L && requireView().findViewById<EditText>(R.id.status_input).text.toString()
                .trim().isEmpty() -> {
                showToastWarningMessage(R.string.warning_status_remarks)
                false
            }
            // Reached only once the category checks pass, so the overwrite dialog appears only for
            // otherwise valid input.
            isPermanentType && isPermanentStatusExist -> {
                showStatusDialog()
                false
            }
            // These text checks cover only the three known periods. With UNKNOWN they are skipped
            // and the nested period check reports it instead.
            requireView().findViewById<EditText>(R.id.status_input).text.trim().isEmpty() && getSelectedPeriod() == ScheduleStatusPeriodType.DAILY -> {
                showToastWarningMessage(R.string.warning_status_remarks)
                false
            }
            requireView().findViewById<EditText>(R.id.status_input).text.trim().isEmpty() && getSelectedPeriod() == ScheduleStatusPeriodType.WEEKLY -> {
                showToastWarningMessage(R.string.warning_status_remarks)
                false
            }
            requireView().findViewById<EditText>(R.id.status_input).text.trim().isEmpty() && getSelectedPeriod() == ScheduleStatusPeriodType.ONCE -> {
                showToastWarningMessage(R.string.warning_status_remarks)
                false
            }
            // A time button still showing the set_time label means its picker was never used.
            requireView().findViewById<TextView>(R.id.set_time_from_btn).text == getString(R.string.set_time) && getSelectedPeriod() == ScheduleStatusPeriodType.DAILY -> {
                showToastWarningMessage(R.string.from_and_to_time)
                false
            }
            requireView().findViewById<TextView>(R.id.set_time_to_btn).text == getString(R.string.set_time) && getSelectedPeriod() == ScheduleStatusPeriodType.DAILY -> {
                showToastWarningMessage(R.string.from_and_to_time)
                false
            }
            requireView().findViewById<TextView>(R.id.set_time_from_btn).text == getString(R.string.set_time) && getSelectedPeriod() == ScheduleStatusPeriodType.ONCE -> {
                showToastWarningMessage(R.string.from_and_to_time)
                false
            }
            requireView().findViewById<TextView>(R.id.set_time_to_btn).text == getString(R.string.set_time) && getSelectedPeriod() == ScheduleStatusPeriodType.ONCE -> {
                showToastWarningMessage(R.string.from_and_to_time)
                false
            }
            requireView().findViewById<TextView>(R.id.set_time_from_btn).text == getString(R.string.set_time) && getSelectedPeriod() == ScheduleStatusPeriodType.WEEKLY -> {
                showToastWarningMessage(R.string.from_and_to_time)
                false
            }
            requireView().findViewById<TextView>(R.id.set_time_to_btn).text == getString(R.string.set_time) && getSelectedPeriod() == ScheduleStatusPeriodType.WEEKLY -> {
                showToastWarningMessage(R.string.from_and_to_time)
                false
            }
            else -> {
                when {
                    // Permanent input needs no period, date or time, so it passes here.
                    isPermanentType -> true
                    getSelectedPeriod() == ScheduleStatusPeriodType.UNKNOWN -> {
                        showToastWarningMessage(R.string.warning_period_type)
                        false
                    }
                    getSelectedPeriod() == ScheduleStatusPeriodType.ONCE && requireView().findViewById<CalendarView>(R.id.calendar_view).selectedDay == null -> {
                        showToastWarningMessage(R.string.warning_status_all_fields)
                        false
                    }
                    // A missing adapter or one of another type counts as no weekdays selected.
                    getSelectedPeriod() == ScheduleStatusPeriodType.WEEKLY && requireView().findViewById<RecyclerView>(R.id.days_list).adapter.let{ (it as? WeekDaysListAdapter)?.selectedDays?.isNullOrEmpty() ?: true } -> {
                        showToastWarningMessage(R.string.warning_status_week_days)
                        false
                    }
                    // null here means the text is exactly the template's fixed part with no time
                    // after it.
                    requireView().findViewById<TextView>(R.id.set_time_from_btn).let { getSelectedTime(it) } == null -> {
                        showToastWarningMessage(R.string.warning_status_start_time)
                        false
                    }
                    requireView().findViewById<TextView>(R.id.set_time_to_btn).let { getSelectedTime(it) } == null -> {
                        showToastWarningMessage(R.string.warning_status_end_time)
                        false
                    }
                    else -> true
                }
            }
        }

    }


    /**
     * Returns null when the period has no rawFormat or either time fails to parse; the elvis
     * returns inside the argument list exit the whole method. id is null for a new status. day is
     * filled only for ONCE and weekDays only for WEEKLY, so selected {"Monday","Friday"} is sent
     * as ["MONDAY","FRIDAY"].
     */
    private fun generateScheduleStatusArgModel(): UpdateScheduleStatusArg? {
        val statusPeriod = getSelectedPeriod()
        return UpdateScheduleStatusArg(
            id = scheduledStatusToUpdate?.id,
            status = requireView().findViewById<EditText>(R.id.status_input).text.toString(),
            period = statusPeriod.rawFormat ?: return null,
            fromTime = requireView().findViewById<TextView>(R.id.set_time_from_btn).let { getSelectedTime(it) } ?: return null,
            toTime = requireView().findViewById<TextView>(R.id.set_time_to_btn).let { getSelectedTime(it) } ?: return null,
            day = if(statusPeriod == ScheduleStatusPeriodType.ONCE)
                    getSelectedCalendarDateInServerFormat()
                else null,
            weekDays = if(statusPeriod == ScheduleStatusPeriodType.WEEKLY)
                    requireView().findViewById<RecyclerView>(R.id.days_list).adapter.let{
                        (it as? WeekDaysListAdapter)?.selectedDays?.map { day -> day.uppercase(Locale.ENGLISH) }
                    }
                else null
        )
    }


    /**
     * The custom entry sends the typed text. Any other selection sends the status name shown on
     * screen, which showSelectedPermanentCategoryStatus wrote there.
     */
    private fun generatePermanentStatusModel(): PermanentStatusArg {
        return PermanentStatusArg(
            status = when {
                selectedPermanentCategoryStatus?.id == 0L -> requireView().findViewById<EditText>(R.id.status_input).text.toString()
                else -> requireView().findViewById<TextView>(R.id.category_status_name).text.toString()
            }
        )
    }


    /**
     * Does nothing unless every field passes. Permanent mode always sends a create. Scheduled mode
     * builds the argument and sends nothing if that yields null.
     */
    private fun createOrUpdateStatus(){
        if(verifyStatusFields()) {
            if (!viewModel.editStatusResult.hasObservers())
                viewModel.editStatusResult.observe(viewLifecycleOwner, this::handleStatusEditLoading)
            if(requireView().findViewById<LinearLayout>(R.id.scheduled_type_fields_container).visibility == View.GONE)
                viewModel.createPermanentStatus(generatePermanentStatusModel())
            else {
                generateScheduleStatusArgModel()?.let { arg ->
                    when (scheduledStatusToUpdate) {
                        null -> {
                            viewModel.createScheduledStatus(arg)
                        }
                        else -> {
                            viewModel.updateScheduledStatus(arg)
                        }
                    }
                }
            }
        }
    }


    /**
     * Acts only when switching from the scheduled layout, so picking permanent again changes
     * nothing. The text input stays visible only for the custom entry; no selection or a server
     * status hides it.
     */
    private fun setPermanentFieldsType() {
        val container = requireView().findViewById<LinearLayout>(R.id.scheduled_type_fields_container)
        if (container.visibility == View.VISIBLE) {
            requireView().findViewById<View>(R.id.status_type_color_circle).background = ResourcesCompat.getDrawable(resources, R.drawable.bg_blue_circle, null)
            requireView().findViewById<TextView>(R.id.status_type_name).text = resources.getString(R.string.permanent)
            container.visibility = View.GONE
            showCategoriesFields()
            when (selectedPermanentCategoryStatus?.id) {
                0L -> showStatusInputFields()
                else -> hideStatusInputFields()
            }
        }
    }


    /**
     * The mirror of setPermanentFieldsType, acting only from the permanent layout. Scheduled
     * statuses always need typed text, so the input is always shown.
     */
    private fun setScheduledFieldsType() {
        val container = requireView().findViewById<LinearLayout>(R.id.scheduled_type_fields_container)
        if (container.visibility == View.GONE) {
            requireView().findViewById<View>(R.id.status_type_color_circle).background = ResourcesCompat.getDrawable(resources, R.drawable.bg_green_circle, null)
            requireView().findViewById<TextView>(R.id.status_type_name).text = resources.getString(R.string.scheduled)
            hideCategoriesFields()
            container.visibility = View.VISIBLE
            showStatusInputFields()
        }
    }


    private fun showStatusInputFields() {
        requireView().findViewById<TextView>(R.id.status_title).visibility = View.VISIBLE
        requireView().findViewById<EditText>(R.id.status_input).visibility = View.VISIBLE
    }

    private fun hideStatusInputFields() {
        requireView().findViewById<EditText>(R.id.status_input).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.status_title).visibility = View.GONE
    }

    private fun showCategoriesFields() {
        requireView().findViewById<TextView>(R.id.category_title).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.category_selector).visibility = View.VISIBLE
    }

    private fun hideCategoriesFields() {
        requireView().findViewById<LinearLayout>(R.id.category_selector).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.category_title).visibility = View.GONE
    }


    /**
     * The click handlers read baseBottomSheetDialog when they run, so they dismiss whichever
     * instance the field holds then, which is the one created and shown at the end of this method.
     */
    private fun showSelectStatusTypeDialog() {
        val statusTypeDialogBinding = ViewMyStatusSelectStatusTypeBinding.inflate(LayoutInflater.from(context))

        baseBottomSheetDialog = BaseBottomSheetDialogFragment(title = "Statuses", v = statusTypeDialogBinding.root)


        statusTypeDialogBinding.permanentStatusContainer.setOnClickListener {
            setPermanentFieldsType()
            baseBottomSheetDialog.dismiss()
        }

        statusTypeDialogBinding.scheduledStatusContainer.setOnClickListener {
            setScheduledFieldsType()
            baseBottomSheetDialog.dismiss()
        }

        baseBottomSheetDialog = BaseBottomSheetDialogFragment(title = "Statuses", v = statusTypeDialogBinding.root)
        // showNow adds the sheet at once, so it is visible as soon as this call returns.
        baseBottomSheetDialog.showNow(requireFragmentManager())
    }


    /**
     * With no selection the label keeps its current text.
     */
    private fun showSelectedPermanentCategoryStatus() {
        selectedPermanentCategoryStatus?.let {
            requireView().findViewById<TextView>(R.id.category_status_name).text = it.status
        }
    }


    /**
     * The custom row (id 0) is handled locally and shows the text input. Any other row requests
     * that category's statuses, whose result opens a new sheet that replaces
     * baseBottomSheetDialog. This sheet is dismissed after either choice.
     */
    private fun showCategoriesListDialog(categories: List<CategoryModel>) {
        val layoutPagerView = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_base_paged, null)

        baseBottomSheetDialog = BaseBottomSheetDialogFragment(title = getString(R.string.categories), v = layoutPagerView)

        val adapter = CategoriesAdapter(categories)
        adapter.onItemClick = { category, _ ->
            when(category.id) {
                0L -> {
                    setCustomCategoryStatus()
                    showStatusInputFields()
                    showSelectedPermanentCategoryStatus()
                }
                else -> viewModel.getCategoryStatuses(category.id)
            }
            dismissCategoriesDialog()
        }

        // If the inflated layout has no list, the sheet still opens, just without rows.
        layoutPagerView.findViewById<RecyclerView>(R.id.list)?.let {
            it.layoutManager = LinearLayoutManager(requireContext())
            it.adapter = adapter
        }
        baseBottomSheetDialog.showNow(requireFragmentManager())
    }

    private fun dismissCategoriesDialog() {
        // The isVisible check skips dismissing a sheet that is not showing.
        if(baseBottomSheetDialog.isVisible) baseBottomSheetDialog.dismiss()
    }
    private fun dismissCategoryStatusesDialog() {
        if(baseBottomSheetDialog.isVisible) baseBottomSheetDialog.dismiss()
    }

    /**
     * Choosing a server status replaces the selection and hides the custom text input, because the
     * status name itself becomes the submitted text.
     */
    private fun showCategoryStatusesListDialog(categoryStatuses: List<CategoryStatusModel>) {
        val layoutPagerView = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_base_paged, null)

        baseBottomSheetDialog = BaseBottomSheetDialogFragment(title = getString(R.string.categories), v = layoutPagerView)

        val adapter = CategoryStatusesAdapter(categoryStatuses)
        adapter.onItemClick = { categoryStatus, _ ->
            selectedPermanentCategoryStatus = categoryStatus
            hideStatusInputFields()
            showSelectedPermanentCategoryStatus()
            dismissCategoryStatusesDialog()
        }

        layoutPagerView.findViewById<RecyclerView>(R.id.list)?.let {
            it.layoutManager = LinearLayoutManager(requireContext())
            it.adapter = adapter
        }
        baseBottomSheetDialog.showNow(requireFragmentManager())
    }

    /**
     * Knows only MyStatusEditStatusViewModel and throws IllegalArgumentException for any other
     * class. The cast to T is unchecked.
     */
    class Producer constructor(private val repository: MyStatusRepository) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(MyStatusEditStatusViewModel::class.java))
                return MyStatusEditStatusViewModel(this.repository) as T
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

}
