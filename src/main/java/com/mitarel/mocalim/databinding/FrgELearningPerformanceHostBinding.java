/*
 * Binds the performance host layout: a LinearLayout root with a class selector text view, a
 * subjects RecyclerView and a ViewPager2 for performance pages. The inflate overloads inflate the
 * layout and end in bind. bind resolves the three views by id and throws a NullPointerException
 * naming the first one missing, so a built instance never has null fields.
 */
package com.mitarel.mocalim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.mitarel.mocalim.R;

public final class FrgELearningPerformanceHostBinding implements ViewBinding {
    /**
     * The object getRoot returns, which must be a LinearLayout for bind's cast to succeed.
     */
    @NonNull private final LinearLayout rootView;

    /**
     * Typed as AppCompatTextView, so a view of a different class with this id makes the lookup
     * throw ClassCastException.
     */
    @NonNull public final AppCompatTextView btnClass;
    @NonNull public final RecyclerView rvSubjects;
    @NonNull public final ViewPager2 vpPerformance;

    private FrgELearningPerformanceHostBinding(
            @NonNull LinearLayout rootView,
            @NonNull AppCompatTextView btnClass,
            @NonNull RecyclerView rvSubjects,
            @NonNull ViewPager2 vpPerformance) {
        this.rootView = rootView;
        this.btnClass = btnClass;
        this.rvSubjects = rvSubjects;
        this.vpPerformance = vpPerformance;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FrgELearningPerformanceHostBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrgELearningPerformanceHostBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the root itself comes back. When attachToParent is true, parent
        // must not be null.
        View root = inflater.inflate(R.layout.frg_e_learning_performance_host, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrgELearningPerformanceHostBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The lookups run in this order. If btn_class and vp_performance are both missing,
            // only btn_class is reported.
            id = R.id.btn_class;
            AppCompatTextView btnClass = ViewBindings.findChildViewById(rootView, id);
            if (btnClass == null) {
                break missingId;
            }

            id = R.id.rvSubjects;
            RecyclerView rvSubjects = ViewBindings.findChildViewById(rootView, id);
            if (rvSubjects == null) {
                break missingId;
            }

            id = R.id.vp_performance;
            ViewPager2 vpPerformance = ViewBindings.findChildViewById(rootView, id);
            if (vpPerformance == null) {
                break missingId;
            }

            // Reached only once all three lookups have returned views. The cast fails if the
            // layout root is not a LinearLayout.
            return new FrgELearningPerformanceHostBinding((LinearLayout) rootView, btnClass,
                    rvSubjects, vpPerformance);
        }
        // id holds the failed lookup, so the message ends in a full name such as :id/rvSubjects
        // after the package name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
