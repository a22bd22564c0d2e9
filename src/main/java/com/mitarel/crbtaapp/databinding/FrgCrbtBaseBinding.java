/*
 * Wraps the frg_crbt_base layout, whose root is a DrawerLayout, and exposes that root twice:
 * through getRoot and as the public field frgDashboardScreen. Callers either inflate the layout
 * through one of the two inflate methods, which both end in bind, or call bind on a view they have
 * already inflated.
 */
package com.mitarel.crbtaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.mitarel.crbtaapp.R;

public final class FrgCrbtBaseBinding implements ViewBinding {

  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout frgDashboardScreen;

  private FrgCrbtBaseBinding(@NonNull DrawerLayout rootView,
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
  public static FrgCrbtBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgCrbtBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout parameters; attaching
    // is done by hand below, and a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.frg_crbt_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgCrbtBaseBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    DrawerLayout frgDashboardScreen = (DrawerLayout) rootView;

    return new FrgCrbtBaseBinding((DrawerLayout) rootView, frgDashboardScreen);
  }
}
