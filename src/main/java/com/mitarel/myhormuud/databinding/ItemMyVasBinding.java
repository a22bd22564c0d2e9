/*
 * Binds item_my_vas, a ConstraintLayout row with a service icon, a title, price, description and
 * peer text views, a toggle button and a LinearLayoutCompat container. Unlike the other fields,
 * clDataTransferInfo is not looked up: bind takes the root itself for it, so this field and
 * getRoot return the same object. inflate creates the view, and bind resolves the seven real
 * children in order. bind throws on the first one missing, so no field of a built binding is null.
 */
package com.mitarel.myhormuud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.myhormuud.R;

public final class ItemMyVasBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, exposed as a public field. Changes made through it, such
   * as visibility or padding, apply to the whole item.
   */
  @NonNull
  public final ConstraintLayout clDataTransferInfo;

  @NonNull
  public final TextView itemMyVasServicePeer;

  @NonNull
  public final AppCompatTextView itemMyVasServicePrice;

  /**
   * A toggle button, so it keeps a checked state of its own. Nothing in this binding sets or reads
   * that state.
   */
  @NonNull
  public final AppCompatToggleButton itemMyVasServiceSubscription;

  @NonNull
  public final AppCompatTextView itemMyVasServiceTitle;

  @NonNull
  public final AppCompatImageView ivServiceIcon;

  @NonNull
  public final LinearLayoutCompat linearLayoutCompat;

  @NonNull
  public final AppCompatTextView tvServiceDescription;

  private ItemMyVasBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDataTransferInfo, @NonNull TextView itemMyVasServicePeer,
      @NonNull AppCompatTextView itemMyVasServicePrice,
      @NonNull AppCompatToggleButton itemMyVasServiceSubscription,
      @NonNull AppCompatTextView itemMyVasServiceTitle,
      @NonNull AppCompatImageView ivServiceIcon, @NonNull LinearLayoutCompat linearLayoutCompat,
      @NonNull AppCompatTextView tvServiceDescription) {
    this.rootView = rootView;
    this.clDataTransferInfo = clDataTransferInfo;
    this.itemMyVasServicePeer = itemMyVasServicePeer;
    this.itemMyVasServicePrice = itemMyVasServicePrice;
    this.itemMyVasServiceSubscription = itemMyVasServiceSubscription;
    this.itemMyVasServiceTitle = itemMyVasServiceTitle;
    this.ivServiceIcon = ivServiceIcon;
    this.linearLayoutCompat = linearLayoutCompat;
    this.tvServiceDescription = tvServiceDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyVasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyVasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root, which bind needs both as rootView
    // and as clDataTransferInfo.
    View root = inflater.inflate(R.layout.item_my_vas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyVasBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // findChildViewById searches only the root's descendants, so the root is cast directly
      // instead. A root that is not a ConstraintLayout throws ClassCastException here, before any
      // child lookup runs.
      ConstraintLayout clDataTransferInfo = (ConstraintLayout) rootView;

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
      AppCompatToggleButton itemMyVasServiceSubscription = ViewBindings.findChildViewById(rootView, id);
      if (itemMyVasServiceSubscription == null) {
        break missingId;
      }

      id = R.id.item_my_vas_service_title;
      AppCompatTextView itemMyVasServiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemMyVasServiceTitle == null) {
        break missingId;
      }

      // This ID is bound here as an AppCompatImageView. The layout entry must be that class or a
      // subclass for the cast to succeed.
      id = R.id.ivServiceIcon;
      AppCompatImageView ivServiceIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivServiceIcon == null) {
        break missingId;
      }

      id = R.id.linearLayoutCompat;
      LinearLayoutCompat linearLayoutCompat = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCompat == null) {
        break missingId;
      }

      id = R.id.tvServiceDescription;
      AppCompatTextView tvServiceDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceDescription == null) {
        break missingId;
      }

      // The first two arguments are the same root view, so the binding holds two references to one
      // object.
      return new ItemMyVasBinding((ConstraintLayout) rootView, clDataTransferInfo,
          itemMyVasServicePeer, itemMyVasServicePrice, itemMyVasServiceSubscription,
          itemMyVasServiceTitle, ivServiceIcon, linearLayoutCompat, tvServiceDescription);
    }
    // id was last set just before the failing lookup. For example, a layout without the toggle
    // reports item_my_vas_service_subscription, even if later views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
