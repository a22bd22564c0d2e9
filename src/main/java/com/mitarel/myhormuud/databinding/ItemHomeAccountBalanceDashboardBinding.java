/*
 * Binds item_home_account_balance_dashboard, a ConstraintLayout row made of a service icon, a
 * title, size and measure text views, a frame container and a move-to image. inflate always
 * creates the view unattached and then adds it by hand when asked, so bind sees the same tree
 * either way. bind checks the six children in declaration order and stops at the first one
 * missing. A layout edit that drops or renames an ID therefore shows up as an exception at bind
 * time, not as a null field later.
 */
package com.mitarel.myhormuud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.myhormuud.R;

public final class ItemHomeAccountBalanceDashboardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound as a FrameLayout. If the layout changes the element type under this ID, the generic
   * findChildViewById result fails its cast with ClassCastException during bind.
   */
  @NonNull
  public final FrameLayout frameLayout3;

  @NonNull
  public final ImageView ivMoveTo;

  @NonNull
  public final ImageView ivServiceIcon;

  /**
   * tvServiceMeasure and tvServiceSize are separate views. Callers fill each one on its own, and
   * nothing here formats them together.
   */
  @NonNull
  public final AppCompatTextView tvServiceMeasure;

  @NonNull
  public final AppCompatTextView tvServiceSize;

  @NonNull
  public final AppCompatTextView tvServiceTitle;

  private ItemHomeAccountBalanceDashboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameLayout3, @NonNull ImageView ivMoveTo,
      @NonNull ImageView ivServiceIcon, @NonNull AppCompatTextView tvServiceMeasure,
      @NonNull AppCompatTextView tvServiceSize, @NonNull AppCompatTextView tvServiceTitle) {
    this.rootView = rootView;
    this.frameLayout3 = frameLayout3;
    this.ivMoveTo = ivMoveTo;
    this.ivServiceIcon = ivServiceIcon;
    this.tvServiceMeasure = tvServiceMeasure;
    this.tvServiceSize = tvServiceSize;
    this.tvServiceTitle = tvServiceTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeAccountBalanceDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, because the view is added to it
   * directly after inflation.
   */
  @NonNull
  public static ItemHomeAccountBalanceDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_account_balance_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeAccountBalanceDashboardBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Every failed lookup breaks out of this labeled block to the single throw below. id is
    // reassigned before each lookup, so after a break it names that step. For example, if
    // frameLayout3 and ivMoveTo exist but the icon does not, the message names ivServiceIcon.
    missingId: {
      id = R.id.frameLayout3;
      FrameLayout frameLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout3 == null) {
        break missingId;
      }

      id = R.id.ivMoveTo;
      ImageView ivMoveTo = ViewBindings.findChildViewById(rootView, id);
      if (ivMoveTo == null) {
        break missingId;
      }

      id = R.id.ivServiceIcon;
      ImageView ivServiceIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivServiceIcon == null) {
        break missingId;
      }

      id = R.id.tvServiceMeasure;
      AppCompatTextView tvServiceMeasure = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceMeasure == null) {
        break missingId;
      }

      id = R.id.tvServiceSize;
      AppCompatTextView tvServiceSize = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceSize == null) {
        break missingId;
      }

      id = R.id.tvServiceTitle;
      AppCompatTextView tvServiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceTitle == null) {
        break missingId;
      }

      // All six children were found, and only now is the root cast. A root of the wrong type is
      // therefore reported as ClassCastException rather than as a missing ID.
      return new ItemHomeAccountBalanceDashboardBinding((ConstraintLayout) rootView, frameLayout3,
          ivMoveTo, ivServiceIcon, tvServiceMeasure, tvServiceSize, tvServiceTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
