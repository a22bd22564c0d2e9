/*
 * Gives typed access to the two children of the item_dialog_option_left_checked_filter layout: an
 * ImageView and a TextView under a ConstraintLayout root. Both inflate overloads pass through
 * bind. bind looks each child up by id in a fixed order and returns a binding that holds the root
 * and both views. If a child is absent, it throws instead, naming the first id it could not find.
 * bind also works on a root inflated elsewhere, as long as that root came from this layout.
 */
package com.mitarel.shirkadaapp.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.shirkadaapp.core.R;

public final class ItemDialogOptionLeftCheckedFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemOptionCheckedIndicator;

  @NonNull
  public final TextView itemOptionCheckedName;

  private ItemDialogOptionLeftCheckedFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemOptionCheckedIndicator, @NonNull TextView itemOptionCheckedName) {
    this.rootView = rootView;
    this.itemOptionCheckedIndicator = itemOptionCheckedIndicator;
    this.itemOptionCheckedName = itemOptionCheckedName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogOptionLeftCheckedFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the caller that
    // later adds this root decides its size.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogOptionLeftCheckedFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the inflated root itself rather than the parent.
    // Attaching is done by hand below, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_dialog_option_left_checked_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogOptionLeftCheckedFilterBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's id.
    int id;
    missingId: {
      id = R.id.item_option_checked_indicator;
      ImageView itemOptionCheckedIndicator = ViewBindings.findChildViewById(rootView, id);
      if (itemOptionCheckedIndicator == null) {
        break missingId;
      }

      id = R.id.item_option_checked_name;
      TextView itemOptionCheckedName = ViewBindings.findChildViewById(rootView, id);
      if (itemOptionCheckedName == null) {
        break missingId;
      }

      // The cast only holds while the layout's root element is a ConstraintLayout.
      return new ItemDialogOptionLeftCheckedFilterBinding((ConstraintLayout) rootView,
          itemOptionCheckedIndicator, itemOptionCheckedName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
