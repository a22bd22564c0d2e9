/*
 * Gives typed access to the views of the parent profile edit layout: the avatar frame and image,
 * the name, last name and email inputs, the date of birth control and the save control. Callers
 * use either inflate overload, which inflates the layout and passes its root to bind, or call bind
 * on a root they already have. bind resolves each view by id in a fixed order and throws on the
 * first one that is absent, so a built instance never holds a null field.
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

public final class FrgELearningParentProfileEditBinding implements ViewBinding {
    /**
     * The same object that getRoot returns. bind requires it to be a FrameLayout.
     */
    @NonNull private final FrameLayout rootView;

    @NonNull public final FrameLayout avatarFrame;
    @NonNull public final FrameLayout btnContainer;
    @NonNull public final TextView btnDateOfBirth;
    @NonNull public final ImageView btnProfileImage;
    @NonNull public final TextView btnSave;
    @NonNull public final EditText etEmail;
    @NonNull public final EditText etLastName;
    @NonNull public final EditText etName;
    @NonNull public final ImageView ivAvatar;

    /**
     * Only bind calls this constructor, after all nine lookups have succeeded.
     */
    private FrgELearningParentProfileEditBinding(
            @NonNull FrameLayout rootView,
            @NonNull FrameLayout avatarFrame,
            @NonNull FrameLayout btnContainer,
            @NonNull TextView btnDateOfBirth,
            @NonNull ImageView btnProfileImage,
            @NonNull TextView btnSave,
            @NonNull EditText etEmail,
            @NonNull EditText etLastName,
            @NonNull EditText etName,
            @NonNull ImageView ivAvatar) {
        this.rootView = rootView;
        this.avatarFrame = avatarFrame;
        this.btnContainer = btnContainer;
        this.btnDateOfBirth = btnDateOfBirth;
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
    public static FrgELearningParentProfileEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrgELearningParentProfileEditBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here so the root view, not the parent, is returned. The parent
        // still supplies layout params for the root's layout_ attributes.
        View root = inflater.inflate(R.layout.frg_e_learning_parent_profile_edit, parent, false);
        if (attachToParent) {
            // Throws if attachToParent is true and parent is null. The one-argument inflate avoids
            // this by passing false.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrgELearningParentProfileEditBinding bind(@NonNull View rootView) {
        // Tracks the id being resolved, so the throw after the block reports the lookup that
        // failed.
        int id;
        missingId: {
            // Lookups run in this order. For example, if both et_email and iv_avatar are missing,
            // only et_email appears in the message.
            id = R.id.avatar_frame;
            FrameLayout avatarFrame = ViewBindings.findChildViewById(rootView, id);
            if (avatarFrame == null) {
                break missingId;
            }

            id = R.id.btn_container;
            FrameLayout btnContainer = ViewBindings.findChildViewById(rootView, id);
            if (btnContainer == null) {
                break missingId;
            }

            id = R.id.btn_date_of_birth;
            TextView btnDateOfBirth = ViewBindings.findChildViewById(rootView, id);
            if (btnDateOfBirth == null) {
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

            // Reached only when all nine lookups returned non-null views. The cast throws
            // ClassCastException if the layout root is not a FrameLayout.
            return new FrgELearningParentProfileEditBinding(
                    (FrameLayout) rootView, avatarFrame, btnContainer, btnDateOfBirth, btnProfileImage,
                    btnSave, etEmail, etLastName, etName, ivAvatar);
        }
        // The message ends in the resource's full name, such as :id/et_name after the package
        // name.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
