/*
 * Hosts the two library tabs in a child container and switches between them with a radio group.
 * The all list is the base entry, and choosing the other tab pushes the downloaded list onto the
 * child back stack with slide animations. Returning to the all tab pops that entry instead of
 * building a new fragment, so the all list beneath is kept.
 */
package com.mitarel.mocalim.ui.eLibrary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.mitarel.mocalim.R
import com.mitarel.mocalim.core.AbsELearningFragment
import com.mitarel.mocalim.databinding.FrgELearningELibraryHostBinding
import com.mitarel.mocalim.ui.eLibrary.all.ELibraryAllFragment
import com.mitarel.mocalim.ui.eLibrary.downloaded.ELibraryDownloadedFragment

class ELibraryHostFragment : AbsELearningFragment() {

    private var cont: FrgELearningELibraryHostBinding? = null

    override fun onCreateFragmentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        cont = FrgELearningELibraryHostBinding.inflate(inflater!!)
        return cont?.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        setTitle(R.string.e_library)
        // Hides the base layout's toolbar body; view is present here because onActivityCreated
        // runs after the view has been created.
        view!!.findViewById<LinearLayout>(R.id.toolbarBody).visibility = View.GONE
        // Any checked id other than rbAll selects the downloaded tab.
        cont?.rgContainer?.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.rbAll)
                putAll()
            else
                putDownloaded()

        }
        // Only on first creation; after a restore, the child fragment manager brings back its own
        // fragments.
        if (savedInstanceState == null)
            putAll()
    }

    override fun getLayout(): Int = R.layout.frg_e_learning_base

    private fun putDownloaded() {
        childFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.slide_in_rtl,
                R.anim.slide_out_rtl,
                R.anim.slide_in_ltr,
                R.anim.slide_out_ltr
            )
            .addToBackStack("downloaded")
            .replace(R.id.flCContainer, ELibraryDownloadedFragment())
            .commit()
    }

    /**
     * With an empty back stack, the all list is placed directly with no animation. Otherwise,
     * popping the downloaded entry reveals the all list kept beneath it and plays the reverse
     * animations.
     */
    private fun putAll() {
        if (childFragmentManager.backStackEntryCount == 0) {
            childFragmentManager.beginTransaction()
                .replace(R.id.flCContainer, ELibraryAllFragment())
                .commit()
        } else
            childFragmentManager.popBackStack()
    }
}
