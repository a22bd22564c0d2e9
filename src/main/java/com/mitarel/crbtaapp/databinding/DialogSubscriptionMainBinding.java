/*
 * Binds the dialog_subscription_main layout, whose seven required children include the tvAccept
 * and tvCancel text views and the llButtons container. inflate creates the tree and passes the
 * root to bind, which resolves the children in field order and returns a fully filled binding or
 * throws for the first id it cannot find. The returned instance exposes the root through getRoot
 * for the caller to show.
 */
package com.mitarel.crbtaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.crbtaapp.R;

public final class DialogSubscriptionMainBinding implements ViewBinding {
  /**
   * Typed as LinearLayout to match the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView icCancelMainDialog;

  @NonNull
  public final AppCompatImageView imSubscribeSuccess;

  @NonNull
  public final LinearLayoutCompat llButtons;

  @NonNull
  public final TextView tvAccept;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final AppCompatTextView tvTitleDialog;

  @NonNull
  public final AppCompatTextView tvTitleMessageSuccess;

  private DialogSubscriptionMainBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView icCancelMainDialog,
      @NonNull AppCompatImageView imSubscribeSuccess,
      @NonNull LinearLayoutCompat llButtons, @NonNull TextView tvAccept, @NonNull TextView tvCancel,
      @NonNull AppCompatTextView tvTitleDialog, @NonNull AppCompatTextView tvTitleMessageSuccess) {
    this.rootView = rootView;
    this.icCancelMainDialog = icCancelMainDialog;
    this.imSubscribeSuccess = imSubscribeSuccess;
    this.llButtons = llButtons;
    this.tvAccept = tvAccept;
    this.tvCancel = tvCancel;
    this.tvTitleDialog = tvTitleDialog;
    this.tvTitleMessageSuccess = tvTitleMessageSuccess;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSubscriptionMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSubscriptionMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; when parent is non-null it still generates the
    // root's layout params, and addView below does the attaching. A null parent with
    // attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_subscription_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSubscriptionMainBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    // A failed lookup breaks straight to the error path with id still holding its value, so only
    // the first missing view is reported. For example, if llButtons is absent, the third lookup
    // fails, the message names llButtons, and tvAccept, tvCancel and both title views are never
    // searched.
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

      id = R.id.llButtons;
      LinearLayoutCompat llButtons = ViewBindings.findChildViewById(rootView, id);
      if (llButtons == null) {
        break missingId;
      }

      id = R.id.tvAccept;
      TextView tvAccept = ViewBindings.findChildViewById(rootView, id);
      if (tvAccept == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvTitleDialog;
      AppCompatTextView tvTitleDialog = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDialog == null) {
        break missingId;
      }

      id = R.id.tvTitleMessageSuccess;
      AppCompatTextView tvTitleMessageSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleMessageSuccess == null) {
        break missingId;
      }

      // Only reached after all seven lookups return non-null; a root that is not a LinearLayout
      // makes this cast throw ClassCastException.
      return new DialogSubscriptionMainBinding((LinearLayout) rootView, icCancelMainDialog,
          imSubscribeSuccess, llButtons, tvAccept, tvCancel, tvTitleDialog, tvTitleMessageSuccess);
    }
    // getResourceName turns the numeric id into its full resource name so the exception text is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
