package com.mitarel.mocalim.ui.studentRegistration.steps.clazz

import android.os.Bundle
import android.view.View

import com.mitarel.mocalim.R
import com.mitarel.mocalim.core.model.DataState
import com.mitarel.mocalim.ui.studentRegistration.steps.StudentRegistrationStepContract
import com.mitarel.mocalim.ui.studentRegistration.steps.base.StudentRegistrationLevelsFragment
import com.mitarel.mocalim.ui.studentRegistration.steps.model.StudentLevelModel

class ClassStepFragment : StudentRegistrationLevelsFragment(), StudentRegistrationStepContract<String> {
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

    override fun getTitleRes(): Int = R.string.choose_your_class

    override fun isSelectableItems(): Boolean = true

    override fun isValid(): Boolean = true

    /**
     * Observe for changes on [ProfileEditViewModel.classes] and pass the changes to [StudentRegistrationLevelsFragment]
     */
    private fun observeData() {
        sharedViewModel.classes.observe(viewLifecycleOwner, { dataState ->
            updateItems(
                DataState(dataState.state, dataState.data?.map { classModel ->
                    StudentLevelModel(classModel.id.toString(), classModel.name ?: "")
                })
            )
        })
    }

    /**
     * @see [StudentRegistrationLevelsFragment.onItemSelected]
     */
    override fun onItemSelected(model: StudentLevelModel) {
        sharedViewModel.setClassId(model.id.toLong(), model.name)
    }
}
