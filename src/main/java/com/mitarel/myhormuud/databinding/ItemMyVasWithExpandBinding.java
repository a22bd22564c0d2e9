/*
 * Builds a typed handle on one expandable service row. The layout item_my_vas_with_expand is
 * either inflated or passed in as an existing root, then bind looks up eleven child views by id
 * and keeps them in final public fields so callers reach each widget without further lookups. Both
 * inflate overloads end in bind, which is the only caller of the private constructor, so a
 * returned binding never carries a missing view. Lookup checks the ids in a fixed order and throws
 * at the first one it cannot find, naming that id.
 */
package com.mitarel.myhormuud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.myhormuud.R;

public final class ItemMyVasWithExpandBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to LinearLayout; getRoot returns it, and linearLayout2 points to
   * the same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout cardView;

  @NonNull
  public final View divider7;

  @NonNull
  public final TextView itemMyVasServicePeer;

  @NonNull
  public final AppCompatTextView itemMyVasServicePrice;

  @NonNull
  public final ToggleButton itemMyVasServiceSubscription;

  @NonNull
  public final AppCompatTextView itemMyVasServiceTitle;

  @NonNull
  public final ImageView ivExpandMo;

  @NonNull
  public final AppCompatImageView ivServiceIcon;

  /**
   * Not found by id: bind assigns the root itself here, so this field and getRoot() return the
   * same view.
   */
  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayoutCompat linearLayoutCompat8;

  @NonNull
  public final RecyclerView rvSubOffers;

  @NonNull
  public final TextView tvServiceDescription;

  /**
   * Private so that instances come only from bind, after every lookup has returned a non-null
   * view.
   */
  private ItemMyVasWithExpandBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout cardView, @NonNull View divider7, @NonNull TextView itemMyVasServicePeer,
      @NonNull AppCompatTextView itemMyVasServicePrice,
      @NonNull ToggleButton itemMyVasServiceSubscription,
      @NonNull AppCompatTextView itemMyVasServiceTitle, @NonNull ImageView ivExpandMo,
      @NonNull AppCompatImageView ivServiceIcon, @NonNull LinearLayout linearLayout2,
      @NonNull LinearLayoutCompat linearLayoutCompat8, @NonNull RecyclerView rvSubOffers,
      @NonNull TextView tvServiceDescription) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.divider7 = divider7;
    this.itemMyVasServicePeer = itemMyVasServicePeer;
    this.itemMyVasServicePrice = itemMyVasServicePrice;
    this.itemMyVasServiceSubscription = itemMyVasServiceSubscription;
    this.itemMyVasServiceTitle = itemMyVasServiceTitle;
    this.ivExpandMo = ivExpandMo;
    this.ivServiceIcon = ivServiceIcon;
    this.linearLayout2 = linearLayout2;
    this.linearLayoutCompat8 = linearLayoutCompat8;
    this.rvSubOffers = rvSubOffers;
    this.tvServiceDescription = tvServiceDescription;
  }

  /**
   * When the binding was inflated with attachToParent false, this view is not yet in any hierarchy
   * and the caller must add it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout params are not resolved against a container and the
   * root stays unattached.
   */
  @NonNull
  public static ItemMyVasWithExpandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent must be non-null when attachToParent is true, because addView is then called on it
   * directly.
   */
  @NonNull
  public static ItemMyVasWithExpandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed so that inflate returns the layout's own top view; with true it would
    // return parent, and bind would search the wrong tree and cast the wrong view.
    View root = inflater.inflate(R.layout.item_my_vas_with_expand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyVasWithExpandBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // Example: if cardView is found but divider7 is not, id still holds R.id.divider7 when the
      // break happens, and the message ends with divider7's resource name.
      id = R.id.cardView;
      FrameLayout cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.divider7;
      View divider7 = ViewBindings.findChildViewById(rootView, id);
      if (divider7 == null) {
        break missingId;
      }

      id = R.id.item_my_vas_service_peer;
      TextView itemMyVasServicePeer = ViewBindings.findChildViewById(rootView, id);
      if (itemMyVasServicePeer == null) {
        break missingId;
      }

      id = R.id.item_my_vas_service_price;
      AppCompatTextView itemMyVasServicePrice = ViewBindings.findChildViewById(rootView, id);
      if (itemMyVasServicePrice == null) {
        break missingId;
      }

      id = R.id.item_my_vas_service_subscription;
      ToggleButton itemMyVasServiceSubscription = ViewBindings.findChildViewById(rootView, id);
      if (itemMyVasServiceSubscription == null) {
        break missingId;
      }

      id = R.id.item_my_vas_service_title;
      AppCompatTextView itemMyVasServiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemMyVasServiceTitle == null) {
        break missingId;
      }

      id = R.id.ivExpandMo;
      ImageView ivExpandMo = ViewBindings.findChildViewById(rootView, id);
      if (ivExpandMo == null) {
        break missingId;
      }

      id = R.id.ivServiceIcon;
      AppCompatImageView ivServiceIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivServiceIcon == null) {
        break missingId;
      }

      // The root is not searched for, because the child lookup only looks below it; a root that is
      // not a LinearLayout fails here with ClassCastException.
      LinearLayout linearLayout2 = (LinearLayout) rootView;

      id = R.id.linearLayoutCompat8;
      LinearLayoutCompat linearLayoutCompat8 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCompat8 == null) {
        break missingId;
      }

      id = R.id.rvSubOffers;
      RecyclerView rvSubOffers = ViewBindings.findChildViewById(rootView, id);
      if (rvSubOffers == null) {
        break missingId;
      }

      id = R.id.tvServiceDescription;
      TextView tvServiceDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceDescription == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the root is passed twice, as rootView and
      // as linearLayout2.
      return new ItemMyVasWithExpandBinding((LinearLayout) rootView, cardView, divider7,
          itemMyVasServicePeer, itemMyVasServicePrice, itemMyVasServiceSubscription,
          itemMyVasServiceTitle, ivExpandMo, ivServiceIcon, linearLayout2, linearLayoutCompat8,
          rvSubOffers, tvServiceDescription);
    }
    // Reached only through a break; getResourceName turns the numeric id into its readable
    // package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means callers never get a binding with some fields unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
