/*
 * Wraps the item_test layout: it either inflates a new view tree or takes an existing one, finds
 * eleven required child views by ID, and holds them in public final fields next to the CardView
 * root. Both inflate overloads end in bind, so any instance that is returned has every field set.
 * If a child is missing, binding stops with a NullPointerException that names the resource. A root
 * that is not a CardView fails the cast.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.mocalim.R;

public final class ItemTestBinding implements ViewBinding {
  /**
   * This is the root of the inflated or given tree, and callers reach it through getRoot, which is
   * typed as CardView rather than View.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView btnArrow;

  @NonNull
  public final CardView cvLogo;

  @NonNull
  public final View divider4;

  @NonNull
  public final ImageView ivChapterLogo;

  @NonNull
  public final ImageView ivPin;

  @NonNull
  public final LinearLayout statusBody;

  @NonNull
  public final TextView tvLessonTitle;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final AppCompatTextView tvRate;

  @NonNull
  public final AppCompatTextView tvStatus;

  @NonNull
  public final TextView tvSubject;

  private ItemTestBinding(@NonNull CardView rootView, @NonNull ImageView btnArrow,
      @NonNull CardView cvLogo, @NonNull View divider4, @NonNull ImageView ivChapterLogo,
      @NonNull ImageView ivPin, @NonNull LinearLayout statusBody, @NonNull TextView tvLessonTitle,
      @NonNull TextView tvLevel, @NonNull AppCompatTextView tvRate,
      @NonNull AppCompatTextView tvStatus, @NonNull TextView tvSubject) {
    this.rootView = rootView;
    this.btnArrow = btnArrow;
    this.cvLogo = cvLogo;
    this.divider4 = divider4;
    this.ivChapterLogo = ivChapterLogo;
    this.ivPin = ivPin;
    this.statusBody = statusBody;
    this.tvLessonTitle = tvLessonTitle;
    this.tvLevel = tvLevel;
    this.tvRate = tvRate;
    this.tvStatus = tvStatus;
    this.tvSubject = tvSubject;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTestBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build LayoutParams from, so the root's layout_
    // attributes do not take effect until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's LayoutParams from the parent
    // while leaving attachment to the next step. When attachToParent is true, parent must not be
    // null, because addView is called on it.
    View root = inflater.inflate(R.layout.item_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The binding is built the same way whether or not the view was attached.
    return bind(root);
  }

  @NonNull
  public static ItemTestBinding bind(@NonNull View rootView) {
    // Keeps the ID being looked up so a missing view can be named in the exception.
    int id;
    // Each lookup breaks out of this labeled block as soon as it misses, while success returns
    // from inside it. Code after the block therefore runs only on a miss, with id left at the
    // missing view's ID.
    missingId: {
      // Lookups run in a fixed order, and the first miss ends the search. For example, if tvRate
      // is absent, the first eight lookups succeed, id becomes R.id.tvRate, and tvStatus and
      // tvSubject are never looked up.
      id = R.id.btn_arrow;
      // findChildViewById is generic, so the result is assigned to the declared type without a
      // written cast. A view of another class under this ID would throw ClassCastException here.
      ImageView btnArrow = ViewBindings.findChildViewById(rootView, id);
      if (btnArrow == null) {
        break missingId;
      }

      id = R.id.cv_logo;
      CardView cvLogo = ViewBindings.findChildViewById(rootView, id);
      if (cvLogo == null) {
        break missingId;
      }

      id = R.id.divider4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.ivChapterLogo;
      ImageView ivChapterLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivChapterLogo == null) {
        break missingId;
      }

      id = R.id.iv_pin;
      ImageView ivPin = ViewBindings.findChildViewById(rootView, id);
      if (ivPin == null) {
        break missingId;
      }

      id = R.id.statusBody;
      LinearLayout statusBody = ViewBindings.findChildViewById(rootView, id);
      if (statusBody == null) {
        break missingId;
      }

      id = R.id.tvLessonTitle;
      TextView tvLessonTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLessonTitle == null) {
        break missingId;
      }

      id = R.id.tvLevel;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tvRate;
      AppCompatTextView tvRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRate == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      AppCompatTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvSubject;
      TextView tvSubject = ViewBindings.findChildViewById(rootView, id);
      if (tvSubject == null) {
        break missingId;
      }

      // The root is cast only after all children are found, so a root of the wrong type surfaces
      // as ClassCastException rather than as a missing-view error.
      return new ItemTestBinding((CardView) rootView, btnArrow, cvLogo, divider4, ivChapterLogo,
          ivPin, statusBody, tvLessonTitle, tvLevel, tvRate, tvStatus, tvSubject);
    }
    // getResourceName turns the integer ID into its package:id/name form, so the message reads
    // like "Missing required view with ID: ...:id/tvRate".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
