/*
 * Collects a six-character parent code from six single-character fields, checks it and opens the
 * parent profile edit screen with it. Text watchers move focus forward as each field gets text,
 * and key listeners move focus back and clear the previous field when delete is pressed in an
 * empty field. The submit button validates the joined code; on failure an error message is chosen
 * from its length. When the opened screen returns RESULT_OK under request code 1111, the hosting
 * activity also finishes with RESULT_OK.
 */
package com.mitarel.mocalim.ui.profile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import androidx.lifecycle.ViewModelProvider

import com.mitarel.library.ActivityFragmentJongler
import com.mitarel.mocalim.R
import com.mitarel.mocalim.core.ViewModelToolbarFragment
import com.mitarel.mocalim.databinding.FrgELearningEnterParentsCodeBinding
import com.mitarel.mocalim.ui.profileEdit.ParentProfileEditFragment
import com.mitarel.mocalim.ui.splash.viewModel.SplashViewModel
import com.mitarel.mocalim.utils.extensions.hideKeyboard

class ParentEnterFirstParentCodeFragment : ViewModelToolbarFragment<SplashViewModel>() {

    override fun getLayout(): Int = R.layout.frg_e_learning_base
    /**
     * Set in onCreateFragmentView; every other method reads the fields through it, so it must be
     * assigned before onActivityCreated runs.
     */
    private lateinit var binding: FrgELearningEnterParentsCodeBinding
    override fun getViewModelClass(): Class<SplashViewModel> = SplashViewModel::class.java
    override fun getFactory(): ViewModelProvider.Factory = SplashViewModel.Producer(repository)

    override fun onCreateFragmentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FrgELearningEnterParentsCodeBinding.inflate(inflater!!, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setTitle(R.string.parents)


        /** Enter code automatically **/
        generateFocusField(binding.etParentCode1, binding.etParentCode2)
        generateFocusField(binding.etParentCode2, binding.etParentCode3)
        generateFocusField(binding.etParentCode3, binding.etParentCode4)
        generateFocusField(binding.etParentCode4, binding.etParentCode5)
        generateFocusField(binding.etParentCode5, binding.etParentCode6)
        // The sixth field has no next field, so typing into it only hides the error and may hide
        // the keyboard.
        generateFocusField(binding.etParentCode6, null)

        // The first field gets no previous field; GenericKeyEvent also skips it by its id, so
        // backspace there never looks at previousView.
        binding.etParentCode1.setOnKeyListener(GenericKeyEvent(binding.etParentCode1, null))
        binding.etParentCode2.setOnKeyListener(GenericKeyEvent(binding.etParentCode2, binding.etParentCode1))
        binding.etParentCode3.setOnKeyListener(GenericKeyEvent(binding.etParentCode3, binding.etParentCode2))
        binding.etParentCode4.setOnKeyListener(GenericKeyEvent(binding.etParentCode4, binding.etParentCode3))
        binding.etParentCode5.setOnKeyListener(GenericKeyEvent(binding.etParentCode5, binding.etParentCode4))
        binding.etParentCode6.setOnKeyListener(GenericKeyEvent(binding.etParentCode6, binding.etParentCode5))

        binding.etParentCode1.isCursorVisible = false
        binding.etParentCode2.isCursorVisible = false
        binding.etParentCode3.isCursorVisible = false
        binding.etParentCode4.isCursorVisible = false
        binding.etParentCode5.isCursorVisible = false
        binding.etParentCode6.isCursorVisible = false

        binding.btnSubmit.setOnClickListener {
            // When the code is invalid, isParentCodeValid has already shown the error, so nothing
            // else happens here.
            if (isParentCodeValid()) runEditParentProfileScreen()
        }
    }

    private fun clear() {
        binding.etParentCode1.setText("")
        binding.etParentCode2.setText("")
        binding.etParentCode3.setText("")
        binding.etParentCode4.setText("")
        binding.etParentCode5.setText("")
        binding.etParentCode6.setText("")
        binding.tvError.visibility = View.INVISIBLE
    }


    /** Moves focus to the next field once a digit is typed, hides the error and hides the keyboard when all 6 digits are entered **/
    private fun generateFocusField(et: EditText, nextEditTextFocus: EditText?) {
        et.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {
                // The code is rebuilt by joining all six fields on every change; once the total
                // reaches 6 characters, for example "12345" plus "6" typed into the last field,
                // the keyboard is hidden.
                if (parentCode().isNotEmpty() && parentCode().length == 6) et.hideKeyboard(requireContext())
                if (et.text.isNotEmpty()) {
                    binding.tvError.visibility = View.INVISIBLE
                    // Focus moves forward only when this field now holds text, so a deletion that
                    // empties it leaves focus where it is.
                    nextEditTextFocus?.requestFocus()
                }
            }

            override fun afterTextChanged(p0: Editable?) {}
        })
    }

    private fun isParentCodeValid(): Boolean {
        // Codes of 6 or more characters pass; for example "12345" has length 5, so this is false
        // and showError picks code_is_too_short.
        val isValid = parentCode().isNotEmpty() && parentCode().length >= 6
        if (!isValid) showError()
        return isValid
    }

    private fun parentCode() =
        binding.etParentCode1.text.toString() + binding.etParentCode2.text.toString() + binding.etParentCode3.text.toString() + binding.etParentCode4.text.toString() + binding.etParentCode5.text.toString() + binding.etParentCode6.text.toString()


    private fun showError() {
        // Chooses the message from the current code: "" gives code_is_required, "123" gives
        // code_is_too_short. If context is null the text becomes null.
        binding.tvError.text = context?.getString(
            when {
                parentCode().isEmpty() -> R.string.code_is_required
                parentCode().length < 6 -> R.string.code_is_too_short
                else -> R.string.code_is_invalid
            }
        )
        binding.tvError.visibility = View.VISIBLE
    }

    override fun onDestroy() {
        super.onDestroy()
        // Empties all six fields and hides the error when the fragment is destroyed.
        clear()
    }

    private fun runEditParentProfileScreen() {
        val bundle = Bundle()
        // The joined code is passed to the edit screen under this key.
        bundle.putString("BUNDLE_FROM_ENTER_FIRST_PARENTS_CODE", parentCode())
        // Request code 1111 is the value onActivityResult checks for.
        startActivityForResult(
            ActivityFragmentJongler.openFragment(context, ParentProfileEditFragment::class.java, bundle),
            1111
        )
    }

    /** Finishes the activity with RESULT_OK when the parent profile screen returns RESULT_OK **/
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code or result is ignored, and the activity stays open.
        if (resultCode == Activity.RESULT_OK && requestCode == 1111) {
            activity?.setResult(Activity.RESULT_OK)
            activity?.finish()
        }
    }

    /**
     * Handles backspace on an empty field by clearing the previous field and moving focus to it.
     * Only ACTION_DOWN of the delete key is acted on, and the event must not be null.
     */
    class GenericKeyEvent(private val currentView: EditText, private val previousView: EditText?) : View.OnKeyListener {
        override fun onKey(
            p0: View?,
            keyCode: Int,
            event: KeyEvent?
        ): Boolean {
            if (event!!.action == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    // For example, pressing delete in an empty third field clears the second field
                    // and focuses it; returning true consumes the key.
                    if (currentView.id != R.id.et_parent_code_1 && currentView.text.isEmpty()) {
                        previousView!!.setText(null)
                        previousView.requestFocus()
                        return true
                    }
                }
            }
            // Returning false lets every other key go to the field's normal handling.
            return false
        }
    }
}
