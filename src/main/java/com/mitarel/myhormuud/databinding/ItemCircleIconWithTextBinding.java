/*
 * Binds the item_circle_icon_with_text layout, whose root is a LinearLayout holding an icon image
 * and a title text. inflate builds the tree and hands its root to bind. bind finds both children
 * by id and returns an object only when both are present; otherwise it throws and names the
 * missing id.
 */
package com.mitarel.myhormuud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.myhormuud.R;

public final class ItemCircleIconWithTextBinding implements ViewBinding {
  /**
   * Layout root kept private and exposed through getRoot; its LinearLayout type comes from the
   * cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemIconWithTextIcon;

  @NonNull
  public final AppCompatTextView itemIconWithTextTitle;

  /**
   * Reachable only through bind, after both child views have been found.
   */
  private ItemCircleIconWithTextBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemIconWithTextIcon,
      @NonNull AppCompatTextView itemIconWithTextTitle) {
    this.rootView = rootView;
    this.itemIconWithTextIcon = itemIconWithTextIcon;
    this.itemIconWithTextTitle = itemIconWithTextTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCircleIconWithTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCircleIconWithTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the call returns the layout root rather than the parent; the
    // parent, if given, only supplies layout params, and attachToParent true with a null parent
    // throws on addView.
    View root = inflater.inflate(R.layout.item_circle_icon_with_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCircleIconWithTextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The icon is checked before the title, so if both are absent the icon's id is the one
      // reported.
      id = R.id.item_icon_with_text_icon;
      ImageView itemIconWithTextIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIconWithTextIcon == null) {
        break missingId;
      }

      id = R.id.item_icon_with_text_title;
      AppCompatTextView itemIconWithTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemIconWithTextTitle == null) {
        break missingId;
      }

      return new ItemCircleIconWithTextBinding((LinearLayout) rootView, itemIconWithTextIcon,
          itemIconWithTextTitle);
    }
    // Turns the numeric id into its resource name for the message, e.g. the title's id when only
    // the title lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
