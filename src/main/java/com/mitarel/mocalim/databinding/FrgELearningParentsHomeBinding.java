/*
 * Binds the parents home layout: a drawer root, a bottom navigation view and an included toolbar
 * that gets its own nested binding. The inflate overloads inflate the layout and pass its root to
 * bind, and bind throws a NullPointerException naming the first view that is missing.
 */
package com.mitarel.mocalim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mitarel.mocalim.R;

public final class FrgELearningParentsHomeBinding implements ViewBinding {
    /**
     * Root of the layout. frgDashboardScreen refers to this same DrawerLayout.
     */
    @NonNull private final DrawerLayout rootView;

    @NonNull public final BottomNavigationView frgDashboardBottomNavigation;
    @NonNull public final DrawerLayout frgDashboardScreen;
    /**
     * Nested binding of the included toolbar layout. It is created inside bind, not looked up
     * directly.
     */
    @NonNull public final FragmentELearningParentsToolbarBinding toolbar;

    private FrgELearningParentsHomeBinding(
            @NonNull DrawerLayout rootView,
            @NonNull BottomNavigationView frgDashboardBottomNavigation,
            @NonNull DrawerLayout frgDashboardScreen,
            @NonNull FragmentELearningParentsToolbarBinding toolbar) {
        this.rootView = rootView;
        this.frgDashboardBottomNavigation = frgDashboardBottomNavigation;
        this.frgDashboardScreen = frgDashboardScreen;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public DrawerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FrgELearningParentsHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrgELearningParentsHomeBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the layout root is returned, and attaching is done by hand.
        // parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.frg_e_learning_parents_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrgELearningParentsHomeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.frg_dashboard_bottom_navigation;
            BottomNavigationView frgDashboardBottomNavigation = ViewBindings.findChildViewById(rootView, id);
            if (frgDashboardBottomNavigation == null) {
                break missingId;
            }
            // The drawer is the root itself, not a descendant, so it needs no lookup and cannot be
            // missing. It throws ClassCastException if the root is not a DrawerLayout.
            DrawerLayout frgDashboardScreen = (DrawerLayout) rootView;

            id = R.id.toolbar;
            // The toolbar is looked up as a plain View because it is the root of an included
            // layout.
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // This nested bind can throw its own NullPointerException for a view missing inside
            // the toolbar. That exception leaves this method unchanged.
            FragmentELearningParentsToolbarBinding binding_toolbar = FragmentELearningParentsToolbarBinding.bind(toolbar);

            return new FrgELearningParentsHomeBinding(
                    (DrawerLayout) rootView, frgDashboardBottomNavigation, frgDashboardScreen,
                    binding_toolbar);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
