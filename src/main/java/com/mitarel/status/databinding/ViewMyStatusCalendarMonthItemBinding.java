/*
 * Binds a calendar month cell that holds a single TextView under a FrameLayout root. With one
 * required child, bind makes a single check: if month_value is absent it throws naming that ID,
 * otherwise it builds the binding.
 */
package com.mitarel.status.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.status.R;

public final class ViewMyStatusCalendarMonthItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView monthValue;

  private ViewMyStatusCalendarMonthItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView monthValue) {
    this.rootView = rootView;
    this.monthValue = monthValue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMyStatusCalendarMonthItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the cell is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMyStatusCalendarMonthItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is false so the cell root is returned; addView attaches on request and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.view_my_status_calendar_month_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMyStatusCalendarMonthItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the required view if it is missing.
    int id;
    missingId: {
      id = R.id.month_value;
      TextView monthValue = ViewBindings.findChildViewById(rootView, id);
      if (monthValue == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws ClassCastException.
      return new ViewMyStatusCalendarMonthItemBinding((FrameLayout) rootView, monthValue);
    }
    // Resolves month_value to its full resource name so the exception says exactly which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
