/*
 * Binds a permanent-status card: a colour dot View, two TextViews for status text and time, and an
 * AppCompatTextView, all under a CardView root. Either inflate overload ends in bind, which
 * resolves color_dot_view, permanent_status, status_time and textView in that order. It throws
 * naming the first ID missing, so a returned binding has every field set. Its IDs match the
 * schedule item binding's except that permanent_status takes the place of status_title.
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

public final class ViewMyStatusPermanentItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Typed as a plain View, so only View methods are available on the dot without a cast.
   */
  @NonNull
  public final View colorDotView;

  @NonNull
  public final TextView permanentStatus;

  @NonNull
  public final TextView statusTime;

  @NonNull
  public final AppCompatTextView textView;

  private ViewMyStatusPermanentItemBinding(@NonNull CardView rootView, @NonNull View colorDotView,
      @NonNull TextView permanentStatus, @NonNull TextView statusTime,
      @NonNull AppCompatTextView textView) {
    this.rootView = rootView;
    this.colorDotView = colorDotView;
    this.permanentStatus = permanentStatus;
    this.statusTime = statusTime;
    this.textView = textView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMyStatusPermanentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: the card is returned detached, with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMyStatusPermanentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the card root itself comes back; addView below attaches on request and
    // needs a non-null parent then.
    View root = inflater.inflate(R.layout.view_my_status_permanent_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMyStatusPermanentItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.color_dot_view;
      View colorDotView = ViewBindings.findChildViewById(rootView, id);
      if (colorDotView == null) {
        break missingId;
      }

      id = R.id.permanent_status;
      TextView permanentStatus = ViewBindings.findChildViewById(rootView, id);
      if (permanentStatus == null) {
        break missingId;
      }

      id = R.id.status_time;
      TextView statusTime = ViewBindings.findChildViewById(rootView, id);
      if (statusTime == null) {
        break missingId;
      }

      // The last lookup; reaching it means the three earlier IDs were all found.
      id = R.id.textView;
      AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root must be a CardView or this cast throws ClassCastException.
      return new ViewMyStatusPermanentItemBinding((CardView) rootView, colorDotView,
          permanentStatus, statusTime, textView);
    }
    // Resolves the ID left in id, the first one not found, to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
