/*
 * Binds the item_category_discover layout to three fields: two child views found by id and the
 * ConstraintLayout root, which is exposed both through getRoot and as llCategoriesHomePage.
 * inflate inflates the layout and calls bind, which throws a NullPointerException naming the first
 * of the two child ids it cannot find.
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

public final class ItemCategoryDiscoverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imCategoryHomePage;

  /**
   * Typed as AppCompatTextView despite its im prefix, so text methods are available on it and
   * image methods are not.
   */
  @NonNull
  public final AppCompatTextView imCategoryTitle;

  /**
   * The same object as rootView, not a separate child; changes made through this field also change
   * what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout llCategoriesHomePage;

  private ItemCategoryDiscoverBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imCategoryHomePage, @NonNull AppCompatTextView imCategoryTitle,
      @NonNull ConstraintLayout llCategoriesHomePage) {
    this.rootView = rootView;
    this.imCategoryHomePage = imCategoryHomePage;
    this.imCategoryTitle = imCategoryTitle;
    this.llCategoriesHomePage = llCategoriesHomePage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params here; attaching happens in the addView call below so that
    // bind receives the item's own root, and a null parent with attachToParent true throws a
    // NullPointerException there.
    View root = inflater.inflate(R.layout.item_category_discover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only two ids are looked up; the third field comes from rootView itself.
   */
  @NonNull
  public static ItemCategoryDiscoverBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.imCategoryHomePage;
      AppCompatImageView imCategoryHomePage = ViewBindings.findChildViewById(rootView, id);
      if (imCategoryHomePage == null) {
        break missingId;
      }

      id = R.id.imCategoryTitle;
      AppCompatTextView imCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (imCategoryTitle == null) {
        break missingId;
      }

      // Taken from rootView instead of a lookup, because findChildViewById searches only
      // descendants and would not match an id carried by the root itself; this view therefore can
      // never be reported missing.
      ConstraintLayout llCategoriesHomePage = (ConstraintLayout) rootView;

      // Passes the same cast root twice, once as the root and once as llCategoriesHomePage.
      return new ItemCategoryDiscoverBinding((ConstraintLayout) rootView, imCategoryHomePage,
          imCategoryTitle, llCategoriesHomePage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Since only the two child ids can fail, this message always names one of them.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
