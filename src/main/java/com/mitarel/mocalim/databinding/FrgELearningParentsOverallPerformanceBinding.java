/*
 * Binds the overall performance layout: a LinearLayout root holding a FrameLayout and a TextView.
 * The inflate overloads inflate the layout and end in bind. bind resolves both children by id and
 * throws a NullPointerException naming the first missing one, so a built instance never holds null
 * fields.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.mocalim.R;

public final class FrgELearningParentsOverallPerformanceBinding implements ViewBinding {
    /**
     * The object getRoot returns. bind requires it to be a LinearLayout.
     */
    @NonNull private final LinearLayout rootView;

    @NonNull public final FrameLayout flOverallPerformance;
    @NonNull public final TextView tvOverallPerformance;

    private FrgELearningParentsOverallPerformanceBinding(
            @NonNull LinearLayout rootView,
            @NonNull FrameLayout flOverallPerformance,
            @NonNull TextView tvOverallPerformance) {
        this.rootView = rootView;
        this.flOverallPerformance = flOverallPerformance;
        this.tvOverallPerformance = tvOverallPerformance;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FrgELearningParentsOverallPerformanceBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrgELearningParentsOverallPerformanceBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the root is returned rather than the parent. Attaching below
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.frg_e_learning_parents_overall_performance, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrgELearningParentsOverallPerformanceBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // This lookup runs first, so if both views are missing the message names
            // flOverallPerformance.
            id = R.id.flOverallPerformance;
            FrameLayout flOverallPerformance = ViewBindings.findChildViewById(rootView, id);
            if (flOverallPerformance == null) {
                break missingId;
            }

            id = R.id.tvOverallPerformance;
            TextView tvOverallPerformance = ViewBindings.findChildViewById(rootView, id);
            if (tvOverallPerformance == null) {
                break missingId;
            }

            // Reached only after both lookups succeed. A root of any class other than LinearLayout
            // throws ClassCastException here.
            return new FrgELearningParentsOverallPerformanceBinding((LinearLayout) rootView,
                    flOverallPerformance, tvOverallPerformance);
        }
        // id still holds the lookup that failed, so getResourceName gives its full name, such as
        // :id/tvOverallPerformance after the package name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
