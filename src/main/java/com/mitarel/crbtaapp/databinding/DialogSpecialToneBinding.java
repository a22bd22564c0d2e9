/*
 * Ties the children of the special tone dialog layout, eight views under a LinearLayout root, to
 * typed fields of one binding. inflate builds the view tree without attaching it, adds it to
 * parent only on request, and passes the root to bind. bind finds each child by id in field order,
 * keeping the id it is looking for, and constructs the binding only if all eight are present.
 * Otherwise it throws with the resource name of the first absent child.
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
 * Binds R.layout.dialog_special_tone: the price offer, then number entry for one caller.
 * Every field is a required child.
 */
public final class DialogSpecialToneBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText etNumberSpecialTone;

  @NonNull
  public final AppCompatImageView icCancelMainDialog;

  @NonNull
  public final LinearLayoutCompat llButtons;

  @NonNull
  public final LinearLayoutCompat llButtonsCancelAndAccept;

  @NonNull
  public final TextView tvAccept;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSubmitSpecialTone;

  @NonNull
  public final AppCompatTextView tvTitleDialog;

  private DialogSpecialToneBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText etNumberSpecialTone,
      @NonNull AppCompatImageView icCancelMainDialog,
      @NonNull LinearLayoutCompat llButtons,
      @NonNull LinearLayoutCompat llButtonsCancelAndAccept,
      @NonNull TextView tvAccept,
      @NonNull TextView tvCancel,
      @NonNull TextView tvSubmitSpecialTone,
      @NonNull AppCompatTextView tvTitleDialog) {
    this.rootView = rootView;
    this.etNumberSpecialTone = etNumberSpecialTone;
    this.icCancelMainDialog = icCancelMainDialog;
    this.llButtons = llButtons;
    this.llButtonsCancelAndAccept = llButtonsCancelAndAccept;
    this.tvAccept = tvAccept;
    this.tvCancel = tvCancel;
    this.tvSubmitSpecialTone = tvSubmitSpecialTone;
    this.tvTitleDialog = tvTitleDialog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSpecialToneBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root gets no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSpecialToneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the inflated root rather than parent, while parent, if
    // given, still shapes its layout params; addView below does the attaching.
    View root = inflater.inflate(R.layout.dialog_special_tone, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSpecialToneBinding bind(@NonNull View rootView) {
    // Each lookup first stores its id here, so after a break it holds the id of the view not
    // found.
    int id;
    // Breaking out of this labeled block skips the constructor call and falls through to the
    // throw.
    missingId: {
      id = R.id.etNumberSpecialTone;
      // Lookups run in field order: with tvAccept and tvTitleDialog both missing, the search stops
      // at tvAccept and only that id is reported.
      AppCompatEditText etNumberSpecialTone = ViewBindings.findChildViewById(rootView, id);
      if (etNumberSpecialTone == null) {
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

      id = R.id.llButtonsCancelAndAccept;
      LinearLayoutCompat llButtonsCancelAndAccept = ViewBindings.findChildViewById(rootView, id);
      if (llButtonsCancelAndAccept == null) {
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

      id = R.id.tvSubmitSpecialTone;
      TextView tvSubmitSpecialTone = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitSpecialTone == null) {
        break missingId;
      }

      id = R.id.tvTitleDialog;
      AppCompatTextView tvTitleDialog = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDialog == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new DialogSpecialToneBinding((LinearLayout) rootView, etNumberSpecialTone, icCancelMainDialog, llButtons, llButtonsCancelAndAccept, tvAccept, tvCancel, tvSubmitSpecialTone, tvTitleDialog);
    }
    // getResourceName turns the id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
