/*
 * Binds the fragment_toolbar_loader layout, whose root FrameLayout doubles as the loader
 * container, so both fields hold the same view. inflate creates the tree and bind wraps it without
 * any child lookup.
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

public final class FragmentToolbarLoaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fragmentToolbarLoaderContainer;

  private FragmentToolbarLoaderBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentToolbarLoaderContainer) {
    this.rootView = rootView;
    this.fragmentToolbarLoaderContainer = fragmentToolbarLoaderContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentToolbarLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentToolbarLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false means parent only supplies layout params; when attachToParent is true the root
    // is added next, and parent must not be null.
    View root = inflater.inflate(R.layout.fragment_toolbar_loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentToolbarLoaderBinding bind(@NonNull View rootView) {
    // Checked explicitly because @NonNull isn't enforced at runtime, so a null argument gets this
    // clear message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child search: the root itself is the container, and a root that isn't a FrameLayout fails
    // this cast.
    FrameLayout fragmentToolbarLoaderContainer = (FrameLayout) rootView;

    return new FragmentToolbarLoaderBinding((FrameLayout) rootView,
        fragmentToolbarLoaderContainer);
  }
}
