/*
 * Parent-side variant of the performance host that takes a child and a class from its arguments
 * and loads that child's subjects. It shows the class on a button that opens a class-picker
 * dialog. The dialog is built in onCreate and filled once viewModel.classes finishes, and a picked
 * class is handed to the callback given to getFragment.
 */
package com.mitarel.mocalim.ui.performance

import android.os.Bundle
import com.mitarel.mocalim.api.model.ClassModel
import com.mitarel.mocalim.core.model.DataState
import com.mitarel.mocalim.repository.domain.StudentProfileViewDomain
import com.mitarel.mocalim.ui.profileEdit.ClassesDialogWrapper

class ParentPerformanceHostFragment : AbstractPerformanceHostFragment() {

    /**
     * No-op by default until getFragment installs the caller's callback; it is kept only in this
     * field, not in the arguments.
     */
    private var onClassSelected: (model: ClassModel) -> Unit = {}

    private lateinit var classesDialog: ClassesDialogWrapper

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel.selectedChild = arguments?.getSerializable(ARG_SELECTED_CHILD) as? StudentProfileViewDomain
        viewModel.selectedClass = arguments?.getSerializable(ARG_SELECTED_CLASS) as? ClassModel

        // Shows the chosen class's name, falling back to the child's class name when no class was
        // passed.
        content?.btnClass?.text =
            viewModel.selectedClass?.name ?: viewModel.selectedChild?.className

        content?.btnClass?.setOnClickListener {
            classesDialog.show()
        }

        viewModel.classes.observe(viewLifecycleOwner, ::handleClass)
        // The base class calls loadSubjects before selectedChild is read from the arguments, so
        // loading is requested again here, always forced.
        loadSubjects(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        classesDialog = ClassesDialogWrapper(
            requireContext(),
            repository,
            0L,
            0,
            listener = { _, model ->
                onClassSelected(model)
            }
        )
    }

    override fun loadSubjects(force: Boolean) {
        // Does nothing when there is no selected child or the child has no msisdn.
        viewModel.selectedChild?.msisdn?.also { msisdn ->
            viewModel.loadChildSubjects(msisdn, force, true)
        }
    }

    private fun handleClass(state: DataState<List<ClassModel>>?) {
        content?.also { content ->
            when (state?.state) {
                "LOADING" -> {
                    // The button stays disabled while classes load, so the dialog isn't opened
                    // before initData fills it.
                    content.btnClass.isEnabled = false
                }
                "FINISH" -> {
                    content.btnClass.isEnabled = true
                    classesDialog.initData(state.data)
                }
            }
        }
    }

    companion object {

        private const val ARG_SELECTED_CHILD = "ARG_SELECTED_CHILD"
        private const val ARG_SELECTED_CLASS = "ARG_SELECTED_CLASS"

        fun getFragment(
            selectedChild: StudentProfileViewDomain?,
            selectedClass: ClassModel?,
            doOnClassSelected: (model: ClassModel) -> Unit
        ): ParentPerformanceHostFragment {
            return ParentPerformanceHostFragment().also {
                it.onClassSelected = doOnClassSelected
                it.arguments = Bundle().apply {
                    putSerializable(ARG_SELECTED_CHILD, selectedChild)
                    putSerializable(ARG_SELECTED_CLASS, selectedClass)
                }
            }
        }
    }
}
