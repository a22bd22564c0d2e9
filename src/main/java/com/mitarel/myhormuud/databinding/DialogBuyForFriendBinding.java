/*
 * Binds a dialog layout with a ConstraintLayout root that holds a number input and two radio
 * groups with their buttons, and exposes each of these views as a final field. bind finds the
 * views by id after either inflate overload creates the tree. All eight views must be present, and
 * the first missing one stops binding with a NullPointerException that carries its resource name.
 */
package com.mitarel.myhormuud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.myhormuud.R;

public final class DialogBuyForFriendBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EditText etNumber;

    @NonNull
    public final RadioButton rbOcs;

    @NonNull
    public final RadioButton rbOtherNumber;

    @NonNull
    public final RadioButton rbOwnNumber;

    @NonNull
    public final RadioButton rbWaafi;

    @NonNull
    public final RadioGroup rgNumberSelector;

    @NonNull
    public final RadioGroup rgPayment;

    @NonNull
    public final TextView textView7;

    /**
     * Only bind calls this, after confirming that none of the eight views is null.
     */
    private DialogBuyForFriendBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etNumber,
            @NonNull RadioButton rbOcs, @NonNull RadioButton rbOtherNumber,
            @NonNull RadioButton rbOwnNumber, @NonNull RadioButton rbWaafi,
            @NonNull RadioGroup rgNumberSelector, @NonNull RadioGroup rgPayment,
            @NonNull TextView textView7) {
        this.rootView = rootView;
        this.etNumber = etNumber;
        this.rbOcs = rbOcs;
        this.rbOtherNumber = rbOtherNumber;
        this.rbOwnNumber = rbOwnNumber;
        this.rbWaafi = rbWaafi;
        this.rgNumberSelector = rgNumberSelector;
        this.rgPayment = rgPayment;
        this.textView7 = textView7;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBuyForFriendBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing a null parent and false; the caller places the returned root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBuyForFriendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false so the inflater returns the layout's own root, which bind
        // needs; passing a parent still lets it set the root's layout params.
        View root = inflater.inflate(R.layout.dialog_buy_for_friend, parent, false);
        // With attachToParent true the parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBuyForFriendBinding bind(@NonNull View rootView) {
        // The id of each lookup is kept so the error can name the first missing view.
        int id;
        // Each lookup below assigns id before searching, and a null result breaks out of this
        // block, so the return at its end runs only when all eight views were found.
        missingId: {
            id = R.id.etNumber;
            EditText etNumber = ViewBindings.findChildViewById(rootView, id);
            if (etNumber == null) {
                break missingId;
            }

            id = R.id.rbOcs;
            RadioButton rbOcs = ViewBindings.findChildViewById(rootView, id);
            if (rbOcs == null) {
                break missingId;
            }

            id = R.id.rbOtherNumber;
            RadioButton rbOtherNumber = ViewBindings.findChildViewById(rootView, id);
            if (rbOtherNumber == null) {
                break missingId;
            }

            id = R.id.rbOwnNumber;
            RadioButton rbOwnNumber = ViewBindings.findChildViewById(rootView, id);
            if (rbOwnNumber == null) {
                break missingId;
            }

            id = R.id.rbWaafi;
            RadioButton rbWaafi = ViewBindings.findChildViewById(rootView, id);
            if (rbWaafi == null) {
                break missingId;
            }

            id = R.id.rgNumberSelector;
            // A view with this id that is not a RadioGroup fails with ClassCastException at this
            // assignment, not with the missing-view error.
            RadioGroup rgNumberSelector = ViewBindings.findChildViewById(rootView, id);
            if (rgNumberSelector == null) {
                break missingId;
            }

            id = R.id.rgPayment;
            RadioGroup rgPayment = ViewBindings.findChildViewById(rootView, id);
            if (rgPayment == null) {
                break missingId;
            }

            id = R.id.textView7;
            TextView textView7 = ViewBindings.findChildViewById(rootView, id);
            if (textView7 == null) {
                break missingId;
            }

            // rootView must be a ConstraintLayout for this cast to succeed; the child lookups
            // never check the root's own type.
            return new DialogBuyForFriendBinding((ConstraintLayout) rootView, etNumber, rbOcs,
                    rbOtherNumber, rbOwnNumber, rbWaafi, rgNumberSelector, rgPayment, textView7);
        }
        // Reached only through a break; getResourceName turns the failing id into its resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
