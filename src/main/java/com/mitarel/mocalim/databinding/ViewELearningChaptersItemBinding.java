/*
 * Wraps the view_e_learning_chapters_item layout: it inflates or accepts a ConstraintLayout root
 * and finds five required children, an arrow image, a logo card and image, and two text views,
 * storing them in public final fields. Both inflate overloads delegate to bind, so every returned
 * instance has all fields non-null. A missing child stops binding with a NullPointerException
 * naming its resource.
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

public final class ViewELearningChaptersItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnArrow;

  @NonNull
  public final CardView cvLogo;

  @NonNull
  public final AppCompatImageView ivChapterLogo;

  @NonNull
  public final TextView tvChapterNumber;

  @NonNull
  public final TextView tvLessonName;

  /**
   * Only bind calls this, after each of the five lookups has returned a view.
   */
  private ViewELearningChaptersItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnArrow, @NonNull CardView cvLogo,
      @NonNull AppCompatImageView ivChapterLogo, @NonNull TextView tvChapterNumber,
      @NonNull TextView tvLessonName) {
    this.rootView = rootView;
    this.btnArrow = btnArrow;
    this.cvLogo = cvLogo;
    this.ivChapterLogo = ivChapterLogo;
    this.tvChapterNumber = tvChapterNumber;
    this.tvLessonName = tvLessonName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewELearningChaptersItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewELearningChaptersItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root LayoutParams built from the parent without
    // attaching it. parent must be non-null when attachToParent is true, because addView is called
    // on it.
    View root = inflater.inflate(R.layout.view_e_learning_chapters_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewELearningChaptersItemBinding bind(@NonNull View rootView) {
    // Keeps the ID being looked up so a missing view can be named in the exception.
    int id;
    // A miss breaks out with id still set, and success returns from inside, so the lines after the
    // block run only when a view is missing.
    missingId: {
      // The search covers only views under rootView, so the same ID names used in other item
      // layouts do not interfere. The first miss ends the search: if tvChapterNumber is absent, id
      // becomes R.id.tvChapterNumber and tvLessonName is not checked.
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

      id = R.id.tvChapterNumber;
      TextView tvChapterNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvChapterNumber == null) {
        break missingId;
      }

      id = R.id.tvLessonName;
      TextView tvLessonName = ViewBindings.findChildViewById(rootView, id);
      if (tvLessonName == null) {
        break missingId;
      }

      // The cast happens only after every child is found, and a root that is not a
      // ConstraintLayout throws ClassCastException.
      return new ViewELearningChaptersItemBinding((ConstraintLayout) rootView, btnArrow, cvLogo,
          ivChapterLogo, tvChapterNumber, tvLessonName);
    }
    // getResourceName turns the numeric ID into its package:id/name text for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
