/*
 * Shows one registration step as a titled list of student levels inside
 * StudentRegistrationFragment. Once the view exists, it takes the parent's shared view model and
 * builds a StudentLevelListAdapter from the flags that subclasses supply. Row clicks go to
 * onItemSelected, and list data arrives later through updateItems, which either shows the loading
 * view or fills the list.
 */
package com.mitarel.mocalim.ui.studentRegistration.steps.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.mitarel.mocalim.core.model.DataState
import com.mitarel.mocalim.databinding.FragmentStudentRegistrationLevelsBinding
import com.mitarel.mocalim.ui.profileEdit.viewModel.ProfileEditViewModel
import com.mitarel.mocalim.ui.studentRegistration.StudentRegistrationFragment
import com.mitarel.mocalim.ui.studentRegistration.adapter.StudentLevelListAdapter
import com.mitarel.mocalim.ui.studentRegistration.steps.model.StudentLevelModel

abstract class StudentRegistrationLevelsFragment : Fragment() {

    protected lateinit var sharedViewModel: ProfileEditViewModel

    private lateinit var binding: FragmentStudentRegistrationLevelsBinding
    private lateinit var listAdapter: StudentLevelListAdapter

    /**
     * This value is read only in onViewCreated, so it must be set before the view is created to
     * become the list's bottom padding.
     */
    var contentBottomPadding: Int = 0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentStudentRegistrationLevelsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The parent must be a StudentRegistrationFragment; any other parent makes this cast
        // throw.
        sharedViewModel = (requireParentFragment() as StudentRegistrationFragment).getShareViewModel()

        listAdapter = StudentLevelListAdapter(
            requireContext(),
            this::onItemSelected,
            isExpanded = isExpandedItems(),
            isSelectable = isSelectableItems()
        )

        binding.tvTitle.text = getText(getTitleRes())
        binding.rvLevels.adapter = listAdapter
        binding.rvLevels.setPadding(
            binding.rvLevels.paddingLeft,
            binding.rvLevels.paddingTop,
            binding.rvLevels.paddingRight,
            contentBottomPadding
        )
    }

    /**
     * This relies on binding and listAdapter, which are set in onCreateView and onViewCreated;
     * calling it earlier throws for an uninitialized lateinit property. States other than LOADING
     * and FINISH change nothing.
     */
    fun updateItems(itemsDataState: DataState<List<StudentLevelModel>>) {
        when (itemsDataState.state) {

            "LOADING" -> {
                binding.loadingView.visibility = View.VISIBLE
            }

            "FINISH" -> {
                binding.loadingView.visibility = View.GONE
                listAdapter.add(itemsDataState.data)
                listAdapter.notifyDataSetChanged()

            }
        }
    }

    /**
     * Step navigation is handed to the parent fragment, which must be a
     * StudentRegistrationFragment, as in onViewCreated.
     */
    protected fun setNextScreen(step: StudentRegistrationFragment.Step) {
        (requireParentFragment() as StudentRegistrationFragment).setNextStep(step)
    }

    abstract fun getTitleRes(): Int

    open fun isExpandedItems(): Boolean {
        return false
    }

    open fun isSelectableItems(): Boolean {
        return false
    }

    abstract fun onItemSelected(model: StudentLevelModel)

}
