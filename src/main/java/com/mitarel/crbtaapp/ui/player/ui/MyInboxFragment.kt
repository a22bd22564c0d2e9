/*
 * Lists the user's inbox tones and plays the first of their own ringback tones. onActivityCreated
 * registers observers for four view-model states, then requests the inbox list and the ringback
 * list. The first ringback tone's id leads to getTonePlay, and its finished File goes to
 * controlSound, which creates a MediaPlayer, wires the play, pause and seek controls, and starts a
 * TimerHandler that reports times back through the two callback methods. Delete-all runs from a
 * confirmation dialog to the view model; on success it reloads both lists and shows a success
 * dialog that closes itself. mediaPlayer, timerHandler and the two dialog fields carry state
 * between these steps.
 */
package com.mitarel.crbtaapp.ui.player.ui

import android.app.ProgressDialog
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.mitarel.crbtaapp.R
import com.mitarel.crbtaapp.api.model.MyInboxToneModel
import com.mitarel.crbtaapp.api.model.MyRbtToneModel
import com.mitarel.crbtaapp.core.ViewModelToolbarFragment
import com.mitarel.crbtaapp.core.model.DataState
import com.mitarel.crbtaapp.databinding.DialogSubscriptionMainBinding
import com.mitarel.crbtaapp.databinding.FrgInboxBinding
import com.mitarel.crbtaapp.ui.player.adapter.InboxAdapter
import com.mitarel.crbtaapp.ui.player.viewModel.ViewModelPlayerRtb
import com.mitarel.crbtaapp.utils.TimerHandler
import com.mitarel.library.ActivityFragmentJongler
import com.mitarel.shirkadaapp.core.model.BaseResultModel
import java.io.File
import java.text.DecimalFormat
import java.text.NumberFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Implements TimeUpdateCallback so each TimerHandler created in initTimer can push its time
 * strings into the two time labels.
 */
class MyInboxFragment : ViewModelToolbarFragment<ViewModelPlayerRtb>(), TimerHandler.TimeUpdateCallback {
    /**
     * Assigned in onCreateFragmentView; any access before that throws.
     */
    private lateinit var binding: FrgInboxBinding

    private val adapter: InboxAdapter by lazy { InboxAdapter() }
    /**
     * Null until a file is first played; startPlayerRbt creates a player only while this is null,
     * so a later call with a player present restarts the existing one instead of loading a new
     * file.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Replaced on each initTimer call; the isInitialized checks guard stopTimer before the first
     * assignment.
     */
    private lateinit var timerHandler: TimerHandler
    private var mProgressDialog:ProgressDialog? = null
    /**
     * Holds whichever dialog showDialog built last, either the confirmation or the success dialog.
     */
    private var mConfirmDialog:AlertDialog? = null
    /**
     * One shared Handler, so removeCallbacksAndMessages(null) in initLiseSeekBar can clear the
     * previous update loop before posting a new one.
     */
    private val seekBarHandler: Handler by lazy { Handler() }


    override fun onCreateFragmentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FrgInboxBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun getLayout(): Int {
        return R.layout.frg_crbt_base
    }

    /**
     * The factory is built from the repository supplied by the base fragment.
     */
    override fun getFactory(): ViewModelProvider.Factory {
        return ViewModelPlayerRtb.Producer(repository)
    }

    override fun getViewModelClass(): Class<ViewModelPlayerRtb> {
        return ViewModelPlayerRtb::class.java
    }

    /**
     * Observers are bound to viewLifecycleOwner, so they stop receiving once the fragment's view
     * is destroyed.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // A row tap passes the item's name, id and adapter position on to openRtBPlayer.
        adapter.setOnItemClick {
                item, i ->
            openRtBPlayer(item.name,item.id, i)
        }
        binding.rvInboxSong.adapter = adapter

        viewModel.myRbtTonesState.observe(viewLifecycleOwner, {
            handleMyRbtTones(it)
        })

        viewModel.myInboxTonesState.observe(viewLifecycleOwner, {
            handleMyInboxTones(it)
        })
        viewModel.tonePlayState.observe(viewLifecycleOwner, {
            handeSong(it)
        })
        viewModel.deleteAllInboxState.observe(viewLifecycleOwner, {
            handleDeleteAllInboxTones(it)
        })

        mProgressDialog = ProgressDialog(requireContext(),R.style.MitarelAlertDialogTheme)

        // Both loads start together; each result arrives through its own observer above.
        viewModel.getInboxSong()
        viewModel.getMyRbtList()

        mProgressDialog = ProgressDialog(requireContext(),R.style.MitarelAlertDialogTheme)

        binding.tvDeleteAllTones.setOnClickListener {
            showDialog()
        }

    }

    /**
     * Packs the position, name and id under the keys "POSITION_INBOX_TONE", "key" and "key2",
     * which the receiving MyRtbFragment must read with the same keys, then starts the Intent that
     * ActivityFragmentJongler.openFragment returns.
     */
    private fun openRtBPlayer(name: String?,id : String?, pos: Int) {
        val bundle = Bundle()
        bundle.putInt("POSITION_INBOX_TONE", pos)
        bundle.putString("key", name)
        bundle.putString("key2", id)
        startActivity(ActivityFragmentJongler.openFragment(context, MyRtbFragment::class.java,bundle))
    }

    /**
     * LOADING shows the spinner. FINISH counts as success only when both isSuccess and
     * isSuccessFromServer are true; otherwise the spinner closes and the result goes to
     * onLoadDataFinished. Any other state is ignored.
     */
    private fun handleDeleteAllInboxTones(it: DataState<BaseResultModel<Boolean>>?) {
       when(it?.state){
           "LOADING" -> {
               showDialogLoading()
               Log.d("message","it")

           }

           "FINISH" -> {
               if (it!!.data?.isSuccess == true && it.data.isSuccessFromServer) {
                   mProgressDialog?.dismiss()
                   mConfirmDialog?.cancel()

                   // Reloads both lists so the screen reflects the emptied inbox.
                   viewModel.getInboxSong()
                   viewModel.getMyRbtList()
                   showDialog(true)
                   // Captures the success dialog that showDialog(true) has just stored, so the
                   // delayed dismiss targets it even if the field is reassigned later.
                   val dialog = mConfirmDialog
                   lifecycleScope.launch(Dispatchers.Main){
                       // This and the 1800 ms delay in showDialog both dismiss the success dialog
                       // shown just above.
                       delay(1000)
                       dialog?.dismiss()
                   }
               }else{
                   mProgressDialog?.dismiss()
                   onLoadDataFinished(null, it.data)
               }
               // Clearing the state means that if this same DataState object is delivered to an
               // observer again, neither branch runs.
               it.state = ""
           }
       }
    }

    /**
     * LOADING shows the song progress bar. FINISH with a non-null File starts playback and clears
     * the state. A null File leaves the state as FINISH and the bar visible.
     */
    private fun handeSong(it: DataState<BaseResultModel<File>>) {
        when (it.state) {
            "LOADING" -> {
                binding.pbLoadingSong.visibility = View.VISIBLE
            }
            "FINISH" -> {
                val tone = it.data?.data
                if (tone != null) {
                    controlSound(tone)
                    it.state = ""
                }
            }
        }
    }

    /**
     * Builds a new dialog on every call. With isDeleted true it shows the success message with the
     * buttons hidden; otherwise it shows the confirmation text and buttons. The button listeners
     * below are attached in both modes.
     */
    private fun showDialog(isDeleted: Boolean = false) {
        val binding = DialogSubscriptionMainBinding.inflate(layoutInflater)
        val dialog = AlertDialog.Builder(requireContext(),R.style.MitarelAlertDialogTheme)
            .create()
        dialog.setView(binding.root)
        dialog.show()
        // Stored so the button listeners and handleDeleteAllInboxTones can close it.
        mConfirmDialog = dialog

        if (isDeleted) {
            binding.tvTitleMessageSuccess.text = getString(R.string.all_tones_deleted)
            binding.tvTitleMessageSuccess.visibility = View.VISIBLE
            binding.imSubscribeSuccess.visibility = View.VISIBLE
            binding.llButtons.visibility = View.GONE

            // Uses the local dialog rather than mConfirmDialog, so a newer dialog stored in the
            // field is left open.
            lifecycleScope.launch(Dispatchers.IO) {
                delay(1800L)
                dialog.dismiss()
            }

        }else{

            binding.tvTitleDialog.visibility = View.VISIBLE
            binding.tvTitleMessageSuccess.visibility = View.GONE
            binding.tvTitleDialog.text = getString(R.string.confirm_delete_all_tones)
            binding.llButtons.visibility = View.VISIBLE
            binding.icCancelMainDialog.setOnClickListener {
                mConfirmDialog?.dismiss()
            }
        }


        binding.tvCancel.setOnClickListener {
            mConfirmDialog?.dismiss()
        }

        // Closes the confirmation and starts the delete; its result arrives in
        // handleDeleteAllInboxTones through deleteAllInboxState.
        binding.tvAccept.setOnClickListener {
            mConfirmDialog?.dismiss()
            viewModel.deleteAllInboxTones()
        }


    }

    /**
     * Starts playback at once for a non-null file, then rebinds the play, pause and seek listeners
     * on every call. The play listener keeps the file from this call.
     */
    private fun controlSound(data: File?) {
        if (data != null) {
            startPlayerRbt(data)
        }
        binding.imPlay.setOnClickListener {
            startPlayerRbt(data!!)
        }
        binding.imPause.setOnClickListener {
            pauseSong()
        }
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Fires both for user drags and for the once-a-second updates from initLiseSeekBar;
            // only user changes seek. Every change restarts the timer. A player that exists but is
            // not playing gets pauseSong again to keep the play button shown; with no player,
            // isPlaying == false is false and nothing is paused.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    mediaPlayer?.seekTo(progress)
                }
                initTimer()
                if (mediaPlayer?.isPlaying == false) {
                    pauseSong()
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
    }

    /**
     * MediaPlayer.create returns null when the file cannot be prepared; mediaPlayer then stays
     * null, start is skipped by the safe call, and initLiseSeekBar does nothing.
     */
    private fun startPlayerRbt(data: File) {
        if (mediaPlayer == null) {
            val uri = Uri.fromFile(data)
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
     * Runs only while the fragment is attached. It stops the previous timer before replacing it,
     * so one TimerHandler runs at a time. Exceptions are printed and swallowed.
     */
    private fun initTimer() {
        if (isAdded) {
            try {
                val context = requireContext()
                if (::timerHandler.isInitialized) {
                    timerHandler.stopTimer()
                }
                timerHandler = TimerHandler(context, mediaPlayer, this)
                timerHandler.startTimer()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The seek bar range is the duration in milliseconds. The right label shows two-digit minutes
     * and seconds: 95000 ms gives 95 s, so 01 and 35. Minutes wrap at 60, so 3720000 ms shows 02.
     */
    private fun initLiseSeekBar() {
        if (mediaPlayer != null) {
            binding.seekBar.max = mediaPlayer!!.duration
            val format: NumberFormat = DecimalFormat("00")
            val minutes = mediaPlayer!!.duration / 1000 / 60 % 60
            val seconds = mediaPlayer!!.duration / 1000 % 60
            binding.timeRight.text = getString(R.string.song_time,format.format(minutes), format.format(seconds))
            val handler = seekBarHandler
            handler.removeCallbacksAndMessages(null)
            // Moves the seek bar along with playback once a second until the player is gone
            handler.postDelayed(object : Runnable {
                override fun run() {
                    try {
                        // When mediaPlayer has become null, the !! throws; the catch sets progress
                        // to 0 and posts nothing more, which ends the loop.
                        binding.seekBar.progress = mediaPlayer!!.currentPosition
                        handler.postDelayed(this, 1000)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        binding.seekBar.progress = 0
                    }
                }
            }, 0)
        }
    }

    /**
     * FINISH with a non-empty list shows the player area and the first tone's name. With a
     * non-null id, getTonePlay runs here and again in setUpPlayer, which also stores the id and
     * name on the view model. An empty list hides the player and inbox areas and shows the general
     * not-found text. Null data in FINISH changes nothing. Any other state goes to
     * onLoadDataFinished.
     */
    private fun handleMyRbtTones(it: DataState<List<MyRbtToneModel?>?>) {
        when (it.state) {
            "LOADING" -> {
                Log.d("message","loading")
            }
            "FINISH" -> {
                if (it.data != null && it.data.isNotEmpty()) {
                    binding.clAreaMyRtbPlayer.visibility = View.VISIBLE
                    binding.tvToneNotFoundGeneral.visibility = View.GONE
                    binding.pbLoading.visibility = View.GONE
                    binding.tvSong.text = it.data[0]?.name

                    it.data[0]?.id?.let { toneId -> viewModel.getTonePlay(toneId) }

                    val id = it.data[0]?.id
                    if (id != null) {
                        setUpPlayer(it.data[0]?.name, id)
                    }
                }else{
                    if (it.data != null && it.data.isEmpty()){
                        binding.clAreaMyRtbPlayer.visibility = View.GONE
                        binding.clAreaInboxTones.visibility = View.GONE
                        binding.pbLoading.visibility = View.GONE
                        binding.tvToneNotFoundGeneral.visibility = View.VISIBLE
                    }
                }
            }
            else -> {
                onLoadDataFinished(null, it)
                binding.pbLoading.visibility = View.GONE
            }
        }
    }

    /**
     * A non-empty list is handed to the adapter's differ and the inbox area is shown. An empty
     * list hides the area, the spinner and tvToneNotFound. Any other state goes to
     * onLoadDataFinished.
     */
    private fun handleMyInboxTones(it: DataState<List<MyInboxToneModel?>?>) {
        when (it.state) {
            "LOADING" -> {
                binding.pbLoading.visibility = View.VISIBLE
            }
            "FINISH" -> {
                if (it.data != null && it.data.isNotEmpty()) {
                    binding.tvToneNotFound.visibility = View.GONE
                    binding.pbLoading.visibility = View.GONE
                    adapter.differ.submitList(it.data)
                    binding.clAreaInboxTones.visibility = View.VISIBLE
                }else{
                    if (it.data != null && it.data.isEmpty()){
                        binding.tvToneNotFound.visibility = View.GONE
                        binding.pbLoading.visibility = View.GONE
                        binding.clAreaInboxTones.visibility = View.GONE
                    }
                }
            }
            else -> {
                onLoadDataFinished(null, it)
                binding.pbLoading.visibility = View.GONE
            }
        }
    }

    private fun setUpPlayer(name: String?,id: String) {
        viewModel.id = id
        viewModel.name = name
        viewModel.getTonePlay(id)
    }

    /**
     * Sets up the single ProgressDialog as an indeterminate spinner; handleDeleteAllInboxTones
     * dismisses the same instance.
     */
    private fun showDialogLoading() {
        mProgressDialog?.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        mProgressDialog?.isIndeterminate = true
        mProgressDialog?.setMessage("Deleting...")

        mProgressDialog?.show()
    }

    /**
     * Stops, resets and releases the player, then nulls the field so the next startPlayerRbt
     * builds a new one.
     */
    private fun resetPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer!!.stop()
            mediaPlayer!!.reset()
            mediaPlayer!!.release()
            mediaPlayer = null
        }
    }

    /**
     * Does nothing when no player exists; otherwise it pauses and swaps the pause button for the
     * play button.
     */
    private fun pauseSong() {
        if (mediaPlayer != null) {
            mediaPlayer!!.pause()
            binding.imPlay.visibility = View.VISIBLE
            binding.imPause.visibility = View.GONE
        }
    }

    /**
     * Pausing here stops the audio while the fragment is not in the foreground.
     */
    override fun onPause() {
        super.onPause()
        pauseSong()
    }

    /**
     * Releases the player and stops the running timer when the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        resetPlayer()
        if (::timerHandler.isInitialized) {
            timerHandler.stopTimer()
        }
        mediaPlayer?.release()
    }

    /**
     * Called by TimerHandler, which formats the text.
     */
    override fun onUpdateLeftTime(time: String) {
        binding.timeLeft.text = time
    }

    override fun onUpdateRightTime(time: String) {
        binding.timeRight.text = time
    }
}
