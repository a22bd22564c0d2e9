/*
 * Holds item_previous_years' FrameLayout root and its single tvYear text view. inflate builds the
 * tree and passes it to bind, which finds tvYear by id. If tvYear is absent, bind throws an
 * exception naming it.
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
 * Binding for item_previous_years: a FrameLayout root and the views the code reads.
 */
public final class ItemPreviousYearsBinding implements ViewBinding {
    @NonNull private final FrameLayout rootView;

    @NonNull public final TextView tvYear;

    private ItemPreviousYearsBinding(@NonNull FrameLayout rootView,
            @NonNull TextView tvYear) {
        this.rootView = rootView;
        this.tvYear = tvYear;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPreviousYearsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating without a parent drops the root's layout_ attributes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPreviousYearsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false leaves attaching to the attachToParent branch; the parent only shapes the root's
        // layout params.
        View root = inflater.inflate(R.layout.item_previous_years, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPreviousYearsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is set before the lookup, so the message below can name it after the break.
            id = R.id.tvYear;
            TextView tvYear = ViewBindings.findChildViewById(rootView, id);
            if (tvYear == null) {
                break missingId;
            }

            // The cast relies on the layout's root being a FrameLayout.
            return new ItemPreviousYearsBinding((FrameLayout) rootView, tvYear);
        }
        // Reached only when tvYear is not found below the root.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
