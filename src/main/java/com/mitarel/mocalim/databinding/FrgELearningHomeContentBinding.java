/*
 * Wraps frg_e_learning_home_content, whose FrameLayout root is exposed both through getRoot and as
 * flRoot. inflate builds the tree and passes it to bind. Since bind does no id lookup, it cannot
 * fail on a missing view; it only checks the root for null and casts it.
 */
package com.mitarel.mocalim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitarel.mocalim.R;

public final class FrgELearningHomeContentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flRoot;

  private FrgELearningHomeContentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flRoot) {
    this.rootView = rootView;
    this.flRoot = flRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgELearningHomeContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgELearningHomeContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params and attaches through addView only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.frg_e_learning_home_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgELearningHomeContentBinding bind(@NonNull View rootView) {
    // Casting null does not throw, so this check stops a null root from reaching the fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // flRoot and rootView are the same object, so adding children to flRoot changes the view
    // returned by getRoot.
    FrameLayout flRoot = (FrameLayout) rootView;

    return new FrgELearningHomeContentBinding((FrameLayout) rootView, flRoot);
  }
}
