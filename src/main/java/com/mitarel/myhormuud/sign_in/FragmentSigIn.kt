/*
 * Runs phone-number sign-in in two stages, a number entry screen and a six-digit OTP confirmation
 * screen, by starting loaders and switching layout visibility as their results arrive. A loader
 * whose data is loading hides both screens. Its success or error callback then shows the login
 * form, moves to the confirmation area with a resend countdown, or leaves for the dashboard or
 * sign-up screen. The OTP can be typed into six chained fields or filled in by the SMS User
 * Consent flow. That flow needs the broadcast receiver registered in onStart, a consent request
 * started from showConfirm, and the result routed back through onActivityResult. mInAuth,
 * mUssdCode and the locale-picker state are saved and restored so that recreation returns to the
 * same stage, but the countdown is not restored.
 */
package com.mitarel.myhormuud.sign_in

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.text.HtmlCompat
import androidx.loader.content.Loader

import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.mitarel.crbtaapp.utils.hideKeyboard
import com.mitarel.library.ActivityFragmentJongler
import com.mitarel.library.utils.LanguageUtil
import com.mitarel.myhormuud.R
import com.mitarel.myhormuud.confirmation.ConfirmationDispatcher
import com.mitarel.myhormuud.core.BaseMitarelToolbarLoader
import com.mitarel.myhormuud.dashboard.DashboardFragment
import com.mitarel.myhormuud.general.Utils
import com.mitarel.myhormuud.sign_in.loader.AuthCheckLoader
import com.mitarel.myhormuud.sign_in.loader.AuthConfirmLoader
import com.mitarel.myhormuud.sign_in.loader.AuthLoader
import com.mitarel.myhormuud.sign_in.loader.GetTermsAndConditionsLoader
import com.mitarel.myhormuud.sign_in.loader.ResendOtpLoader
import com.mitarel.myhormuud.sign_in.loader.SendInstallLoader
import com.mitarel.myhormuud.signup.SignUpFragment
import com.mitarel.myhormuud.sms.SmsBroadcastReceiver
import com.mitarel.myhormuud.utils.setGreenShape
import com.mitarel.shirkadaapp.core.core.filter.NumberFilter
import com.mitarel.shirkadaapp.core.model.BaseResultModel
import com.garmerex.market.filter.adapter.OptionDialogArrayAdapter
import com.garmerex.market.filter.model.OptionModel

import java.util.Objects
import java.util.regex.Pattern

/**
 * Relies on the base loader class to run loaders by id and to call back onLoaderDataLoading,
 * onLoadSuccess and onLoadError. It also handles clicks for every clickable view wired up in
 * onActivityCreated.
 */
class FragmentSigIn : BaseMitarelToolbarLoader(), View.OnClickListener {
    /**
     * The six single-digit OTP inputs, chained forward by generateFocusField and backward by
     * GenericKeyEvent. ConfirmationDispatcher reads the assembled code from them.
     */
    private var etOtp1: EditText? = null
    private var etOtp2: EditText? = null
    private var etOtp3: EditText? = null
    private var etOtp4: EditText? = null
    private var etOtp5: EditText? = null
    private var etOtp6: EditText? = null

    companion object {
        /**
         * Request codes for startActivityForResult: REQ_USER_CONSENT for the SMS consent intent
         * and CODE_SIGN_UP for the sign-up screen. CODE_SIGN_UP also serves as the notification id
         * cancelled when the user is not signed in.
         */
        private const val REQ_USER_CONSENT = 200
        private const val CODE_SIGN_UP = 2000
        private const val BUNDLE_IN_AUTH = "BUNDLE_IN_AUTH"
        private const val BUNDLE_LOCALE_PICKER = "LOCALE_PICKER"
        private const val BUNDLE_USSD = "USSD_CODE"
    }

    /**
     * Created in registerBroadcastReceiver on each onStart and unregistered in onStop, so it only
     * exists while the fragment is started.
     */
    var smsBroadcastReceiver: SmsBroadcastReceiver? = null
    private var mLocalePicker: AlertDialog? = null
    private var tvCurrentLocale: TextView? = null
    private var mbSignUp: LinearLayout? = null
    private var mLoginCont: ConstraintLayout? = null
    private var mSignIn: TextView? = null
    private var mPhoneNumber: EditText? = null
    private var mConfirmDispatcher: ConfirmationDispatcher? = null
    private var mConfirmationArea: ConstraintLayout? = null
    private var mConfirm: FrameLayout? = null
    private var tvTimerMessage: TextView? = null
    private var tvConfirmationMessage: TextView? = null
    private var etEditPhoneNumber: TextView? = null
    private var mTvGetCode: TextView? = null
    /**
     * Dial string built by startConfirmation from mUssdCode, with its last character replaced by
     * an encoded '#', ready for a tel: URI in call().
     */
    private var mUssd: String? = ""
    /**
     * Raw otpCode from the auth response; it is saved under BUNDLE_USSD so the confirmation text
     * can be rebuilt after recreation.
     */
    private var mUssdCode: String? = null
    private var mNotificationManager: NotificationManager? = null
    /**
     * True once the auth request has succeeded. It is persisted so a recreated fragment skips the
     * auth check and reopens the confirmation stage.
     */
    private var mInAuth = false
    private var mAdapter: OptionDialogArrayAdapter? = null
    private var mTermsDialog: AlertDialog? = null
    var isTimerRunning: Boolean = false
    private var passPhoneNumber: Boolean = false
    private lateinit var countDownTimer: CountDownTimer
    /**
     * Sender passed to startSmsUserConsent; it comes from the auth response's senderSms and stays
     * null until that response arrives.
     */
    private var senderProvider: String? = null
    /**
     * Countdown length in seconds, replaced by the server's expire value. A resend reuses the last
     * stored value, and 30 is the fallback when it is null.
     */
    private var time: Int? = 30

    /**
     * Maps each loader id to its loader; any other id gets null. The check-auth loader is the only
     * one built without the API client.
     */
    override fun createLoader(id: Int, args: Bundle): Loader<*>? {
        return when (id) {
            R.id.loader_login_confirm -> AuthConfirmLoader(context, args, mDb, mApi)
            R.id.frg_login_loader_check_auth -> AuthCheckLoader(context, args, mDb)
            R.id.frg_login_loader_assign_installation -> SendInstallLoader(context, args, mDb, mApi)
            R.id.frg_login_loader_auth -> AuthLoader(context, args, mDb, mApi)
            R.id.loader_get_terms -> GetTermsAndConditionsLoader(context, args, mDb, mApi)
            R.id.loader_resend_otp -> ResendOtpLoader(context, args, mDb, mApi)
            else -> null
        }
    }

    /**
     * The listed loaders hide both screens while running. Their success or error handler must call
     * showLogin or showConfirm afterwards to bring a screen back.
     */
    override fun onLoaderDataLoading(id: Int, loader: Loader<*>?) {
        when (id) {
            R.id.loader_resend_otp,
            R.id.loader_login_confirm,
            R.id.frg_login_loader_auth, R.id.frg_login_loader_check_auth, R.id.frg_login_loader_confirm_auth -> showLoaderData()
        }
    }

    private fun showLoaderData() {
        mSignIn!!.visibility = View.GONE
        mConfirm!!.visibility = View.GONE
        mConfirmationArea!!.visibility = View.GONE
        mLoginCont!!.visibility = View.GONE
    }

    /**
     * Shows the OTP area and starts a new SMS consent request each time. It is reached after auth
     * success, after a resend and after recreation in the auth stage.
     */
    private fun showConfirm() {
        mSignIn!!.visibility = View.GONE
        mLoginCont!!.visibility = View.GONE
        mConfirmationArea!!.visibility = View.VISIBLE
        mConfirm!!.visibility = View.VISIBLE
        startSmsUserConsent()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Created here but bound to views only in onActivityCreated through onViewCreated, so its
        // code and validity are read only after that.
        mConfirmDispatcher = ConfirmationDispatcher(context)
        mShowBackArrow = false
        // Placeholder terms dialog; the terms loader later swaps its message for the loaded text
        // or a failure message.
        mTermsDialog =
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.terms)
                .setMessage(R.string.loading_terms)
                .setPositiveButton(R.string.ok, { _, _ -> })
                .create()
    }

    /**
     * Asks the SMS Retriever client to watch for one incoming message from senderProvider. The
     * matching broadcast reaches smsBroadcastReceiver, which starts the consent intent. A failure
     * only shows a toast.
     */
    private fun startSmsUserConsent() {
        val client = SmsRetriever.getClient(requireContext())
        client.startSmsUserConsent(senderProvider).addOnSuccessListener {
        }.addOnFailureListener { showToast("OnFailure") }
    }

    override fun onCreateFragmentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater!!.inflate(R.layout.frg_login, container, false)
    }

    /**
     * Puts the code into the confirmation message and derives the dial string. An empty or null
     * code shows an invalid-USSD toast and leaves mUssd unchanged.
     */
    private fun startConfirmation(ussd: String?) {
        val text = requireContext().getString(R.string.confirmation_dispatcher_message, ussd)
        tvConfirmationMessage?.text = text
        if (TextUtils.isEmpty(ussd).not()) {
            mUssd = ussd
            // Drops the last character and appends Uri.encode("#"), which is "%23". For example,
            // "ab#" becomes "ab%23", so the '#' survives in a tel: URI.
            mUssd = mUssd?.substring(0, mUssd?.length?.minus(1) ?: -1) + Uri.encode("#")
        } else {
            showToast(getString(R.string.general_message_ussd_invalid))
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Binds every view, wires listeners, restores the saved stage and the locale picker, then
        // either starts the auth check or reopens the confirmation screen.
        super.onActivityCreated(savedInstanceState)
        setFlagLightStatus()
        tvCurrentLocale = view?.findViewById(R.id.tvCurrentLocale)
        mbSignUp = view?.findViewById(R.id.mbSignUp)
        mLoginCont = view?.findViewById(R.id.frg_login_login_container)
        mSignIn = view?.findViewById(R.id.frg_login_login_sign_in)
        mPhoneNumber = view?.findViewById(R.id.frg_login_login_container_phone_number)
        mConfirmationArea = view?.findViewById(R.id.frg_login_confirm)
        mConfirm = view?.findViewById(R.id.frg_login_confirm_btn)
        tvTimerMessage = view?.findViewById(R.id.frg_login_resend_otp)
        tvTimerMessage?.setOnClickListener(this)
        tvConfirmationMessage = view?.findViewById(R.id.tvConfirmationMessage)
        etEditPhoneNumber = view?.findViewById(R.id.tvEditPhoneNumber)
        mTvGetCode = view?.findViewById(R.id.tvGetCode)
        tvCurrentLocale?.setOnClickListener(this)
        mbSignUp?.setOnClickListener(this)
        mTvGetCode?.setOnClickListener(this)
        etEditPhoneNumber?.setOnClickListener(this)
        mTvGetCode?.text =
            HtmlCompat.fromHtml(
                requireContext().getString(R.string.general_message_get_code),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
        // Puts the cursor after any text already in the phone field, such as the default prefix.
        mPhoneNumber?.setSelection(mPhoneNumber!!.text.length)
        etOtp1 = view?.findViewById(R.id.etOtpOne)
        etOtp2 = view?.findViewById(R.id.etSecondNumber)
        etOtp3 = view?.findViewById(R.id.etThirdNumber)
        etOtp4 = view?.findViewById(R.id.etFourthNumber)
        etOtp5 = view?.findViewById(R.id.etFifthNumber)
        etOtp6 = view?.findViewById(R.id.etSixthNumber)
        mSignIn?.setOnClickListener(this)
        mConfirm?.setOnClickListener(this)
        mConfirmDispatcher!!.onViewCreated(view)

        mNotificationManager =
            requireActivity().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        mToolbar.visibility = View.GONE

        // Shows the display language of the current locale as the text of the locale button.
        val language = LanguageUtil.getLanguageType(context).displayLanguage
        tvCurrentLocale!!.text = language

        val context = requireContext()

        // Two language choices with ids 1 and 2; prepareDialog passes the chosen OptionModel to
        // Utils.setLocale.
        mAdapter = OptionDialogArrayAdapter(context)
        mAdapter?.add(OptionModel(1, getString(R.string.frg_profile_dashboard_view_language_eng)))
        mAdapter?.add(
            OptionModel(
                2,
                getString(R.string.frg_profile_dashboard_view_language_somali)
            )
        )

        // After recreation, the picker reopens only if it was showing when the state was saved. On
        // a fresh start it opens when Utils.getCurrentOnStart returns an empty value.
        if (savedInstanceState != null) {
            mInAuth = savedInstanceState.getBoolean(BUNDLE_IN_AUTH, false)
            mUssdCode = savedInstanceState.getString(BUNDLE_USSD, "")
            if (savedInstanceState.getBoolean(BUNDLE_LOCALE_PICKER, false)) {
                prepareDialog()
                mLocalePicker!!.show()
            }
        } else if (TextUtils.isEmpty(Utils.getCurrentOnStart(context))) {
            prepareDialog()
            mLocalePicker!!.show()
        }

        // A fresh start checks stored auth first, and success of that check leads to the
        // dashboard. A restored auth stage instead rebuilds the confirmation text from mUssdCode
        // and restarts SMS consent.
        if (!mInAuth) {
            startLoader(R.id.frg_login_loader_check_auth, Bundle().apply {
                putString("key", null)
            })
        } else {
            showConfirmation()
            showConfirm()
        }

        // Lets the dispatcher restore its own state from the same bundle it wrote in
        // onSaveInstanceState.
        mConfirmDispatcher!!.onActivityCreated(savedInstanceState)
        // Each field passes focus to the next once it has text. The sixth field has no next field,
        // so it only triggers the keyboard-hiding check.
        generateFocusField(etOtp1, etOtp2)
        generateFocusField(etOtp2, etOtp3)
        generateFocusField(etOtp3, etOtp4)
        generateFocusField(etOtp4, etOtp5)
        generateFocusField(etOtp5, etOtp6)
        generateFocusField(etOtp6, null)
        setGreenShape(etOtp1)
        setGreenShape(etOtp2)
        setGreenShape(etOtp3)
        setGreenShape(etOtp4)
        setGreenShape(etOtp5)
        setGreenShape(etOtp6)
        phoneNumberFilter(mPhoneNumber)
        // Each key listener knows its previous field, so delete on an empty field steps back one
        // field. The first field has no previous field and is excluded inside GenericKeyEvent.
        etOtp1?.setOnKeyListener(GenericKeyEvent(etOtp1, null))
        etOtp2?.setOnKeyListener(GenericKeyEvent(etOtp2, etOtp1))
        etOtp3?.setOnKeyListener(GenericKeyEvent(etOtp3, etOtp2))
        etOtp4?.setOnKeyListener(GenericKeyEvent(etOtp4, etOtp3))
        etOtp5?.setOnKeyListener(GenericKeyEvent(etOtp5, etOtp4))
        etOtp6?.setOnKeyListener(GenericKeyEvent(etOtp6, etOtp5))

        etOtp1?.isCursorVisible = false
        etOtp2?.isCursorVisible = false
        etOtp3?.isCursorVisible = false
        etOtp4?.isCursorVisible = false
        etOtp5?.isCursorVisible = false
        etOtp6?.isCursorVisible = false
    }

    /**
     * Builds a new non-cancelable picker on every call. Choosing an entry stores that locale and
     * recreates the activity so the new language is loaded.
     */
    private fun prepareDialog() {
        mLocalePicker =
            MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.frg_profile_dashboard_view_language)
                .setAdapter(mAdapter) { _, flag ->
                    Utils.setLocale(Objects.requireNonNull(mAdapter!!.getItem(flag)), context)
                    activity?.recreate()
                }.setCancelable(false)
                .create()
        // Together with setCancelable(false), this forces the user to pick a language before the
        // dialog closes.
        mLocalePicker!!.setCanceledOnTouchOutside(false)
    }

    override fun onLoadSuccess(loader: Loader<*>, data: Any) {
        when (loader.id) {
            R.id.loader_login_confirm -> {
                // Any non-empty string result means the code was accepted. A null or empty result
                // changes nothing here.
                if (getData<String>(data).isNullOrEmpty().not()) {
                    // The timer is not started again after the fragment is recreated
                    if (::countDownTimer.isInitialized) {
                        countDownTimer.cancel()
                    }
                    openDashBoard()
                }
            }
            R.id.frg_login_loader_auth -> {
                val model = getData<AuthLoader.ConfirmModel>(data)
                // otpCode is used as the USSD code that the user can dial to get the OTP, and
                // expire sets the countdown length.
                mUssdCode = model.otpCode
                senderProvider = model.senderSms
                time = model.expire
                mInAuth = true
                showConfirmation()
                showConfirm()
                // Starts a new CountDownTimer, for example 30 seconds when expire is null.
                startTimer(time ?: 30)
                // Resets the loader so a later restartLoader with the same id runs a fresh
                // request.
                resetLoader(loader.id)
            }
            R.id.frg_login_loader_check_auth -> {
                val isSignedIn = getData<String?>(data)
                // Kotlin's String?.equals is safe on null, so a null result is treated as not
                // signed in. The match ignores case, so "OK" also counts as signed in.
                if (isSignedIn.equals("ok", true)) {
                    openDashBoard()
                } else {
                    // Removes any notification posted under CODE_SIGN_UP before showing the login
                    // form.
                    mNotificationManager!!.cancel(CODE_SIGN_UP)
                    showLogin()
                }
                resetLoader(loader.id)
            }

            // Fills the terms dialog message whether or not the dialog is open. Nothing in this
            // class shows mTermsDialog.
            R.id.loader_get_terms -> {
                mTermsDialog!!.setMessage(getData<String?>(data))
            }

            // A resend restarts the countdown with the last expire value and opens a new consent
            // request. showConfirm already starts one, so startSmsUserConsent is called twice
            // here.
            R.id.loader_resend_otp -> {
                showConfirmation()
                showConfirm()
                startTimer(time ?: 30)
                startSmsUserConsent()
                resetLoader(loader.id)
            }
        }
    }

    private fun showConfirmation() {
        startConfirmation(mUssdCode)
    }

    /**
     * Returns to the phone number form, keeping the countdown and any digits already typed.
     */
    private fun showLogin() {
        mSignIn!!.visibility = View.VISIBLE
        mConfirm!!.visibility = View.GONE
        mConfirmationArea!!.visibility = View.GONE
        mLoginCont!!.visibility = View.VISIBLE
    }

    /**
     * Full reset to the phone form: stops the countdown, clears the running flag and empties all
     * six OTP fields. Used by the edit-number link and by error code 123.
     */
    private fun showLoginAfterBlocked() {
        // The timer is not started again after the fragment is recreated
        if (::countDownTimer.isInitialized) {
            countDownTimer.cancel()
        }
        isTimerRunning = false
        mSignIn!!.visibility = View.VISIBLE
        mConfirm!!.visibility = View.GONE
        mConfirmationArea!!.visibility = View.GONE
        mLoginCont!!.visibility = View.VISIBLE
        etOtp1?.text = null
        etOtp2?.text = null
        etOtp3?.text = null
        etOtp4?.text = null
        etOtp5?.text = null
        etOtp6?.text = null
    }

    /**
     * Opens the dashboard inside ActivityFragmentJongler, which receives DashboardFragment's class
     * name as an extra.
     */
    private fun openDashBoard() {
        val intent = Intent(context, ActivityFragmentJongler::class.java)
        intent.apply {
            putExtra(
                ActivityFragmentJongler.BUNDLE_FRAGMENT_CLASS,
                DashboardFragment::class.java.name
            )
            // NEW_TASK with CLEAR_TOP, followed by finish() on this activity, means Back from the
            // dashboard does not return to sign-in.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(this)
        }
        requireActivity().finish()
    }

    /**
     * Keeps the phone field from getting shorter than four characters. Any edit that leaves fewer
     * than four resets the text to R.string.default_number_prefix and moves the cursor to the end.
     */
    private fun phoneNumberFilter(et: EditText?) {
        et?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
                // do nothing
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                // setText fires onTextChanged again, and the reset stops once the text is at least
                // four characters long.
                if (et.text?.length!! < 4) {
                    et.setText(R.string.default_number_prefix)
                    et.setSelection(et.length())
                }
            }

            override fun afterTextChanged(s: Editable?) {
                // do nothing
            }
        })
    }

    /**
     * Auto-advances focus after a digit is typed and hides the keyboard once the dispatcher's code
     * reaches six characters.
     */
    private fun generateFocusField(
        et: EditText?, nextEditTextFocus: EditText?
    ) {
        et?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
                // do nothing
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                // The length-above-zero check adds nothing beside the length-equals-six check. A
                // null dispatcher or null code makes the !! throw.
                if ((mConfirmDispatcher?.code?.length!! > 0) && mConfirmDispatcher?.code!!.length == 6) {
                    et.hideKeyboard(requireContext(), requireView())
                }
                // Focus moves only when the field has text, so clearing a field does not jump
                // forward.
                if (et.text?.isNotEmpty()!!)
                    nextEditTextFocus?.requestFocus()
            }

            override fun afterTextChanged(s: Editable?) {
                // do nothing
            }
        })
    }

    /**
     * Error routing per loader. Every branch except the resend-id and terms cases resets the
     * loader so the same id can be restarted.
     */
    override fun onLoadError(loader: Loader<*>, data: Any) {
        when (loader.id) {
            R.id.loader_login_confirm, R.id.loader_resend_otp -> {
                // Error code 122 returns to the phone form with the OTP kept. Error code 123 does
                // the full reset. Any other code puts the confirmation screen back.
                when (getData<BaseResultModel<*>?>(data)!!.errorCode) {
                    122 -> showLogin()
                    123 -> showLoginAfterBlocked()
                    else -> showConfirm()
                }
                resetLoader(loader.id)
            }
            R.id.frg_login_loader_auth -> {
                // When the number is unknown, sign-up opens with the typed number passed in the
                // bundle, and the login form is shown beneath it.
                if (getData<BaseResultModel<*>?>(data)!!.errorCode == SERVER_CODE_USER_NOT_EXISTS) {
                    passPhoneNumber = true
                    openSignUp()
                }
                showLogin()
                resetLoader(loader.id)
            }
            // Restores the base class's content view for this id.
            R.id.frg_login_resend_otp -> {
                showContent()
            }
            R.id.frg_login_loader_check_auth -> {
                showLogin()
                resetLoader(loader.id)
            }
            R.id.loader_get_terms -> {
                mTermsDialog!!.setMessage(getString(R.string.loading_terms_failed))
            }
        }
    }

    /**
     * Routes clicks on the views registered in onActivityCreated; the resend label becomes
     * clickable only after the countdown enables it.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.tvCurrentLocale -> {
                prepareDialog()
                mLocalePicker!!.show()
            }
            R.id.mbSignUp -> {
                openSignUp()
            }
            R.id.frg_login_confirm_btn -> {
                if (isCodeValid())
                    confirm()
            }
            R.id.frg_login_login_sign_in -> {
                startSignInReq()
            }
            R.id.tvEditPhoneNumber -> {
                showLoginAfterBlocked()
            }
            R.id.frg_login_resend_otp -> {
                // Trims whitespace and control characters (anything up to ' ') before sending the
                // number for a resend.
                val number = mPhoneNumber!!.text.toString().trim { it <= ' ' }
                restartLoader(R.id.loader_resend_otp, Bundle().apply {
                    putString(ResendOtpLoader.BUNDLE_MSISDN, number)
                })
            }
            R.id.tvGetCode -> {
                checkPermission()
            }
        }
    }

    /**
     * Dials the USSD code only if CALL_PHONE is already granted; otherwise it only requests the
     * permission.
     */
    private fun checkPermission() {
        if (hasPermission(Manifest.permission.CALL_PHONE)) {
            call()
        } else {
            requestPermission(Manifest.permission.CALL_PHONE)
        }
    }

    /**
     * Places a direct call to the encoded USSD string. If mUssd is still empty, the URI is just
     * "tel:".
     */
    private fun call() {
        val intent = Intent(Intent.ACTION_CALL, Uri.parse("tel:$mUssd"))
        // Returns without dialling when CALL_PHONE has not been granted.
        if (ActivityCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.CALL_PHONE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        requireContext().startActivity(intent)
    }

    /**
     * Validation failure leaves the error shown on the field and sends no request.
     */
    private fun startSignInReq() {
        if (isValid()) {
            val number = mPhoneNumber!!.text.toString().trim { it <= ' ' }
            val bundle = Bundle().apply {
                putString("number", number)
                // The auth loader receives the trimmed number together with a first_auth flag set
                // to true.
                putBoolean("first_auth", true)
            }
            Utils.hideKeyboard(mPhoneNumber)
            restartLoader(R.id.frg_login_loader_auth, bundle)
        }
    }

    /**
     * Sends the trimmed number with the dispatcher's assembled code. The click handler runs
     * isCodeValid first, so this is reached only when the dispatcher's isValid is true.
     */
    private fun confirm() {
        val bundle = Bundle()
        bundle.putString(
            "number",
            mPhoneNumber!!.text.toString().trim { it <= ' ' }
        )
        bundle.putString("code", mConfirmDispatcher!!.code)
        restartLoader(R.id.loader_login_confirm, bundle)
    }

    private fun isCodeValid(): Boolean {
        return mConfirmDispatcher!!.isValid
    }

    /**
     * Starts sign-up for a result so a successful registration re-runs the auth check in
     * onActivityResult.
     */
    private fun openSignUp() {
        val intent = Intent(context, ActivityFragmentJongler::class.java)
        val bundle = Bundle()
        if (passPhoneNumber)
            // The number is included only after auth reported an unknown user. A direct tap on the
            // sign-up link sends an empty bundle, unless an earlier unknown-user error already set
            // passPhoneNumber.
            bundle.putString("BUNDLE_PHONE_NUMBER", mPhoneNumber?.text.toString())
        intent.apply {
            putExtra(
                ActivityFragmentJongler.BUNDLE_FRAGMENT_CLASS,
                SignUpFragment::class.java.name
            )
            putExtra(ActivityFragmentJongler.BUNDLE_FRAGMENT_ARGUMENTS, bundle)
            startActivityForResult(this, CODE_SIGN_UP)
        }
    }

    /**
     * Valid only when the whole trimmed text matches NumberFilter.REGEXP_FINAL_VALIDATE; otherwise
     * it sets an error on the field.
     */
    private fun isValid(): Boolean {
        var isValid = true
        if (NumberFilter.REGEXP_FINAL_VALIDATE.toRegex()
                .matches(mPhoneNumber!!.text.toString().trim { it <= ' ' }).not()
        ) {
            mPhoneNumber!!.error = getText(R.string.frg_login_error_message_phone_incorrect)
            isValid = false
        }
        return isValid
    }

    override fun onLoaderReseted(loader: Loader<*>?) {}

    override fun onMenuItemClick(item: MenuItem): Boolean {
        return false
    }


    /**
     * Saves whether the picker was showing and then dismisses it; onActivityCreated rebuilds and
     * reopens it from that flag.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        val localePickerVisible = mLocalePicker != null && mLocalePicker!!.isShowing
        outState.putBoolean(BUNDLE_LOCALE_PICKER, localePickerVisible)
        mLocalePicker?.dismiss()
        // mUssd is written under "ussd" only when it is non-empty.
        if (TextUtils.isEmpty(mUssd).not()) {
            outState.putString("ussd", mUssd)
        }
        // Stores the raw code so showConfirmation can rebuild mUssd after recreation.
        outState.putString(BUNDLE_USSD, mUssdCode)
        outState.putBoolean(BUNDLE_IN_AUTH, mInAuth)
        // The dispatcher writes its own fields into the same bundle, which it reads back in
        // onActivityCreated.
        mConfirmDispatcher!!.onSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            // A consent result carries the full SMS text. A denied consent or a missing intent is
            // ignored.
            requestCode == REQ_USER_CONSENT -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    //Get SMS message content
                    val message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
                    getOtpFromMessage(message)
                }
            }
            // A successful sign-up re-runs the auth check, which leads to the dashboard if it
            // returns "ok".
            resultCode == Activity.RESULT_OK && requestCode == CODE_SIGN_UP -> {
                restartLoader(R.id.frg_login_loader_check_auth, Bundle().apply {
                    putString("key", null)
                })
            }
        }
    }

    /**
     * Takes the first six consecutive digits in the message and hands them to the dispatcher. For
     * example, "code 123456 valid" gives "123456", and a null message or one without six digits in
     * a row does nothing.
     */
    private fun getOtpFromMessage(message: String?) {
        // This will match any 6 digit number in the message
        val pattern = Pattern.compile("(|^)\\d{6}")
        val matcher = message?.let { pattern.matcher(it) }
        if (matcher?.find() == true) {
            mConfirmDispatcher?.setOtpCode(matcher.group(0))
        }
    }

    /**
     * On API 33 and above, registration must state whether the receiver is exported, so
     * RECEIVER_EXPORTED is passed there. Both branches require the sender to hold
     * SmsRetriever.SEND_PERMISSION.
     */
    private fun registerBroadcastReceiver() {
        smsBroadcastReceiver = SmsBroadcastReceiver()
        smsBroadcastReceiver!!.smsBroadcastReceiverListener =
            object : SmsBroadcastReceiver.SmsBroadcastReceiverListener {
                override fun onSuccess(intent: Intent) {
                    // Launches the consent prompt built by the receiver; the user's choice returns
                    // under REQ_USER_CONSENT.
                    startActivityForResult(intent, REQ_USER_CONSENT)
                }

                override fun onFailure() {

                }
            }
        val intentFilter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            requireActivity().registerReceiver(
                smsBroadcastReceiver,
                intentFilter,
                SmsRetriever.SEND_PERMISSION,
                null,
                Context.RECEIVER_EXPORTED
            )
        else requireActivity().registerReceiver(
            smsBroadcastReceiver,
            intentFilter,
            SmsRetriever.SEND_PERMISSION,
            null
        )
    }

    /**
     * Counts down time seconds in one-second ticks, keeping the resend label disabled and showing
     * the seconds left until onFinish enables it again.
     */
    private fun startTimer(time: Int) {
        countDownTimer = object : CountDownTimer(time * 1000L, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so 29,400 ms remaining shows 29.
                val timeRemaining = millisUntilFinished / 1000 // Convert to seconds
                tvTimerMessage?.text = getString(R.string.resend_code_in_a_time, timeRemaining.toString())
                tvTimerMessage?.isEnabled = false
            }

            override fun onFinish() {
                isTimerRunning = false
                tvTimerMessage?.isEnabled = true
                tvTimerMessage?.text = getString(R.string.resend_code)
            }
        }

        countDownTimer.start()
        // Set after start(), and cleared by onFinish or showLoginAfterBlocked.
        isTimerRunning = true
    }

    /**
     * Registration here is paired with the unregister in onStop, so the receiver only exists while
     * the fragment is started.
     */
    override fun onStart() {
        super.onStart()
        registerBroadcastReceiver()
    }

    override fun onStop() {
        super.onStop()
        requireActivity().unregisterReceiver(smsBroadcastReceiver)
    }

    /**
     * Cancels any running countdown so its callbacks do not touch views after destruction.
     */
    override fun onDestroy() {
        if (::countDownTimer.isInitialized) {
            countDownTimer.cancel()
        }
        super.onDestroy()
    }

    /**
     * Handles backspace across the OTP fields: when the current field is empty, delete clears the
     * previous field and moves focus to it.
     */
    class GenericKeyEvent(
        private val currentView: EditText?,
        private val previousView: EditText?
    ) : View.OnKeyListener {

        override fun onKey(view: View?, keyCode: Int, event: KeyEvent?): Boolean {
            if (event!!.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
                // The first OTP field has no previous field. Returning true consumes the delete
                // key so the empty field gets no further handling.
                if (currentView?.id != R.id.etOtpOne && currentView?.text!!.isEmpty()) {
                    previousView?.text = null
                    previousView?.requestFocus()
                    return true
                }
            }
            return false
        }
    }
}
