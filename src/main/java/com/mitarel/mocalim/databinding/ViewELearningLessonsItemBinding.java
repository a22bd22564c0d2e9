/*
 * Wraps the view_e_learning_lessons_item layout: it inflates or accepts a ConstraintLayout root
 * and finds five required children, an arrow image, a logo card and image, a lesson name and a
 * lesson-number text, storing them in public final fields. Both inflate overloads end in bind, so
 * each returned instance has all fields non-null. A missing child stops binding with a
 * NullPointerException that names its resource.
 */
package com.mitarel.mocalim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.mocalim.R;

public final class ViewELearningLessonsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnArrow;

  @NonNull
  public final CardView cvLogo;

  @NonNull
  public final AppCompatImageView ivChapterLogo;

  @NonNull
  public final TextView tvLessonName;

  @NonNull
  public final TextView tvLessonsNumber;

  /**
   * Only bind calls this, once all five views have been found.
   */
  private ViewELearningLessonsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnArrow, @NonNull CardView cvLogo,
      @NonNull AppCompatImageView ivChapterLogo, @NonNull TextView tvLessonName,
      @NonNull TextView tvLessonsNumber) {
    this.rootView = rootView;
    this.btnArrow = btnArrow;
    this.cvLogo = cvLogo;
    this.ivChapterLogo = ivChapterLogo;
    this.tvLessonName = tvLessonName;
    this.tvLessonsNumber = tvLessonsNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewELearningLessonsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewELearningLessonsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with false lets the inflater build LayoutParams for the root without
    // attaching it. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.view_e_learning_lessons_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewELearningLessonsItemBinding bind(@NonNull View rootView) {
    // Keeps the ID being looked up so a missing view can be named in the exception.
    int id;
    // A miss breaks out with id holding the missing ID, and success returns inside, so the
    // exception lines run only on a miss.
    missingId: {
      // Lookups are limited to views under rootView and run in order, stopping at the first miss.
      // For example, if tvLessonName is absent, three lookups succeed, id becomes
      // R.id.tvLessonName, and tvLessonsNumber is not checked.
      id = R.id.btn_arrow;
      AppCompatImageView btnArrow = ViewBindings.findChildViewById(rootView, id);
      if (btnArrow == null) {
        break missingId;
      }

      id = R.id.cv_logo;
      CardView cvLogo = ViewBindings.findChildViewById(rootView, id);
      if (cvLogo == null) {
        break missingId;
      }

      id = R.id.ivChapterLogo;
      AppCompatImageView ivChapterLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivChapterLogo == null) {
        break missingId;
      }

      id = R.id.tvLessonName;
      TextView tvLessonName = ViewBindings.findChildViewById(rootView, id);
      if (tvLessonName == null) {
        break missingId;
      }

      id = R.id.tvLessonsNumber;
      TextView tvLessonsNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvLessonsNumber == null) {
        break missingId;
      }

      // The cast comes last, so a wrong root type shows up as ClassCastException only when every
      // child exists.
      return new ViewELearningLessonsItemBinding((ConstraintLayout) rootView, btnArrow, cvLogo,
          ivChapterLogo, tvLessonName, tvLessonsNumber);
    }
    // getResourceName gives the package:id/name text, so the message identifies which required
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
