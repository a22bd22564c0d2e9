/*
 * Binds the item_self_support layout, whose root is a ConstraintLayout holding an icon and a
 * title. Both inflate overloads inflate the layout and pass its root to bind. bind looks up the
 * icon and then the title, throws a NullPointerException naming the first id it cannot find, and
 * otherwise passes both views and the root to the private constructor.
 */
package com.mitarel.myhormuud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.myhormuud.R;

public final class ItemSelfSupportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivServiceIcon;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemSelfSupportBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivServiceIcon, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivServiceIcon = ivServiceIcon;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelfSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelfSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps inflate returning the ConstraintLayout root, which bind casts; with true it
    // would return parent.
    View root = inflater.inflate(R.layout.item_self_support, parent, false);
    // Parent must be non-null here when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelfSupportBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // If the icon is missing, the title is not searched and the error names ivServiceIcon.
      id = R.id.ivServiceIcon;
      AppCompatImageView ivServiceIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivServiceIcon == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when both views were found; the cast throws ClassCastException for a root
      // that is not a ConstraintLayout.
      return new ItemSelfSupportBinding((ConstraintLayout) rootView, ivServiceIcon, tvTitle);
    }
    // getResourceName resolves the failing id to its readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
