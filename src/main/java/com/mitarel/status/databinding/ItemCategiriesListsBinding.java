/*
 * Binds the category list item layout, which has a TextView and a plain View found by ID under a
 * LinearLayout root. inflate always inflates without attaching and then attaches by hand if asked,
 * and bind checks text_value before view, so the exception names whichever is missing first.
 */
package com.mitarel.status.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.status.R;

public final class ItemCategiriesListsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textValue;

  @NonNull
  public final View view;

  private ItemCategiriesListsBinding(@NonNull LinearLayout rootView, @NonNull TextView textValue,
      @NonNull View view) {
    this.rootView = rootView;
    this.textValue = textValue;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategiriesListsBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: no layout params come from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategiriesListsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is false here so the inflater returns the item root itself; addView then
    // attaches on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_categiries_lists, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategiriesListsBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.text_value;
      TextView textValue = ViewBindings.findChildViewById(rootView, id);
      if (textValue == null) {
        break missingId;
      }

      // The second lookup runs only after text_value was found, so a layout missing both IDs
      // reports text_value.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ItemCategiriesListsBinding((LinearLayout) rootView, textValue, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
