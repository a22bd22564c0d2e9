/*
 * Inflates or wraps the splash layout and exposes its retry button and logo text as typed fields.
 * Both inflate overloads end in bind, which looks up each required child by ID and throws with the
 * missing resource name before any binding object exists, so a returned binding always holds
 * non-null views.
 */
package com.mitarel.status.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.status.R;

public final class FrgMyStatusSplashBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts the given view to ConstraintLayout, so a root of another
   * class fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnTryAgain;

  @NonNull
  public final AppCompatTextView logoTextView;

  private FrgMyStatusSplashBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnTryAgain,
      @NonNull AppCompatTextView logoTextView) {
    this.rootView = rootView;
    this.btnTryAgain = btnTryAgain;
    this.logoTextView = logoTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgMyStatusSplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgMyStatusSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, so the layout root is returned rather than the parent. A
    // given parent only supplies layout params, and addView below does any attaching, so a true
    // flag needs a non-null parent.
    View root = inflater.inflate(R.layout.frg_my_status_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgMyStatusSplashBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnTryAgain;
      Button btnTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnTryAgain == null) {
        break missingId;
      }

      id = R.id.logo_text_view;
      AppCompatTextView logoTextView = ViewBindings.findChildViewById(rootView, id);
      if (logoTextView == null) {
        break missingId;
      }

      // Reached only when both lookups found their views.
      return new FrgMyStatusSplashBinding((ConstraintLayout) rootView, btnTryAgain, logoTextView);
    }
    // Turns the ID that caused the break into its full package:type/entry resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
