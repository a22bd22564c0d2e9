/*
 * Reports a MediaPlayer's total and elapsed time to a callback as formatted minute and second
 * strings. startTimer sends the duration once, then schedules a one-second Timer task. Each tick
 * hops to the main dispatcher, reads the current position and sends it. The ticks keep running
 * until stopTimer is called. startTimer calls stopTimer first, so a restart replaces the running
 * Timer.
 */
package com.mitarel.crbtaapp.utils

import android.content.Context
import android.media.MediaPlayer
import android.os.Handler
import com.mitarel.crbtaapp.R
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TimerHandler(private val context: Context, private val mediaPlayer: MediaPlayer?, private val timeUpdateCallback: TimeUpdateCallback) {


    private var timer: Timer? = null

    private val handler = Handler()

    private val fD: NumberFormat = DecimalFormat(TIME_PATTERN)


    fun startTimer() {
        stopTimer()
        timer = Timer()
        // Duration is in milliseconds and the player must be non-null. For 185000, min = 3 and sec
        // = 5. The % 60 on minutes drops whole hours.
        val min: Int = mediaPlayer!!.duration / 60000 % 60
        val sec: Int = mediaPlayer.duration / 1000 % 60
        timeUpdateCallback.onUpdateRightTime(formatTime(min, sec))
        val newTimerTask: TimerTask = object : TimerTask() {
            override fun run() {
                // TimerTask runs on the Timer's own thread, so the player reads and callbacks are
                // moved to the main thread.
                CoroutineScope(Dispatchers.Main).launch {
                    try {
                        if (mediaPlayer.isPlaying) {
                            val min: Int = mediaPlayer.currentPosition / 60000 % 60
                            val sec: Int = mediaPlayer.currentPosition / 1000 % 60
                            timeUpdateCallback.onUpdateLeftTime(formatTime(min, sec))
                        }
                    }catch (exception: Exception){
                        exception.printStackTrace()
                        // Any exception from the player, such as one from a released player, ends
                        // the ticking.
                        stopTimer()
                    }
                }
            }
        }
        // Zero initial delay gives an immediate first tick, then one per 1000 ms.
        timer?.scheduleAtFixedRate(newTimerTask, 0, 1000)
    }
    

    fun stopTimer() {
        timer?.cancel()
        // purge drops the cancelled tasks from the timer's queue.
        timer?.purge()

        timer = null
        handler.removeCallbacksAndMessages(null)
    }

    private fun formatTime(min: Int, sec: Int): String {
        // Fills the song_time string resource with the two padded values, for example 3 and 5
        // become "03" and "05".
        return context.getString(R.string.song_time, fD.format(min), fD.format(sec))
    }



    interface TimeUpdateCallback {
        fun onUpdateLeftTime(time: String)
        fun onUpdateRightTime(time: String)
    }
}
