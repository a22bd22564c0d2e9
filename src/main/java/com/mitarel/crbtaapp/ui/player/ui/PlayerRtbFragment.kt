/*
 * Plays preview tones in a ViewPager2 carousel and lets the user set a tone, gift it to a number,
 * or set it as a special tone for a number. onActivityCreated binds LiveData observers on
 * ViewModelPlayerRtb, fires the price, list and inbox requests, and builds the playlist query from
 * the fragment arguments. When the tone list arrives, a page-change callback resets the player and
 * calls setUpPlayer, which stores the tone's id and name in the view model, requests the audio
 * file and binds the action buttons. The downloaded File reaches controlSound, which starts a
 * MediaPlayer and keeps the seek bar and timer labels in step with it. The action dialogs share
 * mDialog and mProgressDialog, and the typed number travels through viewModel.phoneNumber to
 * isValid and the requests.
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
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.mitarel.crbtaapp.R
import com.mitarel.crbtaapp.api.model.MyInboxToneModel
import com.mitarel.crbtaapp.api.model.ToneListModel
import com.mitarel.crbtaapp.core.ViewModelToolbarFragment
import com.mitarel.crbtaapp.core.model.DataState
import com.mitarel.crbtaapp.databinding.DialogGiftBinding
import com.mitarel.crbtaapp.databinding.DialogSpecialToneBinding
import com.mitarel.crbtaapp.databinding.DialogSubscriptionMainBinding
import com.mitarel.crbtaapp.databinding.DialogSuccessMessageBinding
import com.mitarel.crbtaapp.databinding.FrgPlayerRbtBinding
import com.mitarel.crbtaapp.ui.player.adapter.PlayerPagerAdapter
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
 * Implements TimeUpdateCallback so the TimerHandler built in initTimer can push its two time
 * strings into the timeLeft and timeRight labels.
 */
class PlayerRtbFragment :
    ViewModelToolbarFragment<ViewModelPlayerRtb>(),
    TimerHandler.TimeUpdateCallback {
    private val viewModelClass = ViewModelPlayerRtb::class.java
    /**
     * Null until a downloaded file is first played. reset() stops, releases and nulls it, so the
     * next startPlayerRbt creates a fresh player for the new file.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Holds whichever dialog is current. Each show* method replaces it with a new AlertDialog, so
     * the state handlers dismiss or cancel the most recently opened one.
     */
    private var mDialog: AlertDialog? = null
    /**
     * Taken from the TONE_TYPE argument and sent as the tone type by the set-tune dialog; when it
     * is null, defaultType is sent instead.
     */
    private var toneType: String? = null
    /**
     * Set by setupItemVisibility and true only for POSITION_TUNE 1, where the set-tune dialog
     * shows the free prayer text instead of a price.
     */
    private var isPrayerRbt: Boolean = false
    /**
     * Set from the inbox response: true for a non-empty list, false for an empty one, and left
     * unchanged when the list is null.
     */
    private var isToneInBox: Boolean = false
    /**
     * Spinner shown while gift and giftee requests load. It is created once in onActivityCreated
     * and reconfigured by showDialogLoading on each use.
     */
    private var mProgressDialog: ProgressDialog? = null
    private lateinit var binding: FrgPlayerRbtBinding
    private lateinit var adapter: PlayerPagerAdapter


    /**
     * Recreated on every initTimer call after the previous one is stopped. Because it is lateinit,
     * callers check isInitialized before stopping it.
     */
    private lateinit var timerHandler: TimerHandler
    /**
     * Drives the once-per-second seek bar refresh. Its pending callbacks are cleared before a new
     * loop is posted.
     */
    private var seekBarHandler: Handler? = null
    override fun getLayout(): Int {
        return R.layout.frg_crbt_base

    }

    override fun getFactory(): ViewModelProvider.Factory {
        return ViewModelPlayerRtb.Producer(repository)
    }

    override fun getViewModelClass(): Class<ViewModelPlayerRtb> {
        return viewModelClass
    }

    /**
     * special and defaultType are the type strings passed to the view model's add calls. category
     * and subcategory are the keys of the tone-list query map.
     */
    companion object {
        const val special = "special"
        const val gift = "gift"
        const val defaultType = "default"

        const val service_type = "service-type"
        private const val category = "category"
        private const val subcategory = "subcategory"

    }

    override fun onCreateFragmentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FrgPlayerRbtBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Order matters here. Visibility and isPrayerRbt are settled before any request is sent, and
     * the adapter is attached before the tone-list observer can submit data to it. All observers
     * use viewLifecycleOwner, so they stop receiving updates when the view is destroyed.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {


        super.onActivityCreated(savedInstanceState)
        requireView().setupColorFilter(
            binding.llSpecial,
            binding.imSpecialTone,
            binding.titleSpecial
        )
        requireView().setupColorFilter(binding.llGift, binding.imGift, binding.titleGift)
        requireView().setupColorFilter(
            binding.llSetTune,
            binding.imRingtone,
            binding.titleSetTune
        )
        // Reads POSITION_TUNE to choose which action buttons show. For position 0 it also requests
        // the gift price.
        setupItemVisibility(binding)

        toneType = args("TONE_TYPE")
        adapter = PlayerPagerAdapter()
        binding.viewPager.adapter = adapter

        viewModel.toneListState.observe(viewLifecycleOwner) {
            handleToneList(it)
        }

        viewModel.addTonesState.observe(viewLifecycleOwner) {
            handleAddToneState(it)

        }
        viewModel.giftState.observe(viewLifecycleOwner) {
            handleGiftState(it)
        }
        viewModel.addSpecialTonesState.observe(viewLifecycleOwner) {
            handleSpecialAddToneState(it)
        }
        viewModel.myInboxTonesState.observe(viewLifecycleOwner) {
            handleMyInboxTones(it)

        }
        viewModel.tonePlayState.observe(viewLifecycleOwner) {
            handeSong(it)
        }
        viewModel.gifteeState.observe(viewLifecycleOwner) {
            handleGifteeState(it)
        }
        // Placeholder so mDialog holds an AlertDialog before any action dialog has been opened.
        mDialog = AlertDialog.Builder(requireContext(), R.style.MitarelAlertDialogTheme).create()
        viewModel.getSpecialPrice_2()

        binding.tvTitlePlayer.text = args("TONE_TITLE")

        binding.titleSongMain.isSelected = true
        binding.flBack.setOnClickListener { requireActivity().onBackPressed() }
        // These requests are issued together, and each result arrives through one of the observers
        // registered above.
        viewModel.getTopTrendingToneList()
        viewModel.getNewReleaseToneList()
        viewModel.getSetTunePrice()
        viewModel.getInboxSong()

        setupMainPlayList()
        itemDecoration(binding.viewPager)
        mProgressDialog = ProgressDialog(requireContext(), R.style.MitarelAlertDialogTheme)
        // ViewPager2 clamps the index to the list bounds, so pressing next on the last page or
        // previous on the first leaves the page unchanged.
        binding.btnNextSong.setOnClickListener {
            binding.viewPager.currentItem = binding.viewPager.currentItem + 1
        }
        binding.btnPrevSong.setOnClickListener {
            binding.viewPager.currentItem = binding.viewPager.currentItem - 1
        }
    }

    /**
     * Builds the tone-list query. Without NORMAL_RBT_NAME, TONE_NAME fills both keys; with it,
     * NORMAL_RBT_NAME becomes the category and TONE_NAME the subcategory. For example,
     * NORMAL_RBT_NAME null and TONE_NAME "Pop" gives {category=Pop, subcategory=Pop}. TONE_NAME
     * must be present, because a null value fails the String cast.
     */
    private fun setupMainPlayList() {
        val hash = HashMap<String, String>()
        if (args("NORMAL_RBT_NAME") == null) {
            hash[category] = args("TONE_NAME") as String
            hash[subcategory] = args("TONE_NAME") as String
        } else {
            hash[category] =
                arguments?.getString("NORMAL_RBT_NAME", null) as String
            hash[subcategory] = args("TONE_NAME") as String
        }
        viewModel.getToneList(hash)
    }

    /**
     * Position 0 shows the special, gift and set-tune buttons. Position 1 shows only set-tune and
     * marks the tune as a prayer tune. Positions 2 and 3 hide all three. A missing key reads as 0.
     * With no arguments at all the when gets null and no branch runs, so isPrayerRbt stays false
     * and the layout keeps its inflated visibility.
     */
    private fun setupItemVisibility(binding: FrgPlayerRbtBinding) {

        when (arguments?.getInt("POSITION_TUNE", 0)) {
            0 -> {
                binding.llSpecial.visibility = View.VISIBLE
                binding.llGift.visibility = View.VISIBLE
                binding.llSetTune.visibility = View.VISIBLE
                viewModel.getGiftPrice_2()

                isPrayerRbt = false
            }
            1 -> {
                isPrayerRbt = true
                binding.llSpecial.visibility = View.GONE
                binding.llGift.visibility = View.GONE
                binding.llSetTune.visibility = View.VISIBLE
            }
            2 -> {
                isPrayerRbt = false
                binding.llSpecial.visibility = View.GONE
                binding.llGift.visibility = View.GONE
                binding.llSetTune.visibility = View.GONE
            }
            3 -> {
                isPrayerRbt = false
                binding.llSpecial.visibility = View.GONE
                binding.llGift.visibility = View.GONE
                binding.llSetTune.visibility = View.GONE
            }
        }
    }

    /**
     * LOADING tears down the previous player before the new file arrives, which stops audio from
     * the old page. FINISH hands the file to controlSound and then blanks the state, so a later
     * delivery of this same DataState object matches neither branch.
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
                it.data?.data?.let { controlSound(it) }
                it.state = ""
            }

        }

    }

    /**
     * Stops, resets and releases the player, then nulls the field. Nulling the field is what makes
     * startPlayerRbt create a new MediaPlayer next time. If no player exists, nothing happens.
     */
    private fun reset() {
        if (mediaPlayer != null) {
            mediaPlayer?.stop()
            mediaPlayer?.reset()
            mediaPlayer?.release()
            mediaPlayer = null
        }
    }

    /**
     * Autoplays the file, then wires play, pause and the seek bar to it. Each call replaces the
     * listeners left by the previous tone, so the play button always plays the file delivered
     * last.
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
            override fun onProgressChanged(p0: SeekBar?, p1: Int, p2: Boolean) {
                // p2 is the fromUser flag. Only user drags seek the player; the programmatic
                // progress updates from the refresh loop do not.
                if (p2) {
                    mediaPlayer?.seekTo(p1)
                }
                // Runs on every progress change, including each once-per-second update from
                // initLiseSeekBar, so the TimerHandler is stopped and recreated at each tick.
                initTimer()

                // When the player is not playing (paused or finished), pauseSong switches the
                // icons to show play, keeping them in step with the player.
                if (mediaPlayer != null && !mediaPlayer!!.isPlaying) {
                    pauseSong()
                }

            }

            override fun onStartTrackingTouch(p0: SeekBar?) {
            }

            override fun onStopTrackingTouch(p0: SeekBar?) {
            }


        })
    }

    /**
     * Only the FINISH result is used; LOADING needs no UI change.
     */
    private fun handleMyInboxTones(it: DataState<List<MyInboxToneModel>>) {
        when (it.state) {
            "LOADING" -> {

            }
            "FINISH" -> {
                val listSongs: List<MyInboxToneModel>? = it.data
                if (listSongs != null && listSongs.isNotEmpty()) {
                    isToneInBox = true

                } else if (listSongs != null && listSongs.isEmpty()) {
                    isToneInBox = false
                }

            }
        }
    }

    /**
     * Pauses playback and shows the play icon. Without a player it changes nothing, so onPause and
     * the action-button clicks can call it whether or not a tone has loaded.
     */
    private fun pauseSong() {
        if (mediaPlayer != null) {
            mediaPlayer?.pause()
            binding.imPlay.visibility = View.VISIBLE
            binding.imPause.visibility = View.GONE

        }

    }


    /**
     * Runs only while the fragment is attached, since requireContext would throw otherwise. The
     * previous TimerHandler is stopped before the field is overwritten. Exceptions from building
     * or starting the new one are printed and swallowed.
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
     * Creates the player only when none exists, so the play button resumes the current player from
     * its paused position instead of reloading the file. reset() must run first for a different
     * file. MediaPlayer.create returns null when the file cannot be opened; start and the seek bar
     * setup are then skipped through the null checks.
     */
    private fun startPlayerRbt(data: File) {
        if (mediaPlayer == null) {
            val uri: Uri? = Uri.fromFile(data)
            mediaPlayer = MediaPlayer.create(context, uri)
            binding.pbLoadingSong.visibility = View.GONE
        }
        mediaPlayer?.start()


        initLiseSeekBar()
        initTimer()
        binding.imPlay.visibility = View.GONE
        binding.imPause.visibility = View.VISIBLE

    }

    /**
     * Sets the seek bar range to the duration in milliseconds, then polls currentPosition every
     * 1000 ms. For a 30000 ms tone the bar spans 0..30000 and advances about 1000 per tick. Any
     * old loop is cancelled first so two never run together. If mediaPlayer has become null, the
     * !! throws, the catch sets progress to 0, and the loop ends because it is not reposted.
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
                        binding.seekBar.progress = 0
                    }
                }
            }, 0)
        }

    }

    /**
     * Success closes the number dialog and shows the timed success dialog. Error code 303 shows
     * the number-format toast and leaves the dialog open for correction. Any other failure goes to
     * onLoadDataFinished. The state is blanked afterwards so a repeated delivery does nothing.
     */
    private fun handleSpecialAddToneState(it: DataState<BaseResultModel<Boolean>>?) {
        when (it?.state) {
            "LOADING" -> {

            }
            "FINISH" -> {
                val result = it.data
                if (result != null && result.isSuccess && result.isSuccessFromServer) {
                    mDialog?.dismiss()
                    showSuccessDialog(getString(R.string.special_song_success_added))
                } else if (result?.errorCode == 303) {
                    showShortToast(getString(R.string.wrong_number_format_gift))
                } else {
                    onLoadDataFinished(null, it.data)
                }
                it.state = ""
            }
            else -> {
            }
        }
    }

    /**
     * LOADING swaps the number dialog for a spinner. Any state other than LOADING, FINISH or "",
     * including a null DataState, is treated as an error and closes both dialogs.
     */
    private fun handleGiftState(it: DataState<BaseResultModel<Boolean>>?) {
        when (it?.state) {
            "LOADING" -> {
                mDialog?.cancel()
                showDialogLoading(getString(R.string.loading_crbt))
            }
            "FINISH" -> {
                val result = it.data
                if (result != null && result.isSuccess && result.isSuccessFromServer) {
                    mProgressDialog?.dismiss()
                    mDialog?.dismiss()
                    showSuccessDialog(getString(R.string.gift_success_accepted))
                } else if (result?.errorCode == 303) {
                    mProgressDialog?.dismiss()
                    showShortToast(getString(R.string.wrong_number_format_gift))
                } else {
                    mProgressDialog?.dismiss()
                    mDialog?.cancel()
                    onLoadDataFinished(null, it.data)
                }
                // Blanking the state routes any repeated delivery to the empty-string branch,
                // which does nothing.
                it.state = ""
            }
            "" -> {}
            else -> {
                mProgressDialog?.dismiss()
                mDialog?.cancel()
                onLoadDataFinished(null, it?.data)
            }
        }
    }

    /**
     * Unlike the gift and special handlers, this one has no separate 303 branch, so every failure
     * goes to onLoadDataFinished.
     */
    private fun handleAddToneState(it: DataState<BaseResultModel<Boolean>>?) {
        when (it?.state) {
            "LOADING" -> {


            }
            "FINISH" -> {
                val result = it.data
                if (result != null && result.isSuccess && result.isSuccessFromServer) {
                    mDialog?.dismiss()
                    showSuccessDialog(getString(R.string.song_success_added))
                } else {
                    onLoadDataFinished(null, it.data)
                }
                it.state = ""
            }
        }
    }

    /**
     * Called for each selected page. Stores id and name in the view model, where addGift later
     * reads them, and requests the tone file, whose result arrives in handeSong. The action
     * listeners are rebound to this tone. Opening gift or special clears the stored phone number,
     * so a number typed for an earlier tone is not reused.
     */
    private fun setUpPlayer(name: String, id: String) {
        viewModel.id = id
        viewModel.name = name

        binding.titleSongMain.text = name
        viewModel.getTonePlay(id)

        binding.llSetTune.setOnClickListener {
            pauseSong()
            showSetTuneDialog(name, id)

        }
        binding.llGift.setOnClickListener {
            pauseSong()
            showGiftDialog()
            viewModel.phoneNumber = ""
        }
        binding.llSpecial.setOnClickListener {
            pauseSong()
            showSpecialDialog(name, id)
            viewModel.phoneNumber = ""
        }
    }

    /**
     * A non-empty list registers a page-change callback, submits the list, and shows the song
     * spinner until a tone file loads. Playback starts only from that callback. An empty list
     * shows the not-found text. Any state other than LOADING or FINISH is reported through
     * onLoadDataFinished and hides the player.
     */
    private fun handleToneList(it: DataState<List<ToneListModel?>>) {
        when (it.state) {
            "LOADING" -> {
                binding.pbLoading.visibility = View.VISIBLE

            }
            "FINISH" -> {
                val data = it.data
                if (data != null && data.isNotEmpty()) {
                    val callBack =
                        object : ViewPager2.OnPageChangeCallback() {
                            override fun onPageSelected(position: Int) {
                                super.onPageSelected(position)
                                reset()
                                // A null item or a missing name gives an empty title. A null id
                                // skips setUpPlayer, so nothing loads for that page.
                                val name = data[position]?.name ?: ""
                                data[position]?.id?.let { setUpPlayer(name, it) }
                            }
                        }
                    binding.viewPager.registerOnPageChangeCallback(callBack)
                    adapter.differ.submitList(data)
                    binding.pbLoading.visibility = View.GONE
                    binding.wgGroup.visibility = View.VISIBLE
                    binding.pbLoadingSong.visibility = View.VISIBLE
                } else if (data != null && data.isEmpty()) {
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

    /**
     * Two-step dialog. It first shows the special price with accept and cancel; accept replaces
     * those with the number field and submit buttons. Submit calls addSpecialToneCalled only when
     * isValid passes, and the result returns through handleSpecialAddToneState.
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
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            // At exactly 9 characters the keyboard is hidden. Every change copies the text into
            // viewModel.phoneNumber, which isValid reads on submit.
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                if (binding.etNumberSpecialTone.text?.length == 9) {
                    requireView().hideKeyboard(requireContext(), binding.etNumberSpecialTone)
                }
                if ((binding.etNumberSpecialTone.text?.length ?: 0) > 0) {
                    mDialog?.setCanceledOnTouchOutside(false)
                } else {
                    mDialog?.setCanceledOnTouchOutside(true)
                }
                viewModel.phoneNumber = binding.etNumberSpecialTone.text.toString()
            }

            override fun afterTextChanged(p0: Editable?) {

            }

        })
        binding.icCancelMainDialog.setOnClickListener {
            mDialog?.dismiss()
        }
        binding.tvSubmitSpecialTone.setOnClickListener {
            if (isValid()) {
                viewModel.addSpecialToneCalled(
                    special,
                    id,
                    name
                )
            }

        }

    }

    /**
     * Reconfigures and shows the one shared ProgressDialog. If it has not been created yet, apply
     * and show are both skipped.
     */
    private fun showDialogLoading(loading: String) {
        mProgressDialog?.apply {
            this.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            this.isIndeterminate = true
            this.setMessage(loading)
        }?.show()
    }

    /**
     * Step between the two gift dialogs. LOADING replaces the number dialog with the spinner. A
     * successful FINISH opens the confirmation gift dialog, titled with the string the server
     * returned. A failure only closes the spinner and reports the error. As in handleGiftState, ""
     * is ignored and any other state is treated as an error.
     */
    private fun handleGifteeState(it: DataState<BaseResultModel<String>>?) {
        when (it?.state) {
            "LOADING" -> {
                mDialog?.cancel()
                showDialogLoading(getString(R.string.loading_crbt))
            }
            "FINISH" -> {
                val result = it.data
                if (result != null && result.isSuccess && result.isSuccessFromServer) {
                    mProgressDialog?.dismiss()
                    mDialog?.cancel()
                    showGiftDialog(false, result.data)
                } else {
                    mProgressDialog?.dismiss()
                    onLoadDataFinished(null, it.data)
                }
                it.state = ""
            }
            "" -> {}
            else -> {
                mProgressDialog?.dismiss()
                onLoadDataFinished(null, it?.data)
            }
        }
    }

    /**
     * Has two modes. With isFirstDialog true (the default), it asks for the 9-digit number, and
     * Confirm calls getGifteeAoc after isValid passes. With false, the field and buttons are
     * hidden, the title shows the giftee text, and send calls addGift with defaultType plus the id
     * and name that setUpPlayer stored. A null isFirstDialog matches neither branch and keeps the
     * inflated layout.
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
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            // Outside-touch dismissal is off while the field holds text and on again once it is
            // empty.
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                if (binding.etNumberGift.text?.length == 9) {
                    requireView().hideKeyboard(requireContext(), binding.etNumberGift)
                }
                if ((binding.etNumberGift.text?.length ?: 0) > 0) {
                    mDialog?.setCanceledOnTouchOutside(false)
                } else {
                    mDialog?.setCanceledOnTouchOutside(true)
                }
                // isValid reads the number from this field when Confirm is pressed.
                viewModel.phoneNumber = binding.etNumberGift.text.toString()
            }

            override fun afterTextChanged(p0: Editable?) {


            }

        })
        binding.icCancelMainDialog.setOnClickListener { mDialog?.dismiss() }
        binding.tvCancel.setOnClickListener { mDialog?.dismiss() }

        binding.tvConfirm.setOnClickListener {
            if (isValid()) {
                viewModel.getGifteeAoc()

            }
        }
        binding.llSendBtn.setOnClickListener {
            viewModel.addGift(defaultType, viewModel.id, viewModel.name)
        }
    }

    /**
     * Prayer tunes show the free text; other tunes show the default price. Accept sends addTone
     * with toneType, or defaultType when no TONE_TYPE was given. The dialog closes immediately
     * without waiting for the result, which arrives in handleAddToneState.
     */
    private fun showSetTuneDialog(name: String, id: String) {
        val str: String = if (isPrayerRbt) {

            getString(R.string.set_as_a_prayer_free)
        } else {

            getString(R.string.we_will_charge, viewModel.tunePriceDefault)
        }
        mDialog =
            AlertDialog.Builder(requireContext(), R.style.MitarelAlertDialogTheme).create()
        val binding =
            DialogSubscriptionMainBinding.inflate(layoutInflater)
        mDialog?.setView(binding.root)
        mDialog?.show()
        binding.tvTitleDialog.text = str
        binding.icCancelMainDialog.setOnClickListener {
            mDialog?.dismiss()
        }
        binding.tvCancel.setOnClickListener {
            mDialog?.dismiss()
        }
        binding.tvAccept.apply {
            text = getString(R.string.confirm_crbt)
            setOnClickListener {
                viewModel.addTone(
                    toneType ?: defaultType,
                    id,
                    name
                )
                mDialog?.dismiss()
            }
        }
    }

    /**
     * Outside touch is disabled and the close icon is hidden, so the delayed dismiss below is what
     * closes it.
     */
    private fun showSuccessDialog(title: String) {

        mDialog = AlertDialog.Builder(requireContext(), R.style.MitarelAlertDialogTheme).create()
        val binding = DialogSuccessMessageBinding.inflate(layoutInflater)
        mDialog?.setView(binding.root)
        mDialog?.setCanceledOnTouchOutside(false)
        mDialog?.show()
        binding.tvDialogTitle.text = title
        binding.icCancelDialog.visibility = View.INVISIBLE
        // Close the success dialog automatically after a short delay
        val dialog = mDialog
        lifecycleScope.launch(Dispatchers.IO) {
            delay(1200)
            dialog?.dismiss()
        }

    }

    /**
     * Pauses playback when the fragment leaves the foreground. The player is kept, so play resumes
     * where it stopped.
     */
    override fun onPause() {
        super.onPause()
        pauseSong()
    }

    /**
     * Releases the player and stops the timer when the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        reset()
        if (::timerHandler.isInitialized) {
            timerHandler.stopTimer()
        }
        mediaPlayer?.release()
    }

    /**
     * Checks only presence and a minimum length of 9 characters. "" gives the required toast,
     * "12345678" gives the format toast, and any text of 9 or more characters passes.
     */
    private fun isValid(): Boolean {
        val phoneNumber = viewModel.phoneNumber
        when {
            phoneNumber.isEmpty() -> {
                showShortToast(getString(R.string.phone_number_is_required_gift))
                return false
            }
            phoneNumber.length < 9 -> {
                showShortToast(getString(R.string.wrong_number_format_gift))
                return false
            }
            else -> {
                return true
            }
        }
    }

    /**
     * Called by the TimerHandler created in initTimer; the text is shown exactly as given, as it
     * is in onUpdateRightTime.
     */
    override fun onUpdateLeftTime(time: String) {
        binding.timeLeft.text = time

    }

    override fun onUpdateRightTime(time: String) {
        binding.timeRight.text = time
    }
}
