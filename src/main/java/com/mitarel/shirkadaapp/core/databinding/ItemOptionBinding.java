/*
 * Wraps the item_option layout: a ConstraintLayout root holding an indicator ImageView and a name
 * TextView. Both factory methods end in bind, which is the only path to the private constructor.
 * bind finds each child by id and throws, naming the missing id, if either is absent. Callers read
 * the two public fields instead of calling findViewById themselves.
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

public final class ItemOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemOptionCheckedIndicator;

  @NonNull
  public final TextView itemOptionCheckedName;

  private ItemOptionBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root is not in any hierarchy
    // yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflated view, not the parent, comes back. That view is
    // the one bind needs.
    View root = inflater.inflate(R.layout.item_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOptionBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's id.
    int id;
    missingId: {
      id = R.id.item_option_checked_indicator;
      // findChildViewById hands back the match already cast to the declared type. If a view with
      // this id is not an ImageView, a ClassCastException is thrown here rather than reaching the
      // missing-id path.
      ImageView itemOptionCheckedIndicator = ViewBindings.findChildViewById(rootView, id);
      if (itemOptionCheckedIndicator == null) {
        break missingId;
      }

      id = R.id.item_option_checked_name;
      TextView itemOptionCheckedName = ViewBindings.findChildViewById(rootView, id);
      if (itemOptionCheckedName == null) {
        break missingId;
      }

      return new ItemOptionBinding((ConstraintLayout) rootView, itemOptionCheckedIndicator,
          itemOptionCheckedName);
    }
    // id still holds the last id tried, so the message names exactly the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
