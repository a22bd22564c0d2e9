/*
 * Wraps frg_e_learning_lessons, a LinearLayout root with a lesson RecyclerView and a title
 * TextView. inflate builds the tree and bind resolves rvLessonsList, then tv_title. The first id
 * not found ends bind with a NullPointerException naming that id, so a returned binding always has
 * both fields set.
 */
package com.mitarel.mocalim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.mocalim.R;

public final class FrgELearningLessonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvLessonsList;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances exist only after both lookups in bind have succeeded.
   */
  private FrgELearningLessonsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvLessonsList, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rvLessonsList = rvLessonsList;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgELearningLessonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgELearningLessonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; the root is attached through addView when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.frg_e_learning_lessons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgELearningLessonsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // The list is looked up first, so if both views are missing, the error names rvLessonsList.
      id = R.id.rvLessonsList;
      RecyclerView rvLessonsList = ViewBindings.findChildViewById(rootView, id);
      if (rvLessonsList == null) {
        break missingId;
      }

      // R.id.tv_title is one constant that other layouts also use; the lookup is limited to this
      // rootView's children, so it finds only this layout's title.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new FrgELearningLessonsBinding((LinearLayout) rootView, rvLessonsList, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
