/*
 * Binds the frg_offer4v_bound layout, whose one required child is a RecyclerView, under a
 * LinearLayoutCompat root. inflate inflates the layout and calls bind; bind finds the list, throws
 * with its resource name if it is absent, and otherwise builds the binding.
 */
package com.mitarel.myhormuud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.myhormuud.R;

public final class FrgOffer4vBoundBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    /**
     * The only child reference; it is stored as found, with no adapter or layout manager set here.
     */
    @NonNull
    public final RecyclerView rvOffer4uBound;

    private FrgOffer4vBoundBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull RecyclerView rvOffer4uBound) {
        this.rootView = rootView;
        this.rvOffer4uBound = rvOffer4uBound;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static FrgOffer4vBoundBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrgOffer4vBoundBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached, then attaches by hand only when attachToParent is true, which
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.frg_offer4v_bound, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrgOffer4vBoundBinding bind(@NonNull View rootView) {
        int id;
        // With one lookup, a break here always reports R.id.rvOffer4uBound.
        missingId: {
            id = R.id.rvOffer4uBound;
            RecyclerView rvOffer4uBound = ViewBindings.findChildViewById(rootView, id);
            if (rvOffer4uBound == null) {
                break missingId;
            }

            // A layout root that is not a LinearLayoutCompat makes this cast throw a
            // ClassCastException.
            return new FrgOffer4vBoundBinding((LinearLayoutCompat) rootView, rvOffer4uBound);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
