/*
 * Plays a video identified by the fragment arguments: the view model resolves the identifier, and
 * the observers play whichever result comes back, a link or a downloaded file's path. Each result
 * builds a new player inside ExoFullscreenHelper, which the lifecycle callbacks pause and release.
 */
package com.mitarel.mocalim.ui.videoView

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.google.android.exoplayer2.SimpleExoPlayer
import com.mitarel.mocalim.R
import com.mitarel.mocalim.core.AbsELearningFragment
import com.mitarel.mocalim.databinding.FrgVideoViewBinding
import com.mitarel.mocalim.utils.ExoFullscreenHelper

class VideoViewFragment : AbsELearningFragment() {
    companion object {
        const val BUNDLE_VIDEO_UUID = "BUNDLE_VIDEO_LINK"
        const val BUNDLE_HEADER = "BUNDLE_HEADER"
    }

    private val viewModel: VideoViewViewModel by viewModels()

    override fun getLayout(): Int = R.layout.frg_e_learning_base
    /**
     * Null until the first result arrives, so the lifecycle callbacks use safe calls.
     */
    private var exoVideoHelper: ExoFullscreenHelper? = null
    override fun onCreateFragmentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Assigns the lateinit binding that prepareMediaPlayer later reads for both player views.
        binding = FrgVideoViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.videoFileLiveData.observe(viewLifecycleOwner, {
            prepareMediaPlayer(it.path)
        })

        viewModel.videoUrlLiveData.observe(viewLifecycleOwner, {
            prepareMediaPlayer(it)
        })

        // arguments!! throws when the fragment has no arguments; a missing key gives an empty
        // identifier, which is still passed on.
        val videoUrl = arguments!!.getString(BUNDLE_VIDEO_UUID, "")
        viewModel.getVideoUrl(videoUrl)

    }

    override fun onPause() {
        super.onPause()
        // Pausing here keeps playback from continuing in the background; the current player itself is
        // only released in onDestroy or when a new one replaces it.
        exoVideoHelper?.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        exoVideoHelper?.release()
    }

    private fun prepareMediaPlayer(videoLink: String) {
        // Releasing first keeps a single live player when both LiveData emit or an observer
        // redelivers after the view is recreated.
        exoVideoHelper?.release()
        val player = SimpleExoPlayer.Builder(requireActivity()).build()
        exoVideoHelper = ExoFullscreenHelper(
            requireActivity(),
            player,
            binding.videoView,
            binding.videoViewFullscreen
        )
        exoVideoHelper!!.prepare(videoLink, true)
    }

    private lateinit var binding: FrgVideoViewBinding

}
