/*
 * Binds the frg_crbt layout: a DrawerLayout root that must contain a BottomNavigationView with ID
 * frg_dashboard_bottom_navigation. Both inflate methods load the layout and hand the root to bind,
 * which looks up the navigation view, casts the root and builds a holder whose fields are final;
 * frgDashboardScreen and getRoot return the same DrawerLayout.
 */
package com.mitarel.crbtaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mitarel.crbtaapp.R;

public final class FrgCrbtBinding implements ViewBinding {

  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final BottomNavigationView frgDashboardBottomNavigation;

  @NonNull
  public final DrawerLayout frgDashboardScreen;

  private FrgCrbtBinding(@NonNull DrawerLayout rootView,
      @NonNull BottomNavigationView frgDashboardBottomNavigation,
      @NonNull DrawerLayout frgDashboardScreen) {
    this.rootView = rootView;
    this.frgDashboardBottomNavigation = frgDashboardBottomNavigation;
    this.frgDashboardScreen = frgDashboardScreen;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgCrbtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgCrbtBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.frg_crbt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgCrbtBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this labeled block with id still set to the ID that failed, so
    // the exception below names exactly that view, e.g. frg_dashboard_bottom_navigation.
    missingId: {
      id = R.id.frg_dashboard_bottom_navigation;
      BottomNavigationView frgDashboardBottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (frgDashboardBottomNavigation == null) {
        break missingId;
      }

      // The root itself is the screen drawer, so this is a cast rather than a lookup; a root of
      // another type throws ClassCastException.
      DrawerLayout frgDashboardScreen = (DrawerLayout) rootView;

      return new FrgCrbtBinding((DrawerLayout) rootView, frgDashboardBottomNavigation,
          frgDashboardScreen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
