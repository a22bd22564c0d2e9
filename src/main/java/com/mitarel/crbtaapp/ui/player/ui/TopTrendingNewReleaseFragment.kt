/*
 * Pages through a list of tones, either top trending or new release depending on an argument,
 * plays the selected one with a MediaPlayer, and offers special-tone, gift and set-tune purchase
 * dialogs for it. onActivityCreated subscribes to the view model's LiveData states and fires the
 * list, inbox and price requests. When the list arrives, each page selection calls setUpPlayer,
 * which asks the view model for the audio file; handeSong then passes that File to controlSound,
 * which starts playback and wires play, pause and seek. All dialogs share the single mDialog slot,
 * and the purchase flows pass data through viewModel.id, name and phoneNumber. Handlers blank a
 * FINISH state after acting on it, so a redelivered LiveData value is ignored.
 */
package com.mitarel.crbtaapp.ui.player.ui

import android.app.ProgressDialog
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.appcompat.app.AlertDialog
import androidx.core.net.toUri
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.mitarel.crbtaapp.R
import com.mitarel.crbtaapp.api.model.MyInboxToneModel
import com.mitarel.crbtaapp.api.model.ToneTopTrendingModel
import com.mitarel.crbtaapp.core.ViewModelToolbarFragment
import com.mitarel.crbtaapp.core.model.DataState
import com.mitarel.crbtaapp.databinding.DialogGiftBinding
import com.mitarel.crbtaapp.databinding.DialogSpecialToneBinding
import com.mitarel.crbtaapp.databinding.DialogSubscriptionMainBinding
import com.mitarel.crbtaapp.databinding.DialogSuccessMessageBinding
import com.mitarel.crbtaapp.databinding.FrgPlayerRbtBinding
import com.mitarel.crbtaapp.ui.player.adapter.PlayerTopTrendingNewReleaseAdapter
import com.mitarel.crbtaapp.ui.player.viewModel.ViewModelPlayerRtb
import com.mitarel.crbtaapp.utils.TimerHandler
import com.mitarel.crbtaapp.utils.hideKeyboard
import com.mitarel.crbtaapp.utils.setupColorFilter
import com.mitarel.shirkadaapp.core.model.BaseResultModel
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Implements TimerHandler.TimeUpdateCallback, so the timer can push elapsed and remaining time
 * text into timeLeft and timeRight through onUpdateLeftTime and onUpdateRightTime.
 */
class TopTrendingNewReleaseFragment : ViewModelToolbarFragment<ViewModelPlayerRtb>(),
    TimerHandler.TimeUpdateCallback {

    private lateinit var binding: FrgPlayerRbtBinding
    private lateinit var adapter: PlayerTopTrendingNewReleaseAdapter
    /**
     * Holds one dialog at a time. Each show*Dialog method replaces it, so the dismiss and cancel
     * calls in the state handlers act on whichever dialog was shown last.
     */
    internal var mDialog: AlertDialog? = null
    /**
     * Created once in onActivityCreated and reused by showDialogLoading. Only the gift and giftee
     * handlers dismiss it.
     */
    private var mProgressDialog: ProgressDialog? = null
    /**
     * Null whenever no tone is loaded. reset() releases it and sets it back to null, and
     * startPlayerRbt creates a new one only in that case.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Replaced on every initTimer call after the previous instance is stopped, so only the newest
     * timer keeps reporting times.
     */
    private lateinit var timerHandler: TimerHandler
    /**
     * Set by handleMyInboxTones: true for a non-empty inbox list, false for an empty one, and
     * unchanged for null data or other states.
     */
    private var isToneInBox: Boolean = false
    /**
     * Null only when the fragment has no arguments bundle. A bundle without "POSITION" gives 0,
     * because getInt defaults to 0.
     */
    private var positionSong: Int? = null
    /**
     * Kept so the next initLiseSeekBar call can cancel the previous polling loop before starting
     * its own.
     */
    private var seekBarHandler: Handler? = null

    /**
     * Starts true and is cleared by the first jump to positionSong in setUpPlayer.
     */
    private var isScrolling = true

    override fun onCreateFragmentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates without attaching, because the returned root is attached by the fragment's
        // container.
        binding = FrgPlayerRbtBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        positionSong = arguments?.getInt("POSITION")

        requireView().setupColorFilter(binding.llSpecial, binding.imSpecialTone, binding.titleSpecial)
        requireView().setupColorFilter(binding.llGift, binding.imGift, binding.titleGift)
        requireView().setupColorFilter(binding.llSetTune, binding.imRingtone, binding.titleSetTune)


        // The adapter must exist before the list observer fires, because handleTopTrending submits
        // the list to it.
        adapter = PlayerTopTrendingNewReleaseAdapter()
        binding.viewPager.adapter = adapter

        // Every observer is tied to viewLifecycleOwner, so the callbacks stop when the view is
        // destroyed, even while the view model lives on.
        viewModel.addTonesState.observe(viewLifecycleOwner, Observer {
            handleAddToneState(it)
        })
        viewModel.giftState.observe(viewLifecycleOwner, Observer {
            handleGiftState(it)
        })
        viewModel.addSpecialTonesState.observe(viewLifecycleOwner, Observer {
            handleSpecialAddToneState(it)
        })
        viewModel.tonePlayState.observe(viewLifecycleOwner, Observer {
            handeSong(it)
        })
        viewModel.trendTonesListState.observe(viewLifecycleOwner, Observer {
            handleTopTrending(it)
        })
        viewModel.gifteeState.observe(viewLifecycleOwner, Observer {
            handleGifteeState(it)
        })
        viewModel.myInboxTonesState.observe(viewLifecycleOwner, Observer {
            handleMyInboxTones(it)
        })

        // Gives mDialog a non-null value before any dialog is shown. The show methods replace it.
        mDialog = AlertDialog.Builder(requireContext(), R.style.MitarelAlertDialogTheme).create()
        mProgressDialog = ProgressDialog(requireContext(), R.style.MitarelAlertDialogTheme)

        binding.flBack.setOnClickListener {
            requireActivity().onBackPressed()
        }

        binding.tvTitlePlayer.text = args("PLAYER_NAME")
        binding.titleSongMain.isSelected = true

        viewModel.getSpecialPrice_2()

        // Only a true "IS_TOP_TRENDING" flag loads trending tones. A false or missing flag loads
        // new releases, and both paths report through trendTonesListState.
        if (arguments?.getBoolean("IS_TOP_TRENDING") == true) viewModel.getTopTrendingToneList() else viewModel.getNewReleaseToneList()

        // The inbox result only updates isToneInBox. It is requested again after each successful
        // add.
        viewModel.getInboxSong()

        viewModel.getSetTunePrice()

        itemDecoration(binding.viewPager)

        binding.btnNextSong.setOnClickListener {
            // ViewPager2 keeps the index inside the list bounds, so on the last page this changes
            // nothing. Otherwise the page change runs the callback registered in
            // handleTopTrending.
            binding.viewPager.currentItem += 1
        }

        binding.btnPrevSong.setOnClickListener {
            binding.viewPager.currentItem -= 1
        }
    }

    /**
     * States other than "LOADING" and "FINISH" go to the base class handler. A "FINISH" with null
     * data matches neither inner branch and leaves the views unchanged.
     */
    private fun handleTopTrending(it: DataState<List<ToneTopTrendingModel>>) {
        when (it.state) {
            "LOADING" -> {
                binding.pbLoading.visibility = View.VISIBLE
            }

            "FINISH" -> {
                if (!it.data.isNullOrEmpty()) {
                    // The callback keeps a reference to this state's list, so a selected position
                    // indexes into the list delivered here.
                    binding.viewPager.registerOnPageChangeCallback(object :
                        ViewPager2.OnPageChangeCallback() {
                        override fun onPageSelected(position: Int) {
                            super.onPageSelected(position)
                            // Releases the player of the previous page, so two tones never play at
                            // once.
                            reset()
                            val name = it.data!![position]?.name ?: ""
                            val id = it.data!![position]?.id
                            // A tone with a null id gets no setup, so its page shows no new
                            // player. A null name falls back to an empty title.
                            if (id != null) {
                                setUpPlayer(name, id)
                            }
                        }
                    })
                    adapter.differ.submitList(it.data)
                    binding.pbLoading.visibility = View.GONE
                    binding.wgGroup.visibility = View.VISIBLE
                    // The song spinner stays visible until startPlayerRbt creates the player for
                    // the first tone.
                    binding.pbLoadingSong.visibility = View.VISIBLE
                } else if (it.data?.isEmpty() == true) {
                    binding.pbLoading.visibility = View.GONE
                    binding.tvToneNotFound.visibility = View.VISIBLE
                    binding.wgGroup.visibility = View.GONE
                }
            }
            else -> {
                onLoadDataFinished(null, it)
                binding.wgGroup.visibility = View.GONE
                binding.pbLoading.visibility = View.GONE
            }
        }
    }

    private fun handleMyInboxTones(it: DataState<List<MyInboxToneModel>>) {
        // check if the tone is in my InBox
        when (it.state) {
            "FINISH" -> {
                if (!it.data.isNullOrEmpty()) {
                    // Null data leaves the flag as it was, because neither branch matches.
                    isToneInBox = true
                } else if (it.data?.isEmpty() == true) {
                    isToneInBox = false
                }
            }
        }
    }

    /**
     * "LOADING" drops the current player so the old tone stops while the new file downloads.
     * "FINISH" hands the file to controlSound.
     */
    private fun handeSong(it: DataState<BaseResultModel<File>>) {
        when (it.state) {
            "LOADING" -> {

                reset()

                binding.pbLoadingSong.visibility = View.VISIBLE

            }
            "FINISH" -> {
                binding.pbLoadingSong.visibility = View.GONE
                binding.wgGroup.visibility = View.VISIBLE

                it.data?.data?.let { file -> controlSound(file) }
                // Blanking the state means a later redelivery of this same value, such as when the
                // observer is attached again, does not restart playback.
                it.state = ""
            }
        }
    }

    /**
     * Stops, resets and releases the player, then nulls it, so the next startPlayerRbt builds a
     * fresh player for the new file. With no player, nothing happens.
     */
    private fun reset() {
        mediaPlayer?.let { player ->
            player.stop()
            player.reset()
            player.release()
            mediaPlayer = null
        }
    }

    /**
     * Starts playback at once, then rebinds the play, pause and seek listeners. Each call replaces
     * the previous listeners, so the controls always act on the latest file.
     */
    private fun controlSound(data: File) {

        startPlayerRbt(data)

        binding.imPlay.setOnClickListener {
            startPlayerRbt(data)
        }

        binding.imPause.setOnClickListener {
            pauseSong()
        }

        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {

                // Only drags by the user seek the player. The once-per-second updates from
                // initLiseSeekBar also arrive here, with fromUser false.
                if (fromUser) {
                    mediaPlayer?.seekTo(progress)
                }

                // Recreates the TimerHandler on every progress change, including each polling
                // tick, so the displayed times follow the current position.
                initTimer()

                // A null player gives null, which is not false, so nothing happens. A paused or
                // finished player switches the buttons back to show play.
                if (mediaPlayer?.isPlaying == false) {
                    pauseSong()
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }
        })

    }

    /**
     * Does nothing when no player exists, which leaves the button visibility unchanged. It is
     * called from onPause and before every purchase dialog.
     */
    private fun pauseSong() {
        mediaPlayer?.let { player ->
            player.pause()
            binding.imPlay.visibility = View.VISIBLE
            binding.imPause.visibility = View.GONE
        }
    }

    private fun startPlayerRbt(data: File) {
        // An existing player is reused, so play after pause resumes from the same position.
        // MediaPlayer.create returns null if the file cannot be opened, and the safe calls below
        // then skip playback.
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer.create(context, data.toUri())
            binding.pbLoadingSong.visibility = View.GONE
        }
        mediaPlayer?.start()
        initLiseSeekBar()
        initTimer()

        binding.imPlay.visibility = View.GONE
        binding.imPause.visibility = View.VISIBLE
    }

    /**
     * The isAdded check guards requireContext, which throws when the fragment is detached. The old
     * timer is stopped before being replaced so two timers never update the labels.
     */
    private fun initTimer() {
        if (isAdded) {
            try {
                if (::timerHandler.isInitialized) {
                    timerHandler.stopTimer()
                }
                timerHandler = TimerHandler(requireContext(), mediaPlayer, this)
                timerHandler.startTimer()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The seek bar works in milliseconds. A 30-second tone gives max 30000, and the progress is
     * then set every 1000 ms. Earlier callbacks are removed first so only one polling loop runs.
     */
    private fun initLiseSeekBar() {
        if (mediaPlayer != null) {
            binding.seekBar.max = mediaPlayer!!.duration
            seekBarHandler?.removeCallbacksAndMessages(null)
            val handler = Handler()
            seekBarHandler = handler
            handler.postDelayed(object : Runnable {
                override fun run() {
                    try {
                        binding.seekBar.progress = mediaPlayer!!.currentPosition
                        handler.postDelayed(this, 1000)
                    } catch (e: Exception) {
                        // Any failure, such as a released or null player, resets the bar to 0 and
                        // ends the loop, because the runnable is not posted again.
                        binding.seekBar.progress = 0
                    }
                }
            }, 0)
        }
    }

    /**
     * Only "FINISH" is handled. Success needs both isSuccess and isSuccessFromServer. Error code
     * 303 shows a format toast and leaves the dialog open for correction. After a success the
     * inbox is reloaded.
     */
    private fun handleSpecialAddToneState(it: DataState<BaseResultModel<Boolean>>) {
        when (it?.state) {
            "FINISH" -> {
                if (it.data?.isSuccess == true && it.data!!.isSuccessFromServer) {
                    mDialog?.dismiss()
                    showSuccessDialog(getString(R.string.special_song_success_added))
                    viewModel.getInboxSong()
                }
                else if (it.data?.errorCode == 303) {
                    showShortToast(getString(R.string.wrong_number_format_gift))
                }
                else {
                    onLoadDataFinished(null, it.data)
                }
                it.state = ""
            }
        }
    }

    /**
     * "LOADING" closes the gift dialog and shows the spinner. The "" branch ignores states already
     * consumed below. Any other state closes both dialogs and passes the data to the base class
     * handler.
     */
    private fun handleGiftState(it: DataState<BaseResultModel<Boolean>>?) {
        when (it?.state) {
            "LOADING" -> {
                mDialog?.cancel()
                showDialogLoading(getString(R.string.loading_crbt))
            }

            "FINISH" -> {
                if (it.data?.isSuccess == true && it.data!!.isSuccessFromServer) {
                    mProgressDialog?.dismiss()
                    mDialog?.dismiss()
                    showSuccessDialog(getString(R.string.gift_success_accepted))
                } else if (it.data?.errorCode == 303) {
                    mProgressDialog?.dismiss()
                    showShortToast(getString(R.string.wrong_number_format_gift))
                } else {
                    mProgressDialog?.dismiss()
                    mDialog?.cancel()
                    onLoadDataFinished(null, it.data)
                }
                it.state = ""
            }
            "" -> {
            }
            else -> {
                mProgressDialog?.dismiss()
                mDialog?.cancel()
                onLoadDataFinished(null, it?.data)
            }
        }
    }

    /**
     * No "LOADING" branch is needed, because the set-tune dialog already closes itself when
     * accepted.
     */
    private fun handleAddToneState(it: DataState<BaseResultModel<Boolean>>) {
        when (it?.state) {
            "FINISH" -> {
                if (it.data?.isSuccess == true && it.data!!.isSuccessFromServer) {
                    mDialog?.dismiss()
                    showSuccessDialog(getString(R.string.song_success_added))
                    viewModel.getInboxSong()
                } else {
                    onLoadDataFinished(null, it?.data)
                }
                it.state = ""
            }
        }
    }

    /**
     * Stores the tone on the view model, where the gift send button later reads it. Example: with
     * positionSong 3, the call for page 0 jumps and returns, and the call for page 3 then runs the
     * setup below.
     */
    private fun setUpPlayer(name: String, id: String) {

        viewModel.id = id
        viewModel.name = name

        // Jumps to the requested start page only once. A positionSong of 0 means no jump. The jump
        // selects the tapped page and runs its setup, so page 0's setup ends here; isScrolling is
        // cleared first, so that setup goes through and later page changes are not pulled back.
        if (positionSong!! > 0 && isScrolling) {
            isScrolling = false
            binding.viewPager.currentItem = positionSong ?: 0
            return
        }

        binding.titleSongMain.text = viewModel.name

        // The result arrives through tonePlayState in handeSong, which starts playback.
        viewModel.getTonePlay(id)

        binding.llGift.setOnClickListener {
            pauseSong()
            showGiftDialog()
            // Cleared after the dialog opens, so a number typed for an earlier tone does not pass
            // isValid.
            viewModel.phoneNumber = ""
        }

        binding.llSpecial.setOnClickListener {
            pauseSong()
            showSpecialDialog(name, id)
            viewModel.phoneNumber = ""

        }

        binding.llSetTune.setOnClickListener {
            pauseSong()
            showSetTuneDialog(name, id)
        }
    }

    /**
     * Two steps: the first view shows the special price, and accepting it reveals the number field
     * and submit buttons. The local binding shadows the fragment's binding inside this method.
     */
    private fun showSpecialDialog(name: String, id: String) {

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

        binding.etNumberSpecialTone.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                // Reaching 9 characters hides the keyboard. While the field holds any text, a
                // touch outside the dialog does not close it.
                if (binding.etNumberSpecialTone.text?.length == 9) {
                    requireView().hideKeyboard(requireContext(), binding.etNumberSpecialTone)
                }
                if ((binding.etNumberSpecialTone.text?.length ?: 0) > 0) {
                    mDialog?.setCanceledOnTouchOutside(false)
                } else {
                    mDialog?.setCanceledOnTouchOutside(true)
                }
                // Every keystroke copies the text into viewModel.phoneNumber, which isValid reads
                // on submit.
                viewModel.phoneNumber = binding.etNumberSpecialTone.text.toString()
            }

            override fun afterTextChanged(p0: Editable?) {

            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
        })

        binding.icCancelMainDialog.setOnClickListener {
            mDialog?.dismiss()
        }

        binding.tvSubmitSpecialTone.setOnClickListener {
            if (isValid()) {
                viewModel.addSpecialToneCalled("default", id, name)
            }
        }

    }

    /**
     * With true, shows number entry. With false, shows the server-provided title and only a send
     * button. A null value matches neither branch and keeps the layout defaults.
     */
    private fun showGiftDialog(isFirstDialog: Boolean? = true, title: String? = null) {
        mDialog = AlertDialog.Builder(requireContext(), R.style.MitarelAlertDialogTheme).create()
        val binding = DialogGiftBinding.inflate(layoutInflater)
        mDialog?.setView(binding.root)
        mDialog?.show()

        if (isFirstDialog == true) {
            binding.tvTitleDialogGift.text = getString(R.string.enter_9_digit_gift)
        } else if (isFirstDialog == false) {
            binding.tvTitleDialogGift.text = title
            binding.etNumberGift.visibility = View.GONE
            binding.llButtons.visibility = View.GONE
            binding.llSendBtn.visibility = View.VISIBLE
        }

        binding.etNumberGift.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // At exactly 9 digits the keyboard is hidden. Outside-touch dismissal is off
                // while the field holds text.
                if (binding.etNumberGift.text?.length == 9) {
                    requireView().hideKeyboard(requireContext(), binding.etNumberGift)
                }
                if ((binding.etNumberGift.text?.length ?: 0) > 0) {
                    mDialog?.setCanceledOnTouchOutside(false)
                } else {
                    mDialog?.setCanceledOnTouchOutside(true)
                }
                viewModel.phoneNumber = binding.etNumberGift.text.toString()
            }

            override fun afterTextChanged(p0: Editable?) {

            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

        })

        binding.icCancelMainDialog.setOnClickListener {
            mDialog?.dismiss()
        }

        binding.tvCancel.setOnClickListener {
            mDialog?.dismiss()
        }

        binding.tvConfirm.setOnClickListener {
            if (isValid()) {
                // A valid number starts the giftee lookup. handleGifteeState then reopens this
                // dialog in its second mode.
                viewModel.getGifteeAoc()
            }
        }

        binding.llSendBtn.setOnClickListener {
            // Uses the id and name stored by setUpPlayer, not method parameters, because the
            // second-mode dialog is opened from handleGifteeState.
            viewModel.addGift("default", viewModel.id, viewModel.name)
        }
    }

    private fun showSetTuneDialog(name: String, id: String) {

        // tunePriceDefault is filled by the getSetTunePrice request made in onActivityCreated.
        val message = getString(R.string.we_will_charge, viewModel.tunePriceDefault)

        mDialog = AlertDialog.Builder(requireContext(), R.style.MitarelAlertDialogTheme).create()
        val binding = DialogSubscriptionMainBinding.inflate(layoutInflater)
        mDialog?.setView(binding.root)
        mDialog?.show()

        binding.tvTitleDialog.text = message

        binding.icCancelMainDialog.setOnClickListener {
            mDialog?.dismiss()
        }

        binding.tvCancel.setOnClickListener {
            mDialog?.dismiss()
        }

        binding.tvAccept.setOnClickListener {

            // The result is handled in handleAddToneState, which shows a success dialog or the
            // error.
            viewModel.addTone("default", id, name)
            mDialog?.dismiss()

        }
    }

    /**
     * On success the returned string becomes the title of the second gift dialog. "" ignores
     * consumed states, and other states close the spinner and go to the base class handler.
     */
    private fun handleGifteeState(it: DataState<BaseResultModel<String>>?) {
        when (it?.state) {
            "LOADING" -> {
                mDialog?.cancel()
                showDialogLoading(getString(R.string.loading_crbt))
            }
            "FINISH" -> {
                if (it.data?.isSuccess == true && it.data!!.isSuccessFromServer) {
                    mProgressDialog?.dismiss()
                    mDialog?.cancel()
                    showGiftDialog(false, it.data?.data)
                } else {
                    mProgressDialog?.dismiss()
                    onLoadDataFinished(null, it?.data)
                }
                it.state = ""
            }
            "" -> {
            }
            else -> {
                mProgressDialog?.dismiss()
                onLoadDataFinished(null, it?.data)
            }
        }
    }

    /**
     * Does nothing if the progress dialog was never created. Otherwise it shows an indeterminate
     * spinner with the given message.
     */
    private fun showDialogLoading(message: String) {
        mProgressDialog?.let { progressDialog ->
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            progressDialog.isIndeterminate = true
            progressDialog.setMessage(message)
            progressDialog.show()
        }
    }

    /**
     * Closes itself after 1200 ms. The dialog is captured locally, so a later reassignment of
     * mDialog cannot make the coroutine close a different dialog. lifecycleScope cancels the wait
     * when the fragment is destroyed.
     */
    private fun showSuccessDialog(message: String) {
        mDialog = AlertDialog.Builder(requireContext(), R.style.MitarelAlertDialogTheme).create()
        val binding = DialogSuccessMessageBinding.inflate(layoutInflater)
        mDialog?.setView(binding.root)
        mDialog?.setCanceledOnTouchOutside(false)
        mDialog?.show()

        binding.tvDialogTitle.text = message

        binding.icCancelDialog.visibility = View.INVISIBLE

        val dialog = mDialog
        lifecycleScope.launch(Dispatchers.IO) {
            delay(1200)
            dialog?.dismiss()
        }
    }

    /**
     * Pausing keeps the player and its position, so the play button resumes the tone after the
     * user returns.
     */
    override fun onPause() {
        super.onPause()
        pauseSong()
    }

    /**
     * Releases the player through reset, then stops the timer so it no longer calls back into this
     * fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        reset()
        // the timer only exists once a song has started playing
        if (::timerHandler.isInitialized) {
            timerHandler.stopTimer()
        }
        mediaPlayer?.release()
    }

    /**
     * Examples: "" shows the required toast and returns false. "12345" shows the format toast and
     * returns false. "123456789" returns true. Only a length under 9 fails, so longer input
     * passes.
     */
    private fun isValid(): Boolean {
        var isValid = true

        if (viewModel.phoneNumber.isEmpty()) {
            isValid = false
            showShortToast(getString(R.string.phone_number_is_required_gift))
        }

        if (viewModel.phoneNumber.length < 9 && viewModel.phoneNumber.isNotEmpty()) {
            isValid = false
            showShortToast(getString(R.string.wrong_number_format_gift))

        }
        return isValid
    }

    /**
     * Called by TimerHandler with preformatted elapsed-time text.
     */
    override fun onUpdateLeftTime(time: String) {
        binding.timeLeft.text = time
    }

    /**
     * Called by TimerHandler with preformatted text for the right-hand label.
     */
    override fun onUpdateRightTime(time: String) {
        binding.timeRight.text = time
    }

    private val viewModelClass = ViewModelPlayerRtb::class.java

    override fun getViewModelClass(): Class<ViewModelPlayerRtb> = viewModelClass

    override fun getLayout(): Int = R.layout.frg_crbt_base

    /**
     * Builds the view model through its Producer with the base class repository, so the base class
     * can create ViewModelPlayerRtb with its dependency.
     */
    override fun getFactory(): ViewModelProvider.Factory {
        return ViewModelPlayerRtb.Producer(repository)
    }

}
