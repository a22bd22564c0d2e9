/*
 * Hosts a bottom navigation bar and puts one child fragment into the flRoot container for each
 * selected tab. The view comes from the view binding in onCreateFragmentView. onViewCreated then
 * hides the inherited toolbar, registers the tab listener and selects the first tab, so a child is
 * loaded at start. The view model is built through HomeViewModel.Producer with the inherited
 * repository.
 */
package com.mitarel.crbtaapp.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.mitarel.crbtaapp.R
import com.mitarel.crbtaapp.core.ViewModelToolbarFragment
import com.mitarel.crbtaapp.databinding.FrgCrbtHomeContentBinding
import com.mitarel.crbtaapp.home.viewModel.HomeViewModel
import com.mitarel.crbtaapp.ui.discover.DiscoverFragment
import com.mitarel.crbtaapp.ui.help.HelpFragment
import com.mitarel.crbtaapp.ui.player.ui.MyInboxFragment

class HomeFragment: ViewModelToolbarFragment<HomeViewModel>() {

    private lateinit var bottomNavigation: BottomNavigationView

    private lateinit var binding: FrgCrbtHomeContentBinding

    override fun onCreateFragmentView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FrgCrbtHomeContentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun getLayout(): Int {
        return R.layout.frg_crbt_nav_home
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with (getToolbar()) {
            visibility = View.GONE
        }

        bottomNavigation = view.findViewById(R.id.frg_dashboard_bottom_navigation_crbt)

        // The listener returns true for every item id, including ids that match none of the three
        // branches, so the tapped tab is always shown as selected.
        bottomNavigation.setOnNavigationItemSelectedListener { item: MenuItem ->

            when (item.itemId) {
                R.id.crbtHome -> {
                    // The true flag has no effect, because this class's navigateTo ignores its
                    // second argument.
                    navigateTo(DiscoverFragment(), true)
                }
                R.id.crbtHomeMusic -> {
                    navigateTo(MyInboxFragment())
                }
                R.id.crbtHomeHelp -> {
                    navigateTo(HelpFragment())
                }
            }
            true
        }

        // This must run after the listener is set: changing selectedItemId fires the listener,
        // which loads DiscoverFragment as the first child.
        bottomNavigation.selectedItemId = (R.id.crbtHome)
    }

    override fun navigateTo(frg: Fragment, status: Boolean?) {
        // Replace removes whatever child was in flRoot. No back stack entry is added, so Back does
        // not return to the previous tab. commit runs asynchronously.
        childFragmentManager.beginTransaction().replace(R.id.flRoot, frg).commit()
    }

    override fun getViewModelClass(): Class<HomeViewModel> = HomeViewModel::class.java

    override fun getFactory(): ViewModelProvider.Factory {
        return HomeViewModel.Producer(repository)
    }
}
