/*
 * Binds the act_fragment_host layout, whose root FrameLayout also serves as the content container,
 * so callers inflate or bind and then reach it through actBaseContent or getRoot.
 */
package com.mitarel.shirkadaapp.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitarel.shirkadaapp.core.R;

public final class ActFragmentHostBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the same object as rootView, because the layout has no separate child for it.
   */
  @NonNull
  public final FrameLayout actBaseContent;

  private ActFragmentHostBinding(@NonNull FrameLayout rootView,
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
  public static ActFragmentHostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActFragmentHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView lets one bind call serve both cases;
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.act_fragment_host, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActFragmentHostBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given root is not a FrameLayout.
    FrameLayout actBaseContent = (FrameLayout) rootView;

    return new ActFragmentHostBinding((FrameLayout) rootView, actBaseContent);
  }
}
