/*
 * Student variant of the performance host. It loads subjects through the view model with the
 * caller's force flag and hides the class button once the base setup has run.
 */
package com.mitarel.mocalim.ui.performance

import android.os.Bundle
import android.view.View

class StudentPerformanceHostFragment : AbstractPerformanceHostFragment() {

    override fun loadSubjects(force: Boolean) = viewModel.loadSubjects(force)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        content?.btnClass?.visibility = View.GONE
    }
}
