/*
 * Binds the performance layout, a ScrollView holding a course title, a test summary with total,
 * attempted and remaining counts in their own rows, and a DoubleProgressBar. The inflate overloads
 * inflate the layout and pass its root to bind. bind resolves the nine views by id in a fixed
 * order and throws on the first one that is absent. A built instance therefore has every field
 * set, and the fields stay fixed for its lifetime.
 */
package com.mitarel.mocalim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.mocalim.R;
import com.mitarel.mocalim.utils.custom.DoubleProgressBar;

public final class FrgELearningPerformanceBinding implements ViewBinding {
    /**
     * The object getRoot returns. bind casts the root to ScrollView, so any other root type fails
     * there.
     */
    @NonNull private final ScrollView rootView;

    @NonNull public final LinearLayout llAttempted;
    @NonNull public final LinearLayout llRemaining;
    @NonNull public final LinearLayout llTotalTest;
    /**
     * Typed as the project's DoubleProgressBar. If the view with this id has another class, the
     * lookup throws ClassCastException instead of returning null.
     */
    @NonNull public final DoubleProgressBar pvAvgProgress;
    @NonNull public final TextView tvAttempted;
    /**
     * Declared as AppCompatTextView, not TextView, so the lookup also requires that class. A plain
     * TextView with this id fails the cast.
     */
    @NonNull public final AppCompatTextView tvCourseTitle;
    @NonNull public final TextView tvRemaining;
    @NonNull public final AppCompatTextView tvTestSummaryTitle;
    @NonNull public final TextView tvTotalTest;

    /**
     * Private, so instances come only from bind with every argument already checked.
     */
    private FrgELearningPerformanceBinding(
            @NonNull ScrollView rootView,
            @NonNull LinearLayout llAttempted,
            @NonNull LinearLayout llRemaining,
            @NonNull LinearLayout llTotalTest,
            @NonNull DoubleProgressBar pvAvgProgress,
            @NonNull TextView tvAttempted,
            @NonNull AppCompatTextView tvCourseTitle,
            @NonNull TextView tvRemaining,
            @NonNull AppCompatTextView tvTestSummaryTitle,
            @NonNull TextView tvTotalTest) {
        this.rootView = rootView;
        this.llAttempted = llAttempted;
        this.llRemaining = llRemaining;
        this.llTotalTest = llTotalTest;
        this.pvAvgProgress = pvAvgProgress;
        this.tvAttempted = tvAttempted;
        this.tvCourseTitle = tvCourseTitle;
        this.tvRemaining = tvRemaining;
        this.tvTestSummaryTitle = tvTestSummaryTitle;
        this.tvTotalTest = tvTotalTest;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FrgELearningPerformanceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrgELearningPerformanceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets its layout params apply to the root. attachToRoot is false so the
        // call returns the root, which is then attached by hand when requested.
        View root = inflater.inflate(R.layout.frg_e_learning_performance, parent, false);
        if (attachToParent) {
            // Throws if parent is null while attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrgELearningPerformanceBinding bind(@NonNull View rootView) {
        // Keeps the id of the current lookup, so the message after a break names the view that
        // failed.
        int id;
        missingId: {
            // The order of the lookups sets which missing view is reported. If ll_attempted and
            // tv_total_test are both absent, the message names ll_attempted.
            id = R.id.ll_attempted;
            LinearLayout llAttempted = ViewBindings.findChildViewById(rootView, id);
            if (llAttempted == null) {
                break missingId;
            }

            id = R.id.ll_remaining;
            LinearLayout llRemaining = ViewBindings.findChildViewById(rootView, id);
            if (llRemaining == null) {
                break missingId;
            }

            id = R.id.ll_total_test;
            LinearLayout llTotalTest = ViewBindings.findChildViewById(rootView, id);
            if (llTotalTest == null) {
                break missingId;
            }

            id = R.id.pvAvgProgress;
            DoubleProgressBar pvAvgProgress = ViewBindings.findChildViewById(rootView, id);
            if (pvAvgProgress == null) {
                break missingId;
            }

            id = R.id.tv_attempted;
            TextView tvAttempted = ViewBindings.findChildViewById(rootView, id);
            if (tvAttempted == null) {
                break missingId;
            }

            id = R.id.tv_course_title;
            AppCompatTextView tvCourseTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCourseTitle == null) {
                break missingId;
            }

            id = R.id.tv_remaining;
            TextView tvRemaining = ViewBindings.findChildViewById(rootView, id);
            if (tvRemaining == null) {
                break missingId;
            }

            id = R.id.tv_test_summary_title;
            AppCompatTextView tvTestSummaryTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTestSummaryTitle == null) {
                break missingId;
            }

            id = R.id.tv_total_test;
            TextView tvTotalTest = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalTest == null) {
                break missingId;
            }

            // Runs only after all nine lookups have succeeded. It throws ClassCastException if the
            // layout root is not a ScrollView.
            return new FrgELearningPerformanceBinding((ScrollView) rootView, llAttempted,
                    llRemaining, llTotalTest, pvAvgProgress, tvAttempted, tvCourseTitle, tvRemaining,
                    tvTestSummaryTitle, tvTotalTest);
        }
        // For a missing tv_remaining, the message ends with :id/tv_remaining after the package
        // name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
