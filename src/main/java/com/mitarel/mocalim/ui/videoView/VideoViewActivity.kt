/*
 * Shows the video screen by placing VideoViewFragment in the flRoot container of a shared
 * container layout.
 */
package com.mitarel.mocalim.ui.videoView

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.mitarel.mocalim.R

/**
 * Activity container for VideoViewFragment; the intent extras become the
 * fragment's arguments.
 */
class VideoViewActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_container_view)
        // After recreation the fragment manager restores the existing fragment, so adding only on
        // a fresh start avoids stacking a second one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(
                R.id.flRoot,
                VideoViewFragment().apply { arguments = intent.extras }
            ).commit()
        }
    }
}
