/*
 * Binds the frg_pin_puck_code layout, exposing a button, two plain views, a nested
 * ConstraintLayout, an image and eight text views as final fields under a ScrollView root. Either
 * inflate overload leads to bind, or a caller passes an already inflated tree to bind. bind looks
 * up the thirteen ids in a fixed order and throws at the first missing one. When all are found, it
 * casts the root and passes every view to the private constructor in the same order as the fields.
 */
package com.mitarel.myhormuud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.myhormuud.R;

/**
 * Holds view references only; any text or state on these views is set by the code that uses the
 * binding.
 */
public final class FrgPinPuckCodeBinding implements ViewBinding {
    /**
     * Private and returned by getRoot as a ScrollView, matching the cast in bind.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final Button btnGetPinPuck;

    /**
     * divider8 and divider9 are typed as plain View, so any view class with those ids satisfies
     * bind, unlike the other fields, whose lookup fails with a ClassCastException on a type
     * mismatch.
     */
    @NonNull
    public final View divider8;

    @NonNull
    public final View divider9;

    @NonNull
    public final ConstraintLayout flStatement;

    @NonNull
    public final AppCompatImageView imBackBtnPinPukCode;

    @NonNull
    public final AppCompatTextView tvPinCode1;

    @NonNull
    public final AppCompatTextView tvPinCode1Title;

    @NonNull
    public final AppCompatTextView tvPinCode2;

    @NonNull
    public final AppCompatTextView tvPinCode2Title;

    @NonNull
    public final AppCompatTextView tvPuckCode1;

    @NonNull
    public final AppCompatTextView tvPuckCode2;

    @NonNull
    public final AppCompatTextView tvPuckCode2Title;

    @NonNull
    public final AppCompatTextView tvPuckCodeTitle1;

    /**
     * Eight parameters share the type AppCompatTextView, so their order must match the call in
     * bind exactly; a swap would compile but show each text in the wrong view.
     */
    private FrgPinPuckCodeBinding(@NonNull ScrollView rootView, @NonNull Button btnGetPinPuck,
            @NonNull View divider8, @NonNull View divider9, @NonNull ConstraintLayout flStatement,
            @NonNull AppCompatImageView imBackBtnPinPukCode,
            @NonNull AppCompatTextView tvPinCode1, @NonNull AppCompatTextView tvPinCode1Title,
            @NonNull AppCompatTextView tvPinCode2, @NonNull AppCompatTextView tvPinCode2Title,
            @NonNull AppCompatTextView tvPuckCode1, @NonNull AppCompatTextView tvPuckCode2,
            @NonNull AppCompatTextView tvPuckCode2Title,
            @NonNull AppCompatTextView tvPuckCodeTitle1) {
        this.rootView = rootView;
        this.btnGetPinPuck = btnGetPinPuck;
        this.divider8 = divider8;
        this.divider9 = divider9;
        this.flStatement = flStatement;
        this.imBackBtnPinPukCode = imBackBtnPinPukCode;
        this.tvPinCode1 = tvPinCode1;
        this.tvPinCode1Title = tvPinCode1Title;
        this.tvPinCode2 = tvPinCode2;
        this.tvPinCode2Title = tvPinCode2Title;
        this.tvPuckCode1 = tvPuckCode1;
        this.tvPuckCode2 = tvPuckCode2;
        this.tvPuckCode2Title = tvPuckCode2Title;
        this.tvPuckCodeTitle1 = tvPuckCodeTitle1;
    }

    /**
     * The override may return ScrollView because Java allows a covariant return type for
     * ViewBinding.getRoot.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the XML root's layout_ attributes are not resolved against a
     * container.
     */
    @NonNull
    public static FrgPinPuckCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrgPinPuckCodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so that inflate returns the layout's own root; the parent still supplies
        // layout params, and addView below attaches only when attachToParent is true, which
        // requires parent to be non-null.
        View root = inflater.inflate(R.layout.frg_pin_puck_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing view throws while the root is already inside
        // parent.
        return bind(root);
    }

    @NonNull
    public static FrgPinPuckCodeBinding bind(@NonNull View rootView) {
        // Left holding the id in use when a lookup fails, so the code after the block can name
        // that view.
        int id;
        // A failed lookup breaks to the throw, and later ids are not checked. Example: if
        // tvPinCode2 is absent, the seven lookups before it pass, id equals R.id.tvPinCode2 at the
        // break, and only that view is named.
        missingId: {
            id = R.id.btnGetPinPuck;
            // A view under this id that is not a Button fails at this assignment with a
            // ClassCastException, not with the missing-view message.
            Button btnGetPinPuck = ViewBindings.findChildViewById(rootView, id);
            if (btnGetPinPuck == null) {
                break missingId;
            }

            id = R.id.divider8;
            View divider8 = ViewBindings.findChildViewById(rootView, id);
            if (divider8 == null) {
                break missingId;
            }

            id = R.id.divider9;
            View divider9 = ViewBindings.findChildViewById(rootView, id);
            if (divider9 == null) {
                break missingId;
            }

            id = R.id.flStatement;
            ConstraintLayout flStatement = ViewBindings.findChildViewById(rootView, id);
            if (flStatement == null) {
                break missingId;
            }

            id = R.id.imBackBtnPinPukCode;
            AppCompatImageView imBackBtnPinPukCode = ViewBindings.findChildViewById(rootView, id);
            if (imBackBtnPinPukCode == null) {
                break missingId;
            }

            id = R.id.tvPinCode1;
            AppCompatTextView tvPinCode1 = ViewBindings.findChildViewById(rootView, id);
            if (tvPinCode1 == null) {
                break missingId;
            }

            id = R.id.tvPinCode1Title;
            AppCompatTextView tvPinCode1Title = ViewBindings.findChildViewById(rootView, id);
            if (tvPinCode1Title == null) {
                break missingId;
            }

            id = R.id.tvPinCode2;
            AppCompatTextView tvPinCode2 = ViewBindings.findChildViewById(rootView, id);
            if (tvPinCode2 == null) {
                break missingId;
            }

            id = R.id.tvPinCode2Title;
            AppCompatTextView tvPinCode2Title = ViewBindings.findChildViewById(rootView, id);
            if (tvPinCode2Title == null) {
                break missingId;
            }

            id = R.id.tvPuckCode1;
            AppCompatTextView tvPuckCode1 = ViewBindings.findChildViewById(rootView, id);
            if (tvPuckCode1 == null) {
                break missingId;
            }

            id = R.id.tvPuckCode2;
            AppCompatTextView tvPuckCode2 = ViewBindings.findChildViewById(rootView, id);
            if (tvPuckCode2 == null) {
                break missingId;
            }

            id = R.id.tvPuckCode2Title;
            AppCompatTextView tvPuckCode2Title = ViewBindings.findChildViewById(rootView, id);
            if (tvPuckCode2Title == null) {
                break missingId;
            }

            id = R.id.tvPuckCodeTitle1;
            AppCompatTextView tvPuckCodeTitle1 = ViewBindings.findChildViewById(rootView, id);
            if (tvPuckCodeTitle1 == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups found views; a root other than a ScrollView
            // throws a ClassCastException here.
            return new FrgPinPuckCodeBinding((ScrollView) rootView, btnGetPinPuck, divider8,
                    divider9, flStatement, imBackBtnPinPukCode, tvPinCode1, tvPinCode1Title,
                    tvPinCode2, tvPinCode2Title, tvPuckCode1, tvPuckCode2, tvPuckCode2Title,
                    tvPuckCodeTitle1);
        }
        // Resolves the numeric id to its resource name, such as
        // com.mitarel.myhormuud:id/tvPinCode2, so the message names the view.
        String missingId = rootView.getResources().getResourceName(id);
        // Reported as a NullPointerException, so callers can tell a missing view from a null
        // dereference only by this message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
