/*
 * Connects the customer feedback layout to code: inflate builds the view tree from
 * R.layout.frg_customer_feedback and passes its root to bind, which looks up each required child
 * by id and hands them all to the private constructor. Callers then reach the rating bar, the
 * description field, the chooser texts, the send button and the back image through the public
 * final fields instead of looking views up themselves. Two fields hold nested
 * GeneralLoadingBinding objects made from included views rather than plain views. Since bind is
 * the only path to an instance, and it builds none when any view is absent, every field of an
 * existing binding is non-null.
 */
package com.mitarel.myhormuud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.myhormuud.R;

public final class FrgCustomerFeedbackBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot; it is the same object bind received, cast to
     * ScrollView.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final ConstraintLayout flStatement;
    @NonNull
    public final TextView frgCustomerFeedbackAgencyChooser;
    /**
     * A nested binding that GeneralLoadingBinding.bind builds from the view with id
     * frg_customer_feedback_agency_chooser_loader; the raw included view is not kept in a field.
     */
    @NonNull
    public final GeneralLoadingBinding frgCustomerFeedbackAgencyChooserLoader;
    @NonNull
    public final TextView frgCustomerFeedbackCityChooser;
    @NonNull
    public final AppCompatEditText frgCustomerFeedbackDescription;
    @NonNull
    public final TextView frgCustomerFeedbackDistrictChooser;
    @NonNull
    public final AppCompatRatingBar frgCustomerFeedbackRatio;
    @NonNull
    public final AppCompatButton frgCustomerFeedbackSend;
    @NonNull
    public final TextView frgCustomerFeedbackServiceChooser;
    @NonNull
    public final GeneralLoadingBinding frgCustomerFeedbackServiceChooserLoader;
    @NonNull
    public final AppCompatImageView imBackCustomerFeedback;
    @NonNull
    public final TextView textView3;
    @NonNull
    public final TextView textView4;
    @NonNull
    public final TextView tvRate;

    /**
     * Private, so bind is the only way to create a binding; it stores the arguments as given and
     * checks none of them, relying on bind to pass only views it found.
     */
    private FrgCustomerFeedbackBinding(@NonNull ScrollView rootView,
                                       @NonNull ConstraintLayout flStatement,
                                       @NonNull TextView frgCustomerFeedbackAgencyChooser,
                                       @NonNull GeneralLoadingBinding frgCustomerFeedbackAgencyChooserLoader,
                                       @NonNull TextView frgCustomerFeedbackCityChooser,
                                       @NonNull AppCompatEditText frgCustomerFeedbackDescription,
                                       @NonNull TextView frgCustomerFeedbackDistrictChooser,
                                       @NonNull AppCompatRatingBar frgCustomerFeedbackRatio,
                                       @NonNull AppCompatButton frgCustomerFeedbackSend,
                                       @NonNull TextView frgCustomerFeedbackServiceChooser,
                                       @NonNull GeneralLoadingBinding frgCustomerFeedbackServiceChooserLoader,
                                       @NonNull AppCompatImageView imBackCustomerFeedback,
                                       @NonNull TextView textView3, @NonNull TextView textView4,
                                       @NonNull TextView tvRate) {
        this.rootView = rootView;
        this.flStatement = flStatement;
        this.frgCustomerFeedbackAgencyChooser = frgCustomerFeedbackAgencyChooser;
        this.frgCustomerFeedbackAgencyChooserLoader = frgCustomerFeedbackAgencyChooserLoader;
        this.frgCustomerFeedbackCityChooser = frgCustomerFeedbackCityChooser;
        this.frgCustomerFeedbackDescription = frgCustomerFeedbackDescription;
        this.frgCustomerFeedbackDistrictChooser = frgCustomerFeedbackDistrictChooser;
        this.frgCustomerFeedbackRatio = frgCustomerFeedbackRatio;
        this.frgCustomerFeedbackSend = frgCustomerFeedbackSend;
        this.frgCustomerFeedbackServiceChooser = frgCustomerFeedbackServiceChooser;
        this.frgCustomerFeedbackServiceChooserLoader = frgCustomerFeedbackServiceChooserLoader;
        this.imBackCustomerFeedback = imBackCustomerFeedback;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.tvRate = tvRate;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false): with no parent, the layout root's own layout
     * attributes are not turned into layout params.
     */
    @NonNull
    public static FrgCustomerFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrgCustomerFeedbackBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // The inflater's attach flag is always false so that it returns the layout root; with true
        // it would return parent, and bind would search and cast the wrong view. parent is still
        // passed so the root's layout params are built for it.
        View root = inflater.inflate(R.layout.frg_customer_feedback, parent, false);
        // Attaching happens here instead, so attachToParent true needs a non-null parent for
        // addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the required views in a fixed order and builds the binding only if all are found;
     * the first absent one ends the search and is the one reported. rootView must be this layout's
     * root, a ScrollView, since it is cast once every lookup succeeds.
     */
    @NonNull
    public static FrgCustomerFeedbackBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it names the view that was
        // missing.
        int id;
        // Labelled block: each break missingId skips the return and falls through to the single
        // throw below.
        missingId:

        {
            // id is set before every lookup; a lookup added without this step would report the
            // previous view's id if its own view were absent.
            id = R.id.flStatement;
            // findChildViewById returns null when no view below rootView has this id; its result
            // is cast to the variable's type, so a view of a different class at this id fails with
            // ClassCastException instead of reaching the null check.
            ConstraintLayout flStatement = ViewBindings.findChildViewById(rootView, id);
            if (flStatement == null) {
                break missingId;
            }

            id = R.id.frg_customer_feedback_agency_chooser;
            TextView frgCustomerFeedbackAgencyChooser = ViewBindings.findChildViewById(rootView, id);
            if (frgCustomerFeedbackAgencyChooser == null) {
                break missingId;
            }

            id = R.id.frg_customer_feedback_agency_chooser_loader;
            View frgCustomerFeedbackAgencyChooserLoader = ViewBindings.findChildViewById(rootView, id);
            if (frgCustomerFeedbackAgencyChooserLoader == null) {
                break missingId;
            }
            // The nested binding is made only after the included view is known to exist, so
            // GeneralLoadingBinding.bind is never handed null here.
            GeneralLoadingBinding binding_frgCustomerFeedbackAgencyChooserLoader = GeneralLoadingBinding.bind(frgCustomerFeedbackAgencyChooserLoader);

            id = R.id.frg_customer_feedback_city_chooser;
            TextView frgCustomerFeedbackCityChooser = ViewBindings.findChildViewById(rootView, id);
            if (frgCustomerFeedbackCityChooser == null) {
                break missingId;
            }

            id = R.id.frg_customer_feedback_description;
            AppCompatEditText frgCustomerFeedbackDescription = ViewBindings.findChildViewById(rootView, id);
            if (frgCustomerFeedbackDescription == null) {
                break missingId;
            }

            id = R.id.frg_customer_feedback_district_chooser;
            TextView frgCustomerFeedbackDistrictChooser = ViewBindings.findChildViewById(rootView, id);
            if (frgCustomerFeedbackDistrictChooser == null) {
                break missingId;
            }

            id = R.id.frg_customer_feedback_ratio;
            AppCompatRatingBar frgCustomerFeedbackRatio = ViewBindings.findChildViewById(rootView, id);
            if (frgCustomerFeedbackRatio == null) {
                break missingId;
            }

            id = R.id.frg_customer_feedback_send;
            AppCompatButton frgCustomerFeedbackSend = ViewBindings.findChildViewById(rootView, id);
            if (frgCustomerFeedbackSend == null) {
                break missingId;
            }

            id = R.id.frg_customer_feedback_service_chooser;
            TextView frgCustomerFeedbackServiceChooser = ViewBindings.findChildViewById(rootView, id);
            if (frgCustomerFeedbackServiceChooser == null) {
                break missingId;
            }

            id = R.id.frg_customer_feedback_service_chooser_loader;
            View frgCustomerFeedbackServiceChooserLoader = ViewBindings.findChildViewById(rootView, id);
            if (frgCustomerFeedbackServiceChooserLoader == null) {
                break missingId;
            }
            GeneralLoadingBinding binding_frgCustomerFeedbackServiceChooserLoader = GeneralLoadingBinding.bind(frgCustomerFeedbackServiceChooserLoader);

            id = R.id.imBackCustomerFeedback;
            AppCompatImageView imBackCustomerFeedback = ViewBindings.findChildViewById(rootView, id);
            if (imBackCustomerFeedback == null) {
                break missingId;
            }

            id = R.id.textView3;
            TextView textView3 = ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) {
                break missingId;
            }

            id = R.id.textView4;
            TextView textView4 = ViewBindings.findChildViewById(rootView, id);
            if (textView4 == null) {
                break missingId;
            }

            id = R.id.tv_rate;
            TextView tvRate = ViewBindings.findChildViewById(rootView, id);
            if (tvRate == null) {
                break missingId;
            }

            // Every lookup above succeeded; the cast of rootView to ScrollView is the last check
            // before the constructor receives the root, both nested bindings and the remaining
            // views.
            return new FrgCustomerFeedbackBinding((ScrollView) rootView, flStatement,
                    frgCustomerFeedbackAgencyChooser, binding_frgCustomerFeedbackAgencyChooserLoader,
                    frgCustomerFeedbackCityChooser, frgCustomerFeedbackDescription,
                    frgCustomerFeedbackDistrictChooser, frgCustomerFeedbackRatio, frgCustomerFeedbackSend,
                    frgCustomerFeedbackServiceChooser, binding_frgCustomerFeedbackServiceChooserLoader,
                    imBackCustomerFeedback, textView3, textView4, tvRate);
        }
        // Example: with frg_customer_feedback_description absent, the break leaves id equal to
        // R.id.frg_customer_feedback_description, getResourceName gives its full name in
        // package:id/entry form, and the message ends with that name.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is unchecked, so neither bind nor inflate has to declare it, and it
        // reaches the caller of inflate unchanged.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
