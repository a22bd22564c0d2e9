/*
 * Binds the frg_e_learning_student_profile layout: a FrameLayout root holding an inner FrameLayout
 * container, two TextViews named as buttons and six TextViews for profile details. inflate builds
 * the tree and passes it to bind. bind resolves the nine children by id in field order and
 * constructs the holder only when every one is found; otherwise it throws with the first missing
 * id. Because all fields are final and set once, a binding stays tied to the one view tree it was
 * made from.
 */
package com.mitarel.mocalim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.mocalim.R;

public final class FrgELearningStudentProfileBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A FrameLayout like the root, but a separate view found by the btn_container id; it is not the
   * root.
   */
  @NonNull
  public final FrameLayout btnContainer;

  /**
   * Typed TextView though named as a button, so the layout element must be a TextView or a
   * subclass for the cast to pass.
   */
  @NonNull
  public final TextView btnCopyParentCode;

  @NonNull
  public final TextView btnEdit;

  @NonNull
  public final TextView tvClassName;

  @NonNull
  public final TextView tvContactNumber;

  @NonNull
  public final TextView tvDateOfBirth;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvLevelName;

  @NonNull
  public final TextView tvProfileName;

  private FrgELearningStudentProfileBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout btnContainer, @NonNull TextView btnCopyParentCode,
      @NonNull TextView btnEdit, @NonNull TextView tvClassName, @NonNull TextView tvContactNumber,
      @NonNull TextView tvDateOfBirth, @NonNull TextView tvEmail, @NonNull TextView tvLevelName,
      @NonNull TextView tvProfileName) {
    this.rootView = rootView;
    this.btnContainer = btnContainer;
    this.btnCopyParentCode = btnCopyParentCode;
    this.btnEdit = btnEdit;
    this.tvClassName = tvClassName;
    this.tvContactNumber = tvContactNumber;
    this.tvDateOfBirth = tvDateOfBirth;
    this.tvEmail = tvEmail;
    this.tvLevelName = tvLevelName;
    this.tvProfileName = tvProfileName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgELearningStudentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no container layout params and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgELearningStudentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and attaches below, so a true attachToParent needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.frg_e_learning_student_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgELearningStudentProfileBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookups stop at the first absent view, so with several missing only the earliest in this
      // order is named.
      id = R.id.btn_container;
      FrameLayout btnContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnContainer == null) {
        break missingId;
      }

      id = R.id.btn_copy_parent_code;
      TextView btnCopyParentCode = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyParentCode == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      TextView btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.tv_class_name;
      TextView tvClassName = ViewBindings.findChildViewById(rootView, id);
      if (tvClassName == null) {
        break missingId;
      }

      id = R.id.tv_contact_number;
      TextView tvContactNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvContactNumber == null) {
        break missingId;
      }

      id = R.id.tv_date_of_birth;
      TextView tvDateOfBirth = ViewBindings.findChildViewById(rootView, id);
      if (tvDateOfBirth == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_level_name;
      TextView tvLevelName = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelName == null) {
        break missingId;
      }

      // The only camel-case id in this layout; the others are snake_case ids mapped to camel-case
      // fields.
      id = R.id.tvProfileName;
      TextView tvProfileName = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileName == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a FrameLayout.
      return new FrgELearningStudentProfileBinding((FrameLayout) rootView, btnContainer,
          btnCopyParentCode, btnEdit, tvClassName, tvContactNumber, tvDateOfBirth, tvEmail,
          tvLevelName, tvProfileName);
    }
    // id holds the last id tried, and getResourceName gives its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
