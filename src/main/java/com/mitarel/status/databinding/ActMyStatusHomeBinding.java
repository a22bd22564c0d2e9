package com.mitarel.status.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitarel.status.R;

/**
 * A view binding class for the layout {@code R.layout.act_my_status_home}
 * @see #getRoot()
 */
public final class ActMyStatusHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The root view of this binding.
   */
  @NonNull
  public final FrameLayout root;

  /**
   * Both arguments are the same view, because the layout root has the ID root.
   */
  private ActMyStatusHomeBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout root) {
    this.rootView = rootView;
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching.
   */
  @NonNull
  public static ActMyStatusHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new view hierarchy from the specified {@link LayoutInflater}.
   *
   * by giving {@code boolean attachToParent} flag in
   * {@link LayoutInflater#inflate(int, ViewGroup, boolean)}
   * and using the returned view to bind the new {@link ViewBinding}
   *
   * @see LayoutInflater#inflate(int, ViewGroup, boolean)
   *
   * for more information about the flag and its effects
   *
   * @param inflater The LayoutInflater used to inflate the binding layout.
   * @param parent The parent to which the newly inflated view hierarchy is attached, if
   * {@code attachToParent} is {@code true}.
   * @param attachToParent A flag indicating whether the inflated view hierarchy is attached
   * to the  {@code parent}.
   * @return The new {@code ActMyStatusHomeBinding} for binding to the inflated view hierarchy.
   */
  @NonNull
  public static ActMyStatusHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToParent false and added by hand, so bind gets the inflated root
    // rather than the parent.
    final View root = inflater.inflate(R.layout.act_my_status_home, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; otherwise this throws.
      parent.addView(root);
    }
    return ActMyStatusHomeBinding.bind(root);
  }

  @NonNull
  public static ActMyStatusHomeBinding bind(@NonNull View rootView) {
    // Explicit check, since the annotation alone does not stop a null argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a FrameLayout.
    FrameLayout root = (FrameLayout) rootView;

    return new ActMyStatusHomeBinding((FrameLayout) rootView, root);
  }
}
