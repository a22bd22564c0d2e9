/*
 * Gives typed access to the root and five child views of the item_help layout resource. Both
 * inflate overloads turn the layout into a View and hand it to bind. bind looks up each required
 * child by id, then either builds the binding through the private constructor or throws naming the
 * first id it could not find.
 */
package com.mitarel.crbtaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.crbtaapp.R;

public final class ItemHelpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat flHelp;

  @NonNull
  public final AppCompatImageView imCategoryHelp;

  @NonNull
  public final LinearLayoutCompat llCategories;

  @NonNull
  public final AppCompatTextView titleCategoryHelp;

  @NonNull
  public final AppCompatTextView tvUnsubscribeHelp;

  /**
   * Private, so every instance comes from bind and only after all five lookups have returned
   * non-null views.
   */
  private ItemHelpBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayoutCompat flHelp,
      @NonNull AppCompatImageView imCategoryHelp, @NonNull LinearLayoutCompat llCategories,
      @NonNull AppCompatTextView titleCategoryHelp,
      @NonNull AppCompatTextView tvUnsubscribeHelp) {
    this.rootView = rootView;
    this.flHelp = flHelp;
    this.imCategoryHelp = imCategoryHelp;
    this.llCategories = llCategories;
    this.titleCategoryHelp = titleCategoryHelp;
    this.tvUnsubscribeHelp = tvUnsubscribeHelp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the layout is inflated without layout params from any container and is
    // never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root, not the parent, while a
    // non-null parent still supplies layout params; parent must not be null when attachToParent is
    // true, since addView is called on it.
    View root = inflater.inflate(R.layout.item_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHelpBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.flHelp;
      LinearLayoutCompat flHelp = ViewBindings.findChildViewById(rootView, id);
      if (flHelp == null) {
        break missingId;
      }

      id = R.id.imCategoryHelp;
      AppCompatImageView imCategoryHelp = ViewBindings.findChildViewById(rootView, id);
      if (imCategoryHelp == null) {
        break missingId;
      }

      id = R.id.llCategories;
      LinearLayoutCompat llCategories = ViewBindings.findChildViewById(rootView, id);
      if (llCategories == null) {
        break missingId;
      }

      id = R.id.titleCategoryHelp;
      AppCompatTextView titleCategoryHelp = ViewBindings.findChildViewById(rootView, id);
      if (titleCategoryHelp == null) {
        break missingId;
      }

      id = R.id.tvUnsubscribeHelp;
      AppCompatTextView tvUnsubscribeHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvUnsubscribeHelp == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new ItemHelpBinding((ConstraintLayout) rootView, flHelp, imCategoryHelp, llCategories,
          titleCategoryHelp, tvUnsubscribeHelp);
    }
    // id still holds the value set before the failed lookup, e.g. R.id.titleCategoryHelp when the
    // fourth lookup returns null, even if tvUnsubscribeHelp is missing as well.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
