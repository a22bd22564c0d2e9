/*
 * Binds the status-type chooser: two LinearLayout containers, one for permanent status and one for
 * scheduled status, inside a LinearLayout root. bind requires both containers and checks the
 * permanent one first, throwing with the name of whichever is missing first. No listeners are
 * attached here.
 */
package com.mitarel.status.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.status.R;

public final class ViewMyStatusSelectStatusTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The layout must put this ID on a LinearLayout or a subclass; another view class fails with
   * ClassCastException when assigned in bind.
   */
  @NonNull
  public final LinearLayout permanentStatusContainer;

  @NonNull
  public final LinearLayout scheduledStatusContainer;

  private ViewMyStatusSelectStatusTypeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout permanentStatusContainer,
      @NonNull LinearLayout scheduledStatusContainer) {
    this.rootView = rootView;
    this.permanentStatusContainer = permanentStatusContainer;
    this.scheduledStatusContainer = scheduledStatusContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMyStatusSelectStatusTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: the view is returned detached, without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMyStatusSelectStatusTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the chooser root comes back; addView below attaches on request and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.view_my_status_select_status_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMyStatusSelectStatusTypeBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.permanent_status_container;
      LinearLayout permanentStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (permanentStatusContainer == null) {
        break missingId;
      }

      id = R.id.scheduled_status_container;
      LinearLayout scheduledStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (scheduledStatusContainer == null) {
        break missingId;
      }

      // Built only when both containers were found; the root must be a LinearLayout for this cast.
      return new ViewMyStatusSelectStatusTypeBinding((LinearLayout) rootView,
          permanentStatusContainer, scheduledStatusContainer);
    }
    // Resolves the ID that caused the break to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
