/*
 * Login screen that takes a phone number, checks it locally and opens OtpFragment when it passes.
 * The binding is created in onCreateFragmentView and used in onViewCreated, so that order is
 * required. A failed check shows an error label, and the text watcher hides the label again once
 * the field is not empty. No repository or view model call happens here.
 */
package com.mitarel.crbtaapp.ui.auth

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.mitarel.crbtaapp.R
import com.mitarel.crbtaapp.core.ViewModelToolbarFragment
import com.mitarel.crbtaapp.databinding.FrgAuthBinding
import com.mitarel.crbtaapp.ui.auth.viewModel.AuthViewModel
import com.mitarel.crbtaapp.ui.otp.OtpFragment

/**
 *
 *  View for login page.
 */
class AuthFragment: ViewModelToolbarFragment<AuthViewModel>() {

    override fun getViewModelClass() = AuthViewModel::class.java

    private lateinit var binding: FrgAuthBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Relies on binding already being set by onCreateFragmentView, since reading a lateinit
        // field before assignment throws.
        binding.tvSubmitLogin.setOnClickListener { checkPhoneNumber() }
        setupFieldLogin(binding)

        // hide default toolbar
        with(getToolbar()) {
            visibility = View.GONE
        }
    }

    override fun onCreateFragmentView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FrgAuthBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun setupFieldLogin(binding: FrgAuthBinding){
        binding.etLogin.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Reads the field's text, not s, and only ever hides the error; showing it is left
                // to isValidPhoneNumber.
                if(binding.etLogin.text!!.isNotEmpty()){
                    binding.tvErrorPhoneNumber.visibility = View.INVISIBLE
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    private fun checkPhoneNumber() {
        val number: String = binding.etLogin.text.toString()
        // On failure nothing navigates, and the user stays on this screen with the error label
        // visible.
        if (isValidPhoneNumber(number)) {
            navigateTo(OtpFragment())
        }
    }

    private fun isValidPhoneNumber(number: String): Boolean {

        // Both checks run in order, and the later one sets the label text last. Only length is
        // checked, with no upper limit.
        var valid = true
        if (TextUtils.isEmpty(number)) {
            with (binding.tvErrorPhoneNumber) {
                visibility = View.VISIBLE
                text = getString(R.string.number_is_required)
            }
            valid = false
        }
        // The isNotEmpty guard keeps an empty input showing the required message. For example,
        // "12345" has length 5, which is below 13, so the short message shows and the result is
        // false; any 13-character input passes.
        if (number.length < 13 && number.isNotEmpty()) {
            with (binding.tvErrorPhoneNumber) {
                visibility = View.VISIBLE
                text = getString(R.string.number_is_short)
            }
            valid = false
        }
        return valid
    }

    override fun getFactory(): ViewModelProvider.Factory {
        return AuthViewModel.Producer(repository)
    }
}
