/*
 * Connects the item_option_left_checked_filter_dropdown layout to code through a binding that
 * keeps its ConstraintLayout root plus an indicator ImageView and a name TextView. inflate
 * produces the tree and, on request, adds it to a given parent before handing it to bind. bind
 * searches for the indicator and then the name, and fails fast with the missing id's resource
 * name. Only bind can reach the private constructor, so every instance has all three views set.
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

public final class ItemOptionLeftCheckedFilterDropdownBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemOptionCheckedIndicator;

  @NonNull
  public final TextView itemOptionCheckedName;

  private ItemOptionLeftCheckedFilterDropdownBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemOptionLeftCheckedFilterDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    // A convenience form for roots that will be placed later: no parent is used, so the root is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOptionLeftCheckedFilterDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent, with attaching off, yields layout params from that parent while the
    // inflated view itself is returned for binding.
    View root = inflater.inflate(R.layout.item_option_left_checked_filter_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOptionLeftCheckedFilterDropdownBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's id.
    int id;
    missingId: {
      id = R.id.item_option_checked_indicator;
      // The id is searched for below rootView, and a null result sends control to the error path
      // with id still equal to this indicator id.
      ImageView itemOptionCheckedIndicator = ViewBindings.findChildViewById(rootView, id);
      if (itemOptionCheckedIndicator == null) {
        break missingId;
      }

      id = R.id.item_option_checked_name;
      TextView itemOptionCheckedName = ViewBindings.findChildViewById(rootView, id);
      if (itemOptionCheckedName == null) {
        break missingId;
      }

      return new ItemOptionLeftCheckedFilterDropdownBinding((ConstraintLayout) rootView,
          itemOptionCheckedIndicator, itemOptionCheckedName);
    }
    // The resource name makes the failure readable, e.g. a layout without the name view reports
    // the item_option_checked_name entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
