/*
 * A bottom sheet lets the user choose a date range and a sort order, and hands them to the
 * listener when Apply is tapped. When the view is created, the start date defaults to one month
 * before today and the end date to today. Both are converted from the view model's inputDate
 * pattern to its outPutDate pattern and kept in its fromData and toData. Each date label opens a
 * new spinner picker capped at today, whose callback overwrites the matching view-model field and
 * both labels for that end. Two checkboxes work as an exclusive pair that sets the nullable
 * ascending flag.
 */
package com.mitarel.myhormuud.dashboard.estatements.filter

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mitarel.myhormuud.R
import com.mitarel.myhormuud.dashboard.estatements.viewModel.ViewModelEState
import com.mitarel.myhormuud.databinding.BottomSheetDialogEStateFilterBinding
import com.mitarel.myhormuud.general.Utils
import com.tsongkha.spinnerdatepicker.DatePickerDialog
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class FilterBottomSheetDialog : BottomSheetDialogFragment() {
    private lateinit var binding: BottomSheetDialogEStateFilterBinding
    private lateinit var viewModel: ViewModelEState
    private lateinit var mDatePickerDialog: DatePickerDialog
    /**
     * A null value means no order is chosen, true means ascending and false means descending.
     */
    private var ascending: Boolean? = null
    /**
     * Called only from the Apply button. If no listener is set, Apply just dismisses the sheet.
     */
    var listener: ((fromDate: String?, toDate: String?,  ascending : Boolean?) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetDialogEStateFilterBinding.inflate(inflater, container, false)


        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Touching outside the sheet does not close it, so the user must press Cancel or Apply to
        // leave.
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is built directly, so the date state belongs to this fragment instance.
        viewModel = ViewModelEState()
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppBottomSheetCircleDialogTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnCancelDiagnosisFilter.setOnClickListener { dialog?.dismiss() }
        binding.btnApplyDiagnosisFilter.setOnClickListener {
            // Sends whatever was stored last, either the defaults from
            // initialStartDate/initialEndDate or a date picked later.
            listener?.invoke(viewModel.fromData,viewModel.toData,ascending)
            dialog?.dismiss()
        }
        binding.tvStartFilterDate.setOnClickListener { getDateDialogPicker()?.show() }
        binding.tvEndFilterDate.setOnClickListener { getDateDialogPickerEnd()?.show() }
        // These must run before any picker is used, so that Apply always has both dates set.
        initialStartDate()
        initialEndDate()
        filterSettingsSheet()
    }
    private fun filterSettingsSheet(){
        // The other box is cleared before ascending is assigned. Clearing a checked box fires its
        // listener, which sets ascending to null, and the assignment that follows then overrides
        // it.
        binding.cbAscendingOrder.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked){
                binding.cbDescendingOrder.isChecked=false
                ascending = true
            } else {
                ascending = null
            }
        }
        binding.cbDescendingOrder.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked){
                binding.cbAscendingOrder.isChecked=false
                ascending = false
            } else {
                ascending = null
            }
        }
    }

    private fun initialStartDate(){
        val testCalendar = Calendar.getInstance()
        // Calendar clamps the day when the month is shorter, so the 31st of a 30-day month becomes
        // the last day of the month before.
        testCalendar.add(Calendar.MONTH, -1)
        val tmpDate = SimpleDateFormat(viewModel.inputDate, Locale.getDefault())
            .format(testCalendar.time)

        // The date is formatted with inputDate and then converted into outPutDate for display and
        // for the listener.
        viewModel.fromData = com.mitarel.myhormuud.general.Calendar.convertDateFormat(tmpDate,
            viewModel.inputDate, viewModel.outPutDate)
        binding.tvStartFilterDateVisible.text = viewModel.fromData
    }
    private fun initialEndDate(){
        val testCalendar = Calendar.getInstance()
        val tmpDate = SimpleDateFormat(viewModel.inputDate, Locale.getDefault())
            .format(testCalendar.time)

        viewModel.toData = com.mitarel.myhormuud.general.Calendar.convertDateFormat(tmpDate,
            viewModel.inputDate, viewModel.outPutDate)
        binding.tvEndFilterDateVisible.text = viewModel.toData
    }

    private fun getDateDialogPicker(): DatePickerDialog? {
        // The picker cannot go past today. It opens at today unless the label text can be parsed.
        val maxDate = Calendar.getInstance()
        val selectedDate = maxDate.clone() as Calendar
        // This label only gets text from a picker callback, so the first picker opens at today,
        // not at the one-month-back default that is shown.
        val selectedDateStr = binding.tvStartFilterDate.text.toString()

        if (!TextUtils.isEmpty(selectedDateStr)) {
            val selectedDateObj = Utils.convertDateStrToDate(selectedDateStr)
            if (selectedDateObj != null) {
                selectedDate.time = selectedDateObj
            }
        }
        // A new dialog is built on every tap and replaces the one stored before.
        mDatePickerDialog = SpinnerDatePickerDialogBuilder()
            .dialogTheme(R.style.MitarelAlertDialogTheme)
            .context(context)
            .callback { view, year, monthOfYear, dayOfMonth ->
                val monthTemp = monthOfYear + 1
                // monthOfYear is zero-based, so day 5 with monthOfYear 2 becomes "05" and "03",
                // giving 05-03-<year>.
                var dayOfMonthString = dayOfMonth.toString()
                if (dayOfMonth < 10)
                    dayOfMonthString = "0$dayOfMonth"
                var monthOfYearString = monthTemp.toString()
                if (monthTemp < 10)
                    monthOfYearString = "0$monthTemp"

                viewModel.fromData = com.mitarel.myhormuud.general.Calendar.convertDateFormat(
                    dayOfMonthString + "-" + monthOfYearString + "-" + year,
                    viewModel.inputDate, viewModel.outPutDate
                )
                binding.tvStartFilterDateVisible.text = viewModel.fromData
                // The raw dd-MM-year string is kept here so the next time the picker opens it can
                // be seeded from it.
                binding.tvStartFilterDate.text =  dayOfMonthString + "-" + monthOfYearString + "-" + year
            }.showTitle(true)
            .showDaySpinner(true)
            .defaultDate(selectedDate.get(Calendar.YEAR),
                selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH))
            .maxDate(maxDate.get(Calendar.YEAR),
                maxDate.get(Calendar.MONTH), maxDate.get(Calendar.DAY_OF_MONTH))
            .build()
        return mDatePickerDialog
    }

    /**
     * Works the same way as the start picker, but reads and writes the end-date label and toData.
     */
    private fun getDateDialogPickerEnd(): DatePickerDialog? {
        val maxDate = Calendar.getInstance()
        val selectedDate = maxDate.clone() as Calendar
        val selectedDateStr = binding.tvEndFilterDate.text.toString()

        if (!TextUtils.isEmpty(selectedDateStr)) {
            val selectedDateObj = Utils.convertDateStrToDate(selectedDateStr)
            if (selectedDateObj != null) {
                selectedDate.time = selectedDateObj
            }
        }
        mDatePickerDialog = SpinnerDatePickerDialogBuilder()
            .dialogTheme(R.style.MitarelAlertDialogTheme)
            .context(context)
            .callback { view, year, monthOfYear, dayOfMonth ->
                val monthTemp = monthOfYear + 1
                var dayOfMonthString = dayOfMonth.toString()
                if (dayOfMonth < 10)
                    dayOfMonthString = "0$dayOfMonth"
                var monthOfYearString = monthTemp.toString()
                if (monthTemp < 10)
                    monthOfYearString = "0$monthTemp"
                // This only replaces toData. Nothing checks it against fromData, so the end can be
                // set earlier than the start.
                viewModel.toData = com.mitarel.myhormuud.general.Calendar.convertDateFormat(
                    dayOfMonthString + "-" + monthOfYearString + "-" + year,
                    viewModel.inputDate, viewModel.outPutDate
                )
                binding.tvEndFilterDateVisible.text = viewModel.toData
                binding.tvEndFilterDate.text = dayOfMonthString + "-" + monthOfYearString + "-" + year
            }.showTitle(true)
            .showDaySpinner(true)
            .defaultDate(selectedDate.get(Calendar.YEAR),
                selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH))
            .maxDate(maxDate.get(Calendar.YEAR),
                maxDate.get(Calendar.MONTH), maxDate.get(Calendar.DAY_OF_MONTH))
            .build()
        return mDatePickerDialog
    }
}
