/*
 * Binds the notification_delete layout: a ConstraintLayout root with a view under divider6 and an
 * ImageView under ivDelete. inflate builds the views and passes them to bind. bind resolves
 * divider6 and then ivDelete, and throws naming the first one that is missing. The resulting
 * object gives direct field access to both children.
 */
package com.mitarel.shirkadaapp.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.shirkadaapp.core.R;

public final class NotificationDeleteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a plain View, so any widget carrying the divider6 id satisfies the lookup.
   */
  @NonNull
  public final View divider6;

  @NonNull
  public final ImageView ivDelete;

  private NotificationDeleteBinding(@NonNull ConstraintLayout rootView, @NonNull View divider6,
      @NonNull ImageView ivDelete) {
    this.rootView = rootView;
    this.divider6 = divider6;
    this.ivDelete = ivDelete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflated root as the returned value; the parent only
    // contributes layout params.
    View root = inflater.inflate(R.layout.notification_delete, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationDeleteBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's id.
    int id;
    missingId: {
      id = R.id.divider6;
      View divider6 = ViewBindings.findChildViewById(rootView, id);
      if (divider6 == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      // Unlike divider6, this result is cast to ImageView, so a view of another type with this id
      // throws ClassCastException.
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root.
      return new NotificationDeleteBinding((ConstraintLayout) rootView, divider6, ivDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
