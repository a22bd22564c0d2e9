/*
 * Wraps the view_e_learning_subject_item layout: a CardView root with a background ImageView and a
 * subject-name TextView, found by ID and kept in public final fields. Both inflate overloads
 * delegate to bind, so any returned binding has both fields set, and a missing child ends binding
 * with a NullPointerException naming it.
 */
package com.mitarel.mocalim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.mocalim.R;

public final class ViewELearningSubjectItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivSubjectBackground;

  @NonNull
  public final TextView tvSubjectName;

  private ViewELearningSubjectItemBinding(@NonNull CardView rootView,
      @NonNull ImageView ivSubjectBackground, @NonNull TextView tvSubjectName) {
    this.rootView = rootView;
    this.ivSubjectBackground = ivSubjectBackground;
    this.tvSubjectName = tvSubjectName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewELearningSubjectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewELearningSubjectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams without attaching. A true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.view_e_learning_subject_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewELearningSubjectItemBinding bind(@NonNull View rootView) {
    // Keeps the ID being looked up so a missing view can be named in the exception.
    int id;
    // A full match returns inside this block, so only a break on a missing view reaches the
    // exception.
    missingId: {
      // If ivSubjectBackground is absent, the search stops at once with id set to it, and
      // tvSubjectName is not checked.
      id = R.id.ivSubjectBackground;
      ImageView ivSubjectBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivSubjectBackground == null) {
        break missingId;
      }

      id = R.id.tvSubjectName;
      TextView tvSubjectName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubjectName == null) {
        break missingId;
      }

      // The root must be a CardView, or this cast throws ClassCastException.
      return new ViewELearningSubjectItemBinding((CardView) rootView, ivSubjectBackground,
          tvSubjectName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
