/*
 * Holds typed references into the item_spinner_dropdown layout, whose LinearLayout root carries a
 * single TextView. Both inflate overloads build the view tree and pass it to bind. bind finds
 * item_spinner_title beneath the root and either returns a binding or throws.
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

public final class ItemSpinnerDropdownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemSpinnerTitle;

  private ItemSpinnerDropdownBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemSpinnerTitle) {
    this.rootView = rootView;
    this.itemSpinnerTitle = itemSpinnerTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpinnerDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpinnerDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout parameters. The
    // addView below does the attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_spinner_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpinnerDropdownBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is stored before the lookup so that, after the break, it still names the view that was
      // not found.
      id = R.id.item_spinner_title;
      TextView itemSpinnerTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemSpinnerTitle == null) {
        break missingId;
      }

      return new ItemSpinnerDropdownBinding((LinearLayout) rootView, itemSpinnerTitle);
    }
    // This is reached only through the break; getResourceName turns the numeric id into a readable
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
