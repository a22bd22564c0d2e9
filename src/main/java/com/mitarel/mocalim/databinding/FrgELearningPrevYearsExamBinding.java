/*
 * Inflates the frg_e_learning_prev_years_exam layout and keeps typed references to its FrameLayout
 * root and to the RecyclerView with id rvYearsList. Both inflate overloads end in bind. bind finds
 * the list under the root and either builds the holder or throws an exception naming the missing
 * id, so a caller never gets a half-filled binding.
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

public final class FrgELearningPrevYearsExamBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvYearsList;

  private FrgELearningPrevYearsExamBinding(@NonNull FrameLayout rootView,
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
  public static FrgELearningPrevYearsExamBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgELearningPrevYearsExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, with the parent only supplying layout params. Attaching happens
    // below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.frg_e_learning_prev_years_exam, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgELearningPrevYearsExamBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.rvYearsList;
      RecyclerView rvYearsList = ViewBindings.findChildViewById(rootView, id);
      if (rvYearsList == null) {
        break missingId;
      }

      return new FrgELearningPrevYearsExamBinding((FrameLayout) rootView, rvYearsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
