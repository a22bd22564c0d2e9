/*
 * Binds a FrameLayout-rooted item layout holding two AppCompatTextViews and a RecyclerView.
 * inflate builds the tree and passes the root to bind. bind looks up the three children by id and
 * throws a NullPointerException naming the first one that is absent.
 */
package com.mitarel.myhormuud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.myhormuud.R;

public final class ItemBuyBundleFewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView tvServicePrice;

  @NonNull
  public final AppCompatTextView tvServiceValid;

  /**
   * This field is a RecyclerView, not a text view, so text setters are not available on it.
   */
  @NonNull
  public final RecyclerView tvServices;

  private ItemBuyBundleFewBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView tvServicePrice, @NonNull AppCompatTextView tvServiceValid,
      @NonNull RecyclerView tvServices) {
    this.rootView = rootView;
    this.tvServicePrice = tvServicePrice;
    this.tvServiceValid = tvServiceValid;
    this.tvServices = tvServices;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBuyBundleFewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBuyBundleFewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns this layout's root. Attaching through
    // addView then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_buy_bundle_few, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBuyBundleFewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvServicePrice;
      AppCompatTextView tvServicePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvServicePrice == null) {
        break missingId;
      }

      id = R.id.tvServiceValid;
      AppCompatTextView tvServiceValid = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceValid == null) {
        break missingId;
      }

      // The RecyclerView is searched last, so a missing price or validity view is reported ahead
      // of it.
      id = R.id.tvServices;
      RecyclerView tvServices = ViewBindings.findChildViewById(rootView, id);
      if (tvServices == null) {
        break missingId;
      }

      // All three lookups have succeeded here. The cast requires a FrameLayout root or throws
      // ClassCastException.
      return new ItemBuyBundleFewBinding((FrameLayout) rootView, tvServicePrice, tvServiceValid,
          tvServices);
    }
    // Runs only after a break, with id holding the failed lookup's value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
