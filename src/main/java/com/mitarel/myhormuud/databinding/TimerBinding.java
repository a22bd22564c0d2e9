/*
 * Holds typed references into the timer layout, a FrameLayout root with a ProgressBar, pbStatus,
 * and a TextView, tvStatus. inflate creates the tree and passes it to bind. bind finds both views
 * in that order and returns the binding, or throws naming the first one missing.
 */
package com.mitarel.myhormuud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.myhormuud.R;

public final class TimerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar pbStatus;

  @NonNull
  public final TextView tvStatus;

  private TimerBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar pbStatus,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.pbStatus = pbStatus;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attachment is never done by the inflater; addView does it when asked, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimerBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup. If pbStatus is absent the block exits with id still set
    // to R.id.pbStatus, and tvStatus is not searched.
    missingId: {
      id = R.id.pbStatus;
      ProgressBar pbStatus = ViewBindings.findChildViewById(rootView, id);
      if (pbStatus == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after both lookups pass, so a root of another type
      // throws ClassCastException here.
      return new TimerBinding((FrameLayout) rootView, pbStatus, tvStatus);
    }
    // getResourceName turns the stored id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
