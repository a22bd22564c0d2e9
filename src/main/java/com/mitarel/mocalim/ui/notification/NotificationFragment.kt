/*
 * Shows the user's notifications as a paged list and lets them delete one after a confirmation
 * dialog. When the activity is created, the fragment hides the toolbar's extra area and points the
 * adapter's delete callback at the dialog. It then observes the view model's list and drop states
 * and queues a load command. A successful load builds a PagedList seeded with the loaded first
 * page, fetched on the fragment's single-thread executor and notified on the main thread.
 * Confirming the dialog queues a drop command, and any failed result from either flow goes to
 * onLoadDataFinished.
 */
package com.mitarel.mocalim.ui.notification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import com.mitarel.mocalim.api.model.NotificationModel
import com.mitarel.mocalim.core.ViewModelToolbarFragment
import com.mitarel.mocalim.core.model.DataState
import com.mitarel.mocalim.databinding.FrgELearningNotificationBinding
import com.mitarel.shirkadaapp.core.model.BaseResultModel
import com.mitarel.shirkadaapp.core.pagination.MainThreadExecutor
import java.util.concurrent.Executors

class NotificationFragment : ViewModelToolbarFragment<com.mitarel.mocalim.ui.notification.viewModel.NotificationViewModel>() {

    private lateinit var adapter: com.mitarel.mocalim.ui.notification.adapter.NotificationAdapter
    private var cont: FrgELearningNotificationBinding? = null
    private var mConfirmDialog: AlertDialog? = null
    /**
     * Every PagedList built in handleList shares this one executor, so page fetches run one at a
     * time off the main thread; it is shut down in onDestroy rather than with the view, so it
     * outlives view recreation.
     */
    private val fetchExecutor = Executors.newSingleThreadExecutor()

    override fun onDestroy() {
        fetchExecutor.shutdown()
        super.onDestroy()
    }

    override fun getLayout(): Int = com.mitarel.mocalim.R.layout.frg_e_learning_base

    override fun getViewModelClass() = com.mitarel.mocalim.ui.notification.viewModel.NotificationViewModel::class.java

    override fun getFactory(): ViewModelProvider.Factory {
        return com.mitarel.mocalim.ui.notification.viewModel.NotificationViewModel.Producer(repository, injector.profileProxy)
    }

    override fun onCreateFragmentView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View {
        cont = FrgELearningNotificationBinding.inflate(inflater)
        return cont!!.root
    }

    override fun onActivityCreated(state: Bundle?) {
        super.onActivityCreated(state)

        setTitle(com.mitarel.mocalim.R.string.e_learning_notification)
        // toolbarBody is looked up on the inflated root, so this needs the view to exist, which
        // holds after onCreateFragmentView.
        val extraBody = view!!.findViewById<LinearLayout>(com.mitarel.mocalim.R.id.toolbarBody)
        extraBody.visibility = View.GONE

        adapter = com.mitarel.mocalim.ui.notification.adapter.NotificationAdapter().apply {
            // Row taps are ignored; only the row's delete icon acts, through deleteConfirm.
            onItemClick = { _, _ -> }
            onDropClickListener = { item, _ ->
                deleteConfirm(item)
            }
        }
        cont?.rvList?.layoutManager = LinearLayoutManager(context)
        cont?.rvList?.adapter = adapter

        // Observing with viewLifecycleOwner removes the observers when the view is destroyed, so a
        // recreated view does not register duplicates.
        viewModel.list.observe(viewLifecycleOwner) {
            handleList(it)
        }

        viewModel.drop.observe(viewLifecycleOwner) {
            handleDrop(it)
        }

        // The flag is true only on a fresh start with no saved state, and false when the fragment
        // is being restored.
        viewModel.queueCommand(com.mitarel.mocalim.ui.notification.viewModel.NotificationViewModel.LoadNotificationCommand(state == null))
    }

    private fun deleteConfirm(item: NotificationModel) {
        // Each call replaces the stored dialog, so handleDrop can cancel the latest one once the
        // delete succeeds.
        mConfirmDialog = AlertDialog.Builder(requireContext())
            .setTitle(getString(com.mitarel.mocalim.R.string.warning))
            .setMessage(com.mitarel.mocalim.R.string.text_delete_notification_confirmation)
            .setNegativeButton(com.mitarel.mocalim.R.string.cancel) { _, _ ->
                mConfirmDialog?.cancel()
            }
            .setPositiveButton(com.mitarel.mocalim.R.string.ok) { _, _ ->
                viewModel.queueCommand(
                    com.mitarel.mocalim.ui.notification.viewModel.NotificationViewModel.DropNotificationCommand(
                        item
                    )
                )
            }.create()
        mConfirmDialog?.show()
    }

    private fun handleDrop(dataState: DataState<BaseResultModel<Boolean>>?) {
        // Only "LOADING" and "FINISH" are acted on; a null state or any other value, including the
        // blank one set below, is ignored.
        when (dataState?.state) {
            "LOADING" -> {
                showLoader()
            }
            "FINISH" -> {
                // Both flags must be true to count as success; when data is null the else branch
                // runs and the let skips the error report.
                if (dataState.data?.isSuccess == true && dataState.data?.isSuccessFromServer == true) {
                    mConfirmDialog?.cancel()
                    showContent()
                } else {
                    dataState.data?.let { onLoadDataFinished(null, it) }
                }
                // Blanking the state marks this result consumed, so if LiveData delivers the same
                // object again to a new observer, it is not handled twice.
                dataState.state = ""
            }
        }
    }

    private fun handleList(dataState: DataState<BaseResultModel<List<NotificationModel>>>?) {
        when (dataState?.state) {
            "LOADING" -> showLoader()
            "FINISH" -> {
                // Content is shown before the success check, so the loader goes away on failure as
                // well.
                showContent()
                if (dataState.data?.isSuccess == true && dataState.data?.isSuccessFromServer == true) {
                    // Placeholders are off, so the list's size counts only loaded items, and the
                    // data source fetches in pages of 25.
                    val config = PagedList.Config.Builder()
                        .setEnablePlaceholders(false)
                        .setPageSize(25)
                        .build()
                    // The first page comes from the loaded result, or an empty list if it is null.
                    // Every build shares the fragment's single-thread fetch executor.
                    val list = PagedList.Builder(
                        com.mitarel.mocalim.ui.notification.dataSource.NotificationDataSource(
                            repository,
                            viewModel.number,
                            dataState.data?.data ?: emptyList()
                        ), config
                    )
                        .setNotifyExecutor(MainThreadExecutor())
                        .setFetchExecutor(fetchExecutor)
                        .build()

                    // The empty message is decided once, from the seeded first page at build time.
                    cont?.tvEmptyNotification?.isVisible = list.isEmpty()
                    adapter.submitList(list)

                } else {
                    dataState.data?.let { onLoadDataFinished(null, it) }
                }

            }
        }
    }

}
