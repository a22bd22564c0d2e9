/*
 * Holds typed references into the item_ticket_comment layout, a LinearLayout root with date-time,
 * status and title text views. inflate builds the tree and passes it to bind. bind fetches the
 * three children in that order and returns a binding, or throws naming the first absent one. The
 * public fields then give direct access to each view without further lookups.
 */
package com.mitarel.myhormuud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.myhormuud.R;

public final class ItemTicketCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView itemTicketCommentDateTime;

  @NonNull
  public final AppCompatTextView itemTicketCommentStatus;

  @NonNull
  public final TextView itemTicketCommentTitle;

  private ItemTicketCommentBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView itemTicketCommentDateTime,
      @NonNull AppCompatTextView itemTicketCommentStatus,
      @NonNull TextView itemTicketCommentTitle) {
    this.rootView = rootView;
    this.itemTicketCommentDateTime = itemTicketCommentDateTime;
    this.itemTicketCommentStatus = itemTicketCommentStatus;
    this.itemTicketCommentTitle = itemTicketCommentTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTicketCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTicketCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps parent for layout parameters only. Attaching happens through addView,
    // which needs parent to be non-null when the flag is true.
    View root = inflater.inflate(R.layout.item_ticket_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTicketCommentBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned before its lookup, so a break out of this block leaves id holding the
    // first view not found; later views are not searched.
    missingId: {
      id = R.id.item_ticket_comment_date_time;
      AppCompatTextView itemTicketCommentDateTime = ViewBindings.findChildViewById(rootView, id);
      if (itemTicketCommentDateTime == null) {
        break missingId;
      }

      id = R.id.item_ticket_comment_status;
      AppCompatTextView itemTicketCommentStatus = ViewBindings.findChildViewById(rootView, id);
      if (itemTicketCommentStatus == null) {
        break missingId;
      }

      id = R.id.item_ticket_comment_title;
      // The title is held as a plain TextView, unlike the two AppCompatTextView fields above, so
      // any TextView with this id satisfies the assignment.
      TextView itemTicketCommentTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTicketCommentTitle == null) {
        break missingId;
      }

      // The cast to LinearLayout comes after all lookups pass, so a root of another type fails
      // here with ClassCastException.
      return new ItemTicketCommentBinding((LinearLayout) rootView, itemTicketCommentDateTime,
          itemTicketCommentStatus, itemTicketCommentTitle);
    }
    // Only the break reaches this line; the resource name of the stored id is placed in the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
