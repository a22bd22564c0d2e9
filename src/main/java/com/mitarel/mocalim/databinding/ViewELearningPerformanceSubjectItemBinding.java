/*
 * Wraps the view_e_learning_performance_subject_item layout: a LinearLayout root with a CardView,
 * an ImageView and a subject-name TextView, found by ID and held in public final fields. Both
 * inflate overloads funnel into bind, so every returned binding has all three fields set. If any
 * child is missing, binding throws a NullPointerException naming it, and a non-LinearLayout root
 * fails the cast.
 */
package com.mitarel.mocalim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.mocalim.R;

public final class ViewELearningPerformanceSubjectItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvImage;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvSubjectName;

  /**
   * Only bind calls this, after the three lookups succeed.
   */
  private ViewELearningPerformanceSubjectItemBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cvImage, @NonNull ImageView ivAvatar, @NonNull TextView tvSubjectName) {
    this.rootView = rootView;
    this.cvImage = cvImage;
    this.ivAvatar = ivAvatar;
    this.tvSubjectName = tvSubjectName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewELearningPerformanceSubjectItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewELearningPerformanceSubjectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's LayoutParams. Attaching happens below and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_e_learning_performance_subject_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewELearningPerformanceSubjectItemBinding bind(@NonNull View rootView) {
    // Keeps the ID being looked up so a missing view can be named in the exception.
    int id;
    // Falling out of this block happens only through a break on a missing view, because a full
    // match returns inside it.
    missingId: {
      // The first miss ends the search: if iv_avatar is absent, cv_image is found, id becomes
      // R.id.iv_avatar, and tvSubjectName is never looked up.
      id = R.id.cv_image;
      CardView cvImage = ViewBindings.findChildViewById(rootView, id);
      if (cvImage == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvSubjectName;
      TextView tvSubjectName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubjectName == null) {
        break missingId;
      }

      return new ViewELearningPerformanceSubjectItemBinding((LinearLayout) rootView, cvImage,
          ivAvatar, tvSubjectName);
    }
    // The numeric ID is turned into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
