/*
 * Creates or wraps the splash view tree and exposes its single image view. inflate always
 * delegates to bind, which either returns a complete binding or throws.
 */
package com.mitarel.myhormuud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.myhormuud.R;

/**
 * Binding for R.layout.frg_splash_mitarel: a FrameLayout root holding one required ImageView.
 */
public final class FrgSplashMitarelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageView7;

  private FrgSplashMitarelBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageView7) {
    this.rootView = rootView;
    this.imageView7 = imageView7;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgSplashMitarelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgSplashMitarelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the FrameLayout itself for bind. When
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.frg_splash_mitarel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgSplashMitarelBinding bind(@NonNull View rootView) {
    int id;
    // On a failed lookup the break skips construction, and id still holds R.id.imageView7 for the
    // error message.
    missingId: {
      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      // Throws ClassCastException when the root passed to bind is not a FrameLayout.
      return new FrgSplashMitarelBinding((FrameLayout) rootView, imageView7);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
