/*
 * Wraps frg_e_learning_lessons_base, a DrawerLayout root with no bound children, exposed through
 * getRoot and as frgDashboardScreen. inflate builds the tree and passes it to bind. Since bind
 * performs no id lookups, its only failures are a null root or a root that is not a DrawerLayout.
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

public final class FrgELearningLessonsBaseBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout frgDashboardScreen;

  private FrgELearningLessonsBaseBinding(@NonNull DrawerLayout rootView,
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
  public static FrgELearningLessonsBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgELearningLessonsBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, and attaching is done only by the explicit addView below.
    View root = inflater.inflate(R.layout.frg_e_learning_lessons_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgELearningLessonsBaseBinding bind(@NonNull View rootView) {
    // A cast of null succeeds in Java, so this check is what rejects a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields end up holding this one DrawerLayout instance.
    DrawerLayout frgDashboardScreen = (DrawerLayout) rootView;

    return new FrgELearningLessonsBaseBinding((DrawerLayout) rootView, frgDashboardScreen);
  }
}
