/*
 * Binds the item_profile_gender_spinner_without_line layout, a LinearLayout with one required
 * title text view under the id item_spinner_title. The inflate overloads inflate the layout and
 * hand the root to bind. bind does the single lookup directly and throws a NullPointerException
 * naming the id when the view is absent.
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

public final class ItemProfileGenderSpinnerWithoutLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemSpinnerTitle;

  private ItemProfileGenderSpinnerWithoutLineBinding(@NonNull LinearLayout rootView,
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
  public static ItemProfileGenderSpinnerWithoutLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileGenderSpinnerWithoutLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed so that inflate returns this layout's root rather than parent; the
    // attach is done separately below.
    View root = inflater.inflate(R.layout.item_profile_gender_spinner_without_line, parent, false);
    // Calls addView on parent, so a null parent with attachToParent true fails here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileGenderSpinnerWithoutLineBinding bind(@NonNull View rootView) {
    // Same id as the gender spinner row, so both bindings can feed code that only reads
    // itemSpinnerTitle.
    int id = R.id.item_spinner_title;
    TextView itemSpinnerTitle = ViewBindings.findChildViewById(rootView, id);
    if (itemSpinnerTitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      // The message ends with the resource name of item_spinner_title so the failing layout can be
      // traced.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Throws ClassCastException if this layout's root is not a LinearLayout.
    return new ItemProfileGenderSpinnerWithoutLineBinding((LinearLayout) rootView, itemSpinnerTitle);
  }
}
