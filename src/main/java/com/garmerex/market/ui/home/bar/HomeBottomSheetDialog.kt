package com.garmerex.market.ui.home.bar

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.navigation.NavigationView
import com.mitarel.library.InjectorRepo
import com.garmerex.market.R
import com.garmerex.market.db.MyMarketDb
import com.garmerex.market.di.MyMarketComponent
import com.garmerex.market.ui.home.MyMarketHomeFragment
import com.garmerex.market.utils.Attribute
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.Picasso
import javax.inject.Inject

class HomeBottomSheetDialog : BottomSheetDialogFragment() {
    @Inject
    protected lateinit var mDb: MyMarketDb
    @Inject
    protected lateinit var mPicasso: Picasso

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val component =
            InjectorRepo.getInstance()
                .findInjector("com.garmerex.market.injector") as MyMarketComponent
        component.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.my_market_nav_bar, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        var name = ""
        var location = ""
        val arguments = arguments
        if (arguments != null) {
            name = arguments.getString(BUNDLE_NAME, "")
            location = arguments.getString(BUNDLE_LOCATION, "")
        }
        view.findViewById<NavigationView>(R.id.frg_dashboard_screen_content_navigation_bar)
            ?.apply {
                setNavigationItemSelectedListener { item: MenuItem ->
                    val parent = parentFragment
                    if (parent != null && parent is NavigationView.OnNavigationItemSelectedListener) {
                        parent.onNavigationItemSelected(item)
                        this@HomeBottomSheetDialog.dismiss()
                        return@setNavigationItemSelectedListener true
                    }
                    false
                }
                var counter: TextView?
                var value: Int
                menu?.findItem(R.id.menu_my_market_home_notification)?.apply {
                    counter = actionView?.findViewById(R.id.menu_count)
                    value = Attribute.fetch("notifications", "0", mDb).toInt()
                    setCounter(counter!!, value, value != 0)
                }
                menu?.findItem(R.id.menu_my_market_home_my_messages)?.apply {
                    counter = actionView?.findViewById(R.id.menu_count)
                    value = Attribute.fetch("messages", "0", mDb).toInt()
                    setCounter(counter!!, value, value != 0)
                }
                menu?.findItem(R.id.menu_my_market_home_my_adverts)?.apply {
                    counter = actionView?.findViewById(R.id.menu_count)
                    value = Attribute.fetch("adverts", "0", mDb).toInt()
                    setCounter(counter!!, value, false)
                }
                menu?.findItem(R.id.menu_my_market_home_my_requests)?.apply {
                    counter = actionView?.findViewById(R.id.menu_count)
                    value = Attribute.fetch("buyRequests", "0", mDb).toInt()
                    setCounter(counter!!, value, false)
                }
                menu?.findItem(R.id.menu_my_market_home_my_favorites)?.apply {
                    counter = actionView?.findViewById(R.id.menu_count)
                    value = Attribute.fetch("favourites", "0", mDb).toInt()
                    setCounter(counter!!, value, false)
                }
                // Subscribe header view
                getHeaderView(0).apply {
                    findViewById<View>(R.id.action_close)?.apply { setOnClickListener { dismiss() } }
                    findViewById<TextView>(R.id.frg_my_market_home_left_panel_name)?.apply { text = name }
                    findViewById<TextView>(R.id.frg_my_market_home_left_panel_location)?.apply { text = location }
                    findViewById<ImageView>(R.id.frg_my_market_home_left_panel_avatar)?.apply {
                        mPicasso.load("https://selfcare.example/customer/market/profile/picture/load")
                            .error(R.drawable.ic_profile_default)
                            .placeholder(R.drawable.ic_profile_default)
                            .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                            .into(this)
                    }
                    findViewById<View>(R.id.frg_my_market_home_left_panel_settings)?.apply {
                        setOnClickListener {
                            if (parentFragment is MyMarketHomeFragment) {
                                (parentFragment as MyMarketHomeFragment).openEditProfile()
                            }
                            this@HomeBottomSheetDialog.dismiss()
                        }
                    }
                }
            }
    }

    private fun setCounter(text: TextView, total: Int, isNew: Boolean) {
        if (!isNew) {
            text.background = null
            text.setTextColor(Color.BLACK)
            text.gravity = Gravity.CENTER
        }
        if (total >= 10) {
            text.setText("9+")
        } else {
            text.setText(total.toString())
        }
    }

    companion object {
        val BUNDLE_NAME = "BUNDLE_NAME"
        val BUNDLE_LOCATION = "BUNDLE_LOCATION"
    }
}
