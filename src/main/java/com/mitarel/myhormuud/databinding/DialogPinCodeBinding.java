/*
 * Inflates or wraps the dialog_pin_code layout and exposes its amount list, service price label
 * and text field as typed fields. Every construction path goes through bind, which checks that all
 * three views exist before any holder is created. The two-argument-less inflate and the
 * parent-aware inflate differ only in how the root is attached before bind runs.
 */
package com.mitarel.myhormuud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.myhormuud.R;

public final class DialogPinCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView dialogPinCodeAmountList;

  @NonNull
  public final TextView dialogPinCodeServicePrice;

  @NonNull
  public final EditText dialogPinCodeText;

  /**
   * Reachable only from bind, so a caller never sees an instance with a missing view.
   */
  private DialogPinCodeBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView dialogPinCodeAmountList,
      @NonNull TextView dialogPinCodeServicePrice, @NonNull EditText dialogPinCodeText) {
    this.rootView = rootView;
    this.dialogPinCodeAmountList = dialogPinCodeAmountList;
    this.dialogPinCodeServicePrice = dialogPinCodeServicePrice;
    this.dialogPinCodeText = dialogPinCodeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPinCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling the second overload with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPinCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflation rather than by the inflater, so the root returned
    // here is the layout's own top view and can go straight to bind; attachToParent true requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.dialog_pin_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPinCodeBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Views are checked in declaration order; if both the amount list and the price label are
    // absent, only dialog_pin_code_amount_list is reported because the block is left at the first
    // miss.
    missingId: {
      id = R.id.dialog_pin_code_amount_list;
      // A view carrying this id but of another class fails with ClassCastException on this
      // assignment, not with the missing-view error.
      RecyclerView dialogPinCodeAmountList = ViewBindings.findChildViewById(rootView, id);
      if (dialogPinCodeAmountList == null) {
        break missingId;
      }

      id = R.id.dialog_pin_code_service_price;
      TextView dialogPinCodeServicePrice = ViewBindings.findChildViewById(rootView, id);
      if (dialogPinCodeServicePrice == null) {
        break missingId;
      }

      id = R.id.dialog_pin_code_text;
      EditText dialogPinCodeText = ViewBindings.findChildViewById(rootView, id);
      if (dialogPinCodeText == null) {
        break missingId;
      }

      // This cast requires the layout's top view to be a LinearLayout, matching the type getRoot
      // returns.
      return new DialogPinCodeBinding((LinearLayout) rootView, dialogPinCodeAmountList,
          dialogPinCodeServicePrice, dialogPinCodeText);
    }
    // getResourceName turns the numeric id into its full resource name so the thrown message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
