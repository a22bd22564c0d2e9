/*
 * Wraps the frg_e_learning_base layout, whose root is a DrawerLayout, in a holder; no child
 * lookups are made because the only view exposed is the root.
 */
package com.mitarel.mocalim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.mitarel.mocalim.R;

public final class FrgELearningBaseBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * The same object as rootView, since bind casts the one root view for each field.
   */
  @NonNull
  public final DrawerLayout frgDashboardScreen;

  private FrgELearningBaseBinding(@NonNull DrawerLayout rootView,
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
  public static FrgELearningBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgELearningBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frg_e_learning_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgELearningBaseBinding bind(@NonNull View rootView) {
    // Guards against null despite the annotation, throwing with the parameter name as its message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a DrawerLayout; there is no missing-id path
    // since nothing else is looked up.
    DrawerLayout frgDashboardScreen = (DrawerLayout) rootView;

    return new FrgELearningBaseBinding((DrawerLayout) rootView, frgDashboardScreen);
  }
}
