package com.mitarel.shirkadaapp.core

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/**
 * Base Activity to just host a Fragment without adding any input on the top of that
 */
abstract class AbsFragmentHostActivity<T : Fragment> : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on first creation: after recreation the fragment manager restores the fragment, so
        // adding it again would duplicate it.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.act_base_content, getFragment().apply {
                    // Intent extras become the fragment's arguments; an empty Bundle keeps them
                    // non-null.
                    arguments = intent?.extras ?: Bundle()
                })
                .commit()
        }
    }

    protected abstract fun getFragment(): T
}
