/*
 * Binds a scheduled-status card: a colour dot View, TextViews for time and title, and an
 * AppCompatTextView, all under a CardView root. Both inflate overloads end in bind, which resolves
 * color_dot_view, status_time, status_title and textView in that order. It throws naming the first
 * absent ID, so no binding is built with a missing view. It shares three IDs with the permanent
 * item binding, with status_title in place of permanent_status.
 */
package com.mitarel.status.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.status.R;

public final class ViewMyStatusScheduleItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Typed as a plain View, so only View methods apply to the dot without a cast.
   */
  @NonNull
  public final View colorDotView;

  @NonNull
  public final TextView statusTime;

  @NonNull
  public final TextView statusTitle;

  @NonNull
  public final AppCompatTextView textView;

  private ViewMyStatusScheduleItemBinding(@NonNull CardView rootView, @NonNull View colorDotView,
      @NonNull TextView statusTime, @NonNull TextView statusTitle,
      @NonNull AppCompatTextView textView) {
    this.rootView = rootView;
    this.colorDotView = colorDotView;
    this.statusTime = statusTime;
    this.statusTitle = statusTitle;
    this.textView = textView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMyStatusScheduleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: the card is detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMyStatusScheduleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the card root is returned; addView attaches when asked and needs a
    // non-null parent then.
    View root = inflater.inflate(R.layout.view_my_status_schedule_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMyStatusScheduleItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.color_dot_view;
      View colorDotView = ViewBindings.findChildViewById(rootView, id);
      if (colorDotView == null) {
        break missingId;
      }

      id = R.id.status_time;
      TextView statusTime = ViewBindings.findChildViewById(rootView, id);
      if (statusTime == null) {
        break missingId;
      }

      // Checked after status_time, so a layout missing both reports status_time.
      id = R.id.status_title;
      TextView statusTitle = ViewBindings.findChildViewById(rootView, id);
      if (statusTitle == null) {
        break missingId;
      }

      id = R.id.textView;
      AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root must be a CardView or this cast throws ClassCastException.
      return new ViewMyStatusScheduleItemBinding((CardView) rootView, colorDotView, statusTime,
          statusTitle, textView);
    }
    // Resolves the first missing ID to its resource name so the exception names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
