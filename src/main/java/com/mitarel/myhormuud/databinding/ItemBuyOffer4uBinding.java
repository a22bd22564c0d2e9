/*
 * Binds the item_buy_offer4u layout to typed fields. The inflate overloads build the view tree
 * from that layout and pass its root to bind. bind finds a card and three text views by id and
 * keeps them in final fields for callers. An object is built only after all four lookups succeed;
 * otherwise bind throws and names the first absent id.
 */
package com.mitarel.myhormuud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.myhormuud.R;

public final class ItemBuyOffer4uBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot with its concrete type; bind casts the root it is
   * given to FrameLayout, so a root of another type fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView itemOfferCv;

  @NonNull
  public final AppCompatTextView itemOfferTestName;

  @NonNull
  public final AppCompatTextView itemOfferTestPrice;

  @NonNull
  public final AppCompatTextView itemOfferTestValidity;

  private ItemBuyOffer4uBinding(@NonNull FrameLayout rootView, @NonNull CardView itemOfferCv,
      @NonNull AppCompatTextView itemOfferTestName, @NonNull AppCompatTextView itemOfferTestPrice,
      @NonNull AppCompatTextView itemOfferTestValidity) {
    this.rootView = rootView;
    this.itemOfferCv = itemOfferCv;
    this.itemOfferTestName = itemOfferTestName;
    this.itemOfferTestPrice = itemOfferTestPrice;
    this.itemOfferTestValidity = itemOfferTestValidity;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBuyOffer4uBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflated root gets no layout params from a container until it is
    // added to one later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBuyOffer4uBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the layout's own root, which
    // bind needs; the add is done by hand below, and a true attachToParent needs a non-null parent
    // or addView throws.
    View root = inflater.inflate(R.layout.item_buy_offer4u, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBuyOffer4uBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several views are absent only the first one in
      // this order is reported.
      id = R.id.item_offer_cv;
      CardView itemOfferCv = ViewBindings.findChildViewById(rootView, id);
      if (itemOfferCv == null) {
        break missingId;
      }

      id = R.id.item_offer_test_name;
      AppCompatTextView itemOfferTestName = ViewBindings.findChildViewById(rootView, id);
      if (itemOfferTestName == null) {
        break missingId;
      }

      id = R.id.item_offer_test_price;
      AppCompatTextView itemOfferTestPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemOfferTestPrice == null) {
        break missingId;
      }

      id = R.id.item_offer_test_validity;
      AppCompatTextView itemOfferTestValidity = ViewBindings.findChildViewById(rootView, id);
      if (itemOfferTestValidity == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null; the cast assumes the layout root is
      // a FrameLayout.
      return new ItemBuyOffer4uBinding((FrameLayout) rootView, itemOfferCv, itemOfferTestName,
          itemOfferTestPrice, itemOfferTestValidity);
    }
    // id still holds the value set before the failed lookup: if the card is found but the name
    // text is not, id is R.id.item_offer_test_name, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
