package com.mitarel.mocalim.ui.studentRegistration.steps.level

import android.os.Bundle
import android.view.View

import com.mitarel.mocalim.R
import com.mitarel.mocalim.core.model.DataState
import com.mitarel.mocalim.ui.profileEdit.viewModel.ProfileEditViewModel
import com.mitarel.mocalim.ui.studentRegistration.StudentRegistrationFragment
import com.mitarel.mocalim.ui.studentRegistration.steps.StudentRegistrationStepContract
import com.mitarel.mocalim.ui.studentRegistration.steps.base.StudentRegistrationLevelsFragment
import com.mitarel.mocalim.ui.studentRegistration.steps.model.StudentLevelModel

class LevelStepFragment : StudentRegistrationLevelsFragment(),
    StudentRegistrationStepContract<String> {
    override fun getTitleRes(): Int = R.string.choose_your_school_level

    override fun isExpandedItems(): Boolean = true

    override fun isValid(): Boolean = true

    /**
     * Called immediately after [.onCreateView]
     * has returned, but before any saved state has been restored in to the view.
     *
     * @param view               The View returned by [.onCreateView].
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     * from a previous saved state as given here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeData()
    }

    /**
     * Observe for changes on [ProfileEditViewModel.levels] and pass the changes to [StudentRegistrationLevelsFragment]
     */
    private fun observeData() {
        sharedViewModel.levels.observe(viewLifecycleOwner, { dataState ->
            updateItems(
                DataState(dataState.state, dataState.data?.map { level ->
                    StudentLevelModel(level.id.toString(), level.name ?: "")
                })
            )
        })
    }

    /**
     * @see [StudentRegistrationLevelsFragment.onItemSelected]
     */
    override fun onItemSelected(model: StudentLevelModel) {
        sharedViewModel.setLevel(model.id.toLong(), model.name)
        sharedViewModel.loadClasses(model.id.toLong())
        setNextScreen(StudentRegistrationFragment.Step.Class)
    }
}
