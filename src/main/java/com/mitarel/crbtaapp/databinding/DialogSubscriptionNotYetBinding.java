/*
 * Binds the dialog_subscription_not_yet layout to typed fields for its two image views and one
 * text view. inflate creates the tree and passes the root to bind, which either returns a binding
 * with every field set or throws naming the first id it could not find.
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

public final class DialogSubscriptionNotYetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView icCancelDialog;

  @NonNull
  public final AppCompatImageView icDialog;

  @NonNull
  public final AppCompatTextView tvDialogTitle;

  private DialogSubscriptionNotYetBinding(@NonNull LinearLayout rootView,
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
  public static DialogSubscriptionNotYetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSubscriptionNotYetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to addView below; a non-null parent only provides layout
    // params, and attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_subscription_not_yet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSubscriptionNotYetBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    // Lookups run in order icCancelDialog, icDialog, tvDialogTitle; the first null breaks out with
    // id still set, so a missing icDialog is reported by name and tvDialogTitle is never searched.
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

      // Reached only when all three views were found; a root that is not a LinearLayout fails this
      // cast with ClassCastException.
      return new DialogSubscriptionNotYetBinding((LinearLayout) rootView, icCancelDialog, icDialog,
          tvDialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
