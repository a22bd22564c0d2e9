/*
 * Wraps frg_e_learning_choose_your_role, a LinearLayout root holding parent and student choice
 * views, as typed fields. inflate creates the tree and calls bind, which finds five views by id in
 * a fixed order: btn_parent, btn_student, cv_parent, cv_student, iv_parent. The first view not
 * found stops the search, and its resource name goes into a NullPointerException, so only that one
 * id is reported even when several are absent. Callers read the public fields and getRoot only
 * after bind succeeds.
 */
package com.mitarel.mocalim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.mocalim.R;

public final class FrgELearningChooseYourRoleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnParent;

  @NonNull
  public final TextView btnStudent;

  @NonNull
  public final CardView cvParent;

  @NonNull
  public final CardView cvStudent;

  @NonNull
  public final AppCompatImageView ivParent;

  /**
   * Reached only from bind, after all five lookups returned non-null views.
   */
  private FrgELearningChooseYourRoleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnParent, @NonNull TextView btnStudent, @NonNull CardView cvParent,
      @NonNull CardView cvStudent, @NonNull AppCompatImageView ivParent) {
    this.rootView = rootView;
    this.btnParent = btnParent;
    this.btnStudent = btnStudent;
    this.cvParent = cvParent;
    this.cvStudent = cvStudent;
    this.ivParent = ivParent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgELearningChooseYourRoleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgELearningChooseYourRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, supplies layout params for the root; attaching happens separately
    // below, so attachToParent alone decides it.
    View root = inflater.inflate(R.layout.frg_e_learning_choose_your_role, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgELearningChooseYourRoleBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Each id is stored before its lookup, so after a failed lookup the variable still holds
      // that id. For example, if cv_student is absent, id equals R.id.cv_student when control
      // reaches the error message.
      id = R.id.btn_parent;
      TextView btnParent = ViewBindings.findChildViewById(rootView, id);
      if (btnParent == null) {
        break missingId;
      }

      id = R.id.btn_student;
      TextView btnStudent = ViewBindings.findChildViewById(rootView, id);
      if (btnStudent == null) {
        break missingId;
      }

      id = R.id.cv_parent;
      CardView cvParent = ViewBindings.findChildViewById(rootView, id);
      if (cvParent == null) {
        break missingId;
      }

      id = R.id.cv_student;
      CardView cvStudent = ViewBindings.findChildViewById(rootView, id);
      if (cvStudent == null) {
        break missingId;
      }

      id = R.id.iv_parent;
      AppCompatImageView ivParent = ViewBindings.findChildViewById(rootView, id);
      if (ivParent == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view passed to bind is not a LinearLayout.
      return new FrgELearningChooseYourRoleBinding((LinearLayout) rootView, btnParent, btnStudent,
          cvParent, cvStudent, ivParent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
