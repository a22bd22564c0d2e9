/*
 * Binds a FrameLayout-rooted item layout with four AppCompatTextView children. inflate builds the
 * tree and hands its root to bind. bind finds each child by id and stops at the first missing one
 * with a NullPointerException naming it; otherwise it returns a binding of final references.
 */
package com.mitarel.myhormuud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.myhormuud.R;

public final class ItemBuyBundleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView tvServicePrice;

  @NonNull
  public final AppCompatTextView tvServiceTitle;

  @NonNull
  public final AppCompatTextView tvServiceType;

  @NonNull
  public final AppCompatTextView tvServiceValid;

  /**
   * Only bind calls this private constructor, after every child has been checked for null.
   */
  private ItemBuyBundleBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView tvServicePrice, @NonNull AppCompatTextView tvServiceTitle,
      @NonNull AppCompatTextView tvServiceType, @NonNull AppCompatTextView tvServiceValid) {
    this.rootView = rootView;
    this.tvServicePrice = tvServicePrice;
    this.tvServiceTitle = tvServiceTitle;
    this.tvServiceType = tvServiceType;
    this.tvServiceValid = tvServiceValid;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBuyBundleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, the only combination in which a null parent is
    // accepted.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBuyBundleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as this layout's root, which bind
    // casts to FrameLayout.
    View root = inflater.inflate(R.layout.item_buy_bundle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBuyBundleBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so that, on any break, it names the child that failed.
    missingId: {
      id = R.id.tvServicePrice;
      AppCompatTextView tvServicePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvServicePrice == null) {
        break missingId;
      }

      id = R.id.tvServiceTitle;
      AppCompatTextView tvServiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceTitle == null) {
        break missingId;
      }

      id = R.id.tvServiceType;
      AppCompatTextView tvServiceType = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceType == null) {
        break missingId;
      }

      id = R.id.tvServiceValid;
      AppCompatTextView tvServiceValid = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceValid == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with ClassCastException.
      return new ItemBuyBundleBinding((FrameLayout) rootView, tvServicePrice, tvServiceTitle,
          tvServiceType, tvServiceValid);
    }
    // For example, if only tvServiceValid is absent, the first three lookups succeed and the
    // message names the resource of R.id.tvServiceValid.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
