/*
 * Binds the item_flexiplan_data layout, a FrameLayout holding one title text view, so callers set
 * the title through a field. The inflate overloads create the view and pass it to bind, which
 * finds the title below the root or throws an exception that names its ID.
 */
package com.mitarel.myhormuud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.myhormuud.R;

public final class ItemFlexiplanDataBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView itemFlexiplanDataTitle;

    private ItemFlexiplanDataBinding(@NonNull FrameLayout rootView, @NonNull TextView itemFlexiplanDataTitle) {
        this.rootView = rootView;
        this.itemFlexiplanDataTitle = itemFlexiplanDataTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, layout_ attributes on the root have no parent to resolve against, and the
     * view is not attached anywhere.
     */
    @NonNull
    public static ItemFlexiplanDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFlexiplanDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is told not to attach, and attaching is done by hand below, so bind always
        // receives the layout root itself.
        View root = inflater.inflate(R.layout.item_flexiplan_data, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFlexiplanDataBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.item_flexiplan_data_title;
            TextView itemFlexiplanDataTitle = ViewBindings.findChildViewById(rootView, id);
            if (itemFlexiplanDataTitle == null) {
                break missingId;
            }

            // With a single lookup, reaching this line means the title was found. The FrameLayout
            // cast still throws ClassCastException if the root is of another type.
            return new ItemFlexiplanDataBinding((FrameLayout) rootView, itemFlexiplanDataTitle);
        }
        // The title's ID is the only value id can hold here. getResourceName returns it in
        // package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
