/*
 * Gives typed access to the fragment_personal_information_step layout, whose root is a ScrollView
 * holding seven required views. Both inflate overloads hand the created tree to bind. bind looks
 * up each view by id in a fixed order and stops at the first absent one; otherwise it builds one
 * holder whose public fields stay fixed for its lifetime.
 */
package com.mitarel.mocalim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.mocalim.R;

public final class FragmentPersonalInformationStepBinding implements ViewBinding {
  /**
   * Typed as ScrollView because bind casts the layout root to that class; getRoot returns it
   * unchanged.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatTextView btnDateOfBirth;

  @NonNull
  public final AppCompatImageView btnProfileImage;

  @NonNull
  public final AppCompatEditText etEmail;

  @NonNull
  public final AppCompatEditText etLastName;

  @NonNull
  public final AppCompatEditText etName;

  /**
   * Declared as a plain EditText, unlike the three AppCompatEditText fields, and looked up under
   * the camel-case id etReferral rather than a snake-case one.
   */
  @NonNull
  public final EditText etReferral;

  @NonNull
  public final AppCompatImageView ivAvatar;

  /**
   * Only bind calls this, so every argument has already passed its null check.
   */
  private FragmentPersonalInformationStepBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatTextView btnDateOfBirth, @NonNull AppCompatImageView btnProfileImage,
      @NonNull AppCompatEditText etEmail, @NonNull AppCompatEditText etLastName,
      @NonNull AppCompatEditText etName, @NonNull EditText etReferral,
      @NonNull AppCompatImageView ivAvatar) {
    this.rootView = rootView;
    this.btnDateOfBirth = btnDateOfBirth;
    this.btnProfileImage = btnProfileImage;
    this.etEmail = etEmail;
    this.etLastName = etLastName;
    this.etName = etName;
    this.etReferral = etReferral;
    this.ivAvatar = ivAvatar;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalInformationStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalInformationStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so a given parent only provides layout params. The following
    // addView does the attaching, and it throws if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.fragment_personal_information_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalInformationStepBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    // Every break leaves id set to the lookup that failed; with et_email and iv_avatar both
    // absent, et_email is reported because it is checked third and iv_avatar last.
    missingId: {
      id = R.id.btn_date_of_birth;
      AppCompatTextView btnDateOfBirth = ViewBindings.findChildViewById(rootView, id);
      if (btnDateOfBirth == null) {
        break missingId;
      }

      id = R.id.btn_profile_image;
      AppCompatImageView btnProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (btnProfileImage == null) {
        break missingId;
      }

      id = R.id.et_email;
      AppCompatEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_last_name;
      AppCompatEditText etLastName = ViewBindings.findChildViewById(rootView, id);
      if (etLastName == null) {
        break missingId;
      }

      id = R.id.et_name;
      AppCompatEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etReferral;
      // findChildViewById returns its generic type, so a view with this id that is not an EditText
      // throws ClassCastException at this assignment instead of returning null.
      EditText etReferral = ViewBindings.findChildViewById(rootView, id);
      if (etReferral == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      return new FragmentPersonalInformationStepBinding((ScrollView) rootView, btnDateOfBirth,
          btnProfileImage, etEmail, etLastName, etName, etReferral, ivAvatar);
    }
    // getResourceName turns the numeric id of the failed lookup into its package:type/name form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
