/*
 * Drives the discover screen: it loads a category list and top-trending and new-release tone lists
 * through ViewModelDiscover, and runs the dialogs for buying, gifting and special-assigning tones
 * and for subscribing to categories. Clicks call view-model requests, and each result comes back
 * through an observer registered in onActivityCreated that switches on the DataState.state string
 * and opens the next dialog or screen. The view model holds the state shared between steps: one
 * handler writes the clicked tone's name, id, type and position, the typed phone number and the
 * verified category tone id, and a later handler reads them. mDialog holds one custom dialog
 * reference at a time and mProgressDialog one spinner, so each handler dismisses or cancels
 * whatever those slots hold when its result arrives.
 */
package com.mitarel.crbtaapp.ui.discover

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import com.mitarel.crbtaapp.R
import com.mitarel.crbtaapp.api.model.CategoryModel
import com.mitarel.crbtaapp.api.model.MyInboxToneModel
import com.mitarel.crbtaapp.api.model.ToneNewReleaseModel
import com.mitarel.crbtaapp.api.model.ToneTopTrendingModel
import com.mitarel.crbtaapp.core.ViewModelToolbarFragment
import com.mitarel.crbtaapp.core.model.DataState
import com.mitarel.crbtaapp.databinding.DialogGiftBinding
import com.mitarel.crbtaapp.databinding.DialogSpecialToneBinding
import com.mitarel.crbtaapp.databinding.DialogSubscriptionErrorBinding
import com.mitarel.crbtaapp.databinding.DialogSubscriptionMainBinding
import com.mitarel.crbtaapp.databinding.DialogSuccessMessageBinding
import com.mitarel.crbtaapp.databinding.FrgDiscoverBinding
import com.mitarel.crbtaapp.ui.discover.adapter.NewReleaseAdapter
import com.mitarel.crbtaapp.ui.discover.adapter.RbtAdapter
import com.mitarel.crbtaapp.ui.discover.adapter.TopTrendingAdapter
import com.mitarel.crbtaapp.ui.discover.viewModel.ViewModelDiscover
import com.mitarel.crbtaapp.ui.normalrbt.NormalRbtFragment
import com.mitarel.crbtaapp.ui.player.ui.PlayerRtbFragment
import com.mitarel.crbtaapp.ui.player.ui.TopTrendingNewReleaseFragment
import com.mitarel.crbtaapp.utils.hideKeyboard
import com.mitarel.library.ActivityFragmentJongler
import com.mitarel.library.db.SharedPreferencesDb
import com.mitarel.shirkadaapp.core.model.BaseResultModel
import com.squareup.picasso.Picasso
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DiscoverFragment : ViewModelToolbarFragment<ViewModelDiscover>() {

    /**
     * Map keys for the request maps built on a category click: category and subcategory go into
     * viewModel.params, service_type into viewModel.priceAocCategory.
     */
    companion object {
        private const val category = "category"
        private const val subcategory = "subcategory"
        private const val service_type = "service-type"
    }

    private lateinit var binding: FrgDiscoverBinding
    private lateinit var adapterRb: RbtAdapter
    private val adapterTopTrending by lazy { TopTrendingAdapter() }
    private val adapterNewRelease by lazy { NewReleaseAdapter() }
    private lateinit var picasso: Picasso
    /**
     * A single slot holds the current dialog. Each show* call replaces it, so every later dismiss
     * or cancel acts on the most recently created dialog; a success dialog's timed close acts on its own.
     */
    var mDialog: AlertDialog? = null
    /**
     * Set only by handleMyInboxTones: true after a non-empty inbox list, false after an empty one,
     * and left unchanged when the list is null.
     */
    private var isToneInBox = false
    /**
     * A single spinner instance reused by progressBar for every long request; handlers close it
     * with dismiss or cancel when their result arrives.
     */
    private var mProgressDialog: ProgressDialog? = null


    override fun getLayout(): Int = R.layout.frg_crbt_base

    override fun onCreateFragmentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflated with attachToRoot false; the returned root is the view the fragment shows.
        binding = FrgDiscoverBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // A local copy of the lateinit binding, captured by the swipe-refresh listener below.
        val binding = binding
        picasso = injector.getPicasso()

        // A row tap opens the tone list screen at the tapped position; the true flag marks the
        // list as top trending, while the new-release list passes false.
        adapterTopTrending.setOnItemClick { _, pos -> openPlayer(getString(R.string.top_trending), true, pos) }
        adapterTopTrending.setOnMenuItemClickSpecial { myData ->
            showSpecialDialog(myData.name, myData.id)
        }
        // The gift dialog only collects a number here; the stored name and id are read later, when
        // the second gift stage sends addGift, so the order of these three calls does not change
        // what is sent.
        adapterTopTrending.setOnMenuItemClickGift { myData ->
            showGiftDialog()
            viewModel.name = myData.name
            viewModel.id = myData.id
        }
        adapterTopTrending.setOnMenuItemClickTune { myData ->
            showSetTuneDialog(myData.name, myData.id)
        }


        adapterNewRelease.setOnItemClick { _, pos -> openPlayer(getString(R.string.new_release), false, pos) }
        adapterNewRelease.setOnMenuItemClickSpecial { myData ->
            showSpecialDialog(myData.name, myData.id)
        }
        adapterNewRelease.setOnMenuItemClickGift { myData ->
            viewModel.name = myData.name
            viewModel.id = myData.id
            showGiftDialog()
        }
        adapterNewRelease.setOnMenuItemClickTune { myData ->
            showSetTuneDialog(myData.name, myData.id)
        }
        //Adapters
        setUpAdapter(binding)
        binding.rvListTopTrending.adapter = adapterTopTrending
        binding.rvListNewRelease.adapter = adapterNewRelease

        mProgressDialog = ProgressDialog(requireContext(), R.style.MitarelAlertDialogTheme)
        //Api Observers
        viewModel.categoryState.observe(viewLifecycleOwner) { handleCategory(it) }
        viewModel.trendTonesListState.observe(viewLifecycleOwner) { handleTopTrending(it) }
        viewModel.newReleaseTonesListState.observe(viewLifecycleOwner) { handleToneNewRelease(it) }
        viewModel.toneAocState.observe(viewLifecycleOwner) { handleToneAoC(it) }
        viewModel.verifySubscriptionCategory.observe(viewLifecycleOwner) { verifySubscriptionCategory(it) }
        viewModel.categorySubscribeState.observe(viewLifecycleOwner) { handleSubscribeCategory(it) }
        viewModel.addTonesState.observe(viewLifecycleOwner) { handleAddToneState(it) }
        viewModel.giftState.observe(viewLifecycleOwner) { handleGiftState(it) }
        viewModel.addSpecialTonesState.observe(viewLifecycleOwner) { handleSpecialAddToneState(it) }
        viewModel.gifteeState.observe(viewLifecycleOwner) { handleGifteeState(it) }
        viewModel.myInboxTonesState.observe(viewLifecycleOwner) { handleMyInboxTones(it) }

        mProgressDialog = ProgressDialog(requireContext(), R.style.MitarelAlertDialogTheme)
        //APIs
        viewModel.getCategory()
        viewModel.getTopTrendingToneList()
        viewModel.getNewReleaseToneList()
        viewModel.getGiftPrice_2()
        viewModel.getSetTunePrice()
        viewModel.getSpecialPrice_2()
        viewModel.getInboxSong()

        // A pull reloads only the three lists; prices and the inbox are not requested again.
        binding.swpRefreshDiscoverPage.setOnRefreshListener {
            viewModel.getCategory()
            viewModel.getTopTrendingToneList()
            viewModel.getNewReleaseToneList()
            // The swipe indicator is cleared right after the requests are issued, not when they
            // finish; the top-trending LOADING branch shows the page progress bar instead.
            binding.swpRefreshDiscoverPage.isRefreshing = false
        }
    }

    /**
     * Only a FINISH result changes the flag. For example, a list of two tones sets it to true, an
     * empty list sets it to false, and a null list leaves the previous value.
     */
    private fun handleMyInboxTones(it: DataState<List<MyInboxToneModel>?>) {
        if (it.state == "FINISH") {
            val box = it.data
            if (!box.isNullOrEmpty()){
                isToneInBox = true
            }else if (box != null && box.isEmpty()){
                isToneInBox = false
            }

        }
    }

    /**
     * Two steps in one dialog: the first shows the special price with accept and cancel, and
     * accept swaps the same view into a 9-digit number entry whose submit sends
     * addSpecialToneCalled; the reply is handled in handleSpecialAddToneState.
     */
    private fun showSpecialDialog(name: String?, id: String?) {
        mDialog = AlertDialog.Builder(requireContext(), R.style.MitarelAlertDialogTheme).create()
        val binding = DialogSpecialToneBinding.inflate(layoutInflater)

        mDialog?.setView(binding.root)
        mDialog?.show()
        binding.tvTitleDialog.text = getString(R.string.special_price, viewModel.specialPrice)
        binding.tvAccept.setOnClickListener {
            binding.llButtonsCancelAndAccept.visibility = View.GONE
            binding.tvTitleDialog.text = getString(R.string.enter_9_digit_special)
            binding.etNumberSpecialTone.visibility = View.VISIBLE
            binding.llButtons.visibility = View.VISIBLE
        }

        binding.tvCancel.setOnClickListener {
            mDialog?.dismiss()
        }
        // Each keystroke copies the field into viewModel.phoneNumber, the value isValid checks,
        // and locks outside-touch cancel while the field has text, so a tap outside does not
        // discard a partly typed number.
        binding.etNumberSpecialTone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The keyboard is hidden only when the length is exactly 9 characters.
                if ((binding.etNumberSpecialTone.text?.length == 9)) {
                    requireView().hideKeyboard(requireContext(), binding.etNumberSpecialTone)
                }
                if (!binding.etNumberSpecialTone.text.isNullOrEmpty()) {
                    mDialog?.setCanceledOnTouchOutside(false)
                } else {
                    mDialog?.setCanceledOnTouchOutside(true)
                }
                viewModel.phoneNumber = binding.etNumberSpecialTone.text.toString()
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        binding.icCancelMainDialog.setOnClickListener {
            mDialog?.dismiss()
        }
        // No request is sent unless isValid passes; a short or empty number only shows a toast and
        // the dialog stays open.
        binding.tvSubmitSpecialTone.setOnClickListener {
            if (isValid()){
                viewModel.addSpecialToneCalled("default", id, name)
            }
        }

    }

    /**
     * The accept button is relabelled for this use of the shared subscription layout; the reply to
     * addTone arrives in handleAddToneState.
     */
    private fun showSetTuneDialog(name: String?, id: String?) {
        val msg = getString(R.string.we_will_charge,viewModel.tunePriceDefault)
        mDialog = AlertDialog.Builder(requireContext(), R.style.MitarelAlertDialogTheme).create()
        val binding = DialogSubscriptionMainBinding.inflate(layoutInflater)
        mDialog?.setView(binding.root)
        mDialog?.show()
        binding.tvTitleDialog.text =  msg
        binding.icCancelMainDialog.setOnClickListener {
            mDialog?.dismiss()
        }
        binding.tvCancel.setOnClickListener {
            mDialog?.dismiss()
        }
        binding.tvAccept.apply {
            text = getString(R.string.confirm_crbt)
            setOnClickListener {
                // The dialog closes as soon as the request is sent, without waiting for its reply.
                viewModel.addTone("default", id, name)
                mDialog?.dismiss()
            }
        }
    }

    /**
     * Two stages share one layout. With true, the default, it asks for a 9-digit number, and
     * confirm requests giftee details. With false, it is reopened by handleGifteeState with the
     * reply text as title, the number field and buttons hidden and only the send button visible. A
     * null value keeps the layout as inflated with no title set.
     */
    private fun showGiftDialog(isFirstDialog: Boolean? = true, title: String? = null) {

        mDialog = AlertDialog.Builder(requireContext(), R.style.MitarelAlertDialogTheme).create()
        val binding = DialogGiftBinding.inflate(layoutInflater)
        mDialog?.setView(binding.root)
        mDialog?.show()

        when (isFirstDialog) {
            true -> {
                binding.tvTitleDialogGift.text = getString(R.string.enter_9_digit_gift)
            }
            false -> {
                binding.tvTitleDialogGift.text = title
                binding.etNumberGift.visibility = View.GONE
                binding.llButtons.visibility = View.GONE
                binding.llSendBtn.visibility = View.VISIBLE
            }
            else -> {}
        }
        // Same behaviour as the special-tone number field: keyboard hidden at 9 characters,
        // outside cancel locked while text is present, and the value stored on the view model.
        binding.etNumberGift.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if ((binding.etNumberGift.text?.length == 9)) {
                    requireView().hideKeyboard(requireContext(), binding.etNumberGift)
                }
                if (!binding.etNumberGift.text.isNullOrEmpty()) {
                    mDialog?.setCanceledOnTouchOutside(false)
                } else {
                    mDialog?.setCanceledOnTouchOutside(true)
                }
                viewModel.phoneNumber = binding.etNumberGift.text.toString()
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        binding.icCancelMainDialog.setOnClickListener {
            mDialog?.dismiss()
        }
        binding.tvCancel.setOnClickListener {
            mDialog?.dismiss()
        }
        // The reply to getGifteeAoc arrives in handleGifteeState, which replaces this dialog with
        // the send stage.
        binding.tvConfirm.setOnClickListener {
            if (isValid()){
                viewModel.getGifteeAoc()
            }
        }
        // Sends the gift for the tone stored by the gift menu click; the reply arrives in
        // handleGiftState.
        binding.llSendBtn.setOnClickListener {
            viewModel.addGift("default", viewModel.id, viewModel.name)
        }
    }


    /**
     * A number passes when it has at least 9 characters. For example, "" gives the required-number
     * toast, "12345678" (8 characters) gives the wrong-format toast, and 9 or more characters
     * return true with no toast.
     */
    private fun isValid(): Boolean {
        var isValid = true

        if (viewModel.phoneNumber.isEmpty()) {
            isValid = false
            showShortToast(getString(R.string.phone_number_is_required_gift))
        } else if (viewModel.phoneNumber.length < 9 && (viewModel.phoneNumber.isNotEmpty())) {
            isValid = false
            showShortToast(getString(R.string.wrong_number_format_gift))
        }
        return isValid
    }


    /**
     * Builds a new RbtAdapter on each call and attaches it to the category list. The new adapter
     * starts empty until the next category FINISH, because handleCategory submits to whatever
     * adapterRb holds at that time.
     */
    private fun setUpAdapter(binding: FrgDiscoverBinding) {
        adapterRb = RbtAdapter(picasso, requireContext())
        // Each category tap re-requests the category list, records the tapped item and its
        // position on the view model, and may start the subscription check before navigating.
        adapterRb.setOnItemClickListenerAdapter { myData, nos ->
            viewModel.getCategory()
            myData?.serviceType?.let { viewModel.priceAocCategory.put(service_type, it) }
            viewModel.toneName = myData?.name
            viewModel.toneType = myData?.serviceType
            viewModel.toneTitle = myData?.title
            viewModel.isSubscription = myData?.subscribed
            viewModel.position = nos
            // Only this category's own verification may set the tone id that subscribing sends.
            viewModel.toneIdNameCategory = null
            // The category and subcategory params both get the same service type.
            myData?.serviceType?.let { viewModel.params.put(category, it) }
            myData?.serviceType?.let { viewModel.params.put(subcategory, it) }
            // The first branch runs for an item with verifySubscription false, subscribed false
            // and supportSubscription true, and goes through verification before the price
            // request. The second branch runs when the item is already verified, not subscribed
            // and supports subscription, and goes straight to the price request, but not for
            // position 0. A verified, unsubscribed item at position 0 sends neither request.
            if (myData?.verifySubscription == false && myData.subscribed == false
                && myData.supportSubscription == true
            ) {
                viewModel.getVerifySubscriptionCategory(viewModel.params)
            } else if (myData?.verifySubscription == true && myData.subscribed == false
                && myData.supportSubscription == true && nos != 0
            ) {
                viewModel.getCategoryAoc(viewModel.priceAocCategory)
            }
            when {
                myData?.subcategories?.isNotEmpty() == true -> {
                    openNormalRbt()
                }
                myData?.subscribed == true -> {
                    openPlayer()
                }
            }
        }
        binding.rvCategory.adapter = adapterRb
    }


    /**
     * This handler has no branch for "", so after the reset below a redelivered value matches
     * nothing.
     */
    private fun handleSubscribeCategory(it: DataState<BaseResultModel<Boolean>>) {
        when (it.state) {
            "LOADING" -> {
                val message = getString(R.string.progress_subscription)
                progressBar(message)
            }
            "FINISH" -> {
                val data = it.data
                if (data?.isSuccess == true && data.isSuccessFromServer) {
                    // The verified tone id is cleared after a successful subscription, so a later
                    // accept cannot reuse it.
                    viewModel.toneIdNameCategory = null
                    // The success form of the subscription dialog closes itself after 2.2 s.
                    showDialog(true)
                    mProgressDialog?.dismiss()
                   viewModel.getCategory()
                    // Swaps in a fresh category adapter; the getCategory call above fills it when
                    // its FINISH arrives.
                    setUpAdapter(binding)
                    // Opens the player one second later with the tone data recorded by the
                    // category tap; the coroutine belongs to the fragment lifecycle and is
                    // cancelled with it.
                    lifecycle.coroutineScope.launch {
                        delay(1_000L)
                        openPlayer()
                    }
                } else {
                    mProgressDialog?.dismiss()
                    onLoadDataFinished(null, it.data)
                }
                it.state = ""
            }
        }
    }

    /**
     * On success the number dialog closes and a success message stays for 2.8 s. Error code 303
     * only shows the wrong-format toast and leaves the dialog open for another try.
     */
    private fun handleSpecialAddToneState(it: DataState<BaseResultModel<Boolean>>) {
        when (it.state) {
            "LOADING" -> {

            }
            "FINISH" -> {
                val data = it.data
                if (data?.isSuccess == true && data.isSuccessFromServer) {
                    mDialog?.dismiss()
                    showSuccessDialog(getString(R.string.special_song_success_added), 2800L)
                } else if ((data?.errorCode) == 303) {
                    showShortToast(getString(R.string.wrong_number_format_gift))
                } else {
                    onLoadDataFinished(null, it.data)
                }
                it.state = ""
            }
        }

    }

    /**
     * Each call sets the message again and shows the shared spinner; the caller's result handler
     * is the one that closes it.
     */
    private fun progressBar(msg: String) {
        mProgressDialog?.apply {
            setProgressStyle(ProgressDialog.STYLE_SPINNER)
            isIndeterminate = true
            setMessage(msg)
            show()
        }
    }

    /**
     * The list screen receives the tapped category's name and service type under NORMAL_RBT_NAME
     * and TONE_TYPE; null values are put as they are.
     */
    private fun openNormalRbt() {
        val context: Context? = context
        val bundle = Bundle()
        bundle.putString("NORMAL_RBT_NAME", viewModel.toneName)
        bundle.putString("TONE_TYPE", viewModel.toneType)
        startActivity(ActivityFragmentJongler.openFragment(context, NormalRbtFragment::class.java, bundle))
    }

    /**
     * LOADING cancels the number dialog and shows the spinner. A successful FINISH reopens the
     * gift dialog in its send stage, titled with the reply's data string. Any failure or unknown
     * non-empty state closes the spinner and goes to onLoadDataFinished.
     */
    private fun handleGifteeState(it: DataState<BaseResultModel<String>>) {
        when (it.state) {
            "LOADING" -> {
                mDialog?.cancel()
                val message = getString(R.string.loading_crbt)
                progressBar(message)
            }

            "FINISH" -> {
                val data = it.data
                if (data?.isSuccess == true && data.isSuccessFromServer) {
                    mProgressDialog?.dismiss()
                    mDialog?.cancel()
                    showGiftDialog(false, it.data?.data)

                } else {
                    mProgressDialog?.dismiss()
                    onLoadDataFinished(null, it.data)
                }
                it.state = ""
            }
            "" -> {}
            else -> {
                mProgressDialog?.dismiss()
                onLoadDataFinished(null, it.data)
            }
        }
    }

    /**
     * Each extra is added only when its view-model value is non-null, so the player screen can
     * find a key missing rather than null.
     */
    private fun openPlayer() {
        val context: Context? = context
        val bundle = Bundle()
        val toneName = viewModel.toneName
        if (toneName != null) {
            bundle.putString("TONE_NAME", toneName)
        }
        val toneType = viewModel.toneType
        if (toneType != null) {
            bundle.putString("TONE_TYPE", toneType)
        }
        val title = viewModel.toneTitle
        if (title != null) {
            bundle.putString("TONE_TITLE", title)
        }
        val position = viewModel.position
        if (position != null) {
            bundle.putInt("POSITION_TUNE", position)
        }
        startActivity(ActivityFragmentJongler.openFragment(context, PlayerRtbFragment::class.java, bundle))
    }

    /**
     * Opens the top-trending or new-release list screen; openFragment returns the intent that is
     * started.
     */
    private fun openPlayer(playerName: String, isTopTrending: Boolean, pos: Int) {
        val context: Context? = context
        val bundle = Bundle()
        bundle.putString("PLAYER_NAME", playerName)
        bundle.putBoolean("IS_TOP_TRENDING", isTopTrending)
        bundle.putInt("POSITION", pos)
        startActivity(ActivityFragmentJongler.openFragment(context, TopTrendingNewReleaseFragment::class.java, bundle))
    }


    /**
     * The price reply for a category: LOADING shows the checking spinner, and FINISH either opens
     * the subscription offer or reports the error.
     */
    private fun handleToneAoC(it: DataState<BaseResultModel<String>>) {
        when (it.state) {
            "LOADING" -> {
                val message = getString(R.string.progress_check_subscription)
                progressBar(message)
            }
            "FINISH" -> {
                // The spinner is closed, then the price text from a successful reply is shown in
                // the subscription offer.
                mProgressDialog?.cancel()
                val data = it.data
                if (data?.isSuccess == true && data.isSuccessFromServer) {
                    showDialog(false, data.data)
                } else {
                    onLoadDataFinished(null, it.data)
                }
                it.state = ""
            }
            "" -> {}
            else -> {
                // Any other non-empty state is passed whole to onLoadDataFinished.
                onLoadDataFinished(null, it)
            }
        }

    }

    /**
     * On success the set-tune dialog slot is dismissed, a 1.4 s success message is shown, and the
     * inbox is requested again so that handleMyInboxTones updates isToneInBox.
     */
    private fun handleAddToneState(it: DataState<BaseResultModel<Boolean>>) {
        when (it.state) {
            "LOADING" -> {
            }
            "FINISH" -> {
                val data = it.data
                if (data?.isSuccess == true && data.isSuccessFromServer) {
                    mDialog?.dismiss()
                    showSuccessDialog(getString(R.string.song_success_added))
                  viewModel.getInboxSong()
                } else {
                    onLoadDataFinished(null, it.data)
                }
                it.state = ""
            }
        }

    }

    /**
     * LOADING cancels the send-stage gift dialog and shows the spinner. On FINISH, success shows a
     * 1.4 s message; error code 303 closes the spinner and shows the wrong-format toast, with the
     * gift dialog already cancelled during LOADING. Other failures, and any other non-empty state,
     * close both and go to onLoadDataFinished.
     */
    private fun handleGiftState(it: DataState<BaseResultModel<Boolean>>) {
        when (it.state) {
            "LOADING" -> {
                mDialog?.cancel()
                val message = getString(R.string.loading_crbt)
                progressBar(message)
            }


            "FINISH" -> {
                val data = it.data
                if (data?.isSuccess == true && data.isSuccessFromServer) {
                    mProgressDialog?.dismiss()
                    mDialog?.dismiss()
                    showSuccessDialog(getString(R.string.gift_success_accepted))

                } else if ((data?.errorCode) == 303) {
                    mProgressDialog?.dismiss()
                    showShortToast(getString(R.string.wrong_number_format_gift))
                } else {
                    mProgressDialog?.dismiss()
                    mDialog?.cancel()
                    onLoadDataFinished(null, it.data)
                }
                it.state = ""
            }
            "" -> {}
            else -> {
                mProgressDialog?.dismiss()
                mDialog?.cancel()
                onLoadDataFinished(null, it.data)
            }
        }

    }

    /**
     * The dialog has no visible close icon and ignores outside touches, so the timer normally
     * closes it. The default is 1.4 s; special tones pass 2.8 s.
     */
    private fun showSuccessDialog(msg: String, timeDelay: Long = 1400L) {
        mDialog = AlertDialog.Builder(requireContext(), R.style.MitarelAlertDialogTheme).create()
        val binding = DialogSuccessMessageBinding.inflate(layoutInflater)
        mDialog?.setView(binding.root)
        mDialog?.setCanceledOnTouchOutside(false)

        mDialog?.show()

        binding.tvDialogTitle.text = msg
        binding.icCancelDialog.visibility = View.INVISIBLE
        val dialog = mDialog
        // The delay runs in lifecycleScope, so if the fragment is destroyed first the coroutine is
        // cancelled and this dismiss never runs.
        lifecycleScope.launch(Dispatchers.IO) {
            delay(timeDelay)
            dialog?.dismiss()
        }

    }


    /**
     * With subscribe true it shows the success form and closes itself after 2.2 s. With false or
     * null it shows service_package, the price text from handleToneAoC, as the offer with accept
     * and cancel.
     */
    private fun showDialog(subscribe: Boolean? = null, service_package: String? = null) {
        mDialog = AlertDialog.Builder(requireContext(), R.style.MitarelAlertDialogTheme).create()
        val binding = DialogSubscriptionMainBinding.inflate(layoutInflater)
        mDialog?.setView(binding.root)
        mDialog?.show()
        binding.tvTitleDialog.text = service_package

        mDialog?.setCanceledOnTouchOutside(true)

        if (subscribe == true) {
            binding.imSubscribeSuccess.visibility = View.VISIBLE
            binding.tvTitleMessageSuccess.visibility = View.VISIBLE
            binding.tvTitleDialog.visibility = View.GONE
            binding.llButtons.visibility = View.GONE
            val dialog = mDialog
            lifecycleScope.launch(Dispatchers.IO) {
                delay(2_200L)
                dialog?.dismiss()
            }
        } else {
            binding.imSubscribeSuccess.visibility = View.GONE
            binding.tvTitleMessageSuccess.visibility = View.GONE
            binding.tvTitleDialog.visibility = View.VISIBLE
            binding.llButtons.visibility = View.VISIBLE
        }

        binding.icCancelMainDialog.setOnClickListener {
            mDialog?.dismiss()
        }
        binding.tvCancel.setOnClickListener {
            mProgressDialog?.cancel()
            mDialog?.dismiss()
        }
        // Accept subscribes with the tone type and the tone id from verification, which is null
        // for items that skipped verification. It also stores the subscription flag in preferences
        // right away, before the reply arrives in handleSubscribeCategory.
        binding.tvAccept.setOnClickListener {
            viewModel.subscribeCategory(viewModel.toneType, viewModel.toneIdNameCategory)
            mDialog?.dismiss()
            SharedPreferencesDb.setSubscription(requireContext(), true)

        }

    }

    /**
     * Shown when subscription verification returns no tone id; it only offers the close icon and
     * an outside tap.
     */
    private fun showErrorDialog() {
        mDialog = AlertDialog.Builder(requireContext(), R.style.MitarelAlertDialogTheme).create()
        val binding = DialogSubscriptionErrorBinding.inflate(layoutInflater)
        mDialog?.setView(binding.root)
        mDialog?.show()
        mDialog?.setCanceledOnTouchOutside(true)

        binding.icCancelMainDialog.setOnClickListener {
            mDialog?.dismiss()
        }

    }

    /**
     * Only a non-empty list replaces the category adapter's content; an empty or null FINISH keeps
     * the previous list. Non-empty states other than LOADING and FINISH go to onLoadDataFinished.
     */
    private fun handleCategory(it: DataState<List<CategoryModel>?>) {
        when (it.state) {
            "FINISH" -> {
                val myData = it.data
                if (myData.isNullOrEmpty().not()) {
                    adapterRb.differ.submitList(it.data)
                }
            }
            "LOADING" -> {
            }
            else -> {
                onLoadDataFinished(null, it)
            }
        }

    }

    /**
     * Top trending is the only handler that controls the page loader: LOADING hides the songs
     * block, category list, title and search field, and FINISH always shows them again, even when
     * the list is empty.
     */
    private fun handleTopTrending(it: DataState<List<ToneTopTrendingModel>?>) {
        when (it.state) {
            "LOADING" -> {
                binding.pbLoadingDiscover.visibility = View.VISIBLE
                binding.clSongs.visibility = View.INVISIBLE
                binding.rvCategory.visibility = View.INVISIBLE
                binding.titleCategory.visibility = View.INVISIBLE
                binding.etSearch.visibility = View.INVISIBLE
            }
            "FINISH" -> {
                showContent(binding)
                val myData = it.data
                if (myData.isNullOrEmpty().not()) {
                    adapterTopTrending.differ.submitList(it.data)
                }
            }
            else -> {
                onLoadDataFinished(null, it)
            }
        }

    }

    private fun showContent(binding: FrgDiscoverBinding) {
        binding.pbLoadingDiscover.visibility = View.GONE
        binding.clSongs.visibility = View.VISIBLE
        binding.rvCategory.visibility = View.VISIBLE
        binding.titleCategory.visibility = View.VISIBLE
        binding.etSearch.visibility = View.VISIBLE

    }

    /**
     * As with categories, an empty or null FINISH keeps the previous new-release list and does not
     * change the page's visibility.
     */
    private fun handleToneNewRelease(it: DataState<List<ToneNewReleaseModel>?>) {
        when (it.state) {
            "FINISH" -> {
                val data = it.data
                if (data.isNullOrEmpty().not()) {
                    adapterNewRelease.differ.submitList(it.data)
                }
            }
            "LOADING" -> {

            }
            else -> {
                onLoadDataFinished(null, it)
            }
        }

    }


    /**
     * Second step of the unverified-category path. A non-empty data string is stored as the
     * category's tone id and the price request follows, which leads to handleToneAoC and the offer
     * dialog. A null or empty reply shows the error dialog instead.
     */
    private fun verifySubscriptionCategory(it: DataState<BaseResultModel<String>>) {
        when (it.state) {
            "LOADING" -> {
                val message = getString(R.string.progress_check_subscription)
                progressBar(message)
            }
            "FINISH" -> {
                mProgressDialog?.cancel()
                if (it.data?.data.isNullOrEmpty().not()) {
                    viewModel.toneIdNameCategory = it.data?.data
                    viewModel.getCategoryAoc(viewModel.priceAocCategory)
                } else {
                    showErrorDialog()
                }
                it.state = ""
            }
            "" -> {}
            else -> {
                onLoadDataFinished(null, it)
            }
        }

    }

    /**
     * The view model is built through ViewModelDiscover.Producer with the repository from the base
     * fragment.
     */
    override fun getFactory(): ViewModelProvider.Factory = ViewModelDiscover.Producer(repository)

    override fun getViewModelClass(): Class<ViewModelDiscover> = ViewModelDiscover::class.java
}
