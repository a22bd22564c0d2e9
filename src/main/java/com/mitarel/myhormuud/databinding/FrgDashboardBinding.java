/*
 * Connects the dashboard layout to code: inflate builds R.layout.frg_dashboard, and bind collects
 * its two bottom navigation views and the drawer's NavigationView while keeping the DrawerLayout
 * root both as getRoot and as a field. An instance exists only when all three looked-up views are
 * present; otherwise bind throws and names the first missing id.
 */
package com.mitarel.myhormuud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.mitarel.myhormuud.R;
import com.mitarel.myhormuud.dashboard.bnindicator.ListenableBottomNavigationView;

public final class FrgDashboardBinding implements ViewBinding {
    @NonNull
    private final DrawerLayout rootView;

    @NonNull
    public final BottomNavigationView frgDashboardBottomNavigation;
    /**
     * Same object as rootView: bind assigns the root to it without any lookup, so it can never be
     * the missing view.
     */
    @NonNull
    public final DrawerLayout frgDashboardScreen;
    @NonNull
    public final NavigationView frgDashboardScreenContentNavigationBar;
    @NonNull
    public final ListenableBottomNavigationView navView;

    private FrgDashboardBinding(@NonNull DrawerLayout rootView,
                                @NonNull BottomNavigationView frgDashboardBottomNavigation,
                                @NonNull DrawerLayout frgDashboardScreen,
                                @NonNull NavigationView frgDashboardScreenContentNavigationBar,
                                @NonNull ListenableBottomNavigationView navView) {
        this.rootView = rootView;
        this.frgDashboardBottomNavigation = frgDashboardBottomNavigation;
        this.frgDashboardScreen = frgDashboardScreen;
        this.frgDashboardScreenContentNavigationBar = frgDashboardScreenContentNavigationBar;
        this.navView = navView;
    }

    @Override
    @NonNull
    public DrawerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FrgDashboardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrgDashboardBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // Attaching is left to addView rather than the inflater so that bind gets the DrawerLayout
        // root, not parent; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.frg_dashboard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrgDashboardBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up, so the error after a break names the missing view.
        int id;
        missingId:

        {
            id = R.id.frg_dashboard_bottom_navigation;
            BottomNavigationView frgDashboardBottomNavigation = ViewBindings.findChildViewById(rootView, id);
            if (frgDashboardBottomNavigation == null) {
                break missingId;
            }

            // Taken from rootView directly, with no lookup and no change to id, so the checks
            // before and after it are unaffected.
            DrawerLayout frgDashboardScreen = (DrawerLayout) rootView;

            id = R.id.frg_dashboard_screen_content_navigation_bar;
            NavigationView frgDashboardScreenContentNavigationBar = ViewBindings.findChildViewById(rootView, id);
            if (frgDashboardScreenContentNavigationBar == null) {
                break missingId;
            }

            id = R.id.nav_view;
            // A view at nav_view that is not a ListenableBottomNavigationView fails here with
            // ClassCastException rather than returning null.
            ListenableBottomNavigationView navView = ViewBindings.findChildViewById(rootView, id);
            if (navView == null) {
                break missingId;
            }

            return new FrgDashboardBinding((DrawerLayout) rootView, frgDashboardBottomNavigation,
                    frgDashboardScreen, frgDashboardScreenContentNavigationBar, navView);
        }
        // Example: if only frg_dashboard_screen_content_navigation_bar is absent, the bottom
        // navigation lookup has passed, id holds that navigation bar's id, and the message names
        // it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
