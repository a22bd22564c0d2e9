/*
 * Runs the third step of an advert-creation flow, where the user enters price, a negotiable flag,
 * a title and a description, all copied into the parent's EditableAdvert. The parent becomes the
 * data host only if it implements DataHostable. initData fills the views from the advert once,
 * from onActivityCreated or later through onInit. Text watchers are attached only between onResume
 * and onPause, so setText calls made in onActivityCreated do not echo back into the advert. Every
 * field edit ends in checkStateModel, which recomputes readiness and reports it through
 * stage3Ready.
 */
package com.garmerex.market.ui.create.stage

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView

import androidx.loader.content.Loader

import com.garmerex.market.R
import com.garmerex.market.core.BaseMarketFragment
import com.garmerex.market.filter.DecimalDigitsInputFilter
import com.garmerex.market.ui.create.model.EditableAdvert

import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

class CreateAdvertStage3Fragment : BaseMarketFragment(), CompoundButton.OnCheckedChangeListener {

    /**
     * Stays null when the parent does not implement DataHostable; every advert write and readiness
     * report is then skipped by the safe calls.
     */
    private var mDataHostable: DataHostable? = null
    /**
     * Set by initData so that onInit does not fill the fields a second time.
     */
    private var mWasInit = false
    /**
     * Assigned in onActivityCreated, so initData and anything else reading it must run after that
     * point.
     */
    private lateinit var mDecimalFormat: DecimalFormat

    // views of frg_create_advert_stage_3
    private val etPrice: EditText get() = requireView().findViewById(R.id.etPrice)
    /**
     * Like etPrice, each getter looks the view up again through requireView and throws if called
     * while the fragment has no view.
     */
    private val tvHeader: TextView get() = requireView().findViewById(R.id.tvHeader)
    private val tvPriceText: TextView get() = requireView().findViewById(R.id.tvPriceText)
    private val tvDollar: TextView get() = requireView().findViewById(R.id.tvDollar)
    private val vDividerPrice: View get() = requireView().findViewById(R.id.vDividerPrice)
    private val cbNegotietable: CheckBox get() = requireView().findViewById(R.id.cbNegotietable)
    private val etTitle: EditText get() = requireView().findViewById(R.id.etTitle)
    private val etDescription: EditText get() = requireView().findViewById(R.id.etDescription)


    override fun onCreateFragmentView(
        inflater: LayoutInflater?,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater?.inflate(R.layout.frg_create_advert_stage_3, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mToolbar.visibility = View.GONE
        val host = parentFragment
        if (host is DataHostable) mDataHostable = host as DataHostable
        mDecimalFormat = (NumberFormat.getNumberInstance(Locale("en", "UK")) as DecimalFormat).apply { applyPattern("#.##") }
        mDataHostable?.advert?.run { initData(this) }
        // Tapping a field that holds just "0" clears it, so the user can type a price without
        // deleting the zero first.
        etPrice.setOnClickListener {
            if (etPrice.text.toString().trim() == "0") etPrice.setText("")
        }
        etPrice.filters = arrayOf<InputFilter>(
            DecimalDigitsInputFilter(
                7,
                2
            )
        )
        // Reports readiness even when no advert is available, in which case checkStateModel sends
        // false.
        checkStateModel()
    }

    private fun initData(editableAdvert: EditableAdvert) {
        mWasInit = true
        // A zero price shows an empty field rather than "0".
        if (editableAdvert.price != 0.toDouble()) etPrice.setText(
            mDecimalFormat.format(
                editableAdvert.price
            )
        ) else etPrice.setText("")
        // Mode 2 hides every price control, and checkPrice then accepts any price.
        if (editableAdvert.mMode == 2) {
            tvHeader.setText(R.string.frg_create_advert_message_select_details)
            tvPriceText.visibility = View.GONE
            etPrice.visibility = View.GONE
            tvDollar.visibility = View.GONE
            vDividerPrice.visibility = View.GONE
            cbNegotietable.visibility = View.GONE
        }
        cbNegotietable.isChecked = editableAdvert.negotiable
        // The listener is attached after isChecked is set, so the initial value does not trigger
        // onCheckedChanged.
        cbNegotietable.setOnCheckedChangeListener(this)
        etTitle.setText(editableAdvert.title)
        etDescription.setText(editableAdvert.description)
        checkStateModel()
    }

    private val mPriceTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {

        }

        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {
        }

        // Empty text stores 0.0. checkPrice treats that as no price unless the mode is 2.
        override fun afterTextChanged(s: Editable?) {
            if (s != null && s.length > 0) {
                mDataHostable?.advert?.price = (s.toString()).toDouble()
            } else {
                mDataHostable?.advert?.price = 0.0
            }
            checkStateModel()
        }
    }

    private val mTitleTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // A title whose whole content equals the space string resource is cleared, and the
            // cursor moves to the end.
            if (etTitle.text.toString() == getString(R.string.space)) {
                etTitle.setText(null)
                etTitle.setSelection(etTitle.length())
            }
        }

        override fun afterTextChanged(s: Editable?) {
            // The title is stored trimmed, so the length checks in checkStateModel ignore
            // surrounding whitespace.
            mDataHostable?.advert?.title = s.toString().trim()
            checkStateModel()
        }
    }

    private val mDescriptionTextWatcher: TextWatcher =
        object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                if (etDescription.text.toString() == getString(R.string.space)) {
                    etDescription.setText(null)
                    etDescription.setSelection(etDescription.length())
                }
            }

            override fun afterTextChanged(s: Editable?) {
                mDataHostable?.advert?.description = s.toString().trim()
                checkStateModel()
            }
        }

    override fun onResume() {
        super.onResume()
        // Watchers are added here and removed in onPause, so they only fire while the fragment is
        // resumed.
        etPrice.addTextChangedListener(mPriceTextWatcher)
        etTitle.addTextChangedListener(mTitleTextWatcher)
        etDescription.addTextChangedListener(mDescriptionTextWatcher)
    }

    override fun onPause() {
        super.onPause()

        etPrice.removeTextChangedListener(mPriceTextWatcher)
        etTitle.removeTextChangedListener(mTitleTextWatcher)
        etDescription.removeTextChangedListener(mDescriptionTextWatcher)
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (buttonView?.id) {
            // Only the negotiable box is handled. No readiness check follows, since that flag does
            // not affect stage3Ready.
            R.id.cbNegotietable -> mDataHostable?.advert?.negotiable = isChecked
        }
    }

    /**
     * The stage is ready when the price passes checkPrice, the trimmed title has at least two
     * characters and the description is not blank. For example, a title "A" with price 10 gives
     * false and sets the title error.
     */
    private fun checkStateModel() {
        if (mDataHostable?.advert != null) {
            mDataHostable?.stage3Ready(
                checkPrice() && !TextUtils.isEmpty(mDataHostable?.advert?.title) && (mDataHostable?.advert?.title?.length!! > 1) && mDataHostable?.advert?.description?.length!! > 0 && !mDataHostable?.advert?.description?.isBlank()!!
            )
            // The error is only set here, never cleared, so it remains until the user edits the
            // field.
            if (mDataHostable?.advert?.title?.length!! < 2) {
                etTitle.error =
                    getString(R.string.frg_profile_min_two_char_length_message)
            }
        } else mDataHostable?.stage3Ready(false)
    }

    // In mode 2 the price is hidden and not required
    private fun checkPrice(): Boolean {
        if (mDataHostable?.advert != null)
            // With price 0.0 outside mode 2 this falls through and returns false.
            if (mDataHostable?.advert?.mMode == 2 || mDataHostable?.advert?.price!! > 0) {
                return true
            }
        return false
    }

    /**
     * This fragment loads nothing, so the loader and menu callbacks return null or false, or do
     * nothing.
     */
    override fun createLoader(
        id: Int,
        args: Bundle?
    ): Loader<*>? {
        return null
    }

    override fun onLoaderDataLoading(
        id: Int,
        loader: Loader<*>?
    ) {

    }

    override fun onLoadSuccess(
        loader: Loader<*>?,
        data: Any?
    ) {

    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        return false
    }

    override fun onLoaderReseted(loader: Loader<*>?) {

    }

    /**
     * Lets the host supply the advert after onActivityCreated. The fields are filled only if
     * initData has not run yet.
     */
    fun onInit() {
        if (!mWasInit && mDataHostable?.advert != null) initData(mDataHostable?.advert!!)
    }
}
