/*
 * Inflates or wraps the dialog_ticket_comments layout and gives typed access to its cancel and
 * send buttons, close-ticket checkbox, message field, comment list and two inner FrameLayouts. The
 * root is a FrameLayout, and the two inner FrameLayouts are separate views found by their own ids
 * beneath it. bind looks up all seven views in a fixed order and refuses to build the holder
 * unless each is present; both inflate overloads lead into bind.
 */
package com.mitarel.myhormuud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.myhormuud.R;

/**
 * Fields are public and final, assigned once in the constructor, so a holder keeps pointing at the
 * same view objects for its lifetime.
 */
public final class DialogTicketCommentsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final CheckBox dialogTicketCommentCloseTicket;

  /**
   * A FrameLayout distinct from the root, located by its own id under it.
   */
  @NonNull
  public final FrameLayout dialogTicketCommentData;

  @NonNull
  public final RecyclerView dialogTicketCommentList;

  /**
   * Another inner FrameLayout; it shares a type with dialogTicketCommentData, so the two are told
   * apart only by id.
   */
  @NonNull
  public final FrameLayout dialogTicketCommentLoader;

  @NonNull
  public final EditText dialogTicketCommentMessage;

  /**
   * Private; bind is the single place that calls it, after all seven lookups succeed.
   */
  private DialogTicketCommentsBinding(@NonNull FrameLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnSend, @NonNull CheckBox dialogTicketCommentCloseTicket,
      @NonNull FrameLayout dialogTicketCommentData, @NonNull RecyclerView dialogTicketCommentList,
      @NonNull FrameLayout dialogTicketCommentLoader,
      @NonNull EditText dialogTicketCommentMessage) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSend = btnSend;
    this.dialogTicketCommentCloseTicket = dialogTicketCommentCloseTicket;
    this.dialogTicketCommentData = dialogTicketCommentData;
    this.dialogTicketCommentList = dialogTicketCommentList;
    this.dialogTicketCommentLoader = dialogTicketCommentLoader;
    this.dialogTicketCommentMessage = dialogTicketCommentMessage;
  }

  /**
   * Returns the root as a FrameLayout, the type bind cast it to.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTicketCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root stays detached and the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTicketCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false here and done manually below, so the returned root is the layout's
    // top view rather than the parent; if attachToParent is true, parent must not be null or
    // addView throws.
    View root = inflater.inflate(R.layout.dialog_ticket_comments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTicketCommentsBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Lookups run from btnCancel to dialogTicketCommentMessage; if the buttons and checkbox are
    // found but dialog_ticket_comment_data is not, id still holds that id when the block exits, so
    // the error names it and the last three views are never searched.
    missingId: {
      id = R.id.btnCancel;
      // Assigning the generic lookup result to Button means a view with this id but another class
      // throws ClassCastException here.
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSend;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.dialog_ticket_comment_close_ticket;
      CheckBox dialogTicketCommentCloseTicket = ViewBindings.findChildViewById(rootView, id);
      if (dialogTicketCommentCloseTicket == null) {
        break missingId;
      }

      id = R.id.dialog_ticket_comment_data;
      FrameLayout dialogTicketCommentData = ViewBindings.findChildViewById(rootView, id);
      if (dialogTicketCommentData == null) {
        break missingId;
      }

      id = R.id.dialog_ticket_comment_list;
      RecyclerView dialogTicketCommentList = ViewBindings.findChildViewById(rootView, id);
      if (dialogTicketCommentList == null) {
        break missingId;
      }

      id = R.id.dialog_ticket_comment_loader;
      FrameLayout dialogTicketCommentLoader = ViewBindings.findChildViewById(rootView, id);
      if (dialogTicketCommentLoader == null) {
        break missingId;
      }

      id = R.id.dialog_ticket_comment_message;
      EditText dialogTicketCommentMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogTicketCommentMessage == null) {
        break missingId;
      }

      // The cast to FrameLayout happens only once every child is confirmed; a root of another type
      // throws ClassCastException.
      return new DialogTicketCommentsBinding((FrameLayout) rootView, btnCancel, btnSend,
          dialogTicketCommentCloseTicket, dialogTicketCommentData, dialogTicketCommentList,
          dialogTicketCommentLoader, dialogTicketCommentMessage);
    }
    // Reached only by a break, so id always names the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
