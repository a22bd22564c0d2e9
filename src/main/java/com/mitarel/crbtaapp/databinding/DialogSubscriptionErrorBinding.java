/*
 * Gives typed access to the views of the dialog_subscription_error layout. inflate builds the tree
 * and hands its root to bind, which finds the three required children by id and either returns a
 * binding with every field set or throws naming the first missing id.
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

public final class DialogSubscriptionErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView icCancelMainDialog;

  @NonNull
  public final AppCompatImageView imSubscribeSuccess;

  @NonNull
  public final AppCompatTextView tvTitleDialog;

  private DialogSubscriptionErrorBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView icCancelMainDialog,
      @NonNull AppCompatImageView imSubscribeSuccess,
      @NonNull AppCompatTextView tvTitleDialog) {
    this.rootView = rootView;
    this.icCancelMainDialog = icCancelMainDialog;
    this.imSubscribeSuccess = imSubscribeSuccess;
    this.tvTitleDialog = tvTitleDialog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSubscriptionErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSubscriptionErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, so a given parent only supplies layout params;
    // attachToParent true with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.dialog_subscription_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSubscriptionErrorBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    // Each lookup stores its id before searching and breaks out on null, so the code after this
    // block sees the failing id and later lookups never run; if imSubscribeSuccess is absent, the
    // message names it and tvTitleDialog is not searched.
    missingId: {
      id = R.id.icCancelMainDialog;
      AppCompatImageView icCancelMainDialog = ViewBindings.findChildViewById(rootView, id);
      if (icCancelMainDialog == null) {
        break missingId;
      }

      id = R.id.imSubscribeSuccess;
      AppCompatImageView imSubscribeSuccess = ViewBindings.findChildViewById(rootView, id);
      if (imSubscribeSuccess == null) {
        break missingId;
      }

      id = R.id.tvTitleDialog;
      AppCompatTextView tvTitleDialog = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDialog == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new DialogSubscriptionErrorBinding((LinearLayout) rootView, icCancelMainDialog,
          imSubscribeSuccess, tvTitleDialog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
