/*
 * Runs a subscription gate: on activity creation it asks the view model to log in, and the
 * observed login, profile and price states chain into each other through their "FINISH" branches.
 * A successful profile check jumps to the home screen, while error code 305 fetches the price and
 * then reveals the logo, price and subscribe button. Tapping subscribe opens a confirm dialog
 * whose accept button calls subscribe, and a successful result shows a success dialog and then
 * opens home. Failed login, price and subscribe results are passed to onLoadDataFinished.
 */
package com.mitarel.crbtaapp.ui.subscribe

import android.app.ProgressDialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.mitarel.crbtaapp.R
import com.mitarel.crbtaapp.core.ViewModelToolbarFragment
import com.mitarel.crbtaapp.core.model.DataState
import com.mitarel.crbtaapp.databinding.DialogSubscriptionMainBinding
import com.mitarel.crbtaapp.databinding.DialogSubscriptionNotYetBinding
import com.mitarel.crbtaapp.databinding.FrgSubscribeBinding
import com.mitarel.crbtaapp.home.HomeFragment
import com.mitarel.crbtaapp.ui.subscribe.viewModel.SubscribeViewModel
import com.mitarel.library.ActivityFragmentJongler
import com.mitarel.shirkadaapp.core.model.BaseResultModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SubscribeFragment : ViewModelToolbarFragment<SubscribeViewModel>() {

    /**
     * Returned by getViewModelClass so the base class can build the view model with getFactory.
     */
    private val viewModelClass = SubscribeViewModel::class.java
    private lateinit var binding: FrgSubscribeBinding

    // kept across state updates so the dialog shown while loading can be closed later
    private var progressDialog: ProgressDialog? = null


    override fun onCreateFragmentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Binding is lateinit, so every handler that touches views relies on this having run
        // first.
        binding = FrgSubscribeBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Called only after the price loads successfully.
     */
    private fun showView() {
        binding.imLogo.visibility = View.VISIBLE
        binding.logoCrbt.visibility = View.VISIBLE
        binding.tvPrice.visibility = View.VISIBLE
        binding.tvSubscribe.visibility = View.VISIBLE
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // hide toolbar
        toolbar.visibility = View.GONE

        viewModel.login()

        // Parameters are nullable, so a null state matches no branch and is ignored by the login,
        // profile and price handlers.
        viewModel.subscribeState.observe(viewLifecycleOwner, ::handleSubscribe)
        viewModel.profileState.observe(viewLifecycleOwner, ::handleProfile)
        viewModel.priceState.observe(viewLifecycleOwner, ::handlePrice)
        viewModel.loginState.observe(viewLifecycleOwner, ::handleLogin)

        binding.tvSubscribe.setOnClickListener {
            showDialogSubscribe()
        }
    }

    private fun handleLogin(booleanDataState: DataState<BaseResultModel<Boolean>>?) {
        when (booleanDataState?.state) {
            "LOADING" -> {
                Log.d("message", "it")
            }
            "FINISH" -> {
                // Both flags must be true to continue to the profile check; otherwise the result,
                // possibly null, goes to onLoadDataFinished.
                if (booleanDataState.data?.isSuccess == true && booleanDataState.data!!.isSuccessFromServer) {
                    viewModel.checkProfile()
                } else onLoadDataFinished(null, booleanDataState.data)
                // Clearing the state means a second delivery of the same DataState object matches
                // neither branch, so the finish work runs once.
                booleanDataState.state = ""
            }
        }
    }

    private fun handleProfile(booleanDataState: DataState<BaseResultModel<Boolean>>?) {
        when (booleanDataState?.state) {
            "LOADING" -> {
                binding.pbLoading.visibility = View.VISIBLE
            }
            "FINISH" -> {
                // Runs on every finish, whatever the outcome.
                showContent()
                if (booleanDataState.data?.isSuccess == true && booleanDataState.data!!.isSuccessFromServer) {
                    openHomePage()
                } else if (booleanDataState.data?.errorCode == 305 ) {
                    viewModel.getPrice()
                }
                booleanDataState.state = ""
            }
        }
    }

    private fun openHomePage() {
        startActivity(
            ActivityFragmentJongler.openFragment(
                context,
                HomeFragment::class.java,
                null
            )
        )
        // Finishing the host activity removes this screen from the back stack.
        activity?.finish()
    }

    private fun handlePrice(priceState: DataState<BaseResultModel<String>?>?) {
        when (priceState?.state) {
            "LOADING" ->
                Log.d("message", "it")
            "FINISH" -> {
                // The loading indicator is hidden only on success, and the price string comes from
                // the inner data field.
                if (priceState.data?.isSuccess == true && priceState.data!!.isSuccessFromServer) {
                    binding.pbLoading.visibility = View.INVISIBLE
                    binding.tvPrice.text = priceState.data?.data
                    showView()
                } else onLoadDataFinished(null, priceState.data)
                priceState.state = ""
            }
        }
    }

    private fun handleSubscribe(subscribeState: DataState<BaseResultModel<Boolean>?>?) {
        // One dialog is created on the first delivered state and stored, so the LOADING and FINISH
        // branches show and close the same instance.
        val progressDialog = this.progressDialog
            ?: ProgressDialog(requireContext(), R.style.MitarelAlertDialogTheme).also { this.progressDialog = it }
        when (subscribeState?.state) {
            "LOADING" -> {
                progressDialog.isIndeterminate = true
                progressDialog.setMessage(getString(R.string.loading_crbt))
                progressDialog.show()
            }
            "FINISH" -> {
                if (subscribeState.data?.isSuccess == true && subscribeState.data!!.isSuccessFromServer) {
                    progressDialog.dismiss()
                    showDialog(true)
                    progressDialog.cancel()
                    // Waits 1000 ms before opening home, while the success dialog from showDialog
                    // closes itself after 2000 ms.
                    lifecycleScope.launch(Dispatchers.IO) {
                        delay(1000)
                        openHomePage()
                    }
                } else {
                    progressDialog.cancel()
                    progressDialog.dismiss()
                    onLoadDataFinished(null, subscribeState.data)
                }
                subscribeState.state = ""
            }
            else -> {
                progressDialog.cancel()
                progressDialog.dismiss()
            }
        }
    }


    private fun showDialogSubscribe() {

        val dialog = AlertDialog.Builder(requireContext(), R.style.MitarelAlertDialogTheme).create()
        // This local binding shadows the fragment's screen binding inside the method.
        val binding = DialogSubscriptionMainBinding.inflate(layoutInflater)
        dialog.setView(binding.root)
        binding.tvTitleDialog.text = getString(R.string.confirm_message_subscribe)
        binding.tvCancel.setOnClickListener {
            dialog.dismiss()
        }

        binding.tvAccept.setOnClickListener {
            // The outcome arrives later through subscribeState and is handled in handleSubscribe.
            viewModel.subscribe()
            dialog.dismiss()
        }

        binding.icCancelMainDialog.setOnClickListener {
            dialog.dismiss()
        }

        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
    }

    private fun showDialog(subscribe: Boolean?) {
        val dialog = AlertDialog.Builder(requireContext(), R.style.MitarelAlertDialogTheme).create()
        val binding = DialogSubscriptionNotYetBinding.inflate(layoutInflater)
        dialog.setView(binding.root)
        // True shows the success message and closes it after 2000 ms; false or null shows the
        // not-subscribed message, which stays until closed by the user.
        if (subscribe == true) {
            binding.icDialog.setImageDrawable(resources.getDrawable(R.drawable.ic_successfully_subscribe))
            binding.tvDialogTitle.text = getString(R.string.subscribe_is_successfully)
            lifecycleScope.launch(Dispatchers.IO){
                delay(2000)
                dialog.dismiss()
            }
        } else {
            binding.icDialog.setImageDrawable(resources.getDrawable(R.drawable.ic_not_subscription))
            binding.tvDialogTitle.text = getString(R.string.do_not_have_subscription)
        }
        binding.icCancelDialog.setOnClickListener {
            dialog.dismiss()
        }
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
    }

    /**
     * The factory is built from the repository provided by the base fragment.
     */
    override fun getFactory(): ViewModelProvider.Factory = SubscribeViewModel.Producer(repository)

    override fun getViewModelClass() = viewModelClass
}
