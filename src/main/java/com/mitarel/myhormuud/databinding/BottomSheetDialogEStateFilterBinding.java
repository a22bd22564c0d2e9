/*
 * Holds typed references to the views of a bottom-sheet filter layout whose root is a
 * LinearLayout. Either inflate overload builds the view tree and hands it to bind, which looks up
 * every view by id in a fixed order. bind constructs the binding only when all views are found.
 * The first missing id ends the search with a NullPointerException naming that resource, so a
 * returned binding never holds a null field.
 */
package com.mitarel.myhormuud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.myhormuud.R;

public final class BottomSheetDialogEStateFilterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnApplyDiagnosisFilter;

    @NonNull
    public final AppCompatTextView btnCancelDiagnosisFilter;

    @NonNull
    public final AppCompatCheckBox cbAscendingOrder;

    @NonNull
    public final AppCompatCheckBox cbDescendingOrder;

    @NonNull
    public final AppCompatImageView imDev;

    @NonNull
    public final AppCompatTextView tvEndFilterDate;

    @NonNull
    public final AppCompatTextView tvEndFilterDateVisible;

    @NonNull
    public final AppCompatTextView tvStartFilterDate;

    @NonNull
    public final AppCompatTextView tvStartFilterDateVisible;

    @NonNull
    public final TextView tvTestDateTo;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null.
     */
    private BottomSheetDialogEStateFilterBinding(@NonNull LinearLayout rootView,
            @NonNull TextView btnApplyDiagnosisFilter,
            @NonNull AppCompatTextView btnCancelDiagnosisFilter,
            @NonNull AppCompatCheckBox cbAscendingOrder,
            @NonNull AppCompatCheckBox cbDescendingOrder, @NonNull AppCompatImageView imDev,
            @NonNull AppCompatTextView tvEndFilterDate,
            @NonNull AppCompatTextView tvEndFilterDateVisible,
            @NonNull AppCompatTextView tvStartFilterDate,
            @NonNull AppCompatTextView tvStartFilterDateVisible,
            @NonNull TextView tvTestDateTo) {
        this.rootView = rootView;
        this.btnApplyDiagnosisFilter = btnApplyDiagnosisFilter;
        this.btnCancelDiagnosisFilter = btnCancelDiagnosisFilter;
        this.cbAscendingOrder = cbAscendingOrder;
        this.cbDescendingOrder = cbDescendingOrder;
        this.imDev = imDev;
        this.tvEndFilterDate = tvEndFilterDate;
        this.tvEndFilterDateVisible = tvEndFilterDateVisible;
        this.tvStartFilterDate = tvStartFilterDate;
        this.tvStartFilterDateVisible = tvStartFilterDateVisible;
        this.tvTestDateTo = tvTestDateTo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetDialogEStateFilterBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent-specific layout params and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetDialogEStateFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the inflater returns the layout root itself rather
        // than the parent; the parent only shapes the root's layout params.
        View root = inflater.inflate(R.layout.bottom_sheet_dialog_e_state_filter, parent, false);
        // Attaching happens by hand after inflation; attachToParent true needs a non-null parent,
        // because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomSheetDialogEStateFilterBinding bind(@NonNull View rootView) {
        // The id of each lookup is kept so the error can name the first missing view.
        int id;
        // Labelled block: any null lookup breaks out to the error path below and skips the
        // constructor call at the end of the block.
        missingId: {
            id = R.id.btnApplyDiagnosisFilter;
            // findChildViewById returns null when no view under rootView carries this id; the
            // assignment's implicit cast throws ClassCastException if the view it finds is not a
            // TextView.
            TextView btnApplyDiagnosisFilter = ViewBindings.findChildViewById(rootView, id);
            if (btnApplyDiagnosisFilter == null) {
                break missingId;
            }

            id = R.id.btnCancelDiagnosisFilter;
            AppCompatTextView btnCancelDiagnosisFilter = ViewBindings.findChildViewById(rootView, id);
            if (btnCancelDiagnosisFilter == null) {
                break missingId;
            }

            // Lookups run in the same order as the constructor parameters, so the first absent id
            // in that order is the one reported.
            id = R.id.cbAscendingOrder;
            AppCompatCheckBox cbAscendingOrder = ViewBindings.findChildViewById(rootView, id);
            if (cbAscendingOrder == null) {
                break missingId;
            }

            id = R.id.cbDescendingOrder;
            AppCompatCheckBox cbDescendingOrder = ViewBindings.findChildViewById(rootView, id);
            if (cbDescendingOrder == null) {
                break missingId;
            }

            id = R.id.imDev;
            AppCompatImageView imDev = ViewBindings.findChildViewById(rootView, id);
            if (imDev == null) {
                break missingId;
            }

            id = R.id.tvEndFilterDate;
            AppCompatTextView tvEndFilterDate = ViewBindings.findChildViewById(rootView, id);
            if (tvEndFilterDate == null) {
                break missingId;
            }

            id = R.id.tvEndFilterDateVisible;
            AppCompatTextView tvEndFilterDateVisible = ViewBindings.findChildViewById(rootView, id);
            if (tvEndFilterDateVisible == null) {
                break missingId;
            }

            id = R.id.tvStartFilterDate;
            AppCompatTextView tvStartFilterDate = ViewBindings.findChildViewById(rootView, id);
            if (tvStartFilterDate == null) {
                break missingId;
            }

            id = R.id.tvStartFilterDateVisible;
            AppCompatTextView tvStartFilterDateVisible = ViewBindings.findChildViewById(rootView, id);
            if (tvStartFilterDateVisible == null) {
                break missingId;
            }

            id = R.id.tvTestDateTo;
            TextView tvTestDateTo = ViewBindings.findChildViewById(rootView, id);
            if (tvTestDateTo == null) {
                break missingId;
            }

            // The root cast assumes the layout's top view is a LinearLayout; any other root type
            // throws ClassCastException here even when every child was found.
            return new BottomSheetDialogEStateFilterBinding((LinearLayout) rootView,
                    btnApplyDiagnosisFilter, btnCancelDiagnosisFilter, cbAscendingOrder,
                    cbDescendingOrder, imDev, tvEndFilterDate, tvEndFilterDateVisible,
                    tvStartFilterDate, tvStartFilterDateVisible, tvTestDateTo);
        }
        // id still holds the value of the lookup that failed, so getResourceName gives that view's
        // full resource name in the package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
