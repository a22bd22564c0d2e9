/*
 * Binds the item_dialog_option_left_checked_filter_dropdown layout, exposing its indicator
 * ImageView and name TextView as final fields next to the ConstraintLayout root. inflate builds
 * the tree, optionally adds it to a parent, and then calls bind. bind resolves both ids one after
 * the other, and if one is missing it throws NullPointerException carrying that id's resource
 * name. A binding is only ever built with every view present, so its fields are never null once
 * construction succeeds.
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

public final class ItemDialogOptionLeftCheckedFilterDropdownBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemOptionCheckedIndicator;

  @NonNull
  public final TextView itemOptionCheckedName;

  private ItemDialogOptionLeftCheckedFilterDropdownBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemDialogOptionLeftCheckedFilterDropdownBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogOptionLeftCheckedFilterDropdownBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout params for the
    // root from the parent, while still returning the root itself.
    View root = inflater.inflate(R.layout.item_dialog_option_left_checked_filter_dropdown, parent, false);
    // addView is called on parent directly, so true with a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogOptionLeftCheckedFilterDropdownBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's id.
    int id;
    missingId: {
      // The indicator is checked first, so when both children are absent the error names
      // item_option_checked_indicator.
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

      return new ItemDialogOptionLeftCheckedFilterDropdownBinding((ConstraintLayout) rootView,
          itemOptionCheckedIndicator, itemOptionCheckedName);
    }
    // getResourceName gives the package:type/entry form of whichever id was stored last, so the
    // message shows a readable name instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
