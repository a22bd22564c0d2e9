/*
 * Binds the connection_off layout: inflate builds the view tree, and bind looks up the required
 * try-again button and throws with the resource name of the missing id if it is absent. The root
 * FrameLayout is exposed both by getRoot and as connectionOffRoot.
 */
package com.mitarel.shirkadaapp.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.shirkadaapp.core.R;

public final class ConnectionOffBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout connectionOffRoot;

  /**
   * Non-null whenever construction succeeds, because bind throws instead of building a binding
   * without it.
   */
  @NonNull
  public final AppCompatButton connectionOffTryAgain;

  private ConnectionOffBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout connectionOffRoot,
      @NonNull AppCompatButton connectionOffTryAgain) {
    this.rootView = rootView;
    this.connectionOffRoot = connectionOffRoot;
    this.connectionOffTryAgain = connectionOffTryAgain;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConnectionOffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConnectionOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view by hand means that attachToParent true with a null parent
    // fails in addView with NullPointerException.
    View root = inflater.inflate(R.layout.connection_off, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConnectionOffBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is set before the lookup so that the failure path after the labeled block can name
      // it.
      id = R.id.connection_off_try_again;
      AppCompatButton connectionOffTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (connectionOffTryAgain == null) {
        break missingId;
      }

      // The root itself is used as connectionOffRoot; a root that is not a FrameLayout throws
      // ClassCastException.
      FrameLayout root = (FrameLayout) rootView;

      return new ConnectionOffBinding((FrameLayout) rootView, root, connectionOffTryAgain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
