/*
 * Binds the frg_base_account_tab layout, a FrameLayout root with three AppCompatTextViews, one
 * TextView and one Button, to final typed fields. inflate builds the tree and hands it to bind;
 * bind can also wrap an existing tree, and it throws naming the first required ID it cannot find.
 */
package com.mitarel.myhormuud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.myhormuud.R;

public final class FrgBaseAccountTabBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppCompatTextView frgBaseAccountTabAvalable;

    @NonNull
    public final Button frgBaseAccountTabBuy;

    @NonNull
    public final AppCompatTextView frgBaseAccountTabCurrency;

    @NonNull
    public final AppCompatTextView frgBaseAccountTabTitle;

    /**
     * Each field type must match the class of the view the layout produces, or the implicit cast
     * in bind throws ClassCastException.
     */
    @NonNull
    public final TextView frgBaseAccountTabValid;

    /**
     * Called only from bind once all five views are found, so every field is non-null.
     */
    private FrgBaseAccountTabBinding(@NonNull FrameLayout rootView, @NonNull AppCompatTextView frgBaseAccountTabAvalable, @NonNull Button frgBaseAccountTabBuy, @NonNull AppCompatTextView frgBaseAccountTabCurrency, @NonNull AppCompatTextView frgBaseAccountTabTitle, @NonNull TextView frgBaseAccountTabValid) {
        this.rootView = rootView;
        this.frgBaseAccountTabAvalable = frgBaseAccountTabAvalable;
        this.frgBaseAccountTabBuy = frgBaseAccountTabBuy;
        this.frgBaseAccountTabCurrency = frgBaseAccountTabCurrency;
        this.frgBaseAccountTabTitle = frgBaseAccountTabTitle;
        this.frgBaseAccountTabValid = frgBaseAccountTabValid;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FrgBaseAccountTabBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root is left detached and its layout_* attributes are not resolved
        // against a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrgBaseAccountTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false gives the root parent-based layout params without
        // adding it. An attachToParent of true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.frg_base_account_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrgBaseAccountTabBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its ID left in id.
        int id;
        missingId: {
            // The five lookups run in constructor order; the first missing one ends the block, and
            // its ID stays in id for the message.
            id = R.id.frg_base_account_tab_avalable;
            AppCompatTextView frgBaseAccountTabAvalable = ViewBindings.findChildViewById(rootView, id);
            if (frgBaseAccountTabAvalable == null) {
                break missingId;
            }

            id = R.id.frg_base_account_tab_buy;
            Button frgBaseAccountTabBuy = ViewBindings.findChildViewById(rootView, id);
            if (frgBaseAccountTabBuy == null) {
                break missingId;
            }

            id = R.id.frg_base_account_tab_currency;
            AppCompatTextView frgBaseAccountTabCurrency = ViewBindings.findChildViewById(rootView, id);
            if (frgBaseAccountTabCurrency == null) {
                break missingId;
            }

            id = R.id.frg_base_account_tab_title;
            AppCompatTextView frgBaseAccountTabTitle = ViewBindings.findChildViewById(rootView, id);
            if (frgBaseAccountTabTitle == null) {
                break missingId;
            }

            id = R.id.frg_base_account_tab_valid;
            TextView frgBaseAccountTabValid = ViewBindings.findChildViewById(rootView, id);
            if (frgBaseAccountTabValid == null) {
                break missingId;
            }

            // Reached only after every lookup succeeds. The FrameLayout cast throws if the layout
            // root is any other type.
            return new FrgBaseAccountTabBinding((FrameLayout) rootView, frgBaseAccountTabAvalable,
                    frgBaseAccountTabBuy, frgBaseAccountTabCurrency, frgBaseAccountTabTitle,
                    frgBaseAccountTabValid);
        }
        // For example, if frg_base_account_tab_title is missing, id still holds that entry at this
        // point, and its full resource name goes into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
