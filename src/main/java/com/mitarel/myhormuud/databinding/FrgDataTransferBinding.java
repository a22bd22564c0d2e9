/*
 * Connects the data transfer layout to code: inflate builds R.layout.frg_data_transfer, and bind
 * finds thirteen views under its FrameLayout root, among them the phone number and amount fields,
 * the transfer button, and the limit views with their message text. Each found view goes to the
 * private constructor and is exposed as a public final field, so a screen can reach the inputs,
 * the button and the limit views without its own lookups. Lookups run in the order the fields are
 * declared, and the first one that finds nothing stops bind with a NullPointerException naming
 * that id.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.myhormuud.R;

/**
 * Every field is final and set once by the constructor, so a binding always refers to the tree it
 * was bound to.
 */
public final class FrgDataTransferBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppCompatTextView appCompatTextView;
    /**
     * Distinct from appCompatTextView: it is bound to the separate id appCompatTextfView, and both
     * lookups must succeed.
     */
    @NonNull
    public final AppCompatTextView appCompatTextfView;
    @NonNull
    public final ConstraintLayout flDataTransfer;
    @NonNull
    public final FrameLayout frameLayout4;
    @NonNull
    public final AppCompatEditText frgDataTransferAmount;
    /**
     * frgDataTransferLimit and frgDataTransferLimitArea are different ids with different types, a
     * ConstraintLayout and a FrameLayout; swapping the ids in the layout would fail the lookup
     * casts.
     */
    @NonNull
    public final ConstraintLayout frgDataTransferLimit;
    @NonNull
    public final FrameLayout frgDataTransferLimitArea;
    @NonNull
    public final TextView frgDataTransferLimitAreaMessage;
    @NonNull
    public final Button frgDataTransferMakeTransfer;
    @NonNull
    public final AppCompatEditText frgDataTransferPhoneNumber;
    @NonNull
    public final AppCompatImageView imBackDataTransfer;
    @NonNull
    public final AppCompatImageView ivContactPecker;
    @NonNull
    public final LinearLayoutCompat linearLayoutCompat6;

    /**
     * Private: only bind calls it, after every argument has been found, so no null check is needed
     * here.
     */
    private FrgDataTransferBinding(@NonNull FrameLayout rootView,
                                   @NonNull AppCompatTextView appCompatTextView,
                                   @NonNull AppCompatTextView appCompatTextfView,
                                   @NonNull ConstraintLayout flDataTransfer,
                                   @NonNull FrameLayout frameLayout4,
                                   @NonNull AppCompatEditText frgDataTransferAmount,
                                   @NonNull ConstraintLayout frgDataTransferLimit,
                                   @NonNull FrameLayout frgDataTransferLimitArea,
                                   @NonNull TextView frgDataTransferLimitAreaMessage,
                                   @NonNull Button frgDataTransferMakeTransfer,
                                   @NonNull AppCompatEditText frgDataTransferPhoneNumber,
                                   @NonNull AppCompatImageView imBackDataTransfer,
                                   @NonNull AppCompatImageView ivContactPecker,
                                   @NonNull LinearLayoutCompat linearLayoutCompat6) {
        this.rootView = rootView;
        this.appCompatTextView = appCompatTextView;
        this.appCompatTextfView = appCompatTextfView;
        this.flDataTransfer = flDataTransfer;
        this.frameLayout4 = frameLayout4;
        this.frgDataTransferAmount = frgDataTransferAmount;
        this.frgDataTransferLimit = frgDataTransferLimit;
        this.frgDataTransferLimitArea = frgDataTransferLimitArea;
        this.frgDataTransferLimitAreaMessage = frgDataTransferLimitAreaMessage;
        this.frgDataTransferMakeTransfer = frgDataTransferMakeTransfer;
        this.frgDataTransferPhoneNumber = frgDataTransferPhoneNumber;
        this.imBackDataTransfer = imBackDataTransfer;
        this.ivContactPecker = ivContactPecker;
        this.linearLayoutCompat6 = linearLayoutCompat6;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false): with no parent, the root's layout attributes are not
     * turned into layout params.
     */
    @NonNull
    public static FrgDataTransferBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrgDataTransferBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // The inflater never attaches, so that bind receives the FrameLayout root; with
        // attachToParent true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.frg_data_transfer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrgDataTransferBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup; after a break it names the missing view.
        int id;
        // Labelled block, so any failed lookup can leave with break missingId and share the one
        // throw below.
        missingId:

        {
            // Each id assignment comes before its lookup; keep that pairing when adding views, or
            // a failure would be reported under the previous id.
            id = R.id.appCompatTextView;
            // findChildViewById returns null when nothing below rootView has the id, and its
            // result is cast to the variable's type, so a view of another class at this id throws
            // ClassCastException rather than reaching the null check.
            AppCompatTextView appCompatTextView = ViewBindings.findChildViewById(rootView, id);
            if (appCompatTextView == null) {
                break missingId;
            }

            id = R.id.appCompatTextfView;
            AppCompatTextView appCompatTextfView = ViewBindings.findChildViewById(rootView, id);
            if (appCompatTextfView == null) {
                break missingId;
            }

            id = R.id.flDataTransfer;
            ConstraintLayout flDataTransfer = ViewBindings.findChildViewById(rootView, id);
            if (flDataTransfer == null) {
                break missingId;
            }

            id = R.id.frameLayout4;
            FrameLayout frameLayout4 = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout4 == null) {
                break missingId;
            }

            id = R.id.frg_data_transfer_amount;
            AppCompatEditText frgDataTransferAmount = ViewBindings.findChildViewById(rootView, id);
            if (frgDataTransferAmount == null) {
                break missingId;
            }

            id = R.id.frg_data_transfer_limit;
            ConstraintLayout frgDataTransferLimit = ViewBindings.findChildViewById(rootView, id);
            if (frgDataTransferLimit == null) {
                break missingId;
            }

            id = R.id.frg_data_transfer_limit_area;
            FrameLayout frgDataTransferLimitArea = ViewBindings.findChildViewById(rootView, id);
            if (frgDataTransferLimitArea == null) {
                break missingId;
            }

            id = R.id.frg_data_transfer_limit_area_message;
            TextView frgDataTransferLimitAreaMessage = ViewBindings.findChildViewById(rootView, id);
            if (frgDataTransferLimitAreaMessage == null) {
                break missingId;
            }

            id = R.id.frg_data_transfer_make_transfer;
            Button frgDataTransferMakeTransfer = ViewBindings.findChildViewById(rootView, id);
            if (frgDataTransferMakeTransfer == null) {
                break missingId;
            }

            id = R.id.frg_data_transfer_phone_number;
            AppCompatEditText frgDataTransferPhoneNumber = ViewBindings.findChildViewById(rootView, id);
            if (frgDataTransferPhoneNumber == null) {
                break missingId;
            }

            id = R.id.imBackDataTransfer;
            AppCompatImageView imBackDataTransfer = ViewBindings.findChildViewById(rootView, id);
            if (imBackDataTransfer == null) {
                break missingId;
            }

            id = R.id.ivContactPecker;
            AppCompatImageView ivContactPecker = ViewBindings.findChildViewById(rootView, id);
            if (ivContactPecker == null) {
                break missingId;
            }

            id = R.id.linearLayoutCompat6;
            LinearLayoutCompat linearLayoutCompat6 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutCompat6 == null) {
                break missingId;
            }

            // Only reached when all thirteen lookups succeed; rootView is cast to FrameLayout
            // here, so a root of another type fails with ClassCastException after the lookups.
            return new FrgDataTransferBinding((FrameLayout) rootView, appCompatTextView,
                    appCompatTextfView, flDataTransfer, frameLayout4, frgDataTransferAmount,
                    frgDataTransferLimit, frgDataTransferLimitArea, frgDataTransferLimitAreaMessage,
                    frgDataTransferMakeTransfer, frgDataTransferPhoneNumber, imBackDataTransfer,
                    ivContactPecker, linearLayoutCompat6);
        }
        // Example: if frg_data_transfer_amount is absent, the four lookups before it have passed,
        // id equals R.id.frg_data_transfer_amount, and the message reads "Missing required view
        // with ID: " followed by that id's package:id/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
