/*
 * Binds the incl_banner_try_again layout, a FrameLayout root with one required Button, which is
 * exposed as btnTryAgain once bind has found it.
 */
package com.mitarel.shirkadaapp.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.shirkadaapp.core.R;

public final class InclBannerTryAgainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnTryAgain;

  private InclBannerTryAgainBinding(@NonNull FrameLayout rootView, @NonNull Button btnTryAgain) {
    this.rootView = rootView;
    this.btnTryAgain = btnTryAgain;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InclBannerTryAgainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InclBannerTryAgainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand, so attachToParent true with a null parent throws
    // NullPointerException in addView.
    View root = inflater.inflate(R.layout.incl_banner_try_again, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InclBannerTryAgainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Recorded before the lookup so that the failure path can name this id.
      id = R.id.btnTryAgain;
      // Searched among the root's descendants; null means the layout lacks the button.
      Button btnTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnTryAgain == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if it is not a FrameLayout.
      return new InclBannerTryAgainBinding((FrameLayout) rootView, btnTryAgain);
    }
    // Only reached through the break; it converts the saved id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
