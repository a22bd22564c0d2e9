/*
 * Maps the item_option_left_checked layout onto a binding object with a ConstraintLayout root, an
 * indicator ImageView and a name TextView. Callers use inflate to build a fresh tree, or bind to
 * wrap one that already exists. Either way bind checks both children before the private
 * constructor runs. A missing child ends in NullPointerException whose message is the resource
 * name of its id, so a half-filled binding is never returned.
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

public final class ItemOptionLeftCheckedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemOptionCheckedIndicator;

  @NonNull
  public final TextView itemOptionCheckedName;

  private ItemOptionLeftCheckedBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemOptionLeftCheckedBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent. The root is left detached, and its layout
    // params are left for whoever adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOptionLeftCheckedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens on the next lines so that
    // root is always the inflated view.
    View root = inflater.inflate(R.layout.item_option_left_checked, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOptionLeftCheckedBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's id.
    int id;
    missingId: {
      id = R.id.item_option_checked_indicator;
      ImageView itemOptionCheckedIndicator = ViewBindings.findChildViewById(rootView, id);
      if (itemOptionCheckedIndicator == null) {
        break missingId;
      }

      id = R.id.item_option_checked_name;
      // Reached only after the indicator was found, so a failure here means only
      // item_option_checked_name is absent.
      TextView itemOptionCheckedName = ViewBindings.findChildViewById(rootView, id);
      if (itemOptionCheckedName == null) {
        break missingId;
      }

      return new ItemOptionLeftCheckedBinding((ConstraintLayout) rootView,
          itemOptionCheckedIndicator, itemOptionCheckedName);
    }
    // This runs only after a break, and each break follows an assignment to id, so id is always
    // set here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
