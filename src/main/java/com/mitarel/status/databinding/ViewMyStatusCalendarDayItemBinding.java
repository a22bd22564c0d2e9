/*
 * Binds a calendar day cell: a day-number TextView plus two ImageViews, named empty circle and
 * filled circle, under a FrameLayout root. bind looks up day_value, empty_circle and filled_circle
 * in that order and throws with the name of the first one absent. The binding is built only when
 * all three resolve. Which circle is shown is not decided here.
 */
package com.mitarel.status.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.status.R;

public final class ViewMyStatusCalendarDayItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView dayValue;

  @NonNull
  public final ImageView emptyCircle;

  @NonNull
  public final ImageView filledCircle;

  private ViewMyStatusCalendarDayItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView dayValue, @NonNull ImageView emptyCircle, @NonNull ImageView filledCircle) {
    this.rootView = rootView;
    this.dayValue = dayValue;
    this.emptyCircle = emptyCircle;
    this.filledCircle = filledCircle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMyStatusCalendarDayItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the cell is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMyStatusCalendarDayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView call below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_my_status_calendar_day_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMyStatusCalendarDayItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.day_value;
      TextView dayValue = ViewBindings.findChildViewById(rootView, id);
      if (dayValue == null) {
        break missingId;
      }

      // Checked only after day_value was found, so a layout missing both reports day_value first.
      id = R.id.empty_circle;
      ImageView emptyCircle = ViewBindings.findChildViewById(rootView, id);
      if (emptyCircle == null) {
        break missingId;
      }

      id = R.id.filled_circle;
      ImageView filledCircle = ViewBindings.findChildViewById(rootView, id);
      if (filledCircle == null) {
        break missingId;
      }

      // The cast requires the cell root to be a FrameLayout; any other root class throws
      // ClassCastException.
      return new ViewMyStatusCalendarDayItemBinding((FrameLayout) rootView, dayValue, emptyCircle,
          filledCircle);
    }
    // The ID left in id is the one whose lookup failed, and it is turned into its resource name
    // for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
