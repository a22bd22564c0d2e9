/*
 * Binds the frg_buy_bundles layout, a FrameLayout root holding ten required views that include two
 * ConstraintLayout sections, a ViewPager, a Material TabLayout, a ProgressBar and several image
 * and text views. inflate creates the tree and passes it to bind. bind resolves each ID in a fixed
 * order and returns a complete binding, or throws a NullPointerException naming the first ID it
 * cannot find. All fields are final and set once by the private constructor, so the binding never
 * holds only some of its views.
 */
package com.mitarel.myhormuud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.mitarel.myhormuud.R;

public final class FrgBuyBundlesBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the given view to FrameLayout, so the layout root must be
     * one.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Both ConstraintLayout fields are required: bind throws if either ID is missing from the
     * layout, whatever parts are shown at run time.
     */
    @NonNull
    public final ConstraintLayout flAreaOffer4u;

    @NonNull
    public final ConstraintLayout flBuyBundles;

    /**
     * This is the androidx.viewpager ViewPager; if the layout used a different pager class, the
     * implicit cast in bind would throw ClassCastException.
     */
    @NonNull
    public final ViewPager frgBuyBundlesPager;

    /**
     * A TabLayout from Material Components, bound here by reference only; this binding does not
     * link it to the pager.
     */
    @NonNull
    public final TabLayout frgBuyBundlesTab;

    @NonNull
    public final AppCompatImageView imBackBtnBuyBundles;

    @NonNull
    public final AppCompatImageView imBackBtnFromOffers;

    @NonNull
    public final AppCompatImageView imOfferFourU;

    /**
     * Bound like the other views; bind fails if the layout drops this ID.
     */
    @NonNull
    public final ProgressBar pbLoadingBundles;

    @NonNull
    public final TextView textView11;

    @NonNull
    public final AppCompatTextView tvToolbarTitleNew;

    /**
     * Called only from bind once all ten lookups have succeeded, so no field is null.
     */
    private FrgBuyBundlesBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout flAreaOffer4u, @NonNull ConstraintLayout flBuyBundles, @NonNull ViewPager frgBuyBundlesPager, @NonNull TabLayout frgBuyBundlesTab, @NonNull AppCompatImageView imBackBtnBuyBundles, @NonNull AppCompatImageView imBackBtnFromOffers, @NonNull AppCompatImageView imOfferFourU, @NonNull ProgressBar pbLoadingBundles, @NonNull TextView textView11, @NonNull AppCompatTextView tvToolbarTitleNew) {
        this.rootView = rootView;
        this.flAreaOffer4u = flAreaOffer4u;
        this.flBuyBundles = flBuyBundles;
        this.frgBuyBundlesPager = frgBuyBundlesPager;
        this.frgBuyBundlesTab = frgBuyBundlesTab;
        this.imBackBtnBuyBundles = imBackBtnBuyBundles;
        this.imBackBtnFromOffers = imBackBtnFromOffers;
        this.imOfferFourU = imOfferFourU;
        this.pbLoadingBundles = pbLoadingBundles;
        this.textView11 = textView11;
        this.tvToolbarTitleNew = tvToolbarTitleNew;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FrgBuyBundlesBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root is detached, and its layout_* attributes are not resolved against a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrgBuyBundlesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given with attach false so it can shape the root's layout params; the add
        // is done below only on request, and it needs a non-null parent.
        View root = inflater.inflate(R.layout.frg_buy_bundles, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrgBuyBundlesBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its ID left in id.
        int id;
        missingId: {
            // The lookups follow constructor order, and the first null ends the block. If
            // flAreaOffer4u and textView11 were both missing, only flAreaOffer4u's ID would be
            // reported.
            id = R.id.flAreaOffer4u;
            ConstraintLayout flAreaOffer4u = ViewBindings.findChildViewById(rootView, id);
            if (flAreaOffer4u == null) {
                break missingId;
            }

            id = R.id.flBuyBundles;
            ConstraintLayout flBuyBundles = ViewBindings.findChildViewById(rootView, id);
            if (flBuyBundles == null) {
                break missingId;
            }

            id = R.id.frg_buy_bundles_pager;
            // The generic lookup casts on assignment, so a view with this ID but an unrelated type
            // throws ClassCastException here rather than reaching the null check.
            ViewPager frgBuyBundlesPager = ViewBindings.findChildViewById(rootView, id);
            if (frgBuyBundlesPager == null) {
                break missingId;
            }

            id = R.id.frg_buy_bundles_tab;
            TabLayout frgBuyBundlesTab = ViewBindings.findChildViewById(rootView, id);
            if (frgBuyBundlesTab == null) {
                break missingId;
            }

            id = R.id.imBackBtnBuyBundles;
            AppCompatImageView imBackBtnBuyBundles = ViewBindings.findChildViewById(rootView, id);
            if (imBackBtnBuyBundles == null) {
                break missingId;
            }

            // The R.id entry must match the layout's android:id exactly; the field name is written
            // separately.
            id = R.id.im_back_btn_from_offers;
            AppCompatImageView imBackBtnFromOffers = ViewBindings.findChildViewById(rootView, id);
            if (imBackBtnFromOffers == null) {
                break missingId;
            }

            id = R.id.im_offer_four_u;
            AppCompatImageView imOfferFourU = ViewBindings.findChildViewById(rootView, id);
            if (imOfferFourU == null) {
                break missingId;
            }

            id = R.id.pbLoadingBundles;
            ProgressBar pbLoadingBundles = ViewBindings.findChildViewById(rootView, id);
            if (pbLoadingBundles == null) {
                break missingId;
            }

            id = R.id.textView11;
            TextView textView11 = ViewBindings.findChildViewById(rootView, id);
            if (textView11 == null) {
                break missingId;
            }

            id = R.id.tvToolbarTitleNew;
            AppCompatTextView tvToolbarTitleNew = ViewBindings.findChildViewById(rootView, id);
            if (tvToolbarTitleNew == null) {
                break missingId;
            }

            // Reached only with ten non-null views. A root of any other type than FrameLayout
            // throws at this cast.
            return new FrgBuyBundlesBinding((FrameLayout) rootView, flAreaOffer4u, flBuyBundles,
                    frgBuyBundlesPager, frgBuyBundlesTab, imBackBtnBuyBundles, imBackBtnFromOffers,
                    imOfferFourU, pbLoadingBundles, textView11, tvToolbarTitleNew);
        }
        // The ID from the failed step is still in id; getResourceName gives its package:type/entry
        // form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing rather than returning keeps callers from ever seeing a binding with a null
        // field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
