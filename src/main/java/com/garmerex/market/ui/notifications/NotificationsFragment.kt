/*
 * Shows the user's notifications as a paged list and lets one be deleted after a confirmation
 * dialog. Page loads run through the content loader and NotificationDataSource, and the adapter
 * reports item actions back through onDelete. A confirmed delete restarts the drop loader, which
 * shows a progress dialog while it loads. When that loader succeeds the dialog is dismissed and
 * the page reloads. Filtering, search, add, save and menu handling are switched off or left as
 * no-op overrides.
 */
package com.garmerex.market.ui.notifications

import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.loader.content.Loader
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.mitarel.shirkadaapp.core.model.BaseResultModel
import com.mitarel.shirkadaapp.core.pagination.datasource.AbsPaginationDataSource
import com.garmerex.market.R
import com.garmerex.market.filter.FilterableScreen
import com.garmerex.market.filter.model.FilterModel
import com.garmerex.market.pagination.BaseMarketPaginationFragment
import com.garmerex.market.pagination.SearchablePageArgs
import com.garmerex.market.ui.notifications.adapter.NotificationDataAdapter
import com.garmerex.market.ui.notifications.adapter.holder.NotificationViewHolder
import com.garmerex.market.ui.notifications.datasource.NotificationDataSource
import com.garmerex.market.ui.notifications.loader.DropNotificationLoader
import com.garmerex.market.ui.notifications.loader.NotificationsLoader
import com.garmerex.market.ui.notifications.model.NotificationModel

class NotificationsFragment : BaseMarketPaginationFragment<NotificationModel, SearchablePageArgs>(),
        NotificationViewHolder.OnItemSelected, FilterableScreen {

    /**
     * Kept so the dialog can be referenced after it is shown; it is rebuilt on every delete
     * request.
     */
    private var mDeleteConfirmation: AlertDialog? = null
    /**
     * Created each time the drop loader starts loading, then dismissed from both the success and
     * the error callback.
     */
    private var mDropProcessing: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so it is already in place when onActivityCreated runs; the fragment's
        // own toolbar is then hidden there.
        mUseParrentToolbar = true
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mToolbar.visibility = View.GONE
        setTitle(R.string.frg_notifications_title)
        // First load at startup; after a deletion the page is reloaded with true instead.
        loadPage(false)
    }

    override fun requestFilterState() {

    }

    override fun onRestore(filters: FilterModel) {

    }

    override fun allowFilters(): Boolean {
        return false
    }

    override fun onRunFiltering(filters: FilterModel) {

    }

    override fun allowSave(): Boolean {
        return false
    }

    override fun prepareArguments(args: Bundle) {

    }

    override fun onFilterReset() {

    }

    override fun allowSearch(): Boolean {
        return false
    }

    override fun onLoaderReseted(loader: Loader<*>?) {

    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        return false
    }

    override fun onError(loader: Loader<*>, resultModel: BaseResultModel<*>) {

    }

    override fun getDataSource(initialList: List<NotificationModel>, initPageArg: SearchablePageArgs): AbsPaginationDataSource<NotificationModel, SearchablePageArgs> {
        // The !! throws if the fragment is detached when a data source is needed.
        return NotificationDataSource(mApi, initialList, initPageArg, context!!)
    }

    override fun allowAdd(): Boolean {
        return false
    }

    override fun getEmptyTextMessage(): String {
        return getString(R.string.status_no_notifications)
    }

    override fun createArg(): SearchablePageArgs {
        return SearchablePageArgs().apply {
            // Requests 20 notifications per page.
            pageSize = 20
        }
    }

    /**
     * The getter builds a new adapter on each access and registers this fragment as its item
     * listener.
     */
    override val adapter: PagedListAdapter<NotificationModel, out RecyclerView.ViewHolder> get() {
        return NotificationDataAdapter(context, this)
    }

    /**
     * Any id other than these two loader ids yields no loader.
     */
    override fun createLoader(id: Int, args: Bundle?): Loader<*>? {
        return when (id) {
            R.id.loader_load_content -> NotificationsLoader(context!!, args, mApi, mTokenDispatcher)
            R.id.loader_drop_notification -> DropNotificationLoader(context!!, args, mApi, mTokenDispatcher)
            else -> null
        }
    }

    override fun onLoaderDataLoading(id: Int, loader: Loader<*>) {
        super.onLoaderDataLoading(id, loader)
        // Only the drop loader shows the progress dialog; content loads run without it.
        if (id == R.id.loader_drop_notification) {
            mDropProcessing = AlertDialog.Builder(context!!)
                    .setMessage("Processing")
                    .create()
            mDropProcessing?.show()
        }
    }

    override fun onLoadSuccess(loader: Loader<*>, data: Any?) {
        super.onLoadSuccess(loader, data)
        // This runs for every loader that finishes, so ?. skips it when no drop has run yet.
        mDropProcessing?.dismiss()
        if (loader.id == R.id.loader_drop_notification) {
            // Reloading after a successful drop removes the deleted item from the list.
            loadPage(true)
        }
    }

    override fun getLayoutFragment(): Int {
        return R.layout.frg_notification_list
    }

    override fun onLoadError(loader: Loader<*>?, data: Any?) {
        super.onLoadError(loader, data)
        mDropProcessing?.dismiss()
    }

    override fun onDelete(holder: NotificationViewHolder) {
        // The item is looked up when the dialog opens, not when OK is pressed, and is null if the
        // adapter or its list is null.
        val model = mAdapter?.currentList?.get(holder.adapterPosition)
        mDeleteConfirmation = AlertDialog.Builder(context!!)
                .setTitle(R.string.notification_dialog_title)
                .setMessage(R.string.notification_dialog_message)
                .setPositiveButton(R.string.ok) { _, _ -> forceDelete(model) }
                .setNegativeButton(R.string.cancel, null)
                .create()

        mDeleteConfirmation?.show()
    }

    private fun forceDelete(item: NotificationModel?) {
        val bundle = Bundle()
        // A null item is sent as id 0.
        bundle.putInt("BUNDLE_NOTIFICATION", item?.id ?: 0)
        // Hands the id to the drop loader built in createLoader; the progress dialog and reload
        // follow from the callbacks above.
        restartLoader(R.id.loader_drop_notification, bundle)
    }

}
