/*
 * Inflates or binds the item_pin_puck layout and exposes its code and title text views through
 * final fields. bind looks both up by id in order and throws at the first one missing; otherwise
 * it passes them, with the LinearLayout root, to the private constructor.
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

public final class ItemPinPuckBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemPinPuckCode;

  @NonNull
  public final TextView itemPinPuckTitle;

  private ItemPinPuckBinding(@NonNull LinearLayout rootView, @NonNull TextView itemPinPuckCode,
      @NonNull TextView itemPinPuckTitle) {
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
  public static ItemPinPuckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPinPuckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false so that the returned view is the layout's root and not the parent, which the
    // cast in bind needs.
    View root = inflater.inflate(R.layout.item_pin_puck, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPinPuckBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // If the code view is missing, the title is never searched and the error names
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

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemPinPuckBinding((LinearLayout) rootView, itemPinPuckCode, itemPinPuckTitle);
    }
    // Runs only after a break; the message carries the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
