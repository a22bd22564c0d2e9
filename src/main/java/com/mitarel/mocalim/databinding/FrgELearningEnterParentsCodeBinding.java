/*
 * Wraps frg_e_learning_enter_parents_code, a LinearLayout root with six edit fields numbered 1 to
 * 6, a layout holding inputs, an error text and a submit button. inflate builds the tree and bind
 * resolves nine ids in order: btnSubmit, et_parent_code_1 through et_parent_code_6, ll_inputs,
 * tv_error. The first missing id stops the search with a NullPointerException naming it, so no
 * binding ever exists with some fields unset. The class holds no logic that joins or checks the
 * six fields' contents.
 */
package com.mitarel.mocalim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.mocalim.R;

public final class FrgELearningEnterParentsCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final AppCompatEditText etParentCode1;

  @NonNull
  public final AppCompatEditText etParentCode2;

  @NonNull
  public final AppCompatEditText etParentCode3;

  @NonNull
  public final AppCompatEditText etParentCode4;

  @NonNull
  public final AppCompatEditText etParentCode5;

  @NonNull
  public final AppCompatEditText etParentCode6;

  @NonNull
  public final LinearLayout llInputs;

  @NonNull
  public final TextView tvError;

  /**
   * Parameter order matches the lookup order in bind. Every field is final and assigned exactly
   * once here.
   */
  private FrgELearningEnterParentsCodeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnSubmit, @NonNull AppCompatEditText etParentCode1,
      @NonNull AppCompatEditText etParentCode2, @NonNull AppCompatEditText etParentCode3,
      @NonNull AppCompatEditText etParentCode4, @NonNull AppCompatEditText etParentCode5,
      @NonNull AppCompatEditText etParentCode6, @NonNull LinearLayout llInputs,
      @NonNull TextView tvError) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etParentCode1 = etParentCode1;
    this.etParentCode2 = etParentCode2;
    this.etParentCode3 = etParentCode3;
    this.etParentCode4 = etParentCode4;
    this.etParentCode5 = etParentCode5;
    this.etParentCode6 = etParentCode6;
    this.llInputs = llInputs;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgELearningEnterParentsCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgELearningEnterParentsCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching; the addView below then attaches the
    // root only when asked.
    View root = inflater.inflate(R.layout.frg_e_learning_enter_parents_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgELearningEnterParentsCodeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // btnSubmit is checked first, so if both the submit button and an input are absent, the
      // error names btnSubmit.
      id = R.id.btnSubmit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // The code fields are looked up from 1 to 6. If only et_parent_code_4 is missing, fields 1
      // to 3 are found, the fourth lookup returns null, and the message names et_parent_code_4;
      // fields 5 and 6 are never looked up.
      id = R.id.et_parent_code_1;
      AppCompatEditText etParentCode1 = ViewBindings.findChildViewById(rootView, id);
      if (etParentCode1 == null) {
        break missingId;
      }

      id = R.id.et_parent_code_2;
      AppCompatEditText etParentCode2 = ViewBindings.findChildViewById(rootView, id);
      if (etParentCode2 == null) {
        break missingId;
      }

      id = R.id.et_parent_code_3;
      AppCompatEditText etParentCode3 = ViewBindings.findChildViewById(rootView, id);
      if (etParentCode3 == null) {
        break missingId;
      }

      id = R.id.et_parent_code_4;
      AppCompatEditText etParentCode4 = ViewBindings.findChildViewById(rootView, id);
      if (etParentCode4 == null) {
        break missingId;
      }

      id = R.id.et_parent_code_5;
      AppCompatEditText etParentCode5 = ViewBindings.findChildViewById(rootView, id);
      if (etParentCode5 == null) {
        break missingId;
      }

      id = R.id.et_parent_code_6;
      AppCompatEditText etParentCode6 = ViewBindings.findChildViewById(rootView, id);
      if (etParentCode6 == null) {
        break missingId;
      }

      // ll_inputs is resolved on its own from the root; the code fields above were also found from
      // the root, not through this layout.
      id = R.id.ll_inputs;
      LinearLayout llInputs = ViewBindings.findChildViewById(rootView, id);
      if (llInputs == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new FrgELearningEnterParentsCodeBinding((LinearLayout) rootView, btnSubmit,
          etParentCode1, etParentCode2, etParentCode3, etParentCode4, etParentCode5, etParentCode6,
          llInputs, tvError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
