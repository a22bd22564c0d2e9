/*
 * Wraps the frg_my_status_base layout, whose root is itself the only view exposed. bind performs
 * no child lookups; it casts the root to DrawerLayout.
 */
package com.mitarel.status.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.mitarel.status.R;

public final class FrgMyStatusBaseBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout frgDashboardScreen;

  private FrgMyStatusBaseBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout frgDashboardScreen) {
    this.rootView = rootView;
    this.frgDashboardScreen = frgDashboardScreen;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgMyStatusBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgMyStatusBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frg_my_status_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgMyStatusBaseBinding bind(@NonNull View rootView) {
    // Explicit null check, because bind has no child lookup that would otherwise fail on a null
    // root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // frgDashboardScreen and rootView refer to the same object. A root that is not a DrawerLayout
    // fails at this cast.
    DrawerLayout frgDashboardScreen = (DrawerLayout) rootView;

    return new FrgMyStatusBaseBinding((DrawerLayout) rootView, frgDashboardScreen);
  }
}
