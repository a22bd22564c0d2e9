/*
 * Binds the frg_offer4u_inbound layout, exposing one card and four text views as final fields.
 * Either inflate overload inflates the layout and passes it to bind, or a caller passes an
 * existing tree to bind directly. bind checks each id in turn and throws at the first missing one,
 * naming it. Otherwise it casts the root to LinearLayoutCompat and passes the five views, in a
 * fixed order, to the private constructor.
 */
package com.mitarel.myhormuud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.myhormuud.R;

/**
 * Instances exist only through bind, because the constructor is private.
 */
public final class FrgOffer4uInboundBinding implements ViewBinding {
    /**
     * Typed as LinearLayoutCompat to match the cast in bind, which throws a ClassCastException if
     * the layout's root has another type.
     */
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final CardView cvOffer4uInbound;

    @NonNull
    public final AppCompatTextView tvCommentInbound;

    @NonNull
    public final AppCompatTextView tvOfferNameInbound;

    @NonNull
    public final AppCompatTextView tvPriceNameOfferInbound;

    @NonNull
    public final AppCompatTextView tvValidityOfferInbound;

    /**
     * The four AppCompatTextView parameters share one type, so their order here and in bind's call
     * must match, or fields get the wrong views with no compile error.
     */
    private FrgOffer4uInboundBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull CardView cvOffer4uInbound, @NonNull AppCompatTextView tvCommentInbound,
            @NonNull AppCompatTextView tvOfferNameInbound,
            @NonNull AppCompatTextView tvPriceNameOfferInbound,
            @NonNull AppCompatTextView tvValidityOfferInbound) {
        this.rootView = rootView;
        this.cvOffer4uInbound = cvOffer4uInbound;
        this.tvCommentInbound = tvCommentInbound;
        this.tvOfferNameInbound = tvOfferNameInbound;
        this.tvPriceNameOfferInbound = tvPriceNameOfferInbound;
        this.tvValidityOfferInbound = tvValidityOfferInbound;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static FrgOffer4uInboundBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrgOffer4uInboundBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate from attaching or returning the parent; the root is added to
        // parent below only when attachToParent is true, which then requires parent to be
        // non-null.
        View root = inflater.inflate(R.layout.frg_offer4u_inbound, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrgOffer4uInboundBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup that returns null breaks to the throw after the block, so later ids are not
        // searched. Example: if tvOfferNameInbound is missing, the card and tvCommentInbound
        // lookups pass, id holds R.id.tvOfferNameInbound, and the message names it.
        missingId: {
            id = R.id.cvOffer4uInbound;
            // A view found under this id that is not a CardView makes this assignment throw a
            // ClassCastException, not the missing-view message.
            CardView cvOffer4uInbound = ViewBindings.findChildViewById(rootView, id);
            if (cvOffer4uInbound == null) {
                break missingId;
            }

            id = R.id.tvCommentInbound;
            AppCompatTextView tvCommentInbound = ViewBindings.findChildViewById(rootView, id);
            if (tvCommentInbound == null) {
                break missingId;
            }

            id = R.id.tvOfferNameInbound;
            AppCompatTextView tvOfferNameInbound = ViewBindings.findChildViewById(rootView, id);
            if (tvOfferNameInbound == null) {
                break missingId;
            }

            id = R.id.tvPriceNameOfferInbound;
            AppCompatTextView tvPriceNameOfferInbound = ViewBindings.findChildViewById(rootView, id);
            if (tvPriceNameOfferInbound == null) {
                break missingId;
            }

            id = R.id.tvValidityOfferInbound;
            AppCompatTextView tvValidityOfferInbound = ViewBindings.findChildViewById(rootView, id);
            if (tvValidityOfferInbound == null) {
                break missingId;
            }

            // Reached only when all five lookups returned views.
            return new FrgOffer4uInboundBinding((LinearLayoutCompat) rootView, cvOffer4uInbound,
                    tvCommentInbound, tvOfferNameInbound, tvPriceNameOfferInbound,
                    tvValidityOfferInbound);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is thrown after any attach done in inflate, so a failed bind can leave the
        // root already added to the parent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
