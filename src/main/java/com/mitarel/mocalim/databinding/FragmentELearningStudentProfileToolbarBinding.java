/*
 * Binds the student profile toolbar layout, whose root is a LinearLayout, to typed references for
 * nine child views and one nested binding for an included profile section. Inflation goes through
 * the two inflate overloads, which both end in bind. bind checks each child in a fixed order and
 * throws on the first missing ID. The included section is found as a plain view and handed to
 * FrgELearningStudentProfileBinding.bind, so the nested object's rules apply before this one is
 * built. Instances are immutable holders of these references, with the root available through
 * getRoot.
 */
package com.mitarel.mocalim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.mitarel.mocalim.R;

public final class FragmentELearningStudentProfileToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout appBar;

  @NonNull
  public final ConstraintLayout appBarFrame;

  @NonNull
  public final FrameLayout fragmentFrameLayout;

  @NonNull
  public final FrameLayout fragmentSomnettoolbarContent;

  @NonNull
  public final Toolbar fragmentToolbar;

  @NonNull
  public final FrameLayout fragmentToolbarEmptyMessageContainer;

  @NonNull
  public final TextView fragmentToolbarEmptyMessageText;

  @NonNull
  public final RoundedImageView ivAvatarStudent;

  /**
   * Holds a binding for the included profile section rather than a view; its own root is the view
   * found under layout_student_profile.
   */
  @NonNull
  public final FrgELearningStudentProfileBinding layoutStudentProfile;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Only bind calls this, so every argument has already been checked as non-null, including the
   * nested binding.
   */
  private FragmentELearningStudentProfileToolbarBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout appBar, @NonNull ConstraintLayout appBarFrame,
      @NonNull FrameLayout fragmentFrameLayout,
      @NonNull FrameLayout fragmentSomnettoolbarContent, @NonNull Toolbar fragmentToolbar,
      @NonNull FrameLayout fragmentToolbarEmptyMessageContainer,
      @NonNull TextView fragmentToolbarEmptyMessageText, @NonNull RoundedImageView ivAvatarStudent,
      @NonNull FrgELearningStudentProfileBinding layoutStudentProfile,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.appBarFrame = appBarFrame;
    this.fragmentFrameLayout = fragmentFrameLayout;
    this.fragmentSomnettoolbarContent = fragmentSomnettoolbarContent;
    this.fragmentToolbar = fragmentToolbar;
    this.fragmentToolbarEmptyMessageContainer = fragmentToolbarEmptyMessageContainer;
    this.fragmentToolbarEmptyMessageText = fragmentToolbarEmptyMessageText;
    this.ivAvatarStudent = ivAvatarStudent;
    this.layoutStudentProfile = layoutStudentProfile;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentELearningStudentProfileToolbarBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentELearningStudentProfileToolbarBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root instead of the parent; the
    // parent, when given, only supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_e_learning_student_profile_toolbar, parent, false);
    // Attaching needs a non-null parent; true with a null parent throws NullPointerException at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentELearningStudentProfileToolbarBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.app_bar;
      // Returns null when no view below rootView has this ID; a view with this ID but a class
      // other than FrameLayout throws ClassCastException at the assignment.
      FrameLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.app_bar_frame;
      ConstraintLayout appBarFrame = ViewBindings.findChildViewById(rootView, id);
      if (appBarFrame == null) {
        break missingId;
      }

      id = R.id.fragment_frame_layout;
      FrameLayout fragmentFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentFrameLayout == null) {
        break missingId;
      }

      id = R.id.fragment_somnettoolbar_content;
      FrameLayout fragmentSomnettoolbarContent = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSomnettoolbarContent == null) {
        break missingId;
      }

      id = R.id.fragment_toolbar;
      Toolbar fragmentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentToolbar == null) {
        break missingId;
      }

      id = R.id.fragment_toolbar_empty_message_container;
      FrameLayout fragmentToolbarEmptyMessageContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentToolbarEmptyMessageContainer == null) {
        break missingId;
      }

      id = R.id.fragment_toolbar_empty_message_text;
      TextView fragmentToolbarEmptyMessageText = ViewBindings.findChildViewById(rootView, id);
      if (fragmentToolbarEmptyMessageText == null) {
        break missingId;
      }

      id = R.id.iv_avatar_student;
      RoundedImageView ivAvatarStudent = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarStudent == null) {
        break missingId;
      }

      id = R.id.layout_student_profile;
      // Looked up as a plain View because the nested binding, not this class, decides which class
      // its root must have.
      View layoutStudentProfile = ViewBindings.findChildViewById(rootView, id);
      if (layoutStudentProfile == null) {
        break missingId;
      }
      // Runs before the toolbar_title check. If the included section is malformed, the exception
      // from the nested bind escapes this method, even when toolbar_title is also missing.
      FrgELearningStudentProfileBinding binding_layoutStudentProfile = FrgELearningStudentProfileBinding.bind(layoutStudentProfile);

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new FragmentELearningStudentProfileToolbarBinding((LinearLayout) rootView, appBar,
          appBarFrame, fragmentFrameLayout, fragmentSomnettoolbarContent, fragmentToolbar,
          fragmentToolbarEmptyMessageContainer, fragmentToolbarEmptyMessageText, ivAvatarStudent,
          binding_layoutStudentProfile, toolbarTitle);
    }
    // id names the first missing view. For example, if iv_avatar_student is absent while the seven
    // views before it exist, the message ends with the qualified name ending in
    // id/iv_avatar_student, and the nested section is never bound.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
