/*
 * Lists the user's inbox tones in a swipeable pager, plays the tone on the selected page, and
 * offers three actions on it: set it as the tune, gift it to a number, or add it as a special tone
 * for a number. onActivityCreated ties each view model LiveData to a handler here and requests the
 * inbox list. handleMyInboxTones fills the adapter and registers a page callback whose setUpPlayer
 * asks the view model for the tone file, which handeSong passes to controlSound to play. A
 * MediaPlayer, a seek bar Handler loop and a TimerHandler share the playback state, and reset()
 * tears the player down before each new tone. The dialogs share mDialog and mProgressDialog, and
 * each result handler closes them before showing a success dialog or handing the error on.
 */
package com.mitarel.crbtaapp.ui.player.ui

import android.app.ProgressDialog
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.mitarel.crbtaapp.R
import com.mitarel.crbtaapp.api.model.MyInboxToneModel
import com.mitarel.crbtaapp.core.ViewModelToolbarFragment
import com.mitarel.crbtaapp.core.model.DataState
import com.mitarel.crbtaapp.databinding.DialogGiftBinding
import com.mitarel.crbtaapp.databinding.DialogSpecialToneBinding
import com.mitarel.crbtaapp.databinding.DialogSubscriptionMainBinding
import com.mitarel.crbtaapp.databinding.DialogSuccessMessageBinding
import com.mitarel.crbtaapp.databinding.FrgPlayerRbtBinding
import com.mitarel.crbtaapp.ui.player.adapter.MyRbtAdapter
import com.mitarel.crbtaapp.ui.player.viewModel.ViewModelPlayerRtb
import com.mitarel.crbtaapp.utils.hideKeyboard
import com.mitarel.crbtaapp.utils.setupColorFilter
import com.mitarel.crbtaapp.utils.TimerHandler
import com.mitarel.shirkadaapp.core.model.BaseResultModel
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Acts as the TimerHandler's TimeUpdateCallback, so each TimerHandler built in initTimer writes
 * its time text through onUpdateLeftTime and onUpdateRightTime.
 */
class MyRtbFragment : ViewModelToolbarFragment<ViewModelPlayerRtb>(),
    TimerHandler.TimeUpdateCallback {

    override fun getLayout(): Int = R.layout.frg_crbt_base
    override fun getFactory(): ViewModelProvider.Factory {
        // Hands the repository to ViewModelPlayerRtb's Producer, which builds the view model for
        // this screen.
        return ViewModelPlayerRtb.Producer(repository)
    }

    override fun getViewModelClass(): Class<ViewModelPlayerRtb> = ViewModelPlayerRtb::class.java
    /**
     * Holds whichever dialog was opened last. Each show method replaces it with a fresh
     * AlertDialog, so the dismiss and cancel calls in the result handlers act on the newest one.
     */
    var mDialog: AlertDialog? = null
    /**
     * A single spinner dialog, created once in onActivityCreated and reused by showDialogLoading
     * for both the giftee lookup and the gift request.
     */
    private var mProgressDialog: ProgressDialog? = null
    private lateinit var binding: FrgPlayerRbtBinding
    private lateinit var adapter: MyRbtAdapter
    private lateinit var timerHandler: TimerHandler
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Starts true and is cleared by setUpPlayer when it makes its one-time jump to positionSong.
     */
    private var isScrolling: Boolean = true
    /**
     * Page index read from the arguments under "POSITION_INBOX_TONE". It is null when there is no
     * arguments bundle, and 0 when the bundle lacks the key.
     */
    private var positionSong: Int? = null
    /**
     * Kept so that a newly delivered inbox list can unregister the previous callback, which holds
     * the old list, before registering its own.
     */
    private var pageCallback: ViewPager2.OnPageChangeCallback? = null
    /**
     * Kept so that the next initLiseSeekBar call can drop the pending posts of the earlier loop
     * before it starts a new one.
     */
    private var seekBarHandler: Handler? = null

    override fun onCreateFragmentView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Every later method reads this binding. onActivityCreated runs after the view is created,
        // so the binding is set by then.
        binding = FrgPlayerRbtBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        positionSong = arguments?.getInt("POSITION_INBOX_TONE")
        requireView().setupColorFilter(binding.llSpecial, binding.imSpecialTone, binding.titleSpecial)
        requireView().setupColorFilter(binding.llGift, binding.imGift, binding.titleGift)
        requireView().setupColorFilter(binding.llSetTune, binding.imRingtone, binding.titleSetTune)

        // The adapter is attached before the observers are registered, so handleMyInboxTones
        // always has an adapter to submit into.
        adapter = MyRbtAdapter()
        binding.viewPager.adapter = adapter
        // The observers are bound to viewLifecycleOwner, so they stop receiving values once the
        // fragment's view is destroyed.
        viewModel.apply {
            addTonesState.observe(viewLifecycleOwner, this@MyRtbFragment::handleAddToneState)
            giftState.observe(viewLifecycleOwner, this@MyRtbFragment::handleGiftState)
            addSpecialTonesState.observe(viewLifecycleOwner, this@MyRtbFragment::handleSpecialAddToneState)
            tonePlayState.observe(viewLifecycleOwner, this@MyRtbFragment::handeSong)
            myInboxTonesState.observe(viewLifecycleOwner, this@MyRtbFragment::handleMyInboxTones)
            gifteeState.observe(viewLifecycleOwner, this@MyRtbFragment::handleGifteeState)
        }

        // A placeholder dialog until one of the show methods assigns its own.
        mDialog = AlertDialog.Builder(requireContext(), R.style.MitarelAlertDialogTheme).create()
        mProgressDialog = ProgressDialog(requireContext(), R.style.MitarelAlertDialogTheme)

        binding.flBack.setOnClickListener {
            requireActivity().onBackPressed()
        }

        binding.tvTitlePlayer.text = getString(R.string.my_inbox)

        binding.titleSongMain.isSelected = true
        viewModel.apply {
            getSpecialPrice_2()
            // getInboxSong starts the list load, whose states arrive at handleMyInboxTones.
            getInboxSong()
        }

        itemDecoration(binding.viewPager)

        // Changing currentItem fires onPageSelected, which resets the player and sets up the new
        // page. ViewPager2 clamps the index to the adapter's range, so Next on the last page and
        // Previous on the first page change nothing.
        binding.btnNextSong.setOnClickListener {
            binding.viewPager.currentItem = binding.viewPager.currentItem + 1
        }

        binding.btnPrevSong.setOnClickListener {
            binding.viewPager.currentItem = binding.viewPager.currentItem - 1
        }
    }

    /**
     * Handles the inbox list. LOADING shows the page spinner. FINISH with items builds the pager,
     * and FINISH with an empty list shows the not-found text. Any other state hides the player
     * group and hands the state to onLoadDataFinished.
     */
    private fun handleMyInboxTones(dataState: DataState<List<MyInboxToneModel>>) {
        when (dataState.state) {
            "LOADING" -> {
                binding.pbLoading.visibility = View.VISIBLE
            }
            "FINISH" -> {
                if (!dataState.data.isNullOrEmpty()) {
                    // Without this, each reload would leave an older callback registered, and that
                    // callback would also set up a player for every page change.
                    pageCallback?.let { binding.viewPager.unregisterOnPageChangeCallback(it) }
                    pageCallback = object :
                        ViewPager2.OnPageChangeCallback() {
                        override fun onPageSelected(position: Int) {
                            super.onPageSelected(position)
                            // Stops the tone of the page being left before setUpPlayer requests
                            // the new one.
                            reset()
                            // The position indexes the list captured from this emission. A null
                            // item gives an empty name and id.
                            setUpPlayer(
                                dataState.data!![position]?.name ?: "",
                                dataState.data!![position]?.id ?: ""
                            )
                        }
                    }
                    // The callback is registered before submitList, so page selections caused by
                    // the new list reach it.
                    binding.viewPager.registerOnPageChangeCallback(pageCallback!!)

                    adapter.differ.submitList(dataState.data)

                    binding.pbLoading.visibility = View.GONE
                    binding.wgGroup.visibility = View.VISIBLE
                    // The song spinner stays visible until handeSong's FINISH or startPlayerRbt
                    // hides it.
                    binding.pbLoadingSong.visibility = View.VISIBLE
                } else if (dataState.data?.isEmpty() == true) {
                    binding.pbLoading.visibility = View.GONE
                    binding.tvToneNotFound.visibility = View.VISIBLE
                    binding.wgGroup.visibility = View.GONE
                }
            }
            else -> {
                onLoadDataFinished(null, dataState)
                binding.wgGroup.visibility = View.GONE
                binding.pbLoading.visibility = View.GONE
            }

        }
    }

    /**
     * LOADING releases the current player so the old tone stops while the new file loads. FINISH
     * hands the file to controlSound, which starts playback at once.
     */
    private fun handeSong(dataState: DataState<BaseResultModel<File>>) {
        when (dataState.state) {
            "LOADING" -> {
                reset()
                binding.pbLoadingSong.visibility = View.VISIBLE
            }

            "FINISH" -> {
                binding.pbLoadingSong.visibility = View.GONE
                binding.wgGroup.visibility = View.VISIBLE
                dataState.data?.data?.let { controlSound(it) }
                // The state is cleared on the same object, so if LiveData delivers this value
                // again to a new observer, it matches no branch and does not restart playback.
                dataState.state = ""
            }
        }
    }

    /**
     * The stop, reset and release sequence frees the player. Setting the field to null matters,
     * because startPlayerRbt only builds a new player when the field is null, and a released
     * MediaPlayer cannot be started again.
     */
    private fun reset() {
        mediaPlayer?.apply {
            stop()
            reset()
            release()
        }
        mediaPlayer = null
    }

    /**
     * Rebinds the play and pause buttons and the seek bar to this file. Each view keeps only one
     * listener of each kind, so the listeners of the previous tone are replaced.
     */
    private fun controlSound(file: File) {
        startPlayerRbt(file)

        binding.imPlay.setOnClickListener {
            startPlayerRbt(file)
        }

        binding.imPause.setOnClickListener {
            pauseSong()
        }

        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // The seek bar loop also sets progress every second with fromUser false, so seekTo
                // runs only for the user's drags.
                if (fromUser) {
                    mediaPlayer?.seekTo(progress)
                }
                // Runs on every progress change, including the once-a-second updates, so while a
                // tone plays the TimerHandler is rebuilt about once a second.
                initTimer()
                // When a player exists but is not playing, for example after it was paused or
                // reached the end, this switches the buttons back to the play icon.
                if (mediaPlayer != null && mediaPlayer?.isPlaying == false) {
                    pauseSong()
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
    }

    /**
     * The buttons are swapped only when a player exists. With no player, both the icons and the
     * playback stay as they are.
     */
    private fun pauseSong() {
        mediaPlayer?.apply {
            pause()
            binding.imPlay.visibility = View.VISIBLE
            binding.imPause.visibility = View.GONE
        }
    }

    /**
     * The isAdded check guards requireContext, which throws when the fragment is detached. The old
     * timer is stopped before it is replaced, so only one timer updates the labels. Any failure is
     * printed, not rethrown.
     */
    private fun initTimer() {
        if (isAdded) {
            try {
                if (::timerHandler.isInitialized) {
                    timerHandler.stopTimer()
                }
                timerHandler = TimerHandler(
                    requireContext(),
                    mediaPlayer,
                    this
                )
                timerHandler.startTimer()
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }

    /**
     * Builds the player only when none exists, so pressing Play after a pause resumes the same
     * player from where it stopped. MediaPlayer.create returns null if the file cannot be opened,
     * in which case the safe call on start does nothing.
     */
    private fun startPlayerRbt(file: File) {
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer.create(context, Uri.fromFile(file))
            binding.pbLoadingSong.visibility = View.GONE
        }

        mediaPlayer?.start()
        // The seek bar loop and the timer are restarted on every start, including resumes, so both
        // follow the current player.
        initLiseSeekBar()
        initTimer()
        binding.imPlay.visibility = View.GONE
        binding.imPause.visibility = View.VISIBLE
    }

    /**
     * Sets the bar's max to the duration in milliseconds, so currentPosition can be used as
     * progress directly. For a 30 s tone, max is 30000, and at 12.5 s the progress is 12500.
     */
    private fun initLiseSeekBar() {
        mediaPlayer?.apply {
            binding.seekBar.max = duration
            // Removes the previous loop's pending runnable, so repeated presses of Play do not
            // stack several loops on the bar.
            seekBarHandler?.removeCallbacksAndMessages(null)
            val handler = Handler()
            seekBarHandler = handler
            // Moves the seek bar with the playback once a second until the player is gone
            handler.postDelayed(object : Runnable {
                override fun run() {
                    try {
                        binding.seekBar.progress = mediaPlayer!!.currentPosition
                        handler.postDelayed(this, 1000)
                    } catch (e: Exception) {
                        // This branch does not post again. Once reset() has set the player to
                        // null, the !! throws, the bar returns to 0 and the loop ends.
                        binding.seekBar.progress = 0
                    }
                }
            }, 0)
        }
    }

    /**
     * Success needs both isSuccess and isSuccessFromServer. Error code 303 only shows the format
     * toast and leaves the special dialog open so the number can be corrected. Other failures go
     * to onLoadDataFinished.
     */
    private fun handleSpecialAddToneState(dataState: DataState<BaseResultModel<Boolean>>?) {
        when (dataState?.state) {
            "LOADING" -> {}
            "FINISH" -> {
                if (dataState.data?.isSuccess == true && dataState.data?.isSuccessFromServer == true) {
                    mDialog?.dismiss()
                    showSuccessDialog(getString(R.string.special_song_success_added))
                } else if (dataState.data?.errorCode == 303) {
                    showShortToast(getString(R.string.wrong_number_format_gift))
                } else {
                    onLoadDataFinished(null, dataState.data)
                }
                dataState.state = ""
            }
        }
    }

    /**
     * LOADING closes the gift dialog and shows the spinner. Every FINISH branch dismisses the
     * spinner. With error 303 the gift dialog was already cancelled at LOADING, so only the toast
     * remains.
     */
    private fun handleGiftState(dataState: DataState<BaseResultModel<Boolean>>?) {
        when (dataState?.state) {
            "LOADING" -> {
                mDialog?.cancel()
                showDialogLoading(getString(R.string.loading_crbt))
            }
            "FINISH" -> {
                if (dataState.data?.isSuccess == true && dataState.data?.isSuccessFromServer == true) {
                    mProgressDialog?.dismiss()
                    mDialog?.dismiss()
                    showSuccessDialog(getString(R.string.gift_success_accepted))
                } else if (dataState.data?.errorCode == 303) {
                    mProgressDialog?.dismiss()
                    showShortToast(getString(R.string.wrong_number_format_gift))
                } else {
                    mProgressDialog?.dismiss()
                    mDialog?.cancel()
                    onLoadDataFinished(null, dataState.data)
                }

                // The state is cleared so that a repeated delivery of this value reaches the empty
                // branch below and does nothing.
                dataState.state = ""
            }

            "" -> {}
            else -> {
                // This covers every state other than LOADING, FINISH and the handled empty state,
                // including a null value.
                mProgressDialog?.dismiss()
                mDialog?.cancel()
                onLoadDataFinished(null, dataState?.data)
            }
        }
    }

    /**
     * On success it reloads the inbox, which brings a new list through handleMyInboxTones and
     * rebuilds the pager.
     */
    private fun handleAddToneState(dataState: DataState<BaseResultModel<Boolean>>?) {
        when (dataState?.state) {
            "LOADING" -> {}
            "FINISH" -> {
                if (dataState.data?.isSuccess == true && dataState.data?.isSuccessFromServer == true) {
                    mDialog?.dismiss()
                    showSuccessDialog(getString(R.string.song_success_added))
                    viewModel.getInboxSong()
                } else {
                    onLoadDataFinished(null, dataState.data)
                }
                dataState.state = ""
            }
        }
    }

    private fun setUpPlayer(name: String, id: String) {
        // viewModel.id and viewModel.name are read again later by the gift dialog's send button,
        // so they must hold the tone on the current page.
        viewModel.id = id
        viewModel.name = name
        // A missing arguments bundle leaves positionSong null, so this line needs the fragment to
        // be given arguments. The jump runs only once: setCurrentItem selects the tapped page and
        // so runs its setUpPlayer, and page 0's setup ends here. isScrolling is cleared first, so
        // that second call sets the tapped page up instead of jumping again. Position 0 needs no
        // jump, since the pager starts there.
        if (positionSong!! > 0 && isScrolling) {
            isScrolling = false
            binding.viewPager.setCurrentItem(positionSong ?: 0, true)
            return
        }

        binding.titleSongMain.text = viewModel.name
        // Requests the tone file. Its states arrive at handeSong.
        viewModel.getTonePlay(id)

        binding.llSetTune.setOnClickListener {
            // Each action pauses playback before its dialog opens.
            pauseSong()
            showSetTuneDialog(name, id)
        }

        binding.llGift.setOnClickListener {
            pauseSong()
            showGiftDialog()
            // Clears the number after the dialog opens, so a number left from an earlier dialog
            // cannot pass isValid. The dialog's text watcher fills it again as the user types.
            viewModel.phoneNumber = ""
        }

        binding.llSpecial.setOnClickListener {
            pauseSong()
            showSpecialDialog(name, id)
            viewModel.phoneNumber = ""
        }
    }

    /**
     * Each call builds a new dialog and makes it mDialog. The local binding shadows the fragment's
     * binding, so the names inside apply refer to the dialog's views.
     */
    private fun showSpecialDialog(name: String, id: String) {
        mDialog =
            AlertDialog.Builder(requireContext(), R.style.MitarelAlertDialogTheme).create()
        val binding = DialogSpecialToneBinding.inflate(layoutInflater)
        mDialog?.setView(binding.root)
        mDialog?.show()
        binding.apply {
            llButtonsCancelAndAccept.visibility = View.GONE

            tvTitleDialog.text = getString(R.string.enter_9_digit_special)
            etNumberSpecialTone.visibility = View.VISIBLE
            llButtons.visibility = View.VISIBLE

            tvCancel.setOnClickListener {
                mDialog?.dismiss()
            }

            etNumberSpecialTone.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {}
                override fun beforeTextChanged(s: CharSequence, i: Int, i1: Int, i2: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                    // At nine characters the keyboard is hidden. Any text in the field disables
                    // cancel on outside touch, so a stray tap does not lose a number that was
                    // partly typed.
                    if (etNumberSpecialTone.text?.length == 9) {
                        requireView().hideKeyboard(requireContext(), etNumberSpecialTone)
                    }

                    if ((etNumberSpecialTone.text?.length ?: 0) > 0) {
                        mDialog?.setCanceledOnTouchOutside(false)
                    } else {
                        mDialog?.setCanceledOnTouchOutside(true)
                    }

                    // The field's text is mirrored into the view model, which isValid and the view
                    // model's requests use.
                    viewModel.phoneNumber = etNumberSpecialTone.text.toString()
                }

            })

            icCancelMainDialog.setOnClickListener {
                mDialog?.dismiss()
            }

            tvSubmitSpecialTone.setOnClickListener {
                if (isValid()) {
                    // The result comes back through addSpecialTonesState to
                    // handleSpecialAddToneState.
                    viewModel.addSpecialToneCalled("default", id, name)
                }
            }
        }
    }

    /**
     * Works in two stages. The first stage (true, the default) asks for a number, and Confirm
     * calls getGifteeAoc. On success, handleGifteeState reopens this dialog with false and the
     * server's text as the title, hiding the field and showing Send. A null flag matches neither
     * branch and leaves the layout as it is.
     */
    private fun showGiftDialog(isFirstDialog: Boolean? = true, title: String? = null) {
        mDialog = AlertDialog.Builder(requireContext(), R.style.MitarelAlertDialogTheme)
            .create()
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

        binding.apply {
            etNumberGift.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {}
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    if (etNumberGift.text?.length == 9) {
                        requireView().hideKeyboard(requireContext(), etNumberGift)
                    }
                    if ((etNumberGift.text?.length ?: 0) > 0) {
                        mDialog?.setCanceledOnTouchOutside(false)
                    } else {
                        mDialog?.setCanceledOnTouchOutside(true)
                    }

                    viewModel.phoneNumber = etNumberGift.text.toString()
                }

            })

            icCancelMainDialog.setOnClickListener {
                mDialog?.dismiss()
            }

            tvCancel.setOnClickListener {
                mDialog?.dismiss()
            }

            tvConfirm.setOnClickListener {
                if (isValid()) {
                    viewModel.getGifteeAoc()
                }
            }

            llSendBtn.setOnClickListener {
                // Sends the gift for the tone stored by setUpPlayer. The result comes back through
                // giftState to handleGiftState.
                viewModel.addGift("default", viewModel.id, viewModel.name)
            }
        }
    }

    private fun showSetTuneDialog(name: String, id: String) {
        mDialog =
            AlertDialog.Builder(requireContext(), R.style.MitarelAlertDialogTheme).create()
        val binding = DialogSubscriptionMainBinding.inflate(layoutInflater)
        mDialog?.setView(binding.root)
        mDialog?.show()

        binding.apply {
            tvTitleDialog.text = getString(R.string.setRbtTune)
            icCancelMainDialog.setOnClickListener {
                mDialog?.dismiss()
            }

            tvCancel.setOnClickListener {
                mDialog?.dismiss()
            }

            // The dialog closes as soon as the request is sent. The outcome shows through
            // handleAddToneState.
            tvAccept.setOnClickListener {
                viewModel.addTone("default", id, name)
                mDialog?.dismiss()
            }
        }
    }

    /**
     * Success opens the second stage of the gift dialog with the returned string as its title.
     * Failure dismisses the spinner and hands the result to onLoadDataFinished. The gift dialog
     * stays closed, since it was cancelled at LOADING.
     */
    private fun handleGifteeState(dataState: DataState<BaseResultModel<String>>?) {
        when (dataState?.state) {
            "LOADING" -> {
                mDialog?.cancel()
                showDialogLoading(getString(R.string.loading_crbt))
            }

            "FINISH" -> {
                if (dataState.data?.isSuccess == true && dataState.data?.isSuccessFromServer == true) {
                    mProgressDialog?.dismiss()
                    mDialog?.cancel()
                    showGiftDialog(false, dataState.data!!.data)
                } else {
                    mProgressDialog?.dismiss()
                    onLoadDataFinished(null, dataState.data)
                }

                dataState.state = ""
            }

            "" -> {}
            else -> {
                mProgressDialog?.dismiss()
                onLoadDataFinished(null, dataState?.data)
            }
        }
    }

    /**
     * Reuses the single progress dialog. If it has not been created yet, nothing is shown.
     */
    private fun showDialogLoading(message: String) {
        mProgressDialog?.apply {
            setProgressStyle(ProgressDialog.STYLE_SPINNER)
            isIndeterminate = true
            setMessage(message)
            show()
        }
    }

    private fun showSuccessDialog(message: String) {
        mDialog = AlertDialog.Builder(requireContext(), R.style.MitarelAlertDialogTheme)
            .create()
        val binding = DialogSuccessMessageBinding.inflate(layoutInflater)
        mDialog?.setView(binding.root)
        mDialog?.setCanceledOnTouchOutside(false)
        mDialog?.show()
        binding.tvDialogTitle.text = message
        binding.icCancelDialog.visibility = View.INVISIBLE
        // Closes the success dialog on its own after a short delay
        val dialog = mDialog
        lifecycleScope.launch(Dispatchers.IO) {
            // The delay is 1200 ms. The coroutine runs in lifecycleScope, so it is cancelled when
            // the fragment is destroyed.
            delay(1200)
            dialog?.dismiss()
        }
    }

    /**
     * Pauses rather than releasing, so the player and its position stay, and Play resumes from the
     * same point.
     */
    override fun onPause() {
        super.onPause()
        pauseSong()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the player and sets it to null, then stops the last timer.
        reset()
        if (::timerHandler.isInitialized) {
            timerHandler.stopTimer()
        }
        mediaPlayer?.release()
    }

    /**
     * An empty number gives the "required" toast, and 1 to 8 characters give the format toast. The
     * two conditions exclude each other, so at most one toast appears. For example, "12345" has
     * length 5 and fails with the format toast. Nine or more characters pass.
     */
    private fun isValid(): Boolean {
        var isValid = true

        if (viewModel.phoneNumber.isEmpty()) {
            isValid = false
            showShortToast(getString(R.string.phone_number_is_required_gift))
        }

        if (viewModel.phoneNumber.length < 9 && viewModel.phoneNumber.length > 0) {
            isValid = false
            showShortToast(getString(R.string.wrong_number_format_gift))
        }

        return isValid
    }

    /**
     * Called by the TimerHandler built in initTimer with the text for the left time label.
     */
    override fun onUpdateLeftTime(time: String) {
        binding.timeLeft.text = time
    }

    override fun onUpdateRightTime(time: String) {
        binding.timeRight.text = time
    }
}
