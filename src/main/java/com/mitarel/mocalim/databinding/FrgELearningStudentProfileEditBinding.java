/*
 * Binds the student profile edit layout by creating its view tree and holding typed references to
 * twelve of its child views. inflate builds the tree from the layout resource and passes the root
 * to bind. bind looks up each child by id and builds the holder only when every lookup succeeds.
 * As a result, every public field of an instance refers to a real view for as long as the object
 * lives. Callers can either inflate a fresh tree or call bind on a tree that already exists.
 */
package com.mitarel.mocalim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.mocalim.R;

public final class FrgELearningStudentProfileEditBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is typed as FrameLayout because bind casts the root it receives to
   * that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout avatarFrame;

  @NonNull
  public final TextView btnClasses;

  /**
   * The tests layout binds a view under the same id name as a LinearLayout. Here it is read as a
   * FrameLayout, so the type depends on this layout alone.
   */
  @NonNull
  public final FrameLayout btnContainer;

  @NonNull
  public final TextView btnCurriculums;

  @NonNull
  public final TextView btnDateOfBirth;

  @NonNull
  public final TextView btnLevels;

  @NonNull
  public final ImageView btnProfileImage;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etLastName;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView ivAvatar;

  /**
   * Private, so instances come only from bind, which passes each view after checking that it is
   * non-null.
   */
  private FrgELearningStudentProfileEditBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout avatarFrame, @NonNull TextView btnClasses,
      @NonNull FrameLayout btnContainer, @NonNull TextView btnCurriculums,
      @NonNull TextView btnDateOfBirth, @NonNull TextView btnLevels,
      @NonNull ImageView btnProfileImage, @NonNull TextView btnSave, @NonNull EditText etEmail,
      @NonNull EditText etLastName, @NonNull EditText etName, @NonNull ImageView ivAvatar) {
    this.rootView = rootView;
    this.avatarFrame = avatarFrame;
    this.btnClasses = btnClasses;
    this.btnContainer = btnContainer;
    this.btnCurriculums = btnCurriculums;
    this.btnDateOfBirth = btnDateOfBirth;
    this.btnLevels = btnLevels;
    this.btnProfileImage = btnProfileImage;
    this.btnSave = btnSave;
    this.etEmail = etEmail;
    this.etLastName = etLastName;
    this.etName = etName;
    this.ivAvatar = ivAvatar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgELearningStudentProfileEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgELearningStudentProfileEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root.
    // Attaching happens by hand below, so false is given here to keep the view from being added
    // twice.
    View root = inflater.inflate(R.layout.frg_e_learning_student_profile_edit, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child in a fixed order. The first view not found decides which id name
   * goes into the exception, so if two views are missing only the earlier one is reported.
   */
  @NonNull
  public static FrgELearningStudentProfileEditBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      // id always holds the id of the lookup in progress, which lets the code after the block name
      // the view that failed.
      id = R.id.avatar_frame;
      FrameLayout avatarFrame = ViewBindings.findChildViewById(rootView, id);
      if (avatarFrame == null) {
        break missingId;
      }

      id = R.id.btn_classes;
      TextView btnClasses = ViewBindings.findChildViewById(rootView, id);
      if (btnClasses == null) {
        break missingId;
      }

      id = R.id.btn_container;
      FrameLayout btnContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnContainer == null) {
        break missingId;
      }

      id = R.id.btn_curriculums;
      TextView btnCurriculums = ViewBindings.findChildViewById(rootView, id);
      if (btnCurriculums == null) {
        break missingId;
      }

      id = R.id.btn_date_of_birth;
      TextView btnDateOfBirth = ViewBindings.findChildViewById(rootView, id);
      if (btnDateOfBirth == null) {
        break missingId;
      }

      id = R.id.btn_levels;
      TextView btnLevels = ViewBindings.findChildViewById(rootView, id);
      if (btnLevels == null) {
        break missingId;
      }

      id = R.id.btn_profile_image;
      ImageView btnProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (btnProfileImage == null) {
        break missingId;
      }

      id = R.id.btnSave;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_last_name;
      EditText etLastName = ViewBindings.findChildViewById(rootView, id);
      if (etLastName == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given view is not a FrameLayout. bind must
      // therefore receive this layout's own root, not some other ancestor of these views.
      return new FrgELearningStudentProfileEditBinding((FrameLayout) rootView, avatarFrame,
          btnClasses, btnContainer, btnCurriculums, btnDateOfBirth, btnLevels, btnProfileImage,
          btnSave, etEmail, etLastName, etName, ivAvatar);
    }
    // Reached only through a break. getResourceName turns the numeric id back into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails here at bind time instead of producing a holder with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
