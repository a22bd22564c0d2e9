/*
 * Binds the item_e_statement_success layout, whose CardView root holds six text views and five
 * image views. inflate builds the tree from the layout resource and passes its root to bind. bind
 * finds all eleven views by id in a fixed order and keeps them in final fields. Any absent view
 * stops binding with an exception that names the first absent id, so a returned object always has
 * every field filled.
 */
package com.mitarel.myhormuud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.myhormuud.R;

public final class ItemEStatementSuccessBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot typed as CardView; bind casts to that type, so the
   * layout's root element must be a CardView.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Image fields are ImageView and text fields TextView; each lookup result is assigned to a local
   * of the same type, so a view of another type at one of these ids throws ClassCastException in
   * bind.
   */
  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final TextView itemEStatementAmount;

  @NonNull
  public final TextView itemEStatementComment;

  @NonNull
  public final TextView itemEStatementDate;

  @NonNull
  public final TextView itemEStatementReceiver;

  @NonNull
  public final TextView itemEStatementSender;

  @NonNull
  public final ImageView ivDate;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final ImageView serviceIcon;

  @NonNull
  public final TextView topTv;

  @NonNull
  public final ImageView userIcon;

  /**
   * Private; several parameters share a type, so bind's call must keep this exact order or values
   * land in the wrong fields without a compile error.
   */
  private ItemEStatementSuccessBinding(@NonNull CardView rootView, @NonNull ImageView imageView5,
      @NonNull TextView itemEStatementAmount, @NonNull TextView itemEStatementComment,
      @NonNull TextView itemEStatementDate, @NonNull TextView itemEStatementReceiver,
      @NonNull TextView itemEStatementSender, @NonNull ImageView ivDate, @NonNull ImageView ivInfo,
      @NonNull ImageView serviceIcon, @NonNull TextView topTv, @NonNull ImageView userIcon) {
    this.rootView = rootView;
    this.imageView5 = imageView5;
    this.itemEStatementAmount = itemEStatementAmount;
    this.itemEStatementComment = itemEStatementComment;
    this.itemEStatementDate = itemEStatementDate;
    this.itemEStatementReceiver = itemEStatementReceiver;
    this.itemEStatementSender = itemEStatementSender;
    this.ivDate = ivDate;
    this.ivInfo = ivInfo;
    this.serviceIcon = serviceIcon;
    this.topTv = topTv;
    this.userIcon = userIcon;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEStatementSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, leaving the card for the caller to add to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEStatementSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the card itself rather than the parent;
    // attachToParent true needs a non-null parent because addView is then called on it.
    View root = inflater.inflate(R.layout.item_e_statement_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEStatementSuccessBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checks run from imageView5 through userIcon in field order; the first absent view in that
      // order ends the block.
      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.item_e_statement_amount;
      TextView itemEStatementAmount = ViewBindings.findChildViewById(rootView, id);
      if (itemEStatementAmount == null) {
        break missingId;
      }

      id = R.id.item_e_statement_comment;
      TextView itemEStatementComment = ViewBindings.findChildViewById(rootView, id);
      if (itemEStatementComment == null) {
        break missingId;
      }

      id = R.id.item_e_statement_date;
      TextView itemEStatementDate = ViewBindings.findChildViewById(rootView, id);
      if (itemEStatementDate == null) {
        break missingId;
      }

      id = R.id.item_e_statement_receiver;
      TextView itemEStatementReceiver = ViewBindings.findChildViewById(rootView, id);
      if (itemEStatementReceiver == null) {
        break missingId;
      }

      id = R.id.item_e_statement_sender;
      TextView itemEStatementSender = ViewBindings.findChildViewById(rootView, id);
      if (itemEStatementSender == null) {
        break missingId;
      }

      // The image lookups for date, info, service and user icons are as strict as the texts: any
      // one absent stops binding.
      id = R.id.ivDate;
      ImageView ivDate = ViewBindings.findChildViewById(rootView, id);
      if (ivDate == null) {
        break missingId;
      }

      id = R.id.ivInfo;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.serviceIcon;
      ImageView serviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (serviceIcon == null) {
        break missingId;
      }

      id = R.id.topTv;
      TextView topTv = ViewBindings.findChildViewById(rootView, id);
      if (topTv == null) {
        break missingId;
      }

      // userIcon is checked last, so it is reported only when the other ten views were all found.
      id = R.id.userIcon;
      ImageView userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null, which is what lets the fields be
      // marked @NonNull.
      return new ItemEStatementSuccessBinding((CardView) rootView, imageView5, itemEStatementAmount,
          itemEStatementComment, itemEStatementDate, itemEStatementReceiver, itemEStatementSender,
          ivDate, ivInfo, serviceIcon, topTv, userIcon);
    }
    // If, for example, every view up to ivInfo is found but serviceIcon is absent, id is
    // R.id.serviceIcon here and the message carries that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
