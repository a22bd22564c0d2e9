/*
 * Collects a five-box code, checks it on submit and gates the resend link behind a two-minute
 * countdown. onCreateFragmentView must run first because it assigns the lateinit binding that
 * every other method reads. On submit, confirmOtp uses isValid to check that every box is filled,
 * then getCode to compare the joined text. A match opens SubscribeFragment, and any other result
 * shows a message in messageError. The timer field is shared by the countdown, the resend click
 * and onDestroy, which cancels it.
 */
package com.mitarel.crbtaapp.ui.otp

import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.mitarel.crbtaapp.R
import com.mitarel.crbtaapp.core.ViewModelToolbarFragment
import com.mitarel.crbtaapp.databinding.FrgOtpBinding
import com.mitarel.crbtaapp.ui.otp.viewModel.OtpViewModel
import com.mitarel.crbtaapp.ui.subscribe.SubscribeFragment
import java.text.DecimalFormat
import java.text.NumberFormat

class OtpFragment : ViewModelToolbarFragment<OtpViewModel>() {

    private var timer: CountDownTimer? = null
    private lateinit var binding: FrgOtpBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Restarting the timer disables resend again on its first tick.
        binding.tvResendOpt.setOnClickListener {
            timer?.start()
        }
        binding.tvSubmitOtp.setOnClickListener {
            confirmOtp()
        }

        // Focus wiring is set up before typing begins, so the first keystroke can already move
        // focus.
        initOtpNextFocus(binding)
        getCode()
         toolbar.visibility = View.GONE
        startTimer()
        timer?.start()

        // Once the last box holds any character, the keyboard is hidden.
        binding.etFifthNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (binding.etFifthNumber.length() > 0)
                this@OtpFragment.hideKeyboard()
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
    }

    /**
     * Joins the trimmed text of the five boxes in order, so "1","2","3","4","5" gives "12345". An
     * empty box adds nothing, so the result can be shorter than five characters.
     */
    fun getCode(): String {
        return binding.etFirstNumber.text.toString().trim() +
                binding.etSecondNumber.text.toString().trim() +
                binding.etThirdNumber.text.toString().trim() +
                binding.etFourthNumber.text.toString().trim() +
                binding.etFifthNumber.text.toString().trim()
    }

    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
    }

    /**
     * Each of the first four boxes is paired with the box after it. Each of the last four boxes is
     * paired with the box before it. The error label is passed along with each pair.
     */
    private fun initOtpNextFocus(binding: FrgOtpBinding) {
        nextFocus(binding.etFirstNumber, binding.messageError, binding.etSecondNumber)
        nextFocus(binding.etSecondNumber, binding.messageError, binding.etThirdNumber)
        nextFocus(binding.etThirdNumber, binding.messageError, binding.etFourthNumber)
        nextFocus(binding.etFourthNumber, binding.messageError, binding.etFifthNumber)
        previewFocus(binding.etFifthNumber, binding.messageError, binding.etFourthNumber)
        previewFocus(binding.etFourthNumber, binding.messageError, binding.etThirdNumber)
        previewFocus(binding.etThirdNumber, binding.messageError, binding.etSecondNumber)
        previewFocus(binding.etSecondNumber, binding.messageError, binding.etFirstNumber)
    }

    /**
     * Emptiness is checked before the value, so an incomplete code shows "required" rather than
     * "wrong".
     */
    private fun confirmOtp() {
        // Only the fixed code "11111" is accepted
        when {
            isValid() && getCode() == "11111" -> {
                navigateTo(SubscribeFragment())
            }
            !isValid() -> {
                binding.messageError.text = getString(R.string.code_is_required)
                binding.messageError.visibility = View.VISIBLE
            }
            else -> {
                binding.messageError.text = getString(R.string.wrong_otp_code)
                binding.messageError.visibility = View.VISIBLE
            }
        }
    }

    private fun startTimer() {
        // Counts down 120000 ms in 1000 ms steps.
        timer = object : CountDownTimer(
            120000,
            1000
        ) {
            override fun onTick(millisUntilFinished: Long) {
                val f: NumberFormat = DecimalFormat("00")
                // Example: 95000 ms gives min 95000/60000 = 1 and sec 95 % 60 = 35, shown as
                // "01:35".
                val min = millisUntilFinished / 60000 % 60
                val sec = millisUntilFinished / 1000 % 60
                binding.tvTimer.text = f.format(min).toString() + ":" + f.format(sec)
                // Keeps resend disabled on every tick while the countdown runs.
                binding.tvResendOpt.isEnabled = false
            }

            override fun onFinish() {
                timer?.cancel()
                // Resend becomes clickable only after the full countdown has ended.
                binding.tvResendOpt.isEnabled = true
            }
        }.start()
    }

    /**
     * Returns false if any box is empty or holds only whitespace. Every box is checked before the
     * result is returned.
     */
    private fun isValid(): Boolean {
        var valid = true

        if (TextUtils.isEmpty(binding.etFirstNumber.text.toString().trim()))
            valid = false
        if (TextUtils.isEmpty(binding.etSecondNumber.text.toString().trim()))
            valid = false
        if (TextUtils.isEmpty(binding.etThirdNumber.text.toString().trim()))
            valid = false
        if (TextUtils.isEmpty(binding.etFourthNumber.text.toString().trim()))
            valid = false
        if (TextUtils.isEmpty(binding.etFifthNumber.text.toString().trim()))
            valid = false

        return valid
    }

    override fun onCreateFragmentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FrgOtpBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Builds the ViewModel factory from the base class's repository.
     */
    override fun getFactory(): ViewModelProvider.Factory {
        return OtpViewModel.Producer(repository)
    }

    override fun getViewModelClass(): Class<OtpViewModel> = OtpViewModel::class.java
}
