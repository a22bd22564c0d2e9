/*
 * Moves one ExoPlayer between a portrait PlayerView and a landscape fullscreen PlayerView. The
 * fullscreen buttons on both views share one click listener that calls switchPlayer. switchPlayer
 * flips the window fullscreen flag, the requested orientation, and the visibility of the landscape
 * view and toolbar, and it tracks the mode in isInFullScreen. Callers use prepare to load a URL,
 * pause to drop back to portrait, and release when done.
 */
package com.mitarel.mocalim.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.ActivityInfo
import android.view.View
import android.view.WindowManager
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import com.mitarel.mocalim.R
import com.mitarel.mocalim.databinding.ExoPlayerControlViewBinding

class ExoFullscreenHelper(
    private val activity: Activity,
    private val simpleExoPlayer: SimpleExoPlayer,
    private var portraitView: PlayerView,
    private var landscapeView: PlayerView
) {

    private var isInFullScreen = false
    private val landscapeBinding = ExoPlayerControlViewBinding.bind(landscapeView)
    private val portraitBinding = ExoPlayerControlViewBinding.bind(portraitView)
    /**
     * The toolbar is looked up in the activity layout and is null when absent, which is why its
     * visibility change uses a safe call.
     */
    private val toolbar = activity.findViewById<Toolbar>(R.id.fragment_toolbar)

    init {
        portraitView.player = simpleExoPlayer
        portraitView.requestFocus()
        val fullscreenClickListener = View.OnClickListener { switchPlayer() }

        // Each view shows the icon for the switch it performs: the close icon on the landscape
        // view and the open icon on the portrait view.
        landscapeBinding.exoFullscreenIcon.setImageDrawable(
            ContextCompat.getDrawable(
                activity,
                R.drawable.ic_fullscreen_close
            )
        )
        landscapeBinding.exoFullscreenButton.setOnClickListener(fullscreenClickListener)

        portraitBinding.exoFullscreenIcon.setImageDrawable(
            ContextCompat.getDrawable(
                activity,
                R.drawable.ic_fullscreen_open
            )
        )

        portraitBinding.exoFullscreenButton.setOnClickListener(fullscreenClickListener)
    }



    fun prepare(url: String, playWhenReady: Boolean = true) {
        // Reattaches the player to the portrait view before the new item is loaded.
        portraitView.player = simpleExoPlayer
        portraitView.requestFocus()


        val mediaItem = MediaItem.fromUri(url)
        simpleExoPlayer.setMediaItem(mediaItem)
        simpleExoPlayer.playWhenReady = playWhenReady
        simpleExoPlayer.prepare()
    }


    @SuppressLint("SourceLockedOrientationActivity")
    private fun switchPlayer(toPortrait: Boolean = false) {
        // toPortrait forces the portrait branch; without it the call toggles, so false goes to
        // fullscreen and true comes back.
        isInFullScreen = if (toPortrait || isInFullScreen) {
            portraitView.requestFocus()
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            // switchTargetView detaches the player from the old view and attaches it to the new
            // one.
            PlayerView.switchTargetView(simpleExoPlayer, landscapeView, portraitView)
            false
        } else {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            PlayerView.switchTargetView(simpleExoPlayer, portraitView, landscapeView)
            true
        }

        landscapeView.visibility = if (isInFullScreen) View.VISIBLE else View.GONE
        toolbar?.visibility = if (isInFullScreen) View.GONE else View.VISIBLE
    }

    fun release() {
        simpleExoPlayer.release()
    }

    fun pause() {
        simpleExoPlayer.pause()
        if (isInFullScreen)
            // Leaves fullscreen so that a paused player does not keep the activity held in
            // landscape.
            switchPlayer(true)
    }

}
