/*
 * Binds item_home_account_balance_dashboard_new, a ConstraintLayout row with a service icon, a
 * title, size and measure text views, a frame container and a move-to image. Its fields and lookup
 * order match ItemHomeAccountBalanceDashboardBinding, and only the inflated layout differs. That
 * layout must therefore define all six of the same IDs. inflate creates the view unattached, adds
 * it to the parent only on request, and passes it to bind. bind stops at the first missing child
 * and throws with that child's ID.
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

public final class ItemHomeAccountBalanceDashboardNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as FrameLayout, so the layout element under this ID must be a FrameLayout or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout frameLayout3;

  @NonNull
  public final ImageView ivMoveTo;

  @NonNull
  public final ImageView ivServiceIcon;

  @NonNull
  public final AppCompatTextView tvServiceMeasure;

  @NonNull
  public final AppCompatTextView tvServiceSize;

  @NonNull
  public final AppCompatTextView tvServiceTitle;

  private ItemHomeAccountBalanceDashboardNewBinding(@NonNull ConstraintLayout rootView,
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

  /**
   * Inflates with no parent and no attachment, for callers such as an adapter that place the root
   * themselves.
   */
  @NonNull
  public static ItemHomeAccountBalanceDashboardNewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeAccountBalanceDashboardNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Passing false keeps the returned view the
    // ConstraintLayout root that bind expects.
    View root = inflater.inflate(R.layout.item_home_account_balance_dashboard_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeAccountBalanceDashboardNewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // id is set before each lookup and read after the block. For example, if every view up to
    // tvServiceMeasure exists but tvServiceSize does not, the exception names tvServiceSize, and
    // tvServiceTitle is never checked.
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

      // Reached only when all six lookups succeed. The ConstraintLayout cast is the last check,
      // and it throws ClassCastException for a root of another type.
      return new ItemHomeAccountBalanceDashboardNewBinding((ConstraintLayout) rootView, frameLayout3,
          ivMoveTo, ivServiceIcon, tvServiceMeasure, tvServiceSize, tvServiceTitle);
    }
    // getResourceName turns the failing int ID into a readable name, so the message points
    // straight at the layout entry that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
