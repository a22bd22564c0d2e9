/*
 * Gives typed access to the ConstraintLayout root of the item_subcategories layout and its image
 * and title views. inflate builds the tree and passes it to bind. bind finds the image view first,
 * then the title, and returns a binding only when both exist. Otherwise it throws with the name of
 * the first missing id.
 */
package com.mitarel.crbtaapp.databinding;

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

import com.mitarel.crbtaapp.R;

public final class ItemSubcategoriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imSubCategory;

  @NonNull
  public final AppCompatTextView tvTitleSubCategories;

  private ItemSubcategoriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imSubCategory,
      @NonNull AppCompatTextView tvTitleSubCategories) {
    this.rootView = rootView;
    this.imSubCategory = imSubCategory;
    this.tvTitleSubCategories = tvTitleSubCategories;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubcategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout params are not generated from a container and the
    // view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubcategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets it supply layout params without attaching;
    // attachment happens only through addView.
    View root = inflater.inflate(R.layout.item_subcategories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubcategoriesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.imSubCategory;
      AppCompatImageView imSubCategory = ViewBindings.findChildViewById(rootView, id);
      if (imSubCategory == null) {
        break missingId;
      }

      id = R.id.tvTitleSubCategories;
      AppCompatTextView tvTitleSubCategories = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSubCategories == null) {
        break missingId;
      }

      // Both views were found by this point; the root must be a ConstraintLayout or the cast
      // throws ClassCastException.
      return new ItemSubcategoriesBinding((ConstraintLayout) rootView, imSubCategory,
          tvTitleSubCategories);
    }
    // The order of lookups decides the message: if both views are missing, id is still
    // R.id.imSubCategory because the first break leaves the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
