/*
 * Binds the test result summary layout: a ConstraintLayout root holding three LinearLayout
 * containers and three TextViews. inflate builds the tree from the layout resource, and bind
 * resolves all six children by id in a fixed order, the three text views first and then the
 * containers, before building the holder. The constructor is private and only bind calls it, so
 * every public field of an instance refers to a view that was actually found.
 */
package com.mitarel.mocalim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.mocalim.R;

public final class FrgELearningTestResultSummaryBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to ConstraintLayout to fill it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvQuestionsNumber;

  @NonNull
  public final TextView tvRightAnswerNumber;

  @NonNull
  public final TextView tvWrongAnswerNumber;

  @NonNull
  public final LinearLayout vgQuestionsNumberContainer;

  @NonNull
  public final LinearLayout vgRightAnswerContainer;

  @NonNull
  public final LinearLayout vgWrongAnswerContainer;

  /**
   * Takes each child already checked by bind and stores the references unchanged.
   */
  private FrgELearningTestResultSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvQuestionsNumber, @NonNull TextView tvRightAnswerNumber,
      @NonNull TextView tvWrongAnswerNumber, @NonNull LinearLayout vgQuestionsNumberContainer,
      @NonNull LinearLayout vgRightAnswerContainer, @NonNull LinearLayout vgWrongAnswerContainer) {
    this.rootView = rootView;
    this.tvQuestionsNumber = tvQuestionsNumber;
    this.tvRightAnswerNumber = tvRightAnswerNumber;
    this.tvWrongAnswerNumber = tvWrongAnswerNumber;
    this.vgQuestionsNumberContainer = vgQuestionsNumberContainer;
    this.vgRightAnswerContainer = vgRightAnswerContainer;
    this.vgWrongAnswerContainer = vgWrongAnswerContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgELearningTestResultSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is detached and gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgELearningTestResultSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout parameters. The attach flag passed here
    // is false so that adding stays under the control of the branch below.
    View root = inflater.inflate(R.layout.frg_e_learning_test_result_summary, parent, false);
    // Requires a non-null parent whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds each child among the views under rootView. The first id that returns nothing ends the
   * search and becomes the one named in the exception.
   */
  @NonNull
  public static FrgELearningTestResultSummaryBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.tvQuestionsNumber;
      TextView tvQuestionsNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionsNumber == null) {
        break missingId;
      }

      id = R.id.tvRightAnswerNumber;
      TextView tvRightAnswerNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvRightAnswerNumber == null) {
        break missingId;
      }

      id = R.id.tvWrongAnswerNumber;
      TextView tvWrongAnswerNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvWrongAnswerNumber == null) {
        break missingId;
      }

      // Containers are resolved after all the text views. If a text view and a container are both
      // absent, the text view's id is the one reported.
      id = R.id.vgQuestionsNumberContainer;
      LinearLayout vgQuestionsNumberContainer = ViewBindings.findChildViewById(rootView, id);
      if (vgQuestionsNumberContainer == null) {
        break missingId;
      }

      id = R.id.vgRightAnswerContainer;
      LinearLayout vgRightAnswerContainer = ViewBindings.findChildViewById(rootView, id);
      if (vgRightAnswerContainer == null) {
        break missingId;
      }

      id = R.id.vgWrongAnswerContainer;
      LinearLayout vgWrongAnswerContainer = ViewBindings.findChildViewById(rootView, id);
      if (vgWrongAnswerContainer == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout, so it must be this
      // layout's own root.
      return new FrgELearningTestResultSummaryBinding((ConstraintLayout) rootView, tvQuestionsNumber,
          tvRightAnswerNumber, tvWrongAnswerNumber, vgQuestionsNumberContainer,
          vgRightAnswerContainer, vgWrongAnswerContainer);
    }
    // Reached only by a break, with id set to the lookup that found nothing. getResourceName
    // renders that id in package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
