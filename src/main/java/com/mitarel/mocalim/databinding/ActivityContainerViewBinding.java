/*
 * Gives typed access to the view tree inflated from R.layout.activity_container_view, whose root
 * FrameLayout is the only view it binds. inflate builds the tree and hands it to bind. bind casts
 * the root and stores it twice: as the private rootView returned by getRoot, and as the public
 * flRoot.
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

public final class ActivityContainerViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flRoot;

  private ActivityContainerViewBinding(@NonNull FrameLayout rootView,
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
  public static ActivityContainerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContainerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params at this step. The view is attached by addView below only
    // when attachToParent is true, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.activity_container_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContainerViewBinding bind(@NonNull View rootView) {
    // Null is rejected with an explicit exception before the cast. A non-null view that is not a
    // FrameLayout throws ClassCastException at the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout flRoot = (FrameLayout) rootView;

    return new ActivityContainerViewBinding((FrameLayout) rootView, flRoot);
  }
}
