/*
 * Holds typed references into the item_ticket layout: a FrameLayout root containing a CardView, a
 * SwipeLayout and three AppCompatTextView labels for title, status and date-time. inflate creates
 * the tree and hands it to bind. bind looks up all five children in a fixed order and returns a
 * binding only when every one is present; otherwise it throws, naming the first one that was not
 * found.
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

import com.daimajia.swipe.SwipeLayout;
import com.mitarel.myhormuud.R;

public final class ItemTicketBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView ctcTicket;

  @NonNull
  public final AppCompatTextView itemTicketDateTime;

  @NonNull
  public final AppCompatTextView itemTicketStatus;

  @NonNull
  public final AppCompatTextView itemTicketTitle;

  @NonNull
  public final SwipeLayout slContainer;

  private ItemTicketBinding(@NonNull FrameLayout rootView, @NonNull CardView ctcTicket,
      @NonNull AppCompatTextView itemTicketDateTime, @NonNull AppCompatTextView itemTicketStatus,
      @NonNull AppCompatTextView itemTicketTitle, @NonNull SwipeLayout slContainer) {
    this.rootView = rootView;
    this.ctcTicket = ctcTicket;
    this.itemTicketDateTime = itemTicketDateTime;
    this.itemTicketStatus = itemTicketStatus;
    this.itemTicketTitle = itemTicketTitle;
    this.slContainer = slContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches the view; parent only shapes the layout parameters.
    // addView attaches it afterwards, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTicketBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every failed lookup one exit. Each step stores its id first, so a
    // break leaves id pointing at the failing view. For example, if item_ticket_status is absent,
    // the search stops there and item_ticket_title and slContainer are never checked.
    missingId: {
      id = R.id.ctcTicket;
      CardView ctcTicket = ViewBindings.findChildViewById(rootView, id);
      if (ctcTicket == null) {
        break missingId;
      }

      id = R.id.item_ticket_date_time;
      AppCompatTextView itemTicketDateTime = ViewBindings.findChildViewById(rootView, id);
      if (itemTicketDateTime == null) {
        break missingId;
      }

      id = R.id.item_ticket_status;
      AppCompatTextView itemTicketStatus = ViewBindings.findChildViewById(rootView, id);
      if (itemTicketStatus == null) {
        break missingId;
      }

      id = R.id.item_ticket_title;
      AppCompatTextView itemTicketTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTicketTitle == null) {
        break missingId;
      }

      id = R.id.slContainer;
      SwipeLayout slContainer = ViewBindings.findChildViewById(rootView, id);
      if (slContainer == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all five lookups succeed, so a root of another
      // type raises ClassCastException here.
      return new ItemTicketBinding((FrameLayout) rootView, ctcTicket, itemTicketDateTime,
          itemTicketStatus, itemTicketTitle, slContainer);
    }
    // getResourceName converts the stored id into its resource name, so the message identifies the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
