/*
 * inflate builds the mitarel_notification_delete tree and passes it to bind. bind finds ivDelete
 * beneath the root and wraps both in a binding, or throws a NullPointerException naming ivDelete
 * if it is absent.
 */
package com.mitarel.myhormuud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.myhormuud.R;

/**
 * Binding for mitarel_notification_delete: a ConstraintLayout root holding one ivDelete image
 * view.
 */
public final class MitarelNotificationDeleteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  private MitarelNotificationDeleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDelete) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MitarelNotificationDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MitarelNotificationDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; addView attaches on request, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.mitarel_notification_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MitarelNotificationDeleteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is stored before the lookup so the error path below can name it.
      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after ivDelete is found, so a root of another type
      // throws ClassCastException here.
      return new MitarelNotificationDeleteBinding((ConstraintLayout) rootView, ivDelete);
    }
    // getResourceName converts the id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
