/*
 * Shows a splash screen that loads the user's status schedule through SplashViewModel. On a
 * successful result it opens MyStatusHomeFragment and finishes the host activity. The fragment
 * observes the view model's userSchedule LiveData and hides the retry button while loading. It
 * shows that button when the result is missing or unsuccessful, and tapping it forces a fresh
 * load.
 */
package com.mitarel.status.ui.splash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.mitarel.library.ActivityFragmentJongler
import com.mitarel.shirkadaapp.core.model.BaseResultModel
import com.mitarel.status.R
import com.mitarel.status.api.model.ScheduledStatusModel
import com.mitarel.status.core.ViewModelToolbarFragment
import com.mitarel.status.core.model.DataState
import com.mitarel.status.ui.home.MyStatusHomeFragment
import com.mitarel.status.ui.splash.viewModel.SplashViewModel

import java.util.ArrayList

class MyStatusSplashFragment : ViewModelToolbarFragment<SplashViewModel>() {

    override val viewModelClass = SplashViewModel::class.java

    override fun onCreateFragmentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.frg_my_status_splash, container, false)
    }

    /**
     * Supplies the base class with a factory that passes repository into SplashViewModel, which
     * has no no-argument constructor.
     */
    override val factory: ViewModelProvider.Factory
        get() = SplashViewModel.Producer(repository)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Binding to viewLifecycleOwner stops delivery once the view is destroyed, while the view
        // model's LiveData outlives it.
        viewModel.userSchedule.observe(viewLifecycleOwner, Observer { handleUserSchedule(it) })
        // force = true cancels any running load and starts a new one, even though a job already
        // exists.
        requireView().findViewById<Button>(R.id.btnTryAgain).setOnClickListener { viewModel.loadUserSchedule(force = true) }
        // Passes true only on first creation. After a recreation force is false, so a load starts
        // only if this view model never launched one.
        viewModel.loadUserSchedule(savedInstanceState == null)
    }

    private fun handleUserSchedule(it: DataState<BaseResultModel<ArrayList<ScheduledStatusModel>>>?) {
        // A null DataState, or any state other than LOADING or FINISH, leaves the screen
        // unchanged.
        when (it?.state) {
            "LOADING" -> requireView().findViewById<Button>(R.id.btnTryAgain).visibility = View.GONE
            "FINISH" -> {
                it.data?.also { response ->
                    if (response.isSuccess && response.isSuccessFromServer) {
                        startActivity(ActivityFragmentJongler.openFragment(context, MyStatusHomeFragment::class.java, null))
                        // Finishing the activity after starting the home screen removes the splash
                        // from the back stack.
                        activity?.finish()
                    } else requireView().findViewById<Button>(R.id.btnTryAgain).visibility = View.VISIBLE
                } ?: run { requireView().findViewById<Button>(R.id.btnTryAgain).visibility = View.VISIBLE }
            }
        }
    }
}
