/*
 * Shows the user's permanent status and the scheduled statuses that apply to the day picked on the
 * calendar, and opens the add-status screen to create or edit entries. onStart asks the view model
 * to load both, and observers registered in onActivityCreated send each DataState to a handler.
 * That handler shows a loader, reports an unsuccessful server result, or stores the data. The
 * stored scheduled list is filtered for the selected day and shown through a freshly built
 * adapter. The permanent-status flag set by its handler is passed to the add screen when a new
 * status is created.
 */
package com.mitarel.status.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.mitarel.library.ActivityFragmentJongler
import com.mitarel.shirkadaapp.core.model.BaseResultModel
import com.mitarel.status.R
import com.mitarel.status.api.model.ScheduleStatusPeriodType
import com.mitarel.status.api.model.ScheduledStatusModel
import com.mitarel.status.core.ViewModelToolbarFragment
import com.mitarel.status.core.model.DataState
import com.mitarel.status.repository.MyStatusRepository
import com.mitarel.status.ui.add_status.MyStatusAddStatusFragment
import com.mitarel.status.ui.common.Utils
import com.mitarel.status.ui.common.setStartDay
import com.mitarel.status.ui.common.view.CalendarView
import com.mitarel.status.ui.home.adapter.ScheduleStatusesAdapter
import com.mitarel.status.ui.home.viewModel.MyStatusHomeViewModel
import java.util.Calendar
import java.util.Date

class MyStatusHomeFragment : ViewModelToolbarFragment<MyStatusHomeViewModel>()
{
    /**
     * Assigned from a successful scheduled-status result; empty until the first one arrives.
     */
    private var statuses: ArrayList<ScheduledStatusModel> = arrayListOf()
    /**
     * This is set by the permanent-status handler and sent as BUNDLE_EXIST_PERMANENT when the add
     * screen opens with nothing to edit.
     */
    private var isPermanentStatusExist: Boolean = false

    override val viewModelClass: Class<MyStatusHomeViewModel>
            = MyStatusHomeViewModel::class.java

    /**
     * Each read returns a new Producer over the repository member, which passes that repository
     * into MyStatusHomeViewModel's constructor.
     */
    override val factory: ViewModelProvider.Factory
            get() = Producer(repository)

    override fun onCreateFragmentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View?
            = inflater?.inflate(R.layout.frg_my_status_home, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        // Picking a day redraws the date label, the schedule list and the today marker for that
        // day, and the second callback argument is ignored.
        view.findViewById<CalendarView>(R.id.calendar_view).onCalendarItemClicked = { date, _ ->
            placeScheduleForSelectedDate(date)
        }
        view.findViewById<ImageButton>(R.id.ib_add_status)
                .setOnClickListener { runAddStatusScreen() }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?)
    {
        super.onActivityCreated(savedInstanceState)

        // The observers are bound to the view lifecycle, so they stop when the view is destroyed
        // and are registered again for a new view.
        viewModel.scheduledStatuses.observe(
                viewLifecycleOwner,
                { handleScheduledStatusesLoading(it) }
        )

        viewModel.permanentStatus.observe(
                viewLifecycleOwner,
                { handlePermanentStatusLoading(it) }
        )

        // Tapping the date label toggles the calendar between VISIBLE and GONE: a collapsed
        // calendar shows the down arrow and an expanded one shows the up arrow.
        requireView().findViewById<AppCompatTextView>(R.id.selected_date).setOnClickListener({
            val calendarView = requireView().findViewById<CalendarView>(R.id.calendar_view)
            val isVisible = (calendarView.visibility == View.VISIBLE)
            requireView().findViewById<CalendarView>(R.id.calendar_view).visibility =
                    if (isVisible) View.GONE else View.VISIBLE

            requireView().findViewById<ImageView>(R.id.calendar_icon).setImageDrawable(
                    ContextCompat.getDrawable(
                            requireContext(),
                            if (isVisible) R.drawable.ic_baseline_arrow_downward_24
                            else R.drawable.ic_baseline_arrow_upward_24
                    )
            )
        })
    }

    override fun onStart()
    {
        super.onStart()

        // The data is reloaded on every start, so returning from the add-status screen shows the
        // current statuses.
        with(viewModel) {
            loadPermanentStatuses()
            loadScheduledStatuses()
        }
    }

    private fun handleScheduledStatusesLoading(dataState: DataState<BaseResultModel<ArrayList<ScheduledStatusModel>>>)
    {
        // States other than LOADING and FINISH are ignored.
        when(dataState.state)
        {
            "LOADING" -> showLoader()
            "FINISH" ->
            {
                showContent()
                // A result marked unsuccessful goes to onLoadDataFinished. Otherwise a non-null
                // list replaces statuses and the selected day is redrawn, while null data changes
                // nothing.
                if (dataState.data != null && !dataState.data!!.isSuccessFromServer)
                {
                    dataState.data?.let { onLoadDataFinished(null, it) }
                }
                else
                {
                    dataState.data?.data?.let { data ->
                        statuses = data

                        // Without a selected day the list is only stored, and it appears once a
                        // day is picked.
                        requireView().findViewById<CalendarView>(R.id.calendar_view).selectedDay?.let { selectedDate ->
                            placeScheduleForSelectedDate(selectedDate)
                        }
                    }
                }
            }
        }
    }

    private fun handlePermanentStatusLoading(dataState: DataState<BaseResultModel<String>>)
    {
        // Only FINISH is handled, so no loader is shown for this request.
        when(dataState.state)
        {
            "FINISH" ->
            {
                // A null result, or one not marked successful, takes this branch, and only a
                // non-null result is passed to onLoadDataFinished.
                if (dataState.data?.isSuccessFromServer != true)
                {
                    dataState.data?.let { onLoadDataFinished(null, it) }
                }
                else
                {
                    // A successful result with null text hides the container and clears the flag,
                    // so the add screen is told that no permanent status exists.
                    dataState.data?.data?.let { permanentStatus ->
                        showPermanentStatus(permanentStatus)
                        isPermanentStatusExist = true
                    } ?: run {
                        hidePermanentStatus()
                        isPermanentStatusExist = false
                    }
                }
            }
        }
    }

    private fun hidePermanentStatus()
    {
        requireView().findViewById<View>(R.id.permanent_status_container).visibility = View.GONE
    }

    private fun showPermanentStatus(permanentStatus: String)
    {
        requireView().findViewById<TextView>(R.id.permanent_status).text =
                permanentStatus

        requireView().findViewById<View>(R.id.permanent_status_container).visibility = View.VISIBLE

        // The listener captures this text, so tapping the container opens the add screen to edit
        // this permanent status.
        requireView().findViewById<View>(R.id.permanent_status_container).setOnClickListener {
            runAddStatusScreen(permanentStatusToUpdate = permanentStatus)
        }
    }

    private fun placeScheduleForSelectedDate(date: Date)
    {
        requireView().findViewById<AppCompatTextView>(R.id.selected_date).text = Utils.convertDateToLongDateFormat(date)

        // A new adapter is set on each call, and each item tap opens the add screen with that
        // scheduled status to edit.
        requireView().findViewById<RecyclerView>(R.id.selected_date_schedule).adapter = ScheduleStatusesAdapter(
                getStatusesForDate(date)
        ).apply {
            onItemClick = { status, _ ->
                runAddStatusScreen(scheduledStatusToUpdate = status)
            }
        }

        // Both calendars pass through setStartDay before Calendar.equals compares them; their
        // settings match because both come from getInstance.
        val dayCal = Calendar.getInstance().apply {
            time = date
            setStartDay()
        }

        // INVISIBLE rather than GONE keeps the label's space, so the layout does not shift between
        // days.
        requireView().findViewById<TextView>(R.id.tv_today).visibility = if (Calendar.getInstance().apply { setStartDay() } == dayCal)
            View.VISIBLE else View.INVISIBLE
    }

    private fun getStatusesForDate(date: Date): List<ScheduledStatusModel>
    {
        // DAILY matches every date, and ONCE matches when day equals convertDateToStr(date).
        // WEEKLY matches when any weekDays entry equals the date's day name ignoring case, so if
        // convertDateToDayName returns "Monday", an entry "MONDAY" matches. Null weekDays and any
        // other period type match nothing.
        return statuses.filter { status ->
            when {
                status.periodType() == ScheduleStatusPeriodType.DAILY ->
                {
                    true
                }
                status.periodType() == ScheduleStatusPeriodType.ONCE &&
                        status.day == Utils.convertDateToStr(date) ->
                {
                    true
                }
                status.periodType() == ScheduleStatusPeriodType.WEEKLY ->
                {
                    status.weekDays?.any {
                        it.equals(
                                other = Utils.convertDateToDayName(date),
                                ignoreCase = true
                        )
                    } ?: false
                }
                else ->
                {
                    false
                }
            }
        }
    }

    /**
     * The extras are chosen by priority: a scheduled status to edit wins over a permanent status,
     * and with neither, the bundle only says whether a permanent status exists.
     */
    private fun runAddStatusScreen(
        scheduledStatusToUpdate: ScheduledStatusModel? = null,
        permanentStatusToUpdate: String? = null
    )
    {
        startActivity(
                ActivityFragmentJongler.openFragment(
                        context,
                        MyStatusAddStatusFragment::class.java,
                        when
                        {
                            scheduledStatusToUpdate != null ->
                            {
                                Bundle().apply {
                                    putParcelable(
                                            "BUNDLE_CTX_SCHEDULED_STATUS",
                                            scheduledStatusToUpdate
                                    )
                                }
                            }
                            permanentStatusToUpdate != null ->
                            {
                                Bundle().apply {
                                    putString(
                                            "BUNDLE_CTX_SCHEDULED_PERMANENT_STATUS",
                                            permanentStatusToUpdate
                                    )
                                }
                            }
                            else ->
                            {
                                Bundle().apply<Bundle> {
                                    putBoolean(
                                            "BUNDLE_EXIST_PERMANENT",
                                            isPermanentStatusExist
                                    )
                                }
                            }
                        }
                )
        )
    }

    /**
     * This factory only knows MyStatusHomeViewModel and the repository it needs.
     */
    class Producer(private val repository: MyStatusRepository):
            ViewModelProvider.NewInstanceFactory()
    {
        override fun <T : ViewModel> create(modelClass: Class<T>): T
        {
            // isAssignableFrom accepts MyStatusHomeViewModel or any of its supertypes, and every
            // other requested class ends in IllegalArgumentException.
            if (modelClass.isAssignableFrom(MyStatusHomeViewModel::class.java))
            {
                return MyStatusHomeViewModel(repository) as T
            }

            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
