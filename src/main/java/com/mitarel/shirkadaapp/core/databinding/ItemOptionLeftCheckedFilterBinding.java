/*
 * Holds typed references to the indicator ImageView and name TextView of the
 * item_option_left_checked_filter layout, under its ConstraintLayout root. inflate creates the
 * views and can add them to a parent, then calls bind to look up each id in turn. If a lookup
 * fails, bind leaves the labeled block, and the id recorded just before the failure becomes the
 * exception message. Success yields an immutable holder whose fields point into the live view
 * tree.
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

public final class ItemOptionLeftCheckedFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemOptionCheckedIndicator;

  @NonNull
  public final TextView itemOptionCheckedName;

  private ItemOptionLeftCheckedFilterBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemOptionLeftCheckedFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so attachToParent is false and addView is never reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOptionLeftCheckedFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the inflated view comes back because attachToRoot is false. This keeps the argument to
    // bind the root of this layout in every case.
    View root = inflater.inflate(R.layout.item_option_left_checked_filter, parent, false);
    if (attachToParent) {
      // The parent must be non-null on this branch, since addView is invoked on it without a
      // check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOptionLeftCheckedFilterBinding bind(@NonNull View rootView) {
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

      // The cast assumes the root is a ConstraintLayout. Binding a view whose root is a different
      // type throws ClassCastException here.
      return new ItemOptionLeftCheckedFilterBinding((ConstraintLayout) rootView,
          itemOptionCheckedIndicator, itemOptionCheckedName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
