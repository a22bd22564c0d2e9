/*
 * Wraps the layout frg_e_learning, a DrawerLayout tree, so callers get its bottom navigation view
 * as a typed field. Either inflate overload builds the view tree and passes it to bind. bind looks
 * up the navigation view by id and reuses the root itself as the screen field. If the lookup
 * misses, a NullPointerException names the missing id.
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

public final class FrgELearningBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final BottomNavigationView frgDashboardBottomNavigation;

  @NonNull
  public final DrawerLayout frgDashboardScreen;

  /**
   * Private, so every instance comes from bind, which has already confirmed that the navigation
   * view exists.
   */
  private FrgELearningBinding(@NonNull DrawerLayout rootView,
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
  public static FrgELearningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgELearningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, lets the inflater build layout params for the root, but attaching is
    // left false here so the explicit addView below is the only attach step.
    View root = inflater.inflate(R.layout.frg_e_learning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgELearningBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.frg_dashboard_bottom_navigation;
      BottomNavigationView frgDashboardBottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (frgDashboardBottomNavigation == null) {
        break missingId;
      }

      // The screen field is the root object itself, so both fields refer to one DrawerLayout. This
      // cast and the one below throw ClassCastException if the root is another view type.
      DrawerLayout frgDashboardScreen = (DrawerLayout) rootView;

      return new FrgELearningBinding((DrawerLayout) rootView, frgDashboardBottomNavigation,
          frgDashboardScreen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
