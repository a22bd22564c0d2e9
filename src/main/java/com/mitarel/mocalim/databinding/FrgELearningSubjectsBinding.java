/*
 * Binds the subjects layout, whose LinearLayout root holds a RecyclerView and a message TextView.
 * inflate creates the tree and hands it to bind, which fetches both children by id. If either
 * child is absent, bind fails with the name of the missing id.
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

public final class FrgELearningSubjectsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvSubjectsList;

  @NonNull
  public final TextView tvChooseSubjectMessage;

  private FrgELearningSubjectsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvSubjectsList, @NonNull TextView tvChooseSubjectMessage) {
    this.rootView = rootView;
    this.rvSubjectsList = rvSubjectsList;
    this.tvChooseSubjectMessage = tvChooseSubjectMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgELearningSubjectsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is neither attached nor given layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgELearningSubjectsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater give the root layout parameters without attaching it.
    // Attaching happens only in the step below, and only when asked.
    View root = inflater.inflate(R.layout.frg_e_learning_subjects, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the list first, then the message. If both are absent, only the list's id is named in
   * the exception.
   */
  @NonNull
  public static FrgELearningSubjectsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.rvSubjectsList;
      RecyclerView rvSubjectsList = ViewBindings.findChildViewById(rootView, id);
      if (rvSubjectsList == null) {
        break missingId;
      }

      id = R.id.tvChooseSubjectMessage;
      TextView tvChooseSubjectMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseSubjectMessage == null) {
        break missingId;
      }

      // Assumes the view passed in is this layout's LinearLayout root. Any other type fails with
      // ClassCastException.
      return new FrgELearningSubjectsBinding((LinearLayout) rootView, rvSubjectsList,
          tvChooseSubjectMessage);
    }
    // Only a failed lookup reaches this line, with id still set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
