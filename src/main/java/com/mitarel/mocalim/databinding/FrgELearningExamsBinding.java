/*
 * Wraps frg_e_learning_exams, a FrameLayout root with one RecyclerView, rvYearsList. inflate
 * builds the tree, and bind looks up that single id, throwing a NullPointerException with its
 * resource name when it is absent. The binding itself sets no adapter or layout manager on the
 * list.
 */
package com.mitarel.mocalim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.mocalim.R;

public final class FrgELearningExamsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvYearsList;

  private FrgELearningExamsBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvYearsList) {
    this.rootView = rootView;
    this.rvYearsList = rvYearsList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgELearningExamsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgELearningExamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params, but the root is attached only by the addView
    // below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.frg_e_learning_exams, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgELearningExamsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // With only one lookup, a failure here always reports rvYearsList.
      id = R.id.rvYearsList;
      RecyclerView rvYearsList = ViewBindings.findChildViewById(rootView, id);
      if (rvYearsList == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a FrameLayout.
      return new FrgELearningExamsBinding((FrameLayout) rootView, rvYearsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
