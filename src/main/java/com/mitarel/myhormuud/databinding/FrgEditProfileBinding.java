/*
 * Binds the frg_edit_profile layout, a profile form with an avatar, an add-photo icon, four text
 * inputs, a save button and a locations label, and exposes each view as a typed final field. The
 * inflate overloads inflate the layout and pass its root to bind. bind resolves the eight ids in
 * order and builds the binding only if every one is found. Unlike the other screens here, the root
 * is a FrameLayout, and both the constructor and getRoot are typed to match.
 */
package com.mitarel.myhormuud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.myhormuud.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FrgEditProfileBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A CircleImageView from the de.hdodenhof circleimageview library, so any view with this id must
   * be of that class or bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView frgEditProfileAvatar;

  /**
   * One of four AppCompatEditText inputs, along with email, EVC number and name, all resolved the
   * same way in bind.
   */
  @NonNull
  public final AppCompatEditText frgEditProfileDate;

  @NonNull
  public final AppCompatEditText frgEditProfileEmail;

  @NonNull
  public final AppCompatEditText frgEditProfileEvcNumber;

  @NonNull
  public final AppCompatImageView frgEditProfileIcAddPhotoCamera;

  @NonNull
  public final AppCompatEditText frgEditProfileName;

  @NonNull
  public final Button frgEditProfileSave;

  @NonNull
  public final AppCompatTextView tvLocations;

  /**
   * Private, so the only way to get an instance is through bind after all eight views are
   * resolved.
   */
  private FrgEditProfileBinding(@NonNull FrameLayout rootView,
      @NonNull CircleImageView frgEditProfileAvatar,
      @NonNull AppCompatEditText frgEditProfileDate,
      @NonNull AppCompatEditText frgEditProfileEmail,
      @NonNull AppCompatEditText frgEditProfileEvcNumber,
      @NonNull AppCompatImageView frgEditProfileIcAddPhotoCamera,
      @NonNull AppCompatEditText frgEditProfileName, @NonNull Button frgEditProfileSave,
      @NonNull AppCompatTextView tvLocations) {
    this.rootView = rootView;
    this.frgEditProfileAvatar = frgEditProfileAvatar;
    this.frgEditProfileDate = frgEditProfileDate;
    this.frgEditProfileEmail = frgEditProfileEmail;
    this.frgEditProfileEvcNumber = frgEditProfileEvcNumber;
    this.frgEditProfileIcAddPhotoCamera = frgEditProfileIcAddPhotoCamera;
    this.frgEditProfileName = frgEditProfileName;
    this.frgEditProfileSave = frgEditProfileSave;
    this.tvLocations = tvLocations;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the FrameLayout root itself; when attachToParent is
    // true, the view is added by hand below.
    View root = inflater.inflate(R.layout.frg_edit_profile, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; otherwise NullPointerException is
      // thrown before any binding.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgEditProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A break from any lookup below skips the return and falls through to the missing-view
    // exception.
    missingId: {
      id = R.id.frg_edit_profile_avatar;
      // Checked first, so if the avatar and any later view are both missing, the message names the
      // avatar.
      CircleImageView frgEditProfileAvatar = ViewBindings.findChildViewById(rootView, R.id.frg_edit_profile_avatar);
      if (frgEditProfileAvatar == null) {
        break missingId;
      }

      id = R.id.frg_edit_profile_date;
      AppCompatEditText frgEditProfileDate = ViewBindings.findChildViewById(rootView, R.id.frg_edit_profile_date);
      if (frgEditProfileDate == null) {
        break missingId;
      }

      id = R.id.frg_edit_profile_email;
      AppCompatEditText frgEditProfileEmail = ViewBindings.findChildViewById(rootView, R.id.frg_edit_profile_email);
      if (frgEditProfileEmail == null) {
        break missingId;
      }

      id = R.id.frg_edit_profile_evc_number;
      AppCompatEditText frgEditProfileEvcNumber = ViewBindings.findChildViewById(rootView, R.id.frg_edit_profile_evc_number);
      if (frgEditProfileEvcNumber == null) {
        break missingId;
      }

      id = R.id.frg_edit_profile_ic_add_photo_camera;
      AppCompatImageView frgEditProfileIcAddPhotoCamera = ViewBindings.findChildViewById(rootView, R.id.frg_edit_profile_ic_add_photo_camera);
      if (frgEditProfileIcAddPhotoCamera == null) {
        break missingId;
      }

      id = R.id.frg_edit_profile_name;
      AppCompatEditText frgEditProfileName = ViewBindings.findChildViewById(rootView, R.id.frg_edit_profile_name);
      if (frgEditProfileName == null) {
        break missingId;
      }

      id = R.id.frg_edit_profile_save;
      Button frgEditProfileSave = ViewBindings.findChildViewById(rootView, R.id.frg_edit_profile_save);
      if (frgEditProfileSave == null) {
        break missingId;
      }

      id = R.id.tvLocations;
      AppCompatTextView tvLocations = ViewBindings.findChildViewById(rootView, R.id.tvLocations);
      if (tvLocations == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; a layout whose root is another class fails here with
      // ClassCastException.
      return new FrgEditProfileBinding((FrameLayout) rootView, frgEditProfileAvatar,
          frgEditProfileDate, frgEditProfileEmail, frgEditProfileEvcNumber,
          frgEditProfileIcAddPhotoCamera, frgEditProfileName, frgEditProfileSave, tvLocations);
    }
    // id holds the first id that failed. For example, if the save button is missing, id is
    // R.id.frg_edit_profile_save, and tvLocations is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the view by its full resource name, in the form
    // package:id/frg_edit_profile_save, via getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
