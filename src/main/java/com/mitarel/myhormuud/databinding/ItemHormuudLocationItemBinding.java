/*
 * Binds item_hormuud_location_item, a ConstraintLayout whose single required child is the location
 * title text view. inflate builds the view, and bind finds the title beneath the root. If the
 * layout lacks the title, bind throws a NullPointerException that names its ID.
 */
package com.mitarel.myhormuud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.myhormuud.R;

public final class ItemHormuudLocationItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvLocationTitle;

  private ItemHormuudLocationItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvLocationTitle) {
    this.rootView = rootView;
    this.tvLocationTitle = tvLocationTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attachment, for callers that add the root
   * themselves.
   */
  @NonNull
  public static ItemHormuudLocationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHormuudLocationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root itself, which bind then casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.item_hormuud_location_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHormuudLocationItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.tvLocationTitle;
      TextView tvLocationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationTitle == null) {
        break missingId;
      }

      // The title was found. The cast throws ClassCastException if the layout root is not a
      // ConstraintLayout.
      return new ItemHormuudLocationItemBinding((ConstraintLayout) rootView, tvLocationTitle);
    }
    // id can only be tvLocationTitle here, because it is the sole lookup before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
