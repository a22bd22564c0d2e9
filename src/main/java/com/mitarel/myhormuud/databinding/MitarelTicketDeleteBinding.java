/*
 * inflate creates the mitarel_ticket_delete tree and hands it to bind. bind finds ivDelete as an
 * AppCompatImageView and returns the binding, or throws naming ivDelete when no such view exists
 * under the root.
 */
package com.mitarel.myhormuud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.myhormuud.R;

/**
 * Binding for mitarel_ticket_delete: a ConstraintLayout root holding one ivDelete view.
 */
public final class MitarelTicketDeleteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivDelete;

  private MitarelTicketDeleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivDelete) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MitarelTicketDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MitarelTicketDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent shapes only the layout parameters. addView
    // does the attaching, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.mitarel_ticket_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MitarelTicketDeleteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Assigning id first lets the path after the block report which view was not found.
      id = R.id.ivDelete;
      AppCompatImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after the lookup succeeds, so a root of another
      // type fails here with ClassCastException.
      return new MitarelTicketDeleteBinding((ConstraintLayout) rootView, ivDelete);
    }
    // This is reached only through the break; the id's resource name becomes part of the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
