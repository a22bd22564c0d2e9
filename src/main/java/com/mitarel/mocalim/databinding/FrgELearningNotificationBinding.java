/*
 * Wraps frg_e_learning_notification, a ConstraintLayout root with a list, rvList, and an
 * empty-state text, tvEmptyNotification. inflate builds the tree, and bind finds both views in
 * that order. A miss throws a NullPointerException with the missing id's resource name. The
 * binding does not switch visibility between the list and the empty text.
 */
package com.mitarel.mocalim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.mocalim.R;

public final class FrgELearningNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvEmptyNotification;

  private FrgELearningNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvList, @NonNull TextView tvEmptyNotification) {
    this.rootView = rootView;
    this.rvList = rvList;
    this.tvEmptyNotification = tvEmptyNotification;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgELearningNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgELearningNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives proper layout params, and addView
    // attaches the root only on request.
    View root = inflater.inflate(R.layout.frg_e_learning_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgELearningNotificationBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // If rvList is missing, bind stops here and tvEmptyNotification is never looked up, so the
      // message names rvList even when both are absent.
      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tvEmptyNotification;
      TextView tvEmptyNotification = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyNotification == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new FrgELearningNotificationBinding((ConstraintLayout) rootView, rvList,
          tvEmptyNotification);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
