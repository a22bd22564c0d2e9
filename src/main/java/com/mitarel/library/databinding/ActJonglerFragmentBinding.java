/*
 * Binds the act_jongler_fragment layout. Its root FrameLayout is itself the content container, so
 * both fields refer to one view. inflate creates the tree and bind wraps it.
 */
package com.mitarel.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitarel.library.R;

public final class ActJonglerFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout actBaseContent;

  private ActJonglerFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout actBaseContent) {
    this.rootView = rootView;
    this.actBaseContent = actBaseContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActJonglerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActJonglerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets parent supply only layout params. When attachToParent is
    // true the root is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.act_jongler_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActJonglerFragmentBinding bind(@NonNull View rootView) {
    // The @NonNull annotation isn't enforced at runtime, so null is checked explicitly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the container itself, so no child lookup is needed; a root that isn't a
    // FrameLayout fails this cast.
    FrameLayout actBaseContent = (FrameLayout) rootView;

    return new ActJonglerFragmentBinding((FrameLayout) rootView, actBaseContent);
  }
}
