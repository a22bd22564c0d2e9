/*
 * Shows a paged list of e-statements for a date range and lets the user export the same range as a
 * report. getPageArgs builds the query arguments: by default the range runs from one month before
 * the fragment was created until creation time. After the filter sheet returns, the filtered dates
 * and sort order are used instead. The download button checks permissions by API level and then
 * restarts the export loader with those arguments. Loader callbacks toggle the progress bar and
 * download button, and show a toast when an export succeeds or fails.
 */
package com.mitarel.myhormuud.dashboard.estatements

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import androidx.annotation.RequiresApi
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.Fragment
import androidx.loader.content.Loader
import androidx.paging.PagedListAdapter
import com.mitarel.myhormuud.R
import com.mitarel.myhormuud.dashboard.BaseDashboardFragment
import com.mitarel.myhormuud.dashboard.estatements.adapter.EStatementsDataAdapter
import com.mitarel.myhormuud.dashboard.estatements.datasource.EStatementDataSource
import com.mitarel.myhormuud.dashboard.estatements.filter.FilterBottomSheetDialog
import com.mitarel.myhormuud.dashboard.estatements.loader.EStatementLoader
import com.mitarel.myhormuud.dashboard.estatements.loader.EStatementReportLoader
import com.mitarel.myhormuud.dashboard.estatements.model.EStatementArg
import com.mitarel.myhormuud.dashboard.estatements.model.EStatementDownloadStatus
import com.mitarel.myhormuud.dashboard.estatements.model.EStatementModel
import com.mitarel.myhormuud.dashboard.estatements.viewModel.ViewModelEState
import com.mitarel.myhormuud.general.Utils
import com.mitarel.myhormuud.pagination.BasePaginationFragment
import com.mitarel.shirkadaapp.core.pagination.datasource.AbsPaginationDataSource
import java.util.Calendar
import java.util.Date

class EStatementsFragment : BasePaginationFragment<EStatementModel, EStatementArg>() {

    private var mBtnDownload: AppCompatImageView? = null
    private var mBackBtn: AppCompatImageView? = null
    private var pbLoading: ProgressBar? = null
    private var mFilterArea: LinearLayoutCompat? = null
    private var mFilter: AppCompatImageView? = null

    // filter
    private lateinit var viewModel: ViewModelEState
    /**
     * Filter state set by filterSettings. The dates hold the server format after conversion, and
     * isFilter makes getPageArgs use these fields instead of the default range.
     */
    private var fromDate: String? = null
    private var toDate: String? = null
    private var ascending: Boolean? = null
    private var isFilter: Boolean = false

    /**
     * Default range used while no filter has been applied. It is set once in onCreate.
     */
    private var mFromDate: Date? = null
    private var mToDate: Date? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelEState()
        // For example, creating the fragment on 15 March gives a range from 15 February to 15
        // March. On 31 March, Calendar clamps the day, so the start becomes the last day of
        // February.
        val calendar: Calendar = Calendar.getInstance()
        mToDate = calendar.time
        calendar.add(Calendar.MONTH, -1)
        mFromDate = calendar.time
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Hides the inherited toolbar. This layout supplies its own back button.
        mToolbar.visibility = View.GONE
    }

    override fun getLayoutFragment(): Int {
        return R.layout.frg_e_statment
    }

    override fun getFragmentTitle(): Int {
        return R.string.title_e_statements
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBtnDownload = view.findViewById(R.id.btnDownload)
        mBackBtn = view.findViewById(R.id.imBackBtnStatement)
        pbLoading = view.findViewById(R.id.pbLoadingStatement)
        mFilterArea = view.findViewById(R.id.llFilterEStateArea)
        mFilter = view.findViewById(R.id.btnFilterEState)

        setFlagLightStatus()

        mBtnDownload?.setOnClickListener {
            // API 33 and above check READ_MEDIA_IMAGES. Older versions need both external storage
            // permissions.
            if (android.os.Build.VERSION.SDK_INT >= 33) {
                extractedTiramisu()
            } else {
                extracted()
            }
        }
        mBackBtn?.setOnClickListener {
            requireActivity().onBackPressed()
        }

        mFilter?.setOnClickListener {
            showBottomSheetDialog()

        }

    }

    private fun showBottomSheetDialog() {
        val dialog = FilterBottomSheetDialog()
        // The sheet reports the chosen from date, to date and ascending flag through this
        // callback.
        dialog.listener = { from, to, asc ->
            filterSettings(from, to, asc)
        }
        dialog.show(childFragmentManager, "filter")
    }
    /**
     * Converts each date from viewModel.outPutDate to viewModel.outPutToServerData. It then
     * invalidates the current data source, so the list reloads and later page args use the filter
     * fields.
     */
    private fun filterSettings(fromData: String?, toDate: String?, ascending: Boolean?) {
        this.fromDate = com.mitarel.myhormuud.general.Calendar.convertDateFormat(
            fromData, viewModel.outPutDate, viewModel.outPutToServerData
        )
        this.ascending = ascending
        this.toDate = com.mitarel.myhormuud.general.Calendar.convertDateFormat(
            toDate, viewModel.outPutDate, viewModel.outPutToServerData
        )
        isFilter = true
        pagedList.dataSource.invalidate()


    }

    override fun getEmptyTextMessage(): String {
        return getString(R.string.e_statements_empty_list)
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        return false
    }

    override fun getDataSource(
        initialList: MutableList<EStatementModel>?,
        initPageArg: EStatementArg?
    ): AbsPaginationDataSource<EStatementModel, EStatementArg> {
        return EStatementDataSource(initialList, initPageArg, mApi)
    }

    override fun getPageArgs(): EStatementArg {
        val arg = EStatementArg()
        if(isFilter){
            arg.mFromDate = fromDate
            arg.mToDate = toDate
            // A null ascending counts as descending. In the default branch mAscending is left as
            // EStatementArg sets it.
            arg.mAscending = (ascending == true)
        }else{
            // Formats the default Date range with Utils before sending it.
            arg.mFromDate = Utils.getFormattedDateAsStr(mFromDate)
            arg.mToDate = Utils.getFormattedDateAsStr(mToDate)

        }
        return arg
    }

    override fun getAdapter(): PagedListAdapter<EStatementModel, *> {
        return EStatementsDataAdapter(context, this)
    }

    /**
     * Two loader ids are handled: the report export and the content load. Any other id gets no
     * loader.
     */
    override fun createLoader(id: Int, args: Bundle): Loader<*>? {

        when (id) {
            R.id.loader_export_report -> {
                return EStatementReportLoader(context, args, mApi)
            }

            R.id.loader_load_content -> {
                return EStatementLoader(context, args, mDb, mApi)
            }

            else -> return null
        }

    }

    override fun onLoaderReseted(loader: Loader<*>?) {

    }

    override fun onLoaderDataLoading(id: Int, loader: Loader<Any>?) {
        super.onLoaderDataLoading(id, loader)
        // Any loader shows the progress bar. Only the export also disables the download button, so
        // it cannot be tapped twice.
        pbLoading!!.visibility = View.VISIBLE
        when (id) {
            R.id.loader_export_report -> mBtnDownload!!.isEnabled = false
        }
    }


    override fun onLoadSuccess(loader: Loader<Any>, data: Any) {
        super.onLoadSuccess(loader, data)
        // Success from either loader re-enables the download button and hides the progress bar.
        mBtnDownload!!.isEnabled = true
        showContent()
        pbLoading!!.visibility = View.GONE

        if (loader.id == R.id.loader_export_report) {
            Toast.makeText(context, getString(R.string.down_report), Toast.LENGTH_SHORT).show()
            // Resets the export loader after its toast, so the finished result is not kept for
            // this id.
            resetLoader(loader.id)
        }

        if (loader.id == R.id.loader_load_content) {
            pbLoading!!.visibility = View.GONE
        }
    }

    override fun onLoadError(loader: Loader<Any>, data: Any) {
        super.onLoadError(loader, data)
        mBtnDownload?.isEnabled = true
        pbLoading?.visibility = View.GONE
        showContent()

        if (loader.id == R.id.loader_export_report) {
            // The export error payload is cast to EStatementDownloadStatus, and its message is
            // shown to the user.
            val data = getData(data) as EStatementDownloadStatus
            Toast.makeText(context, data.message, Toast.LENGTH_LONG).show()
            resetLoader(loader.id)
        }
    }

    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    private fun extractedTiramisu() {
        // Without the permission, this branch only requests it. No export starts on this tap.
        if (hasPermission(Manifest.permission.READ_MEDIA_IMAGES)) {
            val bundle = Bundle()
            // Passes the current pageArgs as a Parcelable, so the export uses the same dates and
            // order as the visible list.
            bundle.putParcelable("BUNDLE_E_STATEMENT", pageArgs)
            restartLoader(R.id.loader_export_report, bundle)
        }else{
            requestPermission(
                Manifest.permission.READ_MEDIA_IMAGES)
        }
    }
    /**
     * Pre-33 variant of the export. Both storage permissions must be granted before the loader
     * restarts.
     */
    private fun extracted() {
        if (hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE) &&
            hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        ) {
            val bundle = Bundle()
            bundle.putParcelable("BUNDLE_E_STATEMENT", pageArgs)
            restartLoader(R.id.loader_export_report, bundle)
        } else {
            requestPermission(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
    }

    override fun showList() {
        super.showList()
        // The download button is shown only while the list has items.
        mBtnDownload?.visibility = View.VISIBLE
    }

    override fun showEmpty() {
        super.showEmpty()
        // Hides the download button when there is nothing to export.
        mBtnDownload?.visibility = View.GONE
    }

    /**
     * Parcelable command that opens this screen under the "statement" key. It carries no fields,
     * so createFromParcel reads nothing and just builds a new instance.
     */
    class OpenCommandStatementNew : BaseDashboardFragment.BaseOpenCommand("statement") {
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<OpenCommandStatementNew> {
                override fun createFromParcel(parcel: Parcel): OpenCommandStatementNew {
                    return OpenCommandStatementNew()
                }

                override fun newArray(size: Int): Array<OpenCommandStatementNew?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun createFragment(): Fragment = EStatementsFragment()

        /**
         * Returns 0 because the command holds no file descriptors or other special contents.
         */
        override fun describeContents(): Int {
            return 0
        }
    }
}
