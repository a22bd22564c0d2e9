/*
 * Holds item_student_registration_level's FrameLayout root and its single tvTitle text view.
 * inflate builds the tree and passes it to bind, which finds tvTitle by id. A missing tvTitle
 * makes bind throw an exception naming it.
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

/**
 * Binding for item_student_registration_level: a FrameLayout root and the views the code reads.
 */
public final class ItemStudentRegistrationLevelBinding implements ViewBinding {
    @NonNull private final FrameLayout rootView;

    @NonNull public final TextView tvTitle;

    private ItemStudentRegistrationLevelBinding(@NonNull FrameLayout rootView,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemStudentRegistrationLevelBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's layout_ attributes from the XML are dropped.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemStudentRegistrationLevelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false keeps the inflater from attaching the root, so attachToParent alone decides it;
        // the parent still sets up the root's layout params.
        View root = inflater.inflate(R.layout.item_student_registration_level, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemStudentRegistrationLevelBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is set first so that, after the break, the message names this view.
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast holds only while the layout's root is a FrameLayout.
            return new ItemStudentRegistrationLevelBinding((FrameLayout) rootView, tvTitle);
        }
        // Reached only when tvTitle is not found below the root.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
