/*
 * Binds the lesson list layout, whose ConstraintLayout root holds one RecyclerView. inflate
 * creates the tree and passes it to bind. bind fetches that single child and either returns the
 * holder or throws with the missing id's name.
 */
package com.mitarel.mocalim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.mocalim.R;

public final class FrgMyLessonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvList;

  private FrgMyLessonBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgMyLessonBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is created detached and gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgMyLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters only. The manual addView below is the sole attach
    // step.
    View root = inflater.inflate(R.layout.frg_my_lesson, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgMyLessonBinding bind(@NonNull View rootView) {
    // With only one view to find, the failure is handled inline rather than through a labeled
    // block.
    int id = R.id.rvList;
    RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
    if (rvList == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires rootView to be a ConstraintLayout, so bind must receive this layout's own
    // root.
    return new FrgMyLessonBinding((ConstraintLayout) rootView, rvList);
  }
}
