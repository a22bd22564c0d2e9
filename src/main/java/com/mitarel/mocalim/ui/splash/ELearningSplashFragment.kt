/*
 * Runs the startup screen. It asks the view model whether a profile exists, then sends the user to
 * a home screen or the role chooser, or shows a subscription payment panel, based on the results
 * seen on several LiveData streams. Each handler switches on a DataState state string ("LOADING"
 * or "FINISH") and shows or hides the progress bar, retry button and payment container to match.
 * Payment goes from choosePayMethod, which sets payEvcType and swaps the airtime and EVC sections,
 * to payProcessing, then a confirmation dialog, then subscribeUser, whose result handleSubscribe
 * turns into navigation or toasts. Airtime price details from handleAirtimePrice are cached on the
 * view model so the confirmation dialog can format them later.
 */
package com.mitarel.mocalim.ui.splash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.mitarel.library.ActivityFragmentJongler
import com.mitarel.mocalim.R
import com.mitarel.mocalim.api.model.ParentProfileModel
import com.mitarel.mocalim.api.model.PriceAirtimeModel
import com.mitarel.mocalim.api.model.PriceEvcModel
import androidx.fragment.app.Fragment
import com.mitarel.mocalim.core.ViewModelToolbarFragment
import com.mitarel.mocalim.core.model.DataState
import com.mitarel.mocalim.databinding.FrgELearningSplashBinding
import com.mitarel.mocalim.ui.ELearningParentsHomeFragment
import com.mitarel.mocalim.ui.ELearningStudentHomeFragment
import com.mitarel.mocalim.ui.splash.viewModel.SplashViewModel
import com.mitarel.mocalim.ui.studentRegistration.StudentRegistrationFragment
import com.mitarel.shirkadaapp.core.core.filter.NumberFilter
import com.mitarel.shirkadaapp.core.model.BaseResultModel

class ELearningSplashFragment : ViewModelToolbarFragment<SplashViewModel>() {

    override fun getLayout() = R.layout.frg_e_learning_base

    private lateinit var binding: FrgELearningSplashBinding
    /**
     * Airtime/EVC confirmation dialog, rebuilt on every pay tap and kept so its own Cancel button
     * can dismiss it.
     */
    private var mDialogAirtimePrice: AlertDialog? = null
    /**
     * Progress dialog created on each subscribe LOADING and cancelled in every later branch of
     * handleSubscribe.
     */
    private var mProcessingDialog: AlertDialog? = null
    /**
     * True once any non-airtime payment radio is chosen; picks the confirmation message and is
     * passed to subscribeUser.
     */
    private var payEvcType = false
    /**
     * When true, a missing profile keeps the user here to pay instead of opening the role chooser,
     * and the airtime price is requested at once; reset to false after a successful subscription.
     */
    private var isSubscription = false
    /**
     * Set only when the parent profile load fails with error code 131; a later successful
     * subscription then re-runs the profile check instead of opening student registration.
     */
    private var statusSubscribeAfterLogout = false
    override fun onCreateFragmentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FrgELearningSplashBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Null arguments leave isSubscription at its default of false; a missing key also reads as
        // false.
        val checkSubState = arguments?.getBoolean(BUNDLE_NOT_SUBSCRIPTION,false)
        if (checkSubState != null) {
            isSubscription = checkSubState
        }
        toolbar.visibility = View.GONE

        // A profile check result reaches handleProfileState, which may call loadParentProfile,
        // whose result in turn reaches handleParentProfile.
        viewModel.profileCheck.observe(viewLifecycleOwner, {
            handleProfileState(binding, it)
        })
        viewModel.ordinaryPrice.observe(viewLifecycleOwner, {
            handleAirtimePrice(it)
        })
        viewModel.waafiPrice.observe(viewLifecycleOwner, {
            handleEvcPrice(it)
        })

        viewModel.parentProfile.observe(viewLifecycleOwner, {
            handleParentProfile(it)
        })

        binding.btnTryAgain.setOnClickListener {
            viewModel.checkProfileExisting(true)
        }

        // Passes true on first creation and false when the fragment is recreated from saved state.
        viewModel.checkProfileExisting(savedInstanceState == null)

        viewModel.priceEvcLiveData.observe(viewLifecycleOwner, {
            handleEvcPriceList(it)
        })

        viewModel.subscribeUserState.observe(viewLifecycleOwner, {
            handleSubscribe(it)
        })
        val etNumber = binding.etEvcPhoneNumber
        filterNumberSize(etNumber)
        binding.etEvcPhoneNumber.filters = arrayOf(NumberFilter())

        choosePayMethod()
        binding.btnPay.setOnClickListener {
            payProcessing(binding)
        }
        // In subscription mode, price details are fetched up front so the airtime confirmation
        // dialog has a price, minutes and days to show.
        if (isSubscription){
            viewModel.getOrdinaryPricePoint()
        }
    }
    /**
     * Stores the typed number on the view model first. Airtime then uses the cached price fields
     * with no price point or number. EVC walks the price radio group and uses the checked button's
     * tag, which handleEvcPriceList set to the pricePointId.
     */
    private fun payProcessing(binding: FrgELearningSplashBinding) {
        viewModel.evcNumber = binding.etEvcPhoneNumber.text.toString()
        val getHint = getString(R.string.default_number_prefix)

        if(binding.rbAirtime.isChecked) {
            showPaymentConfirmationDialog(null,null,viewModel.airTimePrice,
                viewModel.airTimeMinutes, viewModel.airTimeDays.toString(),viewModel.airTimeState)
        }
        if (binding.rbEvcPlus.isChecked){
            val radioGroup = binding.rgPaymentEVCContainerPrice
            radioGroup.children.forEach { radio ->
                radio as RadioButton
                if (radio.isChecked){
                    val tag = radio.tag as Long
                    // If the field holds exactly the default prefix text, the number is sent as an
                    // empty string. An untouched field equal to R.string.default_number_prefix
                    // gives evcNumber "".
                    setEmptyValue(getHint)
                    showPaymentConfirmationDialog(tag,viewModel.evcNumber)
                }
            }

        }
    }

    private fun setEmptyValue(getHint: String) {
        if (viewModel.evcNumber == getHint){
            viewModel.evcNumber = ""
        }
    }

    /**
     * The airtime template is always formatted first and replaced by the EVC message when
     * payEvcType is set. OK forwards pricePointId, number and payment type to subscribeUser.
     */
    private fun showPaymentConfirmationDialog(
        pricePointId: Long?, evcNumber: String?, price: String? = null,
        minutes: String? = null, day: String? = null, state: String? = null
    ) {
        viewModel.message = getString(R.string.service_air_time_price,price, minutes, day, state)
        if (payEvcType){
            viewModel.message = getString(R.string.payment_confirm_message_evc)
        }
        mDialogAirtimePrice =
            AlertDialog.Builder(requireContext())
                .setMessage(viewModel.message)
                .setTitle(R.string.payment_confirm_title)
                .setPositiveButton(R.string.ok) { _, _ ->
                        viewModel.subscribeUser(pricePointId,evcNumber,payEvcType)
                }
                .setNegativeButton(R.string.cancel) { _, _ ->
                    mDialogAirtimePrice?.cancel()
                }
                .create()
        mDialogAirtimePrice?.show()
    }

    override fun getFactory() = SplashViewModel.Producer(repository)

    override fun getViewModelClass() = SplashViewModel::class.java

    /**
     * On success, true means the profile exists and the parent profile is loaded. False routes to
     * the role chooser unless in subscription mode, where the user stays to pay. A null dataState
     * or any other state string changes nothing.
     */
    private fun handleProfileState(binding: FrgELearningSplashBinding, dataState: DataState<BaseResultModel<Boolean>>?) {
        when(dataState?.state){
            "LOADING" -> {
                binding.btnTryAgain.visibility = View.GONE
                binding.pbLoading.visibility = View.VISIBLE
            }
            "FINISH" -> {
                when {
                    dataState.data?.isSuccess == true && dataState.data?.isSuccessFromServer == true -> {
                        val isExist = dataState.data?.data
                        if (isExist == true){
                            binding.pbLoading.visibility = View.GONE
                            viewModel.loadParentProfile(true)
                        }else{
                            if (!isSubscription)
                                navigateToChooserState()
                        }
                    }
                    // Reached only when the check did not fully succeed. In subscription mode this
                    // falls back to loading prices rather than showing retry.
                    isSubscription -> {
                        viewModel.getOrdinaryPricePoint()
                    }
                    else -> {
                        binding.btnTryAgain.visibility = View.VISIBLE
                        binding.ctcSelectPaymentMethod.visibility = View.GONE
                        binding.pbLoading.visibility = View.GONE
                        // Only hands over the result when data is non-null; the retry button stays
                        // visible either way.
                        dataState.data?.let { onLoadDataFinished(null, it) }
                    }
                }
            }
        }
    }

    /**
     * finishAffinity closes this task's activities before registration starts, with
     * BUNDLE_FROM_SPLASH set to true in its bundle.
     */
    private fun navigateToStudentProfile() {
        val data = Bundle()
        data.putBoolean("BUNDLE_FROM_SPLASH", true)
        val detailIntent = ActivityFragmentJongler.openFragment(context, StudentRegistrationFragment::class.java, data)
        activity?.finishAffinity()
        startActivity(detailIntent)
    }

    /**
     * Unlike navigateToStudentProfile, only the current activity is finished after the chooser
     * starts.
     */
    private fun navigateToChooserState() {
        val data = Bundle()
        data.putBoolean("BACK_TO_HOME", true)
        val toChoseRole = ActivityFragmentJongler.openFragment(context, ChooseYourRoleFragment::class.java, data)
        binding.pbLoading.visibility = View.GONE
        startActivity(toChoseRole)
        activity?.finish()
    }

    /**
     * A successful load with a non-null profile opens a home screen and finishes this activity.
     * Error 131 switches to the subscribe-after-logout flow, 102 logs out, and anything else shows
     * retry.
     */
    private fun handleParentProfile(result: DataState<BaseResultModel<ParentProfileModel>>?) {
        when (result?.state) {
            "LOADING" -> {
                binding.pbLoading.visibility = View.VISIBLE
            }
            "FINISH" -> {
                when {
                    result.data?.isSuccess == true && result.data?.isSuccessFromServer == true && result.data?.data != null -> {
                        binding.pbLoading.visibility = View.GONE
                        // A profile with two children opens the parents home; null or empty
                        // children opens the student home.
                        val homeClass: Class<out Fragment> = if (result.data?.data?.children.isNullOrEmpty()) {
                            ELearningStudentHomeFragment::class.java
                        } else {
                            ELearningParentsHomeFragment::class.java
                        }
                        startActivity(ActivityFragmentJongler.openFragment(context, homeClass, null))
                        activity?.finish()
                    }
                    result.data?.errorCode == 131 -> {
                        binding.pbLoading.visibility = View.GONE
                        statusSubscribeAfterLogout = true
                        viewModel.getOrdinaryPricePoint()
                    }
                    result.data?.errorCode == 102 -> {
                        doOnLogOut()
                    }
                    else -> {
                        binding.btnTryAgain.visibility = View.VISIBLE
                        binding.pbLoading.visibility = View.GONE
                    }
                }
            }
        }
    }

    private fun handleSubscribe(result: DataState<BaseResultModel<Boolean>>?) {
        when(result?.state){
            "LOADING" -> {
                // A new dialog is built on every LOADING emission and the field is overwritten, so
                // only the newest one is cancelled later.
                mProcessingDialog = MaterialAlertDialogBuilder(requireContext())
                    .setTitle(R.string.processing)
                    .setMessage(R.string.please_wait)
                    .create()
                mProcessingDialog?.show()
            }
            "FINISH" -> {
                if (result.data?.isSuccess == true && result.data?.isSuccessFromServer == true){
                    // Set after a 131 error; the profile is checked again so handleParentProfile
                    // can route to a home screen.
                    if (statusSubscribeAfterLogout){
                        viewModel.checkProfileExisting(true)
                    }else{
                        navigateToStudentProfile()
                    }
                    binding.ctcSelectPaymentMethod.visibility = View.GONE
                    showToast(getString(R.string.payment_successfully))
                    mProcessingDialog?.cancel()
                    isSubscription  = false
                }else {
                    when(result.data?.errorCode){
                        104 -> {
                            mProcessingDialog?.cancel()
                            showToast(result.data?.debugInfo.orEmpty())
                        }
                        101 -> {
                            mProcessingDialog?.cancel()
                            // Error 101 re-runs the profile check as well as showing the server's
                            // debug text.
                            viewModel.checkProfileExisting(true)
                            showToast(result.data?.debugInfo.orEmpty())
                            onLoadDataFinished(null,result.data)
                        }
                        else -> {
                            mProcessingDialog?.cancel()
                            // The generic message is used only when the server sent no debugInfo.
                            val debugInfo = result.data?.debugInfo?:getString(R.string.something_went_wrong_please_try_again)
                            showToast(debugInfo)
                            result.data?.let { onLoadDataFinished(null, it) }
                        }
                    }

                }
                // Clear the state so the same result is not handled again
                result.state = ""
            }
            else -> {
                // Also covers a null result, passing null data on.
                mProcessingDialog?.cancel()
                onLoadDataFinished(null,result?.data)
            }
        }
    }

    private fun choosePayMethod() {
        // Any checked id other than rbAirtime is treated as EVC.
        binding.rgPaymentContainer.setOnCheckedChangeListener { _, id ->
            if (id == R.id.rbAirtime){
                payEvcType = false
                payAirtime(binding)
            }else{
                payEvcType = true
                payEvc(binding)
            }
        }
    }

    private fun payAirtime(binding: FrgELearningSplashBinding) {
        binding.evcOptionalNumber.visibility = View.GONE
        binding.ctcSelectedEVCPaymentMethod.visibility = View.GONE
        binding.ctcSelectedAirtimePaymentMethod.visibility = View.VISIBLE
        // Also checks priceEVCOne, so the first EVC price option is already selected if the user
        // switches to EVC.
        binding.priceEVCOne.isChecked = true
    }
    private fun payEvc(binding: FrgELearningSplashBinding) {
        binding.evcOptionalNumber.visibility = View.VISIBLE
        binding.ctcSelectedEVCPaymentMethod.visibility = View.VISIBLE
        binding.ctcSelectedAirtimePaymentMethod.visibility = View.GONE
    }
    /**
     * Only FINISH is handled. Minutes are overwritten only when present. Days come from hours
     * divided by 24: 72 hours gives 3 and the plural wording, 24 hours gives 1 and the singular
     * wording. Null hours leave airTimeDays null and airTimeState unchanged.
     */
    private fun handleAirtimePrice(result: DataState<BaseResultModel<PriceAirtimeModel>>?) {
        when(result?.state){
            "FINISH" -> {
                val data = result.data?.data
                viewModel.airTimePrice = data?.price.toString()
                if (data?.minutes != null){
                    viewModel.airTimeMinutes = data.minutes.toString()
                }
                viewModel.airTimeDays = data?.hours?.div(24)

                viewModel.airTimeDays?.let {
                    viewModel.airTimeState = if(it >= 2){
                        getString(R.string.e_learning_peer_days)
                    } else{
                        getString(R.string.e_learning_peer_day)
                    }
                }

            }
        }
    }
    /**
     * Fills the existing radio buttons by position: list item i goes into the i-th child of the
     * price group. Its text is the title string with the dollar price appended, and its tag is the
     * pricePointId read back in payProcessing. Buttons past the list length stay as they were.
     */
    private fun handleEvcPriceList(result: DataState<List<PriceEvcModel>>?) {
        when(result?.state){
            "LOADING" -> {
                binding.pbLoading.visibility = View.VISIBLE
            }
            "FINISH" -> {
                binding.pbLoading.visibility = View.GONE
                // Zero duration makes the payment panel appear at once.
                binding.ctcSelectPaymentMethod.fadeVisibility(View.VISIBLE, duration = 0L)
                result.data?.forEachIndexed { index,  data ->
                    val radioButton = binding.rgPaymentEVCContainerPrice.children.toList()[index] as RadioButton
                    radioButton.text = getString(R.string.e_learning_title_evc_price,data?.title)
                    radioButton.append(getString(R.string.e_learning_price_dollar,data?.price.toString()))
                    radioButton.tag = data?.pricePointId
                    radioButton.visibility = View.VISIBLE
                }
            } else -> {
                binding.btnTryAgain.visibility = View.VISIBLE
                binding.pbLoading.visibility = View.GONE
                result?.data?.let { onLoadDataFinished(null,it) }
            }
        }
    }
    /**
     * Reacts to the same kind of price list as handleEvcPriceList but only switches the progress
     * bar and payment panel. It never fills the radio buttons.
     */
    private fun handleEvcPrice(result: DataState<List<PriceEvcModel>>) {
        when(result.state){
            "LOADING" -> {
                binding.pbLoading.visibility = View.VISIBLE
            }
            "FINISH" -> {
                binding.pbLoading.visibility = View.GONE
                binding.ctcSelectPaymentMethod.fadeVisibility(View.VISIBLE, duration = 0L)
            } else -> {
                binding.btnTryAgain.visibility = View.VISIBLE
                binding.pbLoading.visibility = View.GONE
                result.data?.let { onLoadDataFinished(null,it) }
            }
        }
    }
    companion object{
        /**
         * Argument key read in onActivityCreated to set isSubscription.
         */
        const val BUNDLE_NOT_SUBSCRIPTION = "BUNDLE_NOT_SUBSCRIPTION"
    }
}
