/*
 * Binds the test result layout, whose LinearLayout root holds two TextViews and a FrameLayout.
 * inflate builds the tree from the layout resource and passes it to bind. bind fetches the three
 * children by id and constructs the holder only when all of them are found, otherwise it throws
 * with the missing id's name.
 */
package com.mitarel.mocalim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.mocalim.R;

public final class FrgELearningTestResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvTestName;

  /**
   * bind places nothing inside this FrameLayout; it only exposes the reference.
   */
  @NonNull
  public final FrameLayout vgResultsContainer;

  private FrgELearningTestResultBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textView, @NonNull TextView tvTestName,
      @NonNull FrameLayout vgResultsContainer) {
    this.rootView = rootView;
    this.textView = textView;
    this.tvTestName = tvTestName;
    this.vgResultsContainer = vgResultsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgELearningTestResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the new root detached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgELearningTestResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters here. Attaching is a separate step, so
    // the view is never added twice.
    View root = inflater.inflate(R.layout.frg_e_learning_test_result, parent, false);
    // A true flag with a null parent fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the views in the order textView, tvTestName, vgResultsContainer. The first missing
   * one stops the search and is the only one reported.
   */
  @NonNull
  public static FrgELearningTestResultBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tvTestName;
      TextView tvTestName = ViewBindings.findChildViewById(rootView, id);
      if (tvTestName == null) {
        break missingId;
      }

      id = R.id.vgResultsContainer;
      FrameLayout vgResultsContainer = ViewBindings.findChildViewById(rootView, id);
      if (vgResultsContainer == null) {
        break missingId;
      }

      // Casting to LinearLayout means bind accepts only this layout's root.
      return new FrgELearningTestResultBinding((LinearLayout) rootView, textView, tvTestName,
          vgResultsContainer);
    }
    // id names the lookup that failed, since each step sets it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
