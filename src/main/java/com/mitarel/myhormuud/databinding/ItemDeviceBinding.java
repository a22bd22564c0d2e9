/*
 * Binds the item_device layout, a LinearLayout root with one title text. inflate builds the tree
 * and passes its root to bind. bind finds the title by id and throws with that id's name if it is
 * absent.
 */
package com.mitarel.myhormuud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.myhormuud.R;

public final class ItemDeviceBinding implements ViewBinding {
  /**
   * Layout root, exposed through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemDeviceTitle;

  /**
   * Private; called only from bind after the title lookup succeeds.
   */
  private ItemDeviceBinding(@NonNull LinearLayout rootView, @NonNull TextView itemDeviceTitle) {
    this.rootView = rootView;
    this.itemDeviceTitle = itemDeviceTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout root; with attachToParent true and a null
    // parent, addView throws.
    View root = inflater.inflate(R.layout.item_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Only one view is required, so any failure names R.id.item_device_title.
      id = R.id.item_device_title;
      TextView itemDeviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemDeviceTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ItemDeviceBinding((LinearLayout) rootView, itemDeviceTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
