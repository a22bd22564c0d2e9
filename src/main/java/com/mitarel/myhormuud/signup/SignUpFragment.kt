/*
 * Runs a two-step account sign-up screen: a form collects phone number, name, city, birthday and
 * language, then a confirmation area takes a six-digit code. A text watcher enables the register
 * button as fields fill in, and on tap valid() and the terms checkbox gate register(), which
 * starts the sign-up loader. Each server call runs as a loader built in createLoader, and its
 * result comes back through onLoadSuccess or onLoadError keyed by loader id, which swaps the
 * visible area, fills the city picker or terms dialog, or finishes the activity with a result.
 * After sign-up an SMS consent flow returns a received message through onActivityResult so the
 * code can be pulled from it, and city, code and date-dialog state are saved and restored across
 * recreation.
 */
package com.mitarel.myhormuud.signup

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ActivityCompat
import androidx.core.text.HtmlCompat
import androidx.loader.content.Loader

import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.mitarel.crbtaapp.utils.hideKeyboard
import com.mitarel.library.utils.LanguageUtil
import com.mitarel.myhormuud.R
import com.mitarel.myhormuud.MitarelApp
import com.mitarel.myhormuud.api.MitarelServer
import com.mitarel.myhormuud.confirmation.ConfirmationDispatcher
import com.mitarel.myhormuud.core.BaseMitarelToolbarLoader
import com.mitarel.myhormuud.general.Utils
import com.mitarel.myhormuud.pagination.model.BasePaginationModel
import com.mitarel.myhormuud.sign_in.FragmentSigIn
import com.mitarel.myhormuud.sign_in.loader.GetTermsAndConditionsLoader
import com.mitarel.myhormuud.sign_in.loader.ResendOtpLoader
import com.mitarel.myhormuud.signup.model.CityModel
import com.mitarel.myhormuud.signup.dialog.CityDialogWrapper
import com.mitarel.myhormuud.signup.loader.LocationLoader
import com.mitarel.myhormuud.signup.loader.SignUpConfirm
import com.mitarel.myhormuud.signup.loader.SignUpLoader
import com.mitarel.myhormuud.sms.SmsBroadcastReceiver
import com.mitarel.myhormuud.utils.setGreenShape
import com.mitarel.shirkadaapp.core.PageArgs
import com.mitarel.shirkadaapp.core.core.filter.LettersOnlyInputFilter
import com.mitarel.shirkadaapp.core.core.filter.NumberFilter
import com.mitarel.shirkadaapp.core.core.funcs.SupportFun
import com.mitarel.shirkadaapp.core.model.BaseResultModel
import com.garmerex.market.filter.adapter.OptionDialogArrayAdapter
import com.garmerex.market.filter.model.OptionModel
import com.squareup.picasso.Cache
import com.tsongkha.spinnerdatepicker.DatePickerDialog
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder

import java.util.Calendar
import java.util.Objects
import java.util.regex.Pattern

import javax.inject.Inject

/**
 * Serves as the single click listener for every tappable view and dispatches by view id in
 * onClick; the spinner selection callbacks from AdapterView.OnItemSelectedListener do nothing.
 */
class SignUpFragment : BaseMitarelToolbarLoader(), View.OnClickListener,
    AdapterView.OnItemSelectedListener {
    private var mPhoneNumber: AppCompatEditText? = null
    private var mName: AppCompatEditText? = null
    private var mLocations: AppCompatTextView? = null
    private var tvCurrentLocale: AppCompatTextView? = null
    private var mBithday: AppCompatTextView? = null
    private var mRegister: Button? = null
    private var mConfirm: FrameLayout? = null
    private var mRegisterArea: View? = null
    private var mConfirmArea: View? = null

    @Inject
    lateinit var mApi: MitarelServer
    private var mCityPicker: CityDialogWrapper? = null
    /**
     * Id of the chosen city; 0 means nothing has been picked, which valid() rejects and which is
     * also the fallback when restoring state.
     */
    private var mLocationId: Long = 0
    private var mDatePickerDialog: DatePickerDialog? = null
    /**
     * Read for the entered code and its validity in confirm(), codeValid() and the OTP focus
     * watchers, and handed the view, save and destroy lifecycle calls from this fragment.
     */
    private var mConfirmDispatcher: ConfirmationDispatcher? = null

    /**
     * Raw confirmation string delivered by the sign-up loader and shown in the confirmation
     * message; saved and restored under BUNDLE_USSD.
     */
    private var mUssdCode: String? = null
    private var etOtp1: EditText? = null
    /**
     * Created anew and registered on every onStart and unregistered on every onStop, so it only
     * listens while the fragment is started.
     */
    var smsBroadcastReceiver: SmsBroadcastReceiver? = null

    private var etOtp2: EditText? = null
    private var etOtp3: EditText? = null
    private var etOtp4: EditText? = null
    private var etOtp5: EditText? = null
    private var etOtp6: EditText? = null
    private var mTermsDialog: AlertDialog? = null
    private var mAdapter: OptionDialogArrayAdapter? = null
    private var mLocalePicker: AlertDialog? = null
    private var mLocationName: String? = ""
    private var etEditPhoneNumber: TextView? = null
    private var mImageNext: ImageView? = null
    private var mTvGetCode: TextView? = null
    private var mLogin: LinearLayout? = null
    private var mImSignUpLogo: ImageView? = null
    private var tvTimerMessage: TextView? = null
    private var mTvOtpNext: TextView? = null
    private var tvConfirmationMessage: TextView? = null
    private var supportFun: SupportFun? = null
    /**
     * Dial form of mUssdCode, with its last character replaced by an encoded '#', built in
     * startConfirmation and placed in the tel: Uri by call().
     */
    private var mUssd: String? = null
    private var mAcceptTerms: AppCompatCheckBox? = null

    override fun isLockedArea(): Boolean {
        return false
    }

    @Inject
    lateinit var mCache: Cache
    /**
     * Re-runs the register-button check after any edit to the form fields; attached in onResume
     * and removed in onPause so resuming never stacks duplicate watchers.
     */
    private val checkFields = object : TextWatcher {

        override fun afterTextChanged(s: Editable?) {
            dispatchUserDataInfo()
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }
    }
    /**
     * Hides the progress view first, then handles each loader by id; ids not listed here are
     * ignored.
     */
    override fun onLoadSuccess(loader: Loader<*>, data: Any) {
        showContent()
        when (loader.id) {
            R.id.loader_sign_up_locations -> {
                mLocations?.isEnabled = true

                // Unchecked cast: the locations loader is expected to return a paginated city
                // list, and a different type would throw here.
                val pagination = getData(data) as BasePaginationModel<CityModel>
                val pageArgs = PageArgs()
                // Seeds the picker's paging with 25 items per page and the server's page token so
                // further pages can be requested from where this one ended.
                pageArgs.setPageSize(25)
                pageArgs.setToken(pagination.getPageToken())
                mCityPicker?.initData(pagination.getCollection(), pageArgs)
            }
            R.id.loader_signup -> {
                // A successful sign-up switches from the form to the code area, shows the code
                // message, starts listening for the SMS and resets the loader so the same result
                // is not delivered again on the next start.
                mUssdCode = getData(data) as String
                mRegisterArea?.visibility = View.GONE
                mConfirmArea?.visibility = View.VISIBLE
                showConfirmation()
                startSmsUserConsent()
                resetLoader(loader.id)
            }
            R.id.loader_signup_confirm -> {
                Toast.makeText(
                    context, R.string.frg_signup_message_registration_success,
                    Toast.LENGTH_LONG
                ).show()
                // Registration is complete: the image cache is cleared and RESULT_OK replaces the
                // RESULT_CANCELED set in onActivityCreated before the activity closes.
                mCache.clear()
                requireActivity().setResult(Activity.RESULT_OK)
                requireActivity().finish()
            }
            R.id.loader_get_terms -> {
                val terms = getData(data) as String
                // Replaces the loading text that was set when the terms link was tapped.
                mTermsDialog?.setMessage(terms)
            }
            // A resend repeats the sign-up success steps except for the area switch, since the
            // code area is already showing.
            R.id.loader_resend_otp -> {
                showConfirmation()
                startSmsUserConsent()
                resetLoader(loader.id)
            }
        }
    }



    /**
     * Mirrors onLoadSuccess: after the base handling, the progress view is hidden and each loader
     * id gets its own recovery.
     */
    override fun onLoadError(loader: Loader<*>, data: Any) {
        super.onLoadError(loader, data)
        showContent()
        when (loader.id) {

            R.id.loader_sign_up_locations -> {
                // The city field stays disabled after a failed load, since onLoaderDataLoading
                // turned it off and only a successful load turns it back on.
                mLocations?.isEnabled = false
            }
            R.id.loader_signup_confirm -> {
                val errorModel = getData(data) as BaseResultModel<*>
                // An expired or exhausted code cannot be retried here, so showLogin clears the
                // boxes and closes the screen; other error codes leave the user on the code area.
                if (errorModel.getErrorCode() == SERVER_CODE_OTP_EXPIRED || errorModel.getErrorCode() == SERVER_CODE_EXHAUSTED) showLogin()
                resetLoader(loader.id)
            }
            R.id.loader_resend_otp -> {
                val errorModel = getData(data) as BaseResultModel<*>
                if (errorModel.getErrorCode() == SERVER_CODE_OTP_EXPIRED || errorModel.getErrorCode() == SERVER_CODE_EXHAUSTED) showLogin()
                resetLoader(loader.id)
            }
            // Shows a toast with the literal text SERVER_CODE_USER_NOT_EXISTS when that error code
            // comes back.
            R.id.frg_login_loader_auth -> {
                val errorModel = getData(data) as BaseResultModel<*>
                if (errorModel.getErrorCode() == SERVER_CODE_USER_NOT_EXISTS) {
                    showToast("SERVER_CODE_USER_NOT_EXISTS")
                }
                resetLoader(loader.id)
            }
            R.id.frg_login_resend_otp -> {
                showContent()
            }
            R.id.loader_get_terms -> {
                val errorTermsMessage = getString(R.string.loading_terms_failed)
                // Replaces the loading text in the already open terms dialog so it does not wait
                // forever.
                mTermsDialog?.setMessage(errorTermsMessage)
            }


        }
    }

    /**
     * Clears all six code boxes before finishing the activity; the activity check avoids
     * requireActivity throwing when the fragment is already detached.
     */
    private fun showLogin() {
        etOtp1?.setText(null)
        etOtp2?.setText(null)
        etOtp3?.setText(null)
        etOtp4?.setText(null)
        etOtp5?.setText(null)
        etOtp6?.setText(null)
        if (activity != null) {
            requireActivity().finish()
        }
    }

    /**
     * Enables register only when the phone has more than 8 characters, the trimmed name has at
     * least 2, and the location, birthday and language texts are all non-empty. For example, a
     * 9-character number, the name "Al" and all three pickers set enables it, while an 8-character
     * number keeps it disabled.
     */
    private fun dispatchUserDataInfo() {

        if (mRegister != null) {
            val number = mPhoneNumber?.text.toString()
            mRegister!!.isEnabled = number.length > 8
                    && mName?.text.toString().trim { it <= ' ' }.length >= 2
                    && mLocations?.text.toString() != ""
                    && mBithday?.text.toString() != ""
                    && tvCurrentLocale?.text.toString() != ""
        }
    }

    /**
     * Maps each loader id to its loader, all sharing the injected database and API; any other id
     * gets null.
     */
    override fun createLoader(id: Int, args: Bundle): Loader<*>? {
        return when (id) {
            R.id.loader_get_terms -> GetTermsAndConditionsLoader(context, args, mDb, mApi)
            R.id.loader_resend_otp -> ResendOtpLoader(context, args, mDb, mApi)
            R.id.loader_sign_up_locations -> LocationLoader(context, args, mDb, mApi)
            R.id.loader_signup -> SignUpLoader(context, args, mDb, mApi)
            R.id.loader_signup_confirm -> SignUpConfirm(context, args, mDb, mApi)
            else -> null
        }
    }

    /**
     * Shows the progress view for every loader and disables the city field while cities load, so
     * the picker cannot open without data.
     */
    override fun onLoaderDataLoading(id: Int, loader: Loader<*>) {
        showLoader()
        when (id) {
            R.id.loader_sign_up_locations -> {
                mLocations?.isEnabled = false
            }
        }
    }

    /**
     * Injection runs first because the city picker and the loaders need mApi and mCache.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MitarelApp.getInjector().inject(this)
        mConfirmDispatcher = ConfirmationDispatcher(context)
        // When a city is picked, its id and name are stored for saving and submitting, marked as
        // selected in the picker, and written into the field, which also triggers checkFields
        // while the fragment is resumed.
        mCityPicker = CityDialogWrapper(mApi, context, 1) { _, item ->
            mLocationId = item.id
            mLocationName = item.name
            mCityPicker?.setSelected(mLocationId.toString())
            mLocations?.text = mLocationName
        }
        // Built once with the loading text; each tap on the terms link resets that text and shows
        // the same dialog again.
        mTermsDialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.terms)
            .setMessage(R.string.loading_terms)
            .setPositiveButton(R.string.ok) { _, _ -> }
            .create()

    }

    /**
     * Starts SMS user consent with a null sender, so a message from any number can be offered;
     * success does nothing here because the message arrives through smsBroadcastReceiver.
     */
    private fun startSmsUserConsent() {
        val client = SmsRetriever.getClient(requireContext())
        client.startSmsUserConsent(null)
            .addOnSuccessListener {}
            .addOnFailureListener { showToast("On OnFailure") }
    }

    override fun onCreateFragmentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Binds every view from the layout; with a null inflater all fields stay null and the safe
        // calls below skip them.
        val layout = inflater?.inflate(R.layout.frg_signup, container, false)
        mPhoneNumber = layout?.findViewById(R.id.frg_signup_phone_number)
        mLogin = layout?.findViewById(R.id.llOpenLogin)
        mLocations = layout?.findViewById(R.id.tvLocations)
        mName = layout?.findViewById(R.id.frg_signup_name)
        tvCurrentLocale = layout?.findViewById(R.id.tvCurrentLocale)
        mBithday = layout?.findViewById(R.id.frg_signup_birthday)
        mRegister = layout?.findViewById(R.id.frg_signup_register)
        mConfirm = layout?.findViewById(R.id.frg_login_confirm_btn)
        mRegisterArea = layout?.findViewById(R.id.frg_signup_register_area)
        mConfirmArea = layout?.findViewById(R.id.frg_login_confirm)
        tvTimerMessage = layout?.findViewById(R.id.frg_login_resend_otp)
        etEditPhoneNumber = layout?.findViewById(R.id.tvEditPhoneNumber)
        mTvGetCode = layout?.findViewById(R.id.tvGetCode)
        mImageNext = layout?.findViewById(R.id.imNext)
        mTvGetCode?.setOnClickListener(this)
        mImSignUpLogo = layout?.findViewById(R.id.imLogoSignUp)
        mTvOtpNext = layout?.findViewById(R.id.tvOptNext)
        etOtp1 = layout?.findViewById(R.id.etOtpOne)
        etOtp2 = layout?.findViewById(R.id.etSecondNumber)
        etOtp3 = layout?.findViewById(R.id.etThirdNumber)
        etOtp4 = layout?.findViewById(R.id.etFourthNumber)
        etOtp5 = layout?.findViewById(R.id.etFifthNumber)
        etOtp6 = layout?.findViewById(R.id.etSixthNumber)
        tvConfirmationMessage = layout?.findViewById(R.id.tvConfirmationMessage)
        supportFun = SupportFun()
        mRegister?.setOnClickListener(this)
        mConfirm?.setOnClickListener(this)
        mBithday?.setOnClickListener(this)
        mLocations?.setOnClickListener(this)
        tvCurrentLocale?.setOnClickListener(this)
        mLogin?.setOnClickListener(this)
        // The confirmation dispatcher receives the whole layout so it can work with the code boxes
        // itself.
        mConfirmDispatcher?.onViewCreated(layout)

        mAcceptTerms = layout?.findViewById(R.id.cb_accept_terms)

        // Must run after mAcceptTerms is bound, since it writes the clickable text into that
        // checkbox.
        configureTermsCheckbox()

        // The resend timer and the edit-phone link start hidden, and the code area's button text
        // is changed to the sign-up label.
        tvTimerMessage?.visibility = View.GONE
        etEditPhoneNumber?.visibility = View.GONE

        mTvOtpNext?.text = getString(R.string.sign_up)
        mImageNext?.visibility = View.GONE
        return layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The get-code string holds HTML markup, which is parsed here so the label shows styled
        // text instead of raw tags.
        mTvGetCode?.text =
            HtmlCompat.fromHtml(
                requireContext().getString(R.string.general_message_get_code),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
        setFlagLightStatus()
    }

    private fun getOtpFromMessage(message: String?) {

        // This will match any 6 digit number in the message
        val pattern = Pattern.compile("(|^)\\d{6}")
        // Finds the first run of six consecutive digits in the message and passes it to the
        // dispatcher; a null message or one with no six digits in a row changes nothing.
        val matcher = message?.let { pattern.matcher(it) }
        if (matcher != null) {
            if (matcher.find()) {
                mConfirmDispatcher?.setOtpCode(matcher.group(0))
            }
        }
    }

    private fun registerBroadcastReceiver() {
        smsBroadcastReceiver = SmsBroadcastReceiver()
        // Handing the consent intent to startActivityForResult shows the system prompt; its answer
        // comes back to onActivityResult under REQ_USER_CONSENT.
        smsBroadcastReceiver!!.smsBroadcastReceiverListener =
            object : SmsBroadcastReceiver.SmsBroadcastReceiverListener {
                override fun onSuccess(intent: Intent) {
                    startActivityForResult(intent, REQ_USER_CONSENT)
                }

                override fun onFailure() {}
            }
        val intentFilter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
        // From Android 13 a runtime receiver must declare whether it is exported; on both paths
        // SmsRetriever.SEND_PERMISSION limits which senders can deliver the broadcast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireActivity().registerReceiver(
                smsBroadcastReceiver,
                intentFilter,
                SmsRetriever.SEND_PERMISSION,
                null,
                Context.RECEIVER_EXPORTED
            )
        } else {
            requireActivity().registerReceiver(
                smsBroadcastReceiver,
                intentFilter,
                SmsRetriever.SEND_PERMISSION,
                null
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with unregistration in onStop, so each start registers exactly one fresh
        // receiver.
        registerBroadcastReceiver()
    }

    override fun onStop() {
        super.onStop()
        requireActivity().unregisterReceiver(smsBroadcastReceiver)
    }

    /**
     * A cancelled consent prompt or a missing intent leaves the code boxes untouched.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == REQ_USER_CONSENT) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                //That gives all message to us.
                //We need to get the code from inside with regex

                getOtpFromMessage(data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE))
            }
        }
    }

    /**
     * Builds the checkbox label by inserting a clickable, underlined copy of the terms string into
     * the accept template through TextUtils.expandTemplate.
     */
    private fun configureTermsCheckbox() {
        val spannableStringBuilder = object : ClickableSpan() {
            override fun onClick(v: View) {
                // Cancels pending input on the label so the tap opens the terms, then restarts the
                // terms loader and shows the dialog with the loading text until the loader
                // answers.
                v.cancelPendingInputEvents()
                restartLoader(R.id.loader_get_terms, args())
                mTermsDialog?.setMessage(getString(R.string.loading_terms))
                mTermsDialog?.show()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = true
            }
        }

        val acceptTerms = SpannableString(getString(R.string.terms))
        acceptTerms.setSpan(
            spannableStringBuilder,
            0,
            acceptTerms.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val builtString = TextUtils.expandTemplate(getString(R.string.accept), acceptTerms)

        mAcceptTerms?.text = builtString
        // Without LinkMovementMethod the span would draw but never receive clicks.
        mAcceptTerms?.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Loader arguments holding only a null "key" entry, used for the terms request.
     */
    private fun args(): Bundle {
        val bundle = Bundle()
        bundle.putString("key", null)
        return bundle
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Attached once here, on top of the checkFields watcher added in onResume.
        phoneNumberFilter(mPhoneNumber)

        // City id and name come back from saved state before being written into the picker and the
        // field below.
        if (savedInstanceState != null) {
            mLocationId = savedInstanceState.getLong(BUNDLE_CITY_ID, 0)
            mLocationName = savedInstanceState.getString(BUNDLE_CITY_NAME)
        }
        // This screen hides the base toolbar and shows the current app language name in the
        // language field.
        mToolbar.visibility = View.GONE
        tvCurrentLocale?.text = LanguageUtil.getLanguageType(context).displayLanguage
        mCityPicker?.setSelected(mLocationId.toString())
        if (!TextUtils.isEmpty(mLocationName)) {
            mLocations?.text = mLocationName
        }

        mAdapter = OptionDialogArrayAdapter(requireContext())
        // The language options are 1 for English and 2 for Somali; prepareDialog passes the chosen
        // item to Utils.setLocale.
        mAdapter!!.add(OptionModel(1, getString(R.string.frg_profile_dashboard_view_language_eng)))
        mAdapter?.add(
            OptionModel(
                2,
                getString(R.string.frg_profile_dashboard_view_language_somali)
            )
        )
        setTitle(R.string.frg_signup)
        // Cancelled is the default result; only a successful confirmation changes it to RESULT_OK.
        requireActivity().setResult(Activity.RESULT_CANCELED)
        // The phone number from the arguments is applied only on first creation, so a restored
        // screen keeps what the user typed.
        if (savedInstanceState == null) {
            if (mPhoneNumber != null) {
                mPhoneNumber!!.setText(arguments?.getString(BUNDLE_PHONE_NUMBER))
            }
        }
        // Both the dial string and the raw code are restored from the same saved entry, which
        // holds the raw code.
        if (savedInstanceState != null) {
            mUssd = savedInstanceState.getString(BUNDLE_USSD, "")
            mUssdCode = savedInstanceState.getString(BUNDLE_USSD, "")
        }
        // Lets the dispatcher restore the entered code after the other restored values are in
        // place.
        mConfirmDispatcher?.onActivityCreated(savedInstanceState)
        val bundle = Bundle()
        bundle.putString("key", null)
        // Cities are requested on every activity creation; the field stays disabled until they
        // arrive.
        startLoader(R.id.loader_sign_up_locations, bundle)
        dispatchUserDataInfo()
        // The name keeps only letters and is capped at 50 characters.
        mName?.filters = arrayOf(LettersOnlyInputFilter(50))

        // Chains the six code boxes so typing in one moves focus to the next; the last box has no
        // next one.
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

        // Each box is paired with the previous box, and the first with none.
        etOtp1?.setOnKeyListener(FragmentSigIn.GenericKeyEvent(etOtp1, null))
        etOtp2?.setOnKeyListener(FragmentSigIn.GenericKeyEvent(etOtp2, etOtp1))
        etOtp3?.setOnKeyListener(FragmentSigIn.GenericKeyEvent(etOtp3, etOtp2))
        etOtp4?.setOnKeyListener(FragmentSigIn.GenericKeyEvent(etOtp4, etOtp3))
        etOtp5?.setOnKeyListener(FragmentSigIn.GenericKeyEvent(etOtp5, etOtp4))
        etOtp6?.setOnKeyListener(FragmentSigIn.GenericKeyEvent(etOtp6, etOtp5))

        etOtp1?.isCursorVisible = false
        etOtp2?.isCursorVisible = false
        etOtp3?.isCursorVisible = false
        etOtp4?.isCursorVisible = false
        etOtp5?.isCursorVisible = false
        etOtp6?.isCursorVisible = false
    }

    /**
     * After each change, hides the keyboard once the dispatcher's combined code reaches 6
     * characters, and moves focus to the next box whenever this box is non-empty.
     */
    private fun generateFocusField(et: EditText?, nextEditTextFocus: EditText?) {
        et?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if ((mConfirmDispatcher?.code?.length ?: 0) > 0) {
                    if (mConfirmDispatcher?.code?.length == 6) {
                        et.hideKeyboard(requireContext(), requireView())
                    }
                }
                if (et.text.isNotEmpty()) {
                    nextEditTextFocus?.requestFocus()
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    /**
     * Hides the logo to make room for the code area, then builds the message and the dial string.
     */
    private fun showConfirmation() {
        mImSignUpLogo?.visibility = View.GONE
        startConfirmation(mUssdCode)
    }

    private fun numberValid(ussd: String): Boolean {
        return ussd.length > 2 && ussd[0] == '*' && ussd[ussd.length - 1] == '#'
    }

    /**
     * Formats the confirmation message with the code even when it is empty, then builds the dial
     * string only for a non-empty code and otherwise shows an invalid-code toast.
     */
    private fun startConfirmation(ussd: String?) {
        val message = requireContext().getString(R.string.confirmation_dispatcher_message, ussd)
        tvConfirmationMessage?.text = message
        if (!TextUtils.isEmpty(ussd)) {
            mUssd = ussd
            // Drops the last character and appends Uri.encode("#"), so "*123#" becomes "*123%23";
            // a raw '#' would start the fragment part of the tel: Uri and cut off the dial string.
            val uss = mUssd!!.substring(0, mUssd!!.length - 1)
            mUssd = uss + Uri.encode("#")
        } else {
            showToast(getString(R.string.general_message_ussd_invalid))
        }
    }

    /**
     * Re-checks the form at once, since fields may have changed while the watchers were detached.
     */
    override fun onResume() {
        super.onResume()
        mPhoneNumber?.addTextChangedListener(checkFields)
        mName?.addTextChangedListener(checkFields)
        mLocations?.addTextChangedListener(checkFields)
        mBithday?.addTextChangedListener(checkFields)
        tvCurrentLocale?.addTextChangedListener(checkFields)

        dispatchUserDataInfo()
    }

    override fun onPause() {
        super.onPause()
        mPhoneNumber?.removeTextChangedListener(checkFields)
        mName?.removeTextChangedListener(checkFields)
        mLocations?.removeTextChangedListener(checkFields)
        mBithday?.removeTextChangedListener(checkFields)
        tvCurrentLocale?.removeTextChangedListener(checkFields)
    }

    /**
     * Reopens the birthday picker when it was showing at save time, rebuilding it from the current
     * birthday text.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState != null) {
            val show = savedInstanceState.getBoolean(BUNDLE_DIALOG_STATE, false)
            if (show) {
                val dialog = selectBirthDayDate()
                dialog?.show()
            }
        }
    }


    /**
     * Saves city id and name, the raw code and whether the date dialog is showing; the dialog flag
     * is written only once a dialog has been built.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mConfirmDispatcher?.onSaveInstanceState(outState)
        outState.putLong(BUNDLE_CITY_ID, mLocationId)
        outState.putString(BUNDLE_USSD, mUssdCode)
        outState.putString(BUNDLE_CITY_NAME, mLocationName)
        if (mDatePickerDialog != null) {
            outState.putBoolean(BUNDLE_DIALOG_STATE, mDatePickerDialog!!.isShowing)
        }
    }

    /**
     * Dismisses every dialog this fragment opened so none outlives it.
     */
    override fun onDestroy() {
        super.onDestroy()
        mConfirmDispatcher?.onDestroy()
        if (mDatePickerDialog != null) {
            mDatePickerDialog!!.dismiss()
        }
        mTermsDialog?.dismiss()
        mCityPicker?.dismiss()
    }


    override fun onItemSelected(parent: AdapterView<*>?, view: View, position: Int, id: Long) {}

    override fun onNothingSelected(parent: AdapterView<*>?) {}

    override fun onMenuItemClick(item: MenuItem): Boolean {
        return false
    }

    /**
     * Whenever the number drops below 4 characters it is reset to the default prefix with the
     * cursor moved to the end, so that prefix cannot be deleted.
     */
    private fun phoneNumberFilter(et: EditText?) {
        et?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (et.text.length < 4) {
                    et.setText(R.string.default_number_prefix)
                    et.setSelection(et.length())
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    companion object {
        const val BUNDLE_PHONE_NUMBER = "BUNDLE_PHONE_NUMBER"

        private const val BUNDLE_CITY_ID = "BUNDLE_CITY_ID"
        private const val BUNDLE_CITY_NAME = "BUNDLE_CITY_NAME"
        private const val BUNDLE_DIALOG_STATE = "BUNDLE_DIALOG_STATE"

        /**
         * Key under which the raw code is saved.
         */
        private const val BUNDLE_USSD = "ussd"
        /**
         * Request code that links the consent prompt started by the SMS receiver to
         * onActivityResult.
         */
        private const val REQ_USER_CONSENT = 200
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tvCurrentLocale -> {
                prepareDialog()
                mLocalePicker?.show()
            }
            R.id.tvGetCode -> {
                checkPermission()
            }
            // Register needs both valid() and the accepted terms; when valid() fails it has
            // already shown its own message.
            R.id.frg_signup_register -> if (valid()) {
                if (mAcceptTerms?.isChecked == true) {
                    register()
                } else
                    Toast.makeText(
                        context, R.string.you_should_accept_terms,
                        Toast.LENGTH_LONG
                    ).show()
            }
            R.id.tvLocations -> mCityPicker?.show()
            R.id.frg_signup_birthday -> {
                val dialog = selectBirthDayDate()
                dialog?.show()
            }
            R.id.frg_login_confirm_btn -> if (codeValid()) confirm()
            // Sends the trimmed number under ResendOtpLoader.BUNDLE_MSISDN and restarts the
            // sign-up loader.
            R.id.frg_login_resend_otp -> {
                val phoneNumber = mPhoneNumber?.text.toString().trim { it <= ' ' }
                val bundle = Bundle()
                bundle.putString(ResendOtpLoader.BUNDLE_MSISDN, phoneNumber)
                restartLoader(R.id.loader_signup, bundle)
            }
            // Going to login closes this activity.
            R.id.llOpenLogin -> if (activity != null) {
                requireActivity().finish()
            }
        }
    }

    /**
     * Dials only when CALL_PHONE is already granted; otherwise it only asks for the permission,
     * and the user has to tap again after granting it.
     */
    private fun checkPermission() {
        if (hasPermission(Manifest.permission.CALL_PHONE)) {
            call()
        } else {
            requestPermission(Manifest.permission.CALL_PHONE)

        }
    }

    /**
     * ACTION_CALL dials immediately without the dialer, which is why the permission is checked
     * again here and the method quietly returns without it.
     */
    private fun call() {
        val callIntent = Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mUssd))
        if (ActivityCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.CALL_PHONE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        requireContext().startActivity(callIntent)
    }


    /**
     * A missing dispatcher counts as an invalid code, so confirm is never sent without one.
     */
    private fun codeValid(): Boolean {
        return mConfirmDispatcher != null && mConfirmDispatcher!!.isValid
    }

    /**
     * Opens at the date in the birthday field when it parses and at today otherwise, with today as
     * the latest selectable date; the dialog is kept in mDatePickerDialog for saving and
     * dismissing.
     */
    private fun selectBirthDayDate(): DatePickerDialog? {
        val calendar = Calendar.getInstance()
        val defaultDate = calendar.clone() as Calendar
        val bithday = mBithday?.text.toString()
        if (!TextUtils.isEmpty(bithday)) {
            val date = Utils.convertDateStrToDate(bithday)
            if (date != null) {
                defaultDate.time = date
            }
        }
        mDatePickerDialog = SpinnerDatePickerDialogBuilder()
            .dialogTheme(R.style.MitarelAlertDialogTheme)
            .context(context)
            .callback { _, year, month, day ->
                val alertMonth = month + 1
                val dateText =
                    "${if (day < 10) "0$day" else day.toString()}-${if (alertMonth < 10) "0$alertMonth" else "$alertMonth"}-$year"
                mBithday?.text = dateText
            }
            .showTitle(true)
            .showDaySpinner(true)
            .defaultDate(
                defaultDate.get(Calendar.YEAR),
                defaultDate.get(Calendar.MONTH),
                defaultDate.get(Calendar.DAY_OF_MONTH)
            )
            .maxDate(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
            )
            .build()
        return mDatePickerDialog
    }

    /**
     * Rebuilt on every tap; choosing an entry applies that locale and recreates the activity so
     * the new language is used.
     */
    private fun prepareDialog() {
        mLocalePicker =
            MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.frg_profile_dashboard_view_language)
                .setAdapter(
                    mAdapter
                ) { _, position ->
                    Utils.setLocale(
                        Objects.requireNonNull(mAdapter?.getItem(position)),
                        context
                    )
                    activity?.recreate()
                }
                .create()
    }

    /**
     * Submits the phone number as typed together with the dispatcher's code.
     */
    private fun confirm() {
        val bundle = Bundle()
        bundle.putString("msisdn", mPhoneNumber?.text.toString())
        bundle.putString("code", mConfirmDispatcher?.code)
        restartLoader(R.id.loader_signup_confirm, bundle)
    }

    /**
     * The birthday is converted from the dd-MM-yyyy display form by
     * Utils.convertToServerFormatDate before it is sent.
     */
    private fun register() {
        val bundle = Bundle()
        bundle.putString("msisdn", mPhoneNumber?.text.toString())
        bundle.putString("name", mName?.text.toString())
        bundle.putLong("location", mLocationId)
        bundle.putString("birthDay", Utils.convertToServerFormatDate(mBithday?.text.toString()))
        restartLoader(R.id.loader_signup, bundle)
    }

    /**
     * Checks fields in order and stops at the first failure, showing a toast, a field error or a
     * snackbar for it.
     */
    private fun valid(): Boolean {
        val number = mPhoneNumber?.text.toString()
        if (mPhoneNumber?.text.toString().isEmpty()) {
            Toast.makeText(context, R.string.frg_sign_up_error_city_empty, Toast.LENGTH_LONG).show()
            return false
        }
        // The full number, prefix included, must match NumberFilter.REGEXP_FINAL_VALIDATE.
        if (!number.matches(NumberFilter.REGEXP_FINAL_VALIDATE.toRegex())) {
            mPhoneNumber?.error = getString(R.string.frg_sign_up_error_required_number)
            return false
        }
        if (mName?.text.toString().isEmpty()) {
            mName?.error = getString(R.string.frg_sign_up_error_name_empty)
            return false
        }
        if (mBithday?.text.toString().isEmpty()) {
            Snackbar.make(
                this.requireView(),
                R.string.frg_sign_up_error_select_date,
                Snackbar.LENGTH_LONG
            ).show()
            return false
        }
        // A city name typed or restored without a picked id still fails here, because only the
        // picker callback sets mLocationId.
        return if (mLocationId == 0L) {
            Toast.makeText(context, R.string.frg_sign_up_error_city_empty, Toast.LENGTH_LONG).show()
            false
        } else true
    }

    override fun onLoaderReseted(loader: Loader<*>) {}
}
