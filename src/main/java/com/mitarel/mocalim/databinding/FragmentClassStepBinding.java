/*
 * Wraps the FrameLayout inflated from R.layout.fragment_class_step. The binding exposes no child
 * views, only the root through getRoot. Both inflate overloads end in bind, which rejects null and
 * then casts the view. A root of another type fails with ClassCastException.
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

public final class FragmentClassStepBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentClassStepBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClassStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClassStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the inflated root is added to parent just below, so parent must
    // not be null in that case.
    View root = inflater.inflate(R.layout.fragment_class_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClassStepBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No children are looked up, so the cast is the only check besides the null test.
    return new FragmentClassStepBinding((FrameLayout) rootView);
  }
}
