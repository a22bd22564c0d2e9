/*
 * Binds the item_contact layout: a FrameLayout root with a photo image and two text views. inflate
 * builds the tree and passes it to bind, which finds the three views by id in turn. An object
 * exists only when all three are present; otherwise bind throws with the name of the first one
 * that is absent.
 */
package com.mitarel.myhormuud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.myhormuud.R;

public final class ItemContactBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind's cast requires it to be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivContactPhoto;

  @NonNull
  public final TextView tvContactNumber;

  @NonNull
  public final TextView tvContactTitle;

  /**
   * Private so every instance carries views that bind has already checked for null.
   */
  private ItemContactBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivContactPhoto,
      @NonNull TextView tvContactNumber, @NonNull TextView tvContactTitle) {
    this.rootView = rootView;
    this.ivContactPhoto = ivContactPhoto;
    this.tvContactNumber = tvContactNumber;
    this.tvContactTitle = tvContactTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout with no parent and no attach, leaving it for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the layout root, not the parent; when
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Order of checks is photo, number, title; the first absent one in that order is the one
      // named.
      id = R.id.ivContactPhoto;
      ImageView ivContactPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivContactPhoto == null) {
        break missingId;
      }

      id = R.id.tvContactNumber;
      TextView tvContactNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvContactNumber == null) {
        break missingId;
      }

      id = R.id.tvContactTitle;
      TextView tvContactTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContactTitle == null) {
        break missingId;
      }

      // Reached only when all three views were found.
      return new ItemContactBinding((FrameLayout) rootView, ivContactPhoto, tvContactNumber,
          tvContactTitle);
    }
    // If photo and number are found but the title is absent, id is R.id.tvContactTitle at this
    // point and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
