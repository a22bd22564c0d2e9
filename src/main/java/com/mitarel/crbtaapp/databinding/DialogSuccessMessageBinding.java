/*
 * Binds the dialog_success_message layout to typed fields for its two image views and one text
 * view, using the same ids as the not-yet dialog binding. inflate builds the tree and passes its
 * root to bind, which returns a binding with every field set or throws naming the first missing
 * id.
 */
package com.mitarel.crbtaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.crbtaapp.R;

public final class DialogSuccessMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView icCancelDialog;

  @NonNull
  public final AppCompatImageView icDialog;

  @NonNull
  public final AppCompatTextView tvDialogTitle;

  private DialogSuccessMessageBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView icCancelDialog, @NonNull AppCompatImageView icDialog,
      @NonNull AppCompatTextView tvDialogTitle) {
    this.rootView = rootView;
    this.icCancelDialog = icCancelDialog;
    this.icDialog = icDialog;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSuccessMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSuccessMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, so a given parent only supplies layout params;
    // attachToParent true with parent null throws NullPointerException there.
    View root = inflater.inflate(R.layout.dialog_success_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSuccessMessageBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    // A null lookup breaks out with id still holding the id just searched, so the error names
    // exactly that view; if tvDialogTitle alone is missing, both image views are found first and
    // the message names tvDialogTitle.
    missingId: {
      id = R.id.icCancelDialog;
      AppCompatImageView icCancelDialog = ViewBindings.findChildViewById(rootView, id);
      if (icCancelDialog == null) {
        break missingId;
      }

      id = R.id.icDialog;
      AppCompatImageView icDialog = ViewBindings.findChildViewById(rootView, id);
      if (icDialog == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      AppCompatTextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // Only reached when nothing was missing; the cast throws ClassCastException if the root is
      // not a LinearLayout.
      return new DialogSuccessMessageBinding((LinearLayout) rootView, icCancelDialog, icDialog,
          tvDialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
