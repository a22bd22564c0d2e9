package com.mitarel.status.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.status.R;

/**
 * A view binding class for the layout {@code R.layout.frg_e_learning_prev_years_exam}
 * @see #getRoot()
 */
public final class FrgELearningPrevYearsExamBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A view binding field that holds a reference to
   * {@code R.id.rvYearsList}.
   */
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

  /**
   * Inflates without a parent and without attaching.
   */
  @NonNull
  public static FrgELearningPrevYearsExamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new view hierarchy from the specified {@link LayoutInflater}.
   *
   * by giving {@code boolean attachToParent} flag in
   * {@link LayoutInflater#inflate(int, ViewGroup, boolean)}
   * and using the returned view to bind the new {@link ViewBinding}
   *
   * @see LayoutInflater#inflate(int, ViewGroup, boolean)
   *
   * for more information about the flag and its effects
   *
   * @param inflater The LayoutInflater used to inflate the binding layout.
   * @param parent The parent to which the newly inflated view hierarchy is attached, if
   * {@code attachToParent} is {@code true}.
   * @param attachToParent A flag indicating whether the inflated view hierarchy is attached
   * to the  {@code parent}.
   * @return The new {@code FrgELearningPrevYearsExamBinding} for binding to the inflated view hierarchy.
   */
  @NonNull
  public static FrgELearningPrevYearsExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the manual addView keeps the value passed to bind as the
    // layout root instead of the parent.
    final View root = inflater.inflate(R.layout.frg_e_learning_prev_years_exam, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return FrgELearningPrevYearsExamBinding.bind(root);
  }

  /**
   * Bind a new set of  view hierarchy from the specified {@link View}.
   *
   * @param rootView The root {@link View} of the view hierarchy that contains
   * all needed child {@link View} objects.
   * @return The new {@code FrgELearningPrevYearsExamBinding} for binding to the inflated view hierarchy.
   */
  @NonNull
  public static FrgELearningPrevYearsExamBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after a break it names the view that was not found.
    int id;
    // The labeled block lets any missing view jump straight to the shared error below.
    missingId: {
      id = R.id.rvYearsList;
      RecyclerView rvYearsList = ViewBindings.findChildViewById(rootView, id);
      if (rvYearsList == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new FrgELearningPrevYearsExamBinding((FrameLayout) rootView, rvYearsList);
    }
    // Resolves the numeric ID to its resource name for a readable error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
