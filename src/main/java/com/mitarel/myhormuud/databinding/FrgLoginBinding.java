/*
 * Binds the frg_login layout, whose root is a FrameLayout, to one ConstraintLayout child and one
 * included sub-layout. The included view is found like any other child and then handed to
 * FrgLoginNumberBinding.bind. The nested binding therefore checks its own eight children, and both
 * bindings share one view tree. A missing view at either level surfaces as the same kind of
 * NullPointerException.
 */
package com.mitarel.myhormuud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.myhormuud.R;

public final class FrgLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  /**
   * A nested binding rather than a view; its getRoot is the included view found under the
   * frg_login_login_container id.
   */
  @NonNull
  public final FrgLoginNumberBinding frgLoginLoginContainer;

  private FrgLoginBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout container,
      @NonNull FrgLoginNumberBinding frgLoginLoginContainer) {
    this.rootView = rootView;
    this.container = container;
    this.frgLoginLoginContainer = frgLoginLoginContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the returned view the FrameLayout root that bind casts below.
    View root = inflater.inflate(R.layout.frg_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgLoginBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.frg_login_login_container;
      // Held as a plain View because only the nested bind casts it, to ConstraintLayout.
      View frgLoginLoginContainer = ViewBindings.findChildViewById(rootView, id);
      if (frgLoginLoginContainer == null) {
        break missingId;
      }
      // Children missing from the included layout throw from inside this call with the nested id,
      // so the outer message below is never built for them.
      FrgLoginNumberBinding binding_frgLoginLoginContainer = FrgLoginNumberBinding.bind(frgLoginLoginContainer);

      // The cast needs a FrameLayout root; a different root class throws ClassCastException.
      return new FrgLoginBinding((FrameLayout) rootView, container, binding_frgLoginLoginContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
