/*
 * Binds the item_pin_puck_dialog layout, a separate layout that uses the same two view ids as the
 * pin row binding. The inflate overloads inflate it and pass the root to bind. bind finds the code
 * and title text views in order, throws at the first one missing, and otherwise builds the binding
 * around the LinearLayout root.
 */
package com.mitarel.myhormuud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.myhormuud.R;

public final class ItemPinPuckDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemPinPuckCode;

  @NonNull
  public final TextView itemPinPuckTitle;

  private ItemPinPuckDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemPinPuckCode, @NonNull TextView itemPinPuckTitle) {
    this.rootView = rootView;
    this.itemPinPuckCode = itemPinPuckCode;
    this.itemPinPuckTitle = itemPinPuckTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPinPuckDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPinPuckDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes inflate return the layout root itself; attaching, if asked, is done by hand
    // below.
    View root = inflater.inflate(R.layout.item_pin_puck_dialog, parent, false);
    // With attachToParent true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPinPuckDialogBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // Code is checked before title, so when both are missing the message names
      // item_pin_puck_code.
      id = R.id.item_pin_puck_code;
      TextView itemPinPuckCode = ViewBindings.findChildViewById(rootView, id);
      if (itemPinPuckCode == null) {
        break missingId;
      }

      id = R.id.item_pin_puck_title;
      TextView itemPinPuckTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemPinPuckTitle == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; throws ClassCastException if the root is not a
      // LinearLayout.
      return new ItemPinPuckDialogBinding((LinearLayout) rootView, itemPinPuckCode,
          itemPinPuckTitle);
    }
    // getResourceName gives the readable name of the failing id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
