/*
 * Runs a four-step student registration wizard (Personal, Curriculum, Level, Class), showing one
 * child fragment per step. The current step lives in the view model so it survives recreation. The
 * submit button asks the visible step, found by its step-name tag, whether it is valid, then
 * either advances one step or, on Class, saves the student. The saveState observer turns the save
 * result into navigation. Back handling pops the child back stack and moves to the previous step;
 * on the first step it finishes the activity and sets ChooseYourRoleFragment.status, so the role
 * screen closes too.
 */
package com.mitarel.mocalim.ui.studentRegistration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.mitarel.library.ActivityFragmentJongler
import com.mitarel.library.InjectorRepo
import com.mitarel.mocalim.R
import com.mitarel.mocalim.core.ViewModelToolbarFragment
import com.mitarel.mocalim.databinding.FragmentStudentRegistrationBinding
import com.mitarel.mocalim.di.ELearningSubComponent
import com.mitarel.mocalim.ui.ELearningStudentHomeFragment
import com.mitarel.mocalim.ui.splash.ChooseYourRoleFragment
import com.mitarel.mocalim.ui.studentRegistration.steps.StudentRegistrationStepContract
import com.mitarel.mocalim.ui.studentRegistration.steps.base.StudentRegistrationLevelsFragment
import com.mitarel.mocalim.ui.studentRegistration.steps.clazz.ClassStepFragment
import com.mitarel.mocalim.ui.studentRegistration.steps.curriculum.CurriculumStepFragment
import com.mitarel.mocalim.ui.studentRegistration.steps.level.LevelStepFragment
import com.mitarel.mocalim.ui.studentRegistration.steps.personalInfo.PersonalInfoStepFragment
import com.mitarel.mocalim.ui.studentRegistration.viewModel.StudentRegistrationViewModel
import com.mitarel.mocalim.utils.extensions.dpToPx
import com.mitarel.shirkadaapp.core.auth.ProfileProxy
import javax.inject.Inject

class StudentRegistrationFragment :
    ViewModelToolbarFragment<StudentRegistrationViewModel>() {
    override fun getFactory(): ViewModelProvider.Factory {
        // Reads the lateinit profileProxy, so this must not run before the injection in onCreate,
        // or the access throws.
        return StudentRegistrationViewModel.Producer(repository, requireContext(), profileProxy)
    }

    override fun getViewModelClass() = StudentRegistrationViewModel::class.java

    @Inject
    lateinit var profileProxy: ProfileProxy
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (InjectorRepo.getInstance().findInjector("com.mitarel.mocalim") as ELearningSubComponent)
            .inject(this)
    }

    private lateinit var binding: FragmentStudentRegistrationBinding

    override fun onCreateFragmentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentStudentRegistrationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // On first creation it waits for layout so that btnContainer has a measured height when
        // setNextStep computes the bottom padding. On restore the fragment manager brings back the
        // child step, so only the button needs refreshing.
        if (savedInstanceState == null)
            binding.root.doOnLayout { setNextStep(Step.Personal) }
        else
            updateButton()
        // Makes ChooseYourRoleFragment finish its activity the next time it resumes.
        ChooseYourRoleFragment.status = true
        binding.btnSubmit.setOnClickListener {
            // An invalid step, or no step fragment at all, does nothing. Otherwise the step
            // advances by ordinal, e.g. Personal 0 goes to Curriculum 1, and Class, the last step,
            // saves instead of advancing.
            if (isCurrentStepValid())
                if (viewModel.currentStep == Step.Class)
                    viewModel.saveStudent()
                else
                    setNextStep(Step.valueOf(viewModel.currentStep.ordinal + 1))
        }
        observeData()
    }

    private fun observeData() {
        viewModel.saveState.observe(viewLifecycleOwner) {
            when (it.state) {
                "CODE_NOT_FOUND" -> backToPersonStep()
                "FINISH" -> navigateToHomeStudent()
            }
            // Runs for every state, so the loader hides as soon as the state leaves LOADING.
            binding.loadingView.isVisible = it.state == "LOADING"
        }
    }

    // Goes back from the class step to the personal info step
    private fun backToPersonStep() {
        // Class has ordinal 3, so 3 - 3 = 0 gives Personal, which is pushed as a new entry rather
        // than popped back to. The toast shows the referral code that was not found.
        setNextStep(Step.valueOf(viewModel.currentStep.ordinal - 3))
        showToast(getString(R.string.code_not_found, viewModel.studentProfile.referralCode))
    }

    private fun navigateToHomeStudent() {
        val intent =
            ActivityFragmentJongler.openFragment(context, ELearningStudentHomeFragment::class.java, null)
        // The intent is built first; finishAffinity then closes this task's activities so the home
        // screen opens without the registration screens behind it.
        activity?.finishAffinity()
        startActivity(intent)
    }

    /**
     * The step and button are updated before the padding is measured, so bottomPadding reflects
     * the new step. A visible container gives its last laid-out height, e.g. for Personal; a
     * hidden one, on Curriculum or Level, gives 16dp. The fragment is tagged step.name, which
     * matches the tag findRegistrationStepFragment searches for.
     */
    fun setNextStep(step: Step) {
        viewModel.currentStep = step
        updateButton()
        val transaction = childFragmentManager.beginTransaction()
        transaction.setCustomAnimations(
            R.anim.slide_in_rtl,
            R.anim.slide_out_rtl,
            R.anim.slide_in_ltr,
            R.anim.slide_out_ltr
        )
        val bottomPadding =
            if (binding.btnContainer.isVisible) binding.btnContainer.height else requireContext().dpToPx(
                16
            )
        val container = binding.registrationContainer.id
        val child: Fragment = when (step) {
            Step.Personal -> {
                transaction.addToBackStack(PersonalInfoStepFragment::class.simpleName)
                PersonalInfoStepFragment(bottomPadding)
            }
            Step.Curriculum -> {
                transaction.addToBackStack(CurriculumStepFragment::class.simpleName)
                CurriculumStepFragment()
            }
            Step.Level -> {
                transaction.addToBackStack(LevelStepFragment::class.simpleName)
                LevelStepFragment()
            }
            Step.Class -> {
                transaction.addToBackStack(ClassStepFragment::class.simpleName)
                ClassStepFragment()
            }
        }
        if (child is StudentRegistrationLevelsFragment) {
            child.contentBottomPadding = bottomPadding
        }
        transaction.replace(container, child, step.name)
        // The state-loss variant does not throw if the state is already saved, but the transaction
        // can then be lost.
        transaction.commitAllowingStateLoss()
    }

    private fun updateButton() {
        binding.btnContainer.isVisible =
            viewModel.currentStep != Step.Curriculum && viewModel.currentStep != Step.Level

        binding.btnSubmit.text =
            getString(if (viewModel.currentStep == Step.Class) R.string.finish else R.string.next)
    }

    private fun isCurrentStepValid(): Boolean {
        return findRegistrationStepFragment<Any>()?.isValid() ?: false
    }

    /**
     * The cast is unchecked: a tagged fragment that is not a StudentRegistrationStepContract
     * throws here, and a missing one yields null.
     */
    private fun <T> findRegistrationStepFragment(): StudentRegistrationStepContract<T>? {
        return childFragmentManager.findFragmentByTag(viewModel.currentStep.toString()) as StudentRegistrationStepContract<T>?
    }

    override fun onBackPress(): Boolean {
        if (viewModel.currentStep != Step.Personal) {
            onNavigationBackClick()
            return false
        }
        if (viewModel.currentStep == Step.Personal) {
            requireActivity().finish()
            ChooseYourRoleFragment.status = true
        }
        return true
    }

    /**
     * Pops one child entry and steps the ordinal back by one, clamped at 0, e.g. Level 2 becomes
     * Curriculum 1. On Personal it instead closes the activity and flags the role screen.
     */
    override fun onNavigationBackClick() {
        if (viewModel.currentStep != Step.Personal) {
            childFragmentManager.popBackStack()
            viewModel.currentStep =
                Step.valueOf((viewModel.currentStep.ordinal - 1).coerceAtLeast(0))
            updateButton()
        } else {
            if (viewModel.currentStep == Step.Personal) {
                ChooseYourRoleFragment.status = true
                requireActivity().finish()
            }
            super.onNavigationBackClick()
        }
    }

    fun getShareViewModel(): StudentRegistrationViewModel {
        return viewModel
    }

    enum class Step {
        Personal, Curriculum, Level, Class;

        companion object {
            /**
             * Overloads the generated valueOf(String) by parameter type. An ordinal outside 0..3
             * throws NoSuchElementException from first.
             */
            fun valueOf(ordinal: Int): Step = values().first { it.ordinal == ordinal }
        }
    }
}
