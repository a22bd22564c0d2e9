/*
 * Binds a days-list item whose whole layout is a single RadioButton, so there are no child lookups
 * and getRoot exposes the only view.
 */
package com.mitarel.status.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mitarel.status.R;

public final class ViewMyStatusDaysListItemBinding implements ViewBinding {
  @NonNull
  private final RadioButton rootView;

  private ViewMyStatusDaysListItemBinding(@NonNull RadioButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMyStatusDaysListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: the item is returned detached, with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMyStatusDaysListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is false; addView below attaches on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_my_status_days_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMyStatusDaysListItemBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at run time, so this check gives a named exception
    // for a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root other than a RadioButton fails this cast with ClassCastException.
    return new ViewMyStatusDaysListItemBinding((RadioButton) rootView);
  }
}
