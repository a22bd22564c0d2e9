/*
 * Gives typed access to the fragment_student_registration_levels layout, a FrameLayout root with
 * three required children. Both inflate overloads feed the new tree to bind, which finds
 * loading_view, rv_levels and tv_title in that order and builds the holder only if all of them
 * exist.
 */
package com.mitarel.mocalim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.mocalim.R;

public final class FragmentStudentRegistrationLevelsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout loadingView;

  /**
   * An androidx RecyclerView; a view with id rv_levels of another class makes the assignment in
   * bind throw ClassCastException.
   */
  @NonNull
  public final RecyclerView rvLevels;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind constructs this, after all three lookups have returned non-null.
   */
  private FragmentStudentRegistrationLevelsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout loadingView, @NonNull RecyclerView rvLevels, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.rvLevels = rvLevels;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStudentRegistrationLevelsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStudentRegistrationLevelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so a non-null parent only shapes the layout params;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_student_registration_levels, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStudentRegistrationLevelsBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    // With both rv_levels and tv_title absent, the break after the rv_levels lookup fires first,
    // so rv_levels is the id in the exception message.
    missingId: {
      id = R.id.loading_view;
      FrameLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rv_levels;
      RecyclerView rvLevels = ViewBindings.findChildViewById(rootView, id);
      if (rvLevels == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentStudentRegistrationLevelsBinding((FrameLayout) rootView, loadingView,
          rvLevels, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
