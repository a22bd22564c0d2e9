/*
 * Holds typed references into the item_ticket_support_comment layout, a LinearLayout root with
 * three AppCompatTextView children for date-time, status and title. Either inflate overload ends
 * in bind. bind looks the children up in that order and returns the binding only if all three
 * exist; otherwise it throws with the name of the first one missing.
 */
package com.mitarel.myhormuud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.myhormuud.R;

public final class ItemTicketSupportCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView itemTicketSupportCommentDateTime;

  @NonNull
  public final AppCompatTextView itemTicketSupportCommentStatus;

  @NonNull
  public final AppCompatTextView itemTicketSupportCommentTitle;

  private ItemTicketSupportCommentBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView itemTicketSupportCommentDateTime,
      @NonNull AppCompatTextView itemTicketSupportCommentStatus,
      @NonNull AppCompatTextView itemTicketSupportCommentTitle) {
    this.rootView = rootView;
    this.itemTicketSupportCommentDateTime = itemTicketSupportCommentDateTime;
    this.itemTicketSupportCommentStatus = itemTicketSupportCommentStatus;
    this.itemTicketSupportCommentTitle = itemTicketSupportCommentTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTicketSupportCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTicketSupportCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater never attaches, and parent serves only for layout
    // parameters. addView attaches when asked, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_ticket_support_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTicketSupportCommentBinding bind(@NonNull View rootView) {
    int id;
    // Setting id ahead of each search means a break carries the failing id out of the block. For
    // example, if only item_ticket_support_comment_title is absent, the first two lookups succeed
    // and id ends as that title's id.
    missingId: {
      id = R.id.item_ticket_support_comment_date_time;
      AppCompatTextView itemTicketSupportCommentDateTime = ViewBindings.findChildViewById(rootView, id);
      if (itemTicketSupportCommentDateTime == null) {
        break missingId;
      }

      id = R.id.item_ticket_support_comment_status;
      AppCompatTextView itemTicketSupportCommentStatus = ViewBindings.findChildViewById(rootView, id);
      if (itemTicketSupportCommentStatus == null) {
        break missingId;
      }

      id = R.id.item_ticket_support_comment_title;
      AppCompatTextView itemTicketSupportCommentTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTicketSupportCommentTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only once every child is found; a different root type
      // throws ClassCastException at this point.
      return new ItemTicketSupportCommentBinding((LinearLayout) rootView,
          itemTicketSupportCommentDateTime, itemTicketSupportCommentStatus,
          itemTicketSupportCommentTitle);
    }
    // getResourceName converts the stored id into its resource name, so the message identifies the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
