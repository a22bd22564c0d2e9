/*
 * Shows service categories from ViewModelDiscover and lets the user unsubscribe from one category
 * or from all services through a confirmation dialog. onActivityCreated sets up the adapter, swipe
 * refresh and three LiveData observers, then requests the categories. A clicked item stores its
 * name, title and service type on the view model before the dialog opens. Accepting calls either
 * unsubscribeCrbtService or unsubscribeCategory, and their LOADING and FINISH states drive one
 * shared progress dialog and a success dialog.
 */
package com.mitarel.crbtaapp.ui.help

import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.mitarel.crbtaapp.R
import com.mitarel.crbtaapp.api.model.CategoryModel
import com.mitarel.crbtaapp.core.ViewModelToolbarFragment
import com.mitarel.crbtaapp.core.model.DataState
import com.mitarel.crbtaapp.databinding.DialogSubscriptionMainBinding
import com.mitarel.crbtaapp.databinding.FrgHelpBinding
import com.mitarel.crbtaapp.ui.discover.viewModel.ViewModelDiscover
import com.mitarel.crbtaapp.ui.help.adapter.HelpAdapter
import com.mitarel.shirkadaapp.core.model.BaseResultModel
import com.squareup.picasso.Picasso
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HelpFragment : ViewModelToolbarFragment<ViewModelDiscover>() {
    private lateinit var binding: FrgHelpBinding
    /**
     * Holds the most recently built confirmation or success dialog; each showDialog call replaces
     * it.
     */
    private var mDialog: AlertDialog? = null
    /**
     * Created once in onActivityCreated and reused by progressLoading and the cancel and finish
     * paths, so those handlers must not run before it exists.
     */
    private var mProgressDialog: ProgressDialog? = null
    private lateinit var adapterHelp: HelpAdapter

    private val viewModelClass = ViewModelDiscover::class.java
    private lateinit var picasso: Picasso
    override fun getLayout(): Int {
        return R.layout.frg_crbt_base
    }


    override fun onCreateFragmentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FrgHelpBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.apply {
            picasso = injector.getPicasso()
            val adapter = HelpAdapter(picasso, requireContext())
            // A null model makes each of these fields the text "null", because toString is called
            // on the nullable result.
            adapter.setOnItemClickListenerAdapter { model, _ ->
                viewModel.title = model?.name.toString()
                viewModel.localizationTitle = model?.title.toString()
                viewModel.service = model?.serviceType.toString()
                showDialog()

            }
            adapterHelp = adapter
            swpRefreshHelpPage.setOnRefreshListener {
                viewModel.getCategory()
                // The refresh spinner is cleared at once; loading progress is shown by pbLoading
                // in handleCategory instead.
                swpRefreshHelpPage.isRefreshing = false
            }
            rvHelp.adapter = adapterHelp

            mProgressDialog =
                ProgressDialog(requireContext(), R.style.MitarelAlertDialogTheme)
            // The request starts before the observers are registered; LiveData hands its latest
            // value to an observer once it becomes active.
            viewModel.getCategory()
            viewModel.unsubscribeState.observe(
                viewLifecycleOwner
            ) { t -> handleUnsubscribe(t) }
            viewModel.categoryState.observe(
                viewLifecycleOwner
            ) { t -> handleCategory(t) }
            viewModel.categoryUnsubscribeState.observe(
                viewLifecycleOwner
            ) { t -> handleUnsubscribeCategory(t) }
            // Passing true makes the accept button call unsubscribeCrbtService instead of the
            // category call.
            tvUnsubscribeAll.setOnClickListener {
                viewModel.localizationTitle = getString(R.string.all_services)
                showDialog(true)
            }
        }

    }

    private fun showView() {
        binding.apply {
            tvUnsubscribeAll.visibility = View.VISIBLE
            llCategories.visibility = View.VISIBLE
        }

    }

    private fun hideView() {
        binding.apply {
            tvUnsubscribeAll.visibility = View.GONE
            llCategories.visibility = View.GONE
        }

    }


    /**
     * unsubscribeCrbtService picks which request Accept sends, and null or false means the
     * category request. subscribe set to true switches the dialog to its success layout and hides
     * the buttons.
     */
    private fun showDialog(unsubscribeCrbtService: Boolean? = null, subscribe: Boolean? = false) {
        // A new dialog is built on every call. The previous one is not dismissed here.
        mDialog =
            AlertDialog.Builder(requireContext(), R.style.MitarelAlertDialogTheme)
                .create()
        val speedDialogLayoutBinding =
            DialogSubscriptionMainBinding.inflate(layoutInflater)
        mDialog?.setView(speedDialogLayoutBinding.root)
        mDialog?.show()
        mDialog?.setCanceledOnTouchOutside(true)

        // A null or false value shows the confirmation text built from localizationTitle.
        if (subscribe != true) {
            speedDialogLayoutBinding.apply {
                imSubscribeSuccess.visibility = View.GONE
                tvTitleMessageSuccess.visibility = View.GONE
                tvTitleDialog.visibility = View.VISIBLE
                tvTitleDialog.text =
                    getString(R.string.service_unsubcribe, viewModel.localizationTitle)
                llButtons.visibility = View.VISIBLE
            }

        } else {
            speedDialogLayoutBinding.apply {
                imSubscribeSuccess.visibility = View.VISIBLE
                tvTitleMessageSuccess.visibility = View.VISIBLE
                tvTitleMessageSuccess.text =
                    getString(R.string.unsubscribed_category_success, viewModel.localizationTitle)
                tvTitleDialog.visibility = View.GONE
                llButtons.visibility = View.GONE
            }
            // The success message closes itself after a short delay
            val dialog = mDialog
            // The coroutine dismisses the captured dialog after 1000 ms, so a later showDialog
            // that replaces mDialog does not change which dialog closes.
            lifecycleScope.launch(Dispatchers.IO) {
                delay(1000)
                dialog?.dismiss()

            }

        }
        speedDialogLayoutBinding.icCancelMainDialog.setOnClickListener { mDialog?.dismiss() }
        // Cancel also cancels the shared progress dialog, while the close icon only dismisses.
        speedDialogLayoutBinding.tvCancel.setOnClickListener {
            mProgressDialog?.cancel()
            mDialog?.dismiss()
        }
        // The dialog closes before the request starts. The result arrives later through the
        // unsubscribe observers.
        speedDialogLayoutBinding.tvAccept.setOnClickListener {
            mDialog?.dismiss()

            if (unsubscribeCrbtService == true) {
                   viewModel.unsubscribeCrbtService()
            } else {

                viewModel.unsubscribeCategory(viewModel.service)
            }
        }


    }

    /**
     * LOADING hides the list and the unsubscribe-all link behind pbLoading. FINISH with a
     * non-empty list hands it to the adapter's differ. Any other state passes the whole DataState
     * to onLoadDataFinished.
     */
    private fun handleCategory(it: DataState<List<CategoryModel>?>) {
        when (it.state) {
            "LOADING" -> {
                binding.pbLoading.visibility = View.VISIBLE
                hideView()

            }
            "FINISH" -> {
                if (!it.data.isNullOrEmpty()) {
                    adapterHelp.differ.submitList(it.data)
                    binding.pbLoading.visibility = View.GONE
                    showView()
                }

            }
            else -> {
                onLoadDataFinished(
                    null,
                    it
                )
            }
        }
    }


    /**
     * FINISH counts as success only when both isSuccess and isSuccessFromServer are true. On
     * success the categories are reloaded and showDialog(false, true) shows the message that
     * closes itself. The empty-state branch ignores a state that was already handled.
     */
    private fun handleUnsubscribeCategory(it: DataState<BaseResultModel<Boolean>?>?) {
        when (it?.state) {
            "LOADING" -> {
                progressLoading(getString(R.string.progress_unsubscription))

            }
            "FINISH" -> {

                if (it.data?.isSuccess == true && it.data?.isSuccessFromServer == true) {

                    viewModel.getCategory()

                    mProgressDialog?.dismiss()
                    showDialog(false, true)


                } else {
                    mProgressDialog?.dismiss()
                    // Unlike handleCategory, this passes only the result model, not the DataState.
                    onLoadDataFinished(null, it?.data)
                }
                // Resetting the state means a FINISH that is delivered again to an observer
                // is not handled twice.
                it?.state = ""

            }
            "" -> {
            }
            else -> {
                onLoadDataFinished(null, it?.data)
            }
        }
    }

    /**
     * Every call configures and shows the same indeterminate spinner again. It does nothing if the
     * dialog was never created.
     */
    private fun progressLoading(message: String) {
        with(mProgressDialog) {
            this?.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            this?.isIndeterminate = true
            this?.setMessage(message)
            this?.show()
        }
    }

    /**
     * Only LOADING and FINISH are handled, so errors and the reset empty state are ignored here.
     */
    private fun handleUnsubscribe(it: DataState<BaseResultModel<Boolean>?>?) {
        when (it?.state) {
            "LOADING" -> {
                progressLoading(getString(R.string.progress_unsubscription))

            }
            "FINISH" -> {
                if (it.data?.isSuccess == true && it.data?.isSuccessFromServer == true) {
                    mProgressDialog?.dismiss()
                    // unsubscribeCrbtService stays null, so only the success layout and its
                    // self-closing timer from showDialog apply.
                    showDialog(subscribe = true)
                    // Close the success dialog after a short delay and restart the activity
                    val dialog = mDialog
                    // After 1000 ms on the main thread the success dialog closes, and the hosting
                    // activity is finished and recreated.
                    lifecycleScope.launch(Dispatchers.Main) {
                        delay(1000)
                        dialog?.dismiss()
                        activity?.finish()
                        requireActivity().recreate()
                    }
                } else {
                    mProgressDialog?.dismiss()
                    onLoadDataFinished(null, it?.data)
                }
                // Clears FINISH in the same way handleUnsubscribeCategory does.
                it?.state = ""
            }
        }
    }


    /**
     * The view model is built by ViewModelDiscover.Producer from the repository that the base
     * fragment provides.
     */
    override fun getFactory(): ViewModelProvider.Factory {
        return ViewModelDiscover.Producer(repository)
    }

    override fun getViewModelClass(): Class<ViewModelDiscover> {
        return viewModelClass
    }
}
