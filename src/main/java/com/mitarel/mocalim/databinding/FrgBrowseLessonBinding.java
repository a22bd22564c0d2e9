/*
 * Gives typed access to the frg_browse_lesson layout, a ConstraintLayout root with eighteen
 * required children. Both inflate overloads pass the new tree to bind, which looks up every child
 * by id in a fixed order. It throws as soon as one is absent, naming that id. When all are found,
 * it builds one holder whose public fields reference those views for its lifetime, and getRoot
 * returns the ConstraintLayout itself.
 */
package com.mitarel.mocalim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.mitarel.mocalim.R;

public final class FrgBrowseLessonBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout to match the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnDownloadFile;

  @NonNull
  public final Button btnTest;

  @NonNull
  public final ImageView btnWatchVideo;

  /**
   * Typed as plain View, so a view of any class with id divider satisfies the lookup; divider2
   * works the same way.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View divider2;

  /**
   * Held as a ScrollView, not a FrameLayout; bind requires that class for the flDescContainer id.
   */
  @NonNull
  public final ScrollView flDescContainer;

  @NonNull
  public final FrameLayout flHeader;

  @NonNull
  public final FrameLayout flTestResult;

  /**
   * bind requires a LinearLayout both for this id and for frame.
   */
  @NonNull
  public final LinearLayout flTitleContainer;

  @NonNull
  public final LinearLayout frame;

  /**
   * A Material Components ShapeableImageView, which extends ImageView.
   */
  @NonNull
  public final ShapeableImageView ivLessonPoster;

  @NonNull
  public final TextView tvLessonDescription;

  /**
   * Bound from R.id.tvLessonTitle; tvLessonTitleOngoing comes from a separate id and is a distinct
   * view.
   */
  @NonNull
  public final AppCompatTextView tvLessonTitle;

  @NonNull
  public final AppCompatTextView tvLessonTitleOngoing;

  @NonNull
  public final AppCompatTextView tvLevel;

  @NonNull
  public final TextView tvRateStatus;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final AppCompatTextView tvSubject;

  /**
   * Private and called only from bind once all eighteen lookups have succeeded, so no argument is
   * null.
   */
  private FrgBrowseLessonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnDownloadFile, @NonNull Button btnTest, @NonNull ImageView btnWatchVideo,
      @NonNull View divider, @NonNull View divider2, @NonNull ScrollView flDescContainer,
      @NonNull FrameLayout flHeader, @NonNull FrameLayout flTestResult,
      @NonNull LinearLayout flTitleContainer, @NonNull LinearLayout frame,
      @NonNull ShapeableImageView ivLessonPoster, @NonNull TextView tvLessonDescription,
      @NonNull AppCompatTextView tvLessonTitle, @NonNull AppCompatTextView tvLessonTitleOngoing,
      @NonNull AppCompatTextView tvLevel, @NonNull TextView tvRateStatus, @NonNull TextView tvStatus,
      @NonNull AppCompatTextView tvSubject) {
    this.rootView = rootView;
    this.btnDownloadFile = btnDownloadFile;
    this.btnTest = btnTest;
    this.btnWatchVideo = btnWatchVideo;
    this.divider = divider;
    this.divider2 = divider2;
    this.flDescContainer = flDescContainer;
    this.flHeader = flHeader;
    this.flTestResult = flTestResult;
    this.flTitleContainer = flTitleContainer;
    this.frame = frame;
    this.ivLessonPoster = ivLessonPoster;
    this.tvLessonDescription = tvLessonDescription;
    this.tvLessonTitle = tvLessonTitle;
    this.tvLessonTitleOngoing = tvLessonTitleOngoing;
    this.tvLevel = tvLevel;
    this.tvRateStatus = tvRateStatus;
    this.tvStatus = tvStatus;
    this.tvSubject = tvSubject;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgBrowseLessonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgBrowseLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that a non-null parent only sets the root's layout params. The
    // addView below performs any attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.frg_browse_lesson, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgBrowseLessonBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    // id always holds the lookup in progress, so a break leaves it on the failed one; if flHeader
    // and tvSubject are both absent, flHeader is reported because it is seventh in the order and
    // tvSubject eighteenth.
    missingId: {
      id = R.id.btnDownloadFile;
      ImageView btnDownloadFile = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadFile == null) {
        break missingId;
      }

      // Uses the snake-case id btn_test, while every other multi-word id in this layout is
      // camel-case.
      id = R.id.btn_test;
      Button btnTest = ViewBindings.findChildViewById(rootView, id);
      if (btnTest == null) {
        break missingId;
      }

      id = R.id.btnWatchVideo;
      ImageView btnWatchVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnWatchVideo == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.flDescContainer;
      // findChildViewById returns its generic type, so a view with this id that is not a
      // ScrollView throws ClassCastException here rather than yielding null.
      ScrollView flDescContainer = ViewBindings.findChildViewById(rootView, id);
      if (flDescContainer == null) {
        break missingId;
      }

      id = R.id.flHeader;
      FrameLayout flHeader = ViewBindings.findChildViewById(rootView, id);
      if (flHeader == null) {
        break missingId;
      }

      id = R.id.flTestResult;
      FrameLayout flTestResult = ViewBindings.findChildViewById(rootView, id);
      if (flTestResult == null) {
        break missingId;
      }

      id = R.id.flTitleContainer;
      LinearLayout flTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (flTitleContainer == null) {
        break missingId;
      }

      id = R.id.frame;
      LinearLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.ivLessonPoster;
      ShapeableImageView ivLessonPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivLessonPoster == null) {
        break missingId;
      }

      id = R.id.tvLessonDescription;
      TextView tvLessonDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvLessonDescription == null) {
        break missingId;
      }

      id = R.id.tvLessonTitle;
      AppCompatTextView tvLessonTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLessonTitle == null) {
        break missingId;
      }

      id = R.id.tvLessonTitleOngoing;
      AppCompatTextView tvLessonTitleOngoing = ViewBindings.findChildViewById(rootView, id);
      if (tvLessonTitleOngoing == null) {
        break missingId;
      }

      id = R.id.tvLevel;
      AppCompatTextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tvRateStatus;
      TextView tvRateStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvRateStatus == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvSubject;
      AppCompatTextView tvSubject = ViewBindings.findChildViewById(rootView, id);
      if (tvSubject == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list. Several arguments share a
      // type, for example tvLessonTitle and tvLessonTitleOngoing, so a swap would still compile.
      return new FrgBrowseLessonBinding((ConstraintLayout) rootView, btnDownloadFile, btnTest,
          btnWatchVideo, divider, divider2, flDescContainer, flHeader, flTestResult,
          flTitleContainer, frame, ivLessonPoster, tvLessonDescription, tvLessonTitle,
          tvLessonTitleOngoing, tvLevel, tvRateStatus, tvStatus, tvSubject);
    }
    // getResourceName turns the failing numeric id into its package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
