/*
 * Gives typed access to the views of the parent profile layout, so callers can use them without
 * looking them up again. Both inflate overloads inflate the layout and end in bind, or a caller
 * can pass an already inflated root straight to bind. bind looks up each view by id below the root
 * and throws a NullPointerException that names the first one it cannot find. Otherwise it builds
 * an instance whose fields never change afterwards. The layout root must be a FrameLayout, because
 * bind casts it to that type.
 */
package com.mitarel.mocalim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.mocalim.R;

public final class FrgELearningParentProfileBinding implements ViewBinding {
    /**
     * Root of the inflated layout. It is private, so callers reach it only through getRoot, which
     * returns this same object.
     */
    @NonNull private final FrameLayout rootView;

    /**
     * On a built instance every public field is non-null, because bind throws before the
     * constructor runs if any lookup returns null.
     */
    @NonNull public final ImageView btnAddChild;
    @NonNull public final FrameLayout btnContainer;
    @NonNull public final TextView btnEdit;
    @NonNull public final TextView btnSaveChild;
    @NonNull public final EditText etParentsCode;
    @NonNull public final ImageView ivArrowDown;
    @NonNull public final ImageView ivArrowRight;
    @NonNull public final LinearLayout llAddChild;
    @NonNull public final LinearLayout llChildren;
    @NonNull public final LinearLayout llSaveChild;
    @NonNull public final RecyclerView rvChildrenList;
    @NonNull public final TextView tvBirthday;
    @NonNull public final TextView tvChildrenTitle;
    @NonNull public final TextView tvContactNumber;
    @NonNull public final TextView tvEmail;
    @NonNull public final TextView tvParents;
    @NonNull public final TextView tvProfileName;

    /**
     * The constructor is private, so bind is the only way to create an instance. That guarantees
     * every argument has already passed its null check.
     */
    private FrgELearningParentProfileBinding(
            @NonNull FrameLayout rootView,
            @NonNull ImageView btnAddChild,
            @NonNull FrameLayout btnContainer,
            @NonNull TextView btnEdit,
            @NonNull TextView btnSaveChild,
            @NonNull EditText etParentsCode,
            @NonNull ImageView ivArrowDown,
            @NonNull ImageView ivArrowRight,
            @NonNull LinearLayout llAddChild,
            @NonNull LinearLayout llChildren,
            @NonNull LinearLayout llSaveChild,
            @NonNull RecyclerView rvChildrenList,
            @NonNull TextView tvBirthday,
            @NonNull TextView tvChildrenTitle,
            @NonNull TextView tvContactNumber,
            @NonNull TextView tvEmail,
            @NonNull TextView tvParents,
            @NonNull TextView tvProfileName) {
        this.rootView = rootView;
        this.btnAddChild = btnAddChild;
        this.btnContainer = btnContainer;
        this.btnEdit = btnEdit;
        this.btnSaveChild = btnSaveChild;
        this.etParentsCode = etParentsCode;
        this.ivArrowDown = ivArrowDown;
        this.ivArrowRight = ivArrowRight;
        this.llAddChild = llAddChild;
        this.llChildren = llChildren;
        this.llSaveChild = llSaveChild;
        this.rvChildrenList = rvChildrenList;
        this.tvBirthday = tvBirthday;
        this.tvChildrenTitle = tvChildrenTitle;
        this.tvContactNumber = tvContactNumber;
        this.tvEmail = tvEmail;
        this.tvParents = tvParents;
        this.tvProfileName = tvProfileName;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FrgELearningParentProfileBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the layout_ attributes on the root are not turned into layout params,
        // and the root is attached nowhere. The caller must add getRoot() to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrgELearningParentProfileBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so that its layout params apply to the root. attachToRoot stays
        // false so that the inflater returns the root itself rather than the parent, and attaching
        // is done by hand below.
        View root = inflater.inflate(R.layout.frg_e_learning_parent_profile, parent, false);
        if (attachToParent) {
            // Precondition: parent must be non-null whenever attachToParent is true, or this call
            // throws.
            parent.addView(root);
        }
        // Binding runs after attaching, so if a lookup fails the root has already been added to
        // parent when the exception leaves this method.
        return bind(root);
    }

    @NonNull
    public static FrgELearningParentProfileBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. After a break it still names the view that was
        // not found, and the exception message below uses it.
        int id;
        // Each failed lookup breaks out of this labeled block to the throw. Only a complete set of
        // views reaches the return statement.
        missingId: {
            // The lookups run in this fixed order, which decides which view is reported when
            // several are absent. For example, if both btn_edit and tv_email are missing, the
            // message names btn_edit.
            id = R.id.btn_add_child;
            // findChildViewById searches the views below rootView and returns null when none has
            // the id. Its generic result is cast to the declared type on assignment, so a view of
            // another class with this id throws ClassCastException instead of reaching the null
            // check.
            ImageView btnAddChild = ViewBindings.findChildViewById(rootView, id);
            if (btnAddChild == null) {
                break missingId;
            }

            id = R.id.btn_container;
            FrameLayout btnContainer = ViewBindings.findChildViewById(rootView, id);
            if (btnContainer == null) {
                break missingId;
            }

            id = R.id.btn_edit;
            TextView btnEdit = ViewBindings.findChildViewById(rootView, id);
            if (btnEdit == null) {
                break missingId;
            }

            id = R.id.btn_save_child;
            TextView btnSaveChild = ViewBindings.findChildViewById(rootView, id);
            if (btnSaveChild == null) {
                break missingId;
            }

            id = R.id.et_parents_code;
            EditText etParentsCode = ViewBindings.findChildViewById(rootView, id);
            if (etParentsCode == null) {
                break missingId;
            }

            id = R.id.ivArrowDown;
            ImageView ivArrowDown = ViewBindings.findChildViewById(rootView, id);
            if (ivArrowDown == null) {
                break missingId;
            }

            id = R.id.ivArrowRight;
            ImageView ivArrowRight = ViewBindings.findChildViewById(rootView, id);
            if (ivArrowRight == null) {
                break missingId;
            }

            id = R.id.ll_add_child;
            LinearLayout llAddChild = ViewBindings.findChildViewById(rootView, id);
            if (llAddChild == null) {
                break missingId;
            }

            id = R.id.ll_children;
            LinearLayout llChildren = ViewBindings.findChildViewById(rootView, id);
            if (llChildren == null) {
                break missingId;
            }

            id = R.id.ll_save_child;
            LinearLayout llSaveChild = ViewBindings.findChildViewById(rootView, id);
            if (llSaveChild == null) {
                break missingId;
            }

            id = R.id.rvChildrenList;
            RecyclerView rvChildrenList = ViewBindings.findChildViewById(rootView, id);
            if (rvChildrenList == null) {
                break missingId;
            }

            id = R.id.tv_birthday;
            TextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
            if (tvBirthday == null) {
                break missingId;
            }

            id = R.id.tvChildrenTitle;
            TextView tvChildrenTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvChildrenTitle == null) {
                break missingId;
            }

            id = R.id.tv_contact_number;
            TextView tvContactNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvContactNumber == null) {
                break missingId;
            }

            id = R.id.tv_email;
            TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
            if (tvEmail == null) {
                break missingId;
            }

            id = R.id.tvParents;
            TextView tvParents = ViewBindings.findChildViewById(rootView, id);
            if (tvParents == null) {
                break missingId;
            }

            id = R.id.tvProfileName;
            TextView tvProfileName = ViewBindings.findChildViewById(rootView, id);
            if (tvProfileName == null) {
                break missingId;
            }

            // The cast requires the layout root to be a FrameLayout; any other root type throws
            // ClassCastException here.
            return new FrgELearningParentProfileBinding(
                    (FrameLayout) rootView, btnAddChild, btnContainer, btnEdit, btnSaveChild,
                    etParentsCode, ivArrowDown, ivArrowRight, llAddChild, llChildren,
                    llSaveChild, rvChildrenList, tvBirthday, tvChildrenTitle, tvContactNumber,
                    tvEmail, tvParents, tvProfileName);
        }
        // getResourceName returns the full resource name. For a missing btn_edit, the message ends
        // with the package name followed by :id/btn_edit.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
