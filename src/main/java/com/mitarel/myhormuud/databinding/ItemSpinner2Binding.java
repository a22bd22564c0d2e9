/*
 * Binds the item_spinner2 layout, a ConstraintLayout root with one required title text view. The
 * inflate overloads inflate the layout and call bind, which checks the single lookup directly and
 * throws a NullPointerException naming item_spinner_title if the view is absent.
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

public final class ItemSpinner2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemSpinnerTitle;

  private ItemSpinner2Binding(@NonNull ConstraintLayout rootView,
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
  public static ItemSpinner2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpinner2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes inflate return the ConstraintLayout root that bind casts, not the parent.
    View root = inflater.inflate(R.layout.item_spinner2, parent, false);
    // addView on a null parent throws, so attaching needs a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpinner2Binding bind(@NonNull View rootView) {
    // Uses the same id as the LinearLayout spinner rows; only the root type differs.
    int id = R.id.item_spinner_title;
    TextView itemSpinnerTitle = ViewBindings.findChildViewById(rootView, id);
    if (itemSpinnerTitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Throws ClassCastException if the root is not a ConstraintLayout.
    return new ItemSpinner2Binding((ConstraintLayout) rootView, itemSpinnerTitle);
  }
}
