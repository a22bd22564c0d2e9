/*
 * Lets the user pick a student or parent role and routes them onward. The parent button opens the
 * parent-code screen directly. The student path is gated by subscription checks in
 * SplashViewModel, whose results arrive through two observers: a finished check in either one
 * opens student registration, and the list observer can also send the user to the subscription
 * screen or log them out, depending on the error code. The shared status flag lets another screen
 * make this one finish its activity when it comes back into view.
 */
package com.mitarel.mocalim.ui.splash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.mitarel.library.ActivityFragmentJongler
import com.mitarel.mocalim.R
import com.mitarel.mocalim.api.model.NotificationModel
import com.mitarel.mocalim.core.ViewModelToolbarFragment
import com.mitarel.mocalim.core.model.DataState
import com.mitarel.mocalim.databinding.FrgELearningChooseYourRoleBinding
import com.mitarel.mocalim.ui.profile.ParentEnterFirstParentCodeFragment
import com.mitarel.mocalim.ui.splash.viewModel.SplashViewModel
import com.mitarel.mocalim.ui.studentRegistration.StudentRegistrationFragment
import com.mitarel.shirkadaapp.core.model.BaseResultModel

class ChooseYourRoleFragment :
    ViewModelToolbarFragment<SplashViewModel>() {
    override fun getLayout(): Int {
        return R.layout.frg_e_learning_base
    }

    override fun getFactory(): ViewModelProvider.Factory {
        return SplashViewModel.Producer(repository)
    }

    override fun getViewModelClass() = SplashViewModel::class.java
    private var cont: FrgELearningChooseYourRoleBinding? = null
    private var backToHome: Boolean? = null

    companion object {
        const val REGISTRATION_PARENT_REQUEST_CODE = 1111
        const val BACK_TO_HOME = "BACK_TO_HOME"

        // When set, this screen finishes its activity on the next resume
        var status: Boolean = false
    }

    override fun onCreateFragmentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        cont = FrgELearningChooseYourRoleBinding.inflate(inflater!!, container, false)
        return cont?.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Starts the check whose result reaches observeData; a FINISH state there opens student
        // registration without any button press.
        viewModel.checkActiveSubscription()
        backToHome = arguments?.getBoolean(BACK_TO_HOME, false)

        toolbar.isVisible = false

        viewModel.list.observe(viewLifecycleOwner) { handleSubscription(it) }

        // The student button does not navigate by itself: it only starts a check in the view
        // model, and any navigation comes from the observers.
        cont?.btnStudent?.setOnClickListener { runEditStudentProfileScreen() }

        cont?.btnParent?.setOnClickListener { runEnterFirstParentsCodeScreen() }
        observeData()
    }

    override fun onResume() {
        super.onResume()
        // onPause clears the flag whenever this screen is covered, so only a write made after that
        // finishes the activity here. StudentRegistrationFragment makes such a write when it
        // starts and when the user backs out of its first step.
        if (status) {
            requireActivity().finish()
        }
    }

    override fun onPause() {
        super.onPause()
        status = false
    }

    private fun observeData() {
        viewModel.userActiveSubscription.observe(viewLifecycleOwner) {
            // USER_NOT_SUBSCRIBED and every state other than FINISH leave the user on this screen.
            when (it.state) {
                "USER_NOT_SUBSCRIBED" -> return@observe
                "FINISH" -> {
                    openPersonStudentStep()
                }
            }
        }
    }

    private fun runEnterFirstParentsCodeScreen() {
        startActivity(
            ActivityFragmentJongler.openFragment(
                context,
                ParentEnterFirstParentCodeFragment::class.java,
                null
            )
        )
    }

    private fun runEditStudentProfileScreen() {
        viewModel.checkUserSubscription()
    }

    /**
     * LOADING shows the loader, and any other non-null state except FINISH passes its data to
     * onLoadDataFinished. For FINISH, success needs both isSuccess and isSuccessFromServer and is
     * checked first, so such a result opens registration even if it carries an error code.
     * Otherwise errorCode 131 opens the subscription screen with a toast, 102 logs out, and any
     * other code leaves the content shown.
     */
    private fun handleSubscription(it: DataState<BaseResultModel<List<NotificationModel>>>?) {
        when (it?.state) {
            "LOADING" -> showLoader()
            "FINISH" -> {
                showContent()
                val data = it.data
                when {
                    data != null && data.isSuccess && data.isSuccessFromServer -> openPersonStudentStep()
                    data?.errorCode == 131 -> {
                        navigateToPaymentMethod()
                        showShortToast(getString(R.string.subscription_is_not_active))
                    }
                    data?.errorCode == 102 -> doOnLogOut()
                }
            }
            else -> it?.data?.let { it1 -> onLoadDataFinished(null, it1) }
        }
    }

    /**
     * BUNDLE_FROM_SPLASH tells the registration screen it was opened from here.
     */
    private fun openPersonStudentStep() {
        val bundle = Bundle()
        bundle.putBoolean("BUNDLE_FROM_SPLASH", true)
        startActivity(
            ActivityFragmentJongler.openFragment(
                context,
                StudentRegistrationFragment::class.java,
                bundle
            )
        )
    }

    /**
     * Reopens ELearningSplashFragment with the BUNDLE_NOT_SUBSCRIPTION flag set.
     */
    private fun navigateToPaymentMethod() {
        val bundle = Bundle()
        bundle.putBoolean("BUNDLE_NOT_SUBSCRIPTION", true)
        startActivity(
            ActivityFragmentJongler.openFragment(
                context,
                ELearningSplashFragment::class.java,
                bundle
            )
        )
    }
}
