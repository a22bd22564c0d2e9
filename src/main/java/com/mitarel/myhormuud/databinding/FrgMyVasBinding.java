/*
 * Binds the frg_my_vas layout into an object whose final fields hold its nested ConstraintLayout,
 * RecyclerView, image and progress bar. Callers get an instance through either inflate overload or
 * by passing an inflated tree to bind. bind checks the four ids in field order and throws with the
 * name of the first one missing; otherwise it casts the root to ConstraintLayout and gives all
 * views to the private constructor.
 */
package com.mitarel.myhormuud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.myhormuud.R;

public final class FrgMyVasBinding implements ViewBinding {
    /**
     * The root is a ConstraintLayout in its own right, while flMyVas is a separate
     * ConstraintLayout found below it by id.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout flMyVas;

    @NonNull
    public final RecyclerView frgMyVasList;

    @NonNull
    public final AppCompatImageView imBackBtnMyVas;

    @NonNull
    public final ProgressBar pbLoadingDataVas;

    private FrgMyVasBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout flMyVas, @NonNull RecyclerView frgMyVasList,
            @NonNull AppCompatImageView imBackBtnMyVas, @NonNull ProgressBar pbLoadingDataVas) {
        this.rootView = rootView;
        this.flMyVas = flMyVas;
        this.frgMyVasList = frgMyVasList;
        this.imBackBtnMyVas = imBackBtnMyVas;
        this.pbLoadingDataVas = pbLoadingDataVas;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FrgMyVasBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrgMyVasBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached and attaches by hand on the next lines, so the returned root is the
        // layout's own; a true attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.frg_my_vas, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrgMyVasBinding bind(@NonNull View rootView) {
        int id;
        // The first failed lookup jumps to the throw below. Example: if pbLoadingDataVas is
        // absent, the three lookups before it pass, id is R.id.pbLoadingDataVas at the break, and
        // the message names it.
        missingId: {
            id = R.id.flMyVas;
            ConstraintLayout flMyVas = ViewBindings.findChildViewById(rootView, id);
            if (flMyVas == null) {
                break missingId;
            }

            id = R.id.frg_my_vas_list;
            // The RecyclerView is stored as found; no adapter or layout manager is set here, so
            // configuring it is left to the caller.
            RecyclerView frgMyVasList = ViewBindings.findChildViewById(rootView, id);
            if (frgMyVasList == null) {
                break missingId;
            }

            id = R.id.imBackBtnMyVas;
            AppCompatImageView imBackBtnMyVas = ViewBindings.findChildViewById(rootView, id);
            if (imBackBtnMyVas == null) {
                break missingId;
            }

            id = R.id.pbLoadingDataVas;
            ProgressBar pbLoadingDataVas = ViewBindings.findChildViewById(rootView, id);
            if (pbLoadingDataVas == null) {
                break missingId;
            }

            // Reached only when all four views exist; a layout root other than ConstraintLayout
            // fails here with a ClassCastException.
            return new FrgMyVasBinding((ConstraintLayout) rootView, flMyVas, frgMyVasList,
                    imBackBtnMyVas, pbLoadingDataVas);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries the resource name of the one id that was missing, taken from id as
        // it stood at the break.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
