/*
 * Ties the children of the gift dialog layout to typed, non-null fields of one binding. Both
 * inflate overloads end in bind: the short one inflates without a parent, and the long one
 * inflates against parent, optionally adds the result to it, and hands the root on. bind looks
 * each child up by id in the order the fields are declared and builds the binding only when every
 * lookup succeeds. The first missing child ends it with an exception naming that id.
 */
package com.mitarel.crbtaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.crbtaapp.R;

/**
 * Binds R.layout.dialog_gift: number entry for a gift, then the send step.
 * Every field is a required child.
 */
public final class DialogGiftBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; it is the view bind was given, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText etNumberGift;

  @NonNull
  public final AppCompatImageView icCancelMainDialog;

  @NonNull
  public final LinearLayoutCompat llButtons;

  @NonNull
  public final LinearLayoutCompat llSendBtn;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final AppCompatTextView tvTitleDialogGift;

  private DialogGiftBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText etNumberGift,
      @NonNull AppCompatImageView icCancelMainDialog,
      @NonNull LinearLayoutCompat llButtons,
      @NonNull LinearLayoutCompat llSendBtn,
      @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm,
      @NonNull AppCompatTextView tvTitleDialogGift) {
    this.rootView = rootView;
    this.etNumberGift = etNumberGift;
    this.icCancelMainDialog = icCancelMainDialog;
    this.llButtons = llButtons;
    this.llSendBtn = llSendBtn;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitleDialogGift = tvTitleDialogGift;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, this returns the inflated root itself, while parent still
    // supplies its layout params; addView below does the attaching.
    View root = inflater.inflate(R.layout.dialog_gift, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGiftBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id that was not found.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the return and reaching the
    // throw.
    missingId: {
      id = R.id.etNumberGift;
      AppCompatEditText etNumberGift = ViewBindings.findChildViewById(rootView, id);
      if (etNumberGift == null) {
        break missingId;
      }

      id = R.id.icCancelMainDialog;
      AppCompatImageView icCancelMainDialog = ViewBindings.findChildViewById(rootView, id);
      if (icCancelMainDialog == null) {
        break missingId;
      }

      id = R.id.llButtons;
      LinearLayoutCompat llButtons = ViewBindings.findChildViewById(rootView, id);
      if (llButtons == null) {
        break missingId;
      }

      id = R.id.llSendBtn;
      LinearLayoutCompat llSendBtn = ViewBindings.findChildViewById(rootView, id);
      if (llSendBtn == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvTitleDialogGift;
      AppCompatTextView tvTitleDialogGift = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDialogGift == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the layout's root is not a LinearLayout.
      return new DialogGiftBinding((LinearLayout) rootView, etNumberGift, icCancelMainDialog, llButtons, llSendBtn, tvCancel, tvConfirm, tvTitleDialogGift);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is named: with llButtons and tvCancel both absent, the message
    // names llButtons.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
