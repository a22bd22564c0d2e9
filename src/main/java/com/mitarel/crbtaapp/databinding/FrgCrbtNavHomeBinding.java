/*
 * Binds the frg_crbt_nav_home layout, a RelativeLayout root holding a BottomNavigationView with ID
 * frg_dashboard_bottom_navigation_crbt. Inflation goes through inflate, which attaches to the
 * parent only on request and then calls bind; bind looks up the navigation view and throws a
 * NullPointerException naming the ID when it is absent.
 */
package com.mitarel.crbtaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mitarel.crbtaapp.R;

public final class FrgCrbtNavHomeBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BottomNavigationView frgDashboardBottomNavigationCrbt;

  private FrgCrbtNavHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull BottomNavigationView frgDashboardBottomNavigationCrbt) {
    this.rootView = rootView;
    this.frgDashboardBottomNavigationCrbt = frgDashboardBottomNavigationCrbt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgCrbtNavHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgCrbtNavHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frg_crbt_nav_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgCrbtNavHomeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump straight to the error path; id keeps the ID
    // being looked up at that moment, which getResourceName turns into a readable name for the
    // message.
    missingId: {
      id = R.id.frg_dashboard_bottom_navigation_crbt;
      BottomNavigationView frgDashboardBottomNavigationCrbt = ViewBindings.findChildViewById(rootView, id);
      if (frgDashboardBottomNavigationCrbt == null) {
        break missingId;
      }

      // The root is cast only after the child was found, so a root that is not a RelativeLayout is
      // reported as a ClassCastException here.
      return new FrgCrbtNavHomeBinding((RelativeLayout) rootView, frgDashboardBottomNavigationCrbt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
