/*
 * Binds the item_spinner_dropdown2 layout, a ConstraintLayout root with one required title text
 * view. Both inflate overloads inflate the layout and hand the root to bind. bind does the one
 * lookup directly and throws a NullPointerException naming item_spinner_title if the view is
 * absent.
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

public final class ItemSpinnerDropdown2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemSpinnerTitle;

  private ItemSpinnerDropdown2Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemSpinnerTitle) {
    this.rootView = rootView;
    this.itemSpinnerTitle = itemSpinnerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpinnerDropdown2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpinnerDropdown2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps inflate returning this layout's root; with true it would return parent and the
    // cast in bind would apply to the wrong view.
    View root = inflater.inflate(R.layout.item_spinner_dropdown2, parent, false);
    // Attaching calls addView on parent, so parent must not be null in this case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpinnerDropdown2Binding bind(@NonNull View rootView) {
    // Same id as the other spinner rows, so code that reads only itemSpinnerTitle works with any
    // of these bindings.
    int id = R.id.item_spinner_title;
    TextView itemSpinnerTitle = ViewBindings.findChildViewById(rootView, id);
    if (itemSpinnerTitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Throws ClassCastException if the root is not a ConstraintLayout.
    return new ItemSpinnerDropdown2Binding((ConstraintLayout) rootView, itemSpinnerTitle);
  }
}
