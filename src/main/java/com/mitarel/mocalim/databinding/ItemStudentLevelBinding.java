/*
 * Holds item_student_level's FrameLayout root and its single btnName button. inflate builds the
 * tree and passes it to bind, which finds btnName by id. If btnName is missing, bind throws an
 * exception naming it.
 */
package com.mitarel.mocalim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.mocalim.R;

/**
 * Binding for item_student_level: a FrameLayout root and the views the code reads.
 */
public final class ItemStudentLevelBinding implements ViewBinding {
    @NonNull private final FrameLayout rootView;

    @NonNull public final Button btnName;

    private ItemStudentLevelBinding(@NonNull FrameLayout rootView,
            @NonNull Button btnName) {
        this.rootView = rootView;
        this.btnName = btnName;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemStudentLevelBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes are dropped.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemStudentLevelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches the root here; the parent only sets up its layout params,
        // and the branch below attaches it when asked.
        View root = inflater.inflate(R.layout.item_student_level, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemStudentLevelBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is set before the lookup so the message below can report it.
            id = R.id.btnName;
            Button btnName = ViewBindings.findChildViewById(rootView, id);
            if (btnName == null) {
                break missingId;
            }

            // The cast requires a FrameLayout root in item_student_level.
            return new ItemStudentLevelBinding((FrameLayout) rootView, btnName);
        }
        // Reached only when no btnName exists below the root.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
