/*
 * Binds the item_spinner layout, a LinearLayout root with one required title text view. Both
 * inflate overloads inflate the layout and call bind, which does the one lookup directly and
 * throws a NullPointerException naming item_spinner_title when the view is missing.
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

public final class ItemSpinnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemSpinnerTitle;

  private ItemSpinnerBinding(@NonNull LinearLayout rootView, @NonNull TextView itemSpinnerTitle) {
    this.rootView = rootView;
    this.itemSpinnerTitle = itemSpinnerTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view as the layout's root so that the cast in bind applies to it.
    View root = inflater.inflate(R.layout.item_spinner, parent, false);
    // A non-null parent is required whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpinnerBinding bind(@NonNull View rootView) {
    int id = R.id.item_spinner_title;
    TextView itemSpinnerTitle = ViewBindings.findChildViewById(rootView, id);
    // Fails at once instead of building a binding with a null title.
    if (itemSpinnerTitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Throws ClassCastException if the root is not a LinearLayout.
    return new ItemSpinnerBinding((LinearLayout) rootView, itemSpinnerTitle);
  }
}
