/*
 * Binds the item_profile_gender_spinner layout, a LinearLayout that holds one required title text
 * view. The inflate overloads inflate the layout and pass its root to bind. With only one view
 * there is no labelled block: bind checks that single lookup directly and throws a
 * NullPointerException naming the id if it is absent.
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

public final class ItemProfileGenderSpinnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemSpinnerTitle;

  private ItemProfileGenderSpinnerBinding(@NonNull LinearLayout rootView,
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
  public static ItemProfileGenderSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileGenderSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view as the layout root, which bind casts to LinearLayout.
    View root = inflater.inflate(R.layout.item_profile_gender_spinner, parent, false);
    // Needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileGenderSpinnerBinding bind(@NonNull View rootView) {
    // Looks only below the root, so a root that itself carries this id is not matched.
    int id = R.id.item_spinner_title;
    TextView itemSpinnerTitle = ViewBindings.findChildViewById(rootView, id);
    // Throws instead of returning, so no binding exists without its title view.
    if (itemSpinnerTitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // ClassCastException results if the root is not a LinearLayout.
    return new ItemProfileGenderSpinnerBinding((LinearLayout) rootView, itemSpinnerTitle);
  }
}
