/*
 * Gives typed access to the views of one swipeable notification row. The inflate overloads build
 * the item_notification layout and hand its root to bind. bind finds the three text views and the
 * SwipeLayout by id and passes them, with the FrameLayout root, to the private constructor. A
 * missing id ends the lookup with a NullPointerException that names it.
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

import com.daimajia.swipe.SwipeLayout;
import com.mitarel.myhormuud.R;

public final class ItemNotificationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView itemNotificationComment;

  @NonNull
  public final AppCompatTextView itemNotificationDescription;

  @NonNull
  public final AppCompatTextView itemNotificationTime;

  /**
   * Found by id below the root, so the swipe container is a descendant of the FrameLayout root and
   * not the root itself.
   */
  @NonNull
  public final SwipeLayout slContainer;

  private ItemNotificationBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView itemNotificationComment,
      @NonNull AppCompatTextView itemNotificationDescription,
      @NonNull AppCompatTextView itemNotificationTime, @NonNull SwipeLayout slContainer) {
    this.rootView = rootView;
    this.itemNotificationComment = itemNotificationComment;
    this.itemNotificationDescription = itemNotificationDescription;
    this.itemNotificationTime = itemNotificationTime;
    this.slContainer = slContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps inflate returning the layout's top view rather than parent, which bind depends
    // on when it casts to FrameLayout.
    View root = inflater.inflate(R.layout.item_notification, parent, false);
    // A null parent with attachToParent true fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // Order matters only for the error: if comment and description exist but time is missing, id
      // holds R.id.item_notification_time at the break.
      id = R.id.item_notification_comment;
      AppCompatTextView itemNotificationComment = ViewBindings.findChildViewById(rootView, id);
      if (itemNotificationComment == null) {
        break missingId;
      }

      id = R.id.item_notification_description;
      AppCompatTextView itemNotificationDescription = ViewBindings.findChildViewById(rootView, id);
      if (itemNotificationDescription == null) {
        break missingId;
      }

      id = R.id.item_notification_time;
      AppCompatTextView itemNotificationTime = ViewBindings.findChildViewById(rootView, id);
      if (itemNotificationTime == null) {
        break missingId;
      }

      id = R.id.slContainer;
      SwipeLayout slContainer = ViewBindings.findChildViewById(rootView, id);
      if (slContainer == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the given view is not a FrameLayout.
      return new ItemNotificationBinding((FrameLayout) rootView, itemNotificationComment,
          itemNotificationDescription, itemNotificationTime, slContainer);
    }
    // getResourceName turns the id into its package:id/name text so the message shows which view
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
