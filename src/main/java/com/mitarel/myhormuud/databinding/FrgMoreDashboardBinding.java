/*
 * Wraps the views of the frg_more_dashboard layout in one object, so callers reach them through
 * typed final fields instead of repeated id lookups. Both inflate overloads end in bind, and a
 * caller can also pass an already inflated tree straight to bind. bind looks up each required
 * child by id in a fixed order and stops at the first one it cannot find, throwing with that
 * view's resource name. When every view is present, bind casts the root to ScrollView and hands
 * everything to the private constructor, which keeps the references for the object's lifetime.
 */
package com.mitarel.myhormuud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.myhormuud.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds references only and changes no view state, so two instances bound to the same tree point
 * at the same views.
 */
public final class FrgMoreDashboardBinding implements ViewBinding {
    /**
     * Private and exposed through getRoot, typed as ScrollView to match the cast in bind.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * Each public field is assigned once in the constructor and is non-null there, because bind
     * throws before constructing if any lookup returns null.
     */
    @NonNull
    public final ConstraintLayout clLocation;

    @NonNull
    public final AppCompatTextView frgProfileDashboardViewAddress;

    @NonNull
    public final CircleImageView frgProfileDashboardViewAvatar;

    /**
     * Declared as a plain TextView, unlike its AppCompatTextView neighbours. findChildViewById
     * returns a generic type, so a view whose class doesn't fit a field's declared type fails with
     * a ClassCastException at its assignment in bind, not with the missing-view message.
     */
    @NonNull
    public final TextView frgProfileDashboardViewDate;

    @NonNull
    public final AppCompatTextView frgProfileDashboardViewUserName;

    @NonNull
    public final LinearLayout llBannerSuccess;

    @NonNull
    public final AppCompatTextView tvAboutUs;

    @NonNull
    public final AppCompatTextView tvAppVersion;

    @NonNull
    public final AppCompatTextView tvEditProfile;

    @NonNull
    public final AppCompatTextView tvInviteFriend;

    @NonNull
    public final AppCompatTextView tvLanguage;

    @NonNull
    public final AppCompatTextView tvLocation;

    @NonNull
    public final AppCompatTextView tvLogout;

    @NonNull
    public final AppCompatTextView tvMyMarket;

    @NonNull
    public final AppCompatTextView tvMyStatus;

    @NonNull
    public final AppCompatTextView tvPhoneNumber;

    @NonNull
    public final AppCompatTextView tvStatement;

    /**
     * Private, so bind in this class is the only way to get an instance; it stores its arguments
     * without checks and relies on bind having rejected nulls.
     */
    private FrgMoreDashboardBinding(@NonNull ScrollView rootView,
            @NonNull ConstraintLayout clLocation,
            @NonNull AppCompatTextView frgProfileDashboardViewAddress,
            @NonNull CircleImageView frgProfileDashboardViewAvatar,
            @NonNull TextView frgProfileDashboardViewDate,
            @NonNull AppCompatTextView frgProfileDashboardViewUserName,
            @NonNull LinearLayout llBannerSuccess, @NonNull AppCompatTextView tvAboutUs,
            @NonNull AppCompatTextView tvAppVersion, @NonNull AppCompatTextView tvEditProfile,
            @NonNull AppCompatTextView tvInviteFriend, @NonNull AppCompatTextView tvLanguage,
            @NonNull AppCompatTextView tvLocation, @NonNull AppCompatTextView tvLogout,
            @NonNull AppCompatTextView tvMyMarket, @NonNull AppCompatTextView tvMyStatus,
            @NonNull AppCompatTextView tvPhoneNumber, @NonNull AppCompatTextView tvStatement) {
        // The arguments must follow the order of the call in bind exactly: most parameters share
        // the type AppCompatTextView, so a swap would still compile but wire the wrong view to a
        // field.
        this.rootView = rootView;
        this.clLocation = clLocation;
        this.frgProfileDashboardViewAddress = frgProfileDashboardViewAddress;
        this.frgProfileDashboardViewAvatar = frgProfileDashboardViewAvatar;
        this.frgProfileDashboardViewDate = frgProfileDashboardViewDate;
        this.frgProfileDashboardViewUserName = frgProfileDashboardViewUserName;
        this.llBannerSuccess = llBannerSuccess;
        this.tvAboutUs = tvAboutUs;
        this.tvAppVersion = tvAppVersion;
        this.tvEditProfile = tvEditProfile;
        this.tvInviteFriend = tvInviteFriend;
        this.tvLanguage = tvLanguage;
        this.tvLocation = tvLocation;
        this.tvLogout = tvLogout;
        this.tvMyMarket = tvMyMarket;
        this.tvMyStatus = tvMyStatus;
        this.tvPhoneNumber = tvPhoneNumber;
        this.tvStatement = tvStatement;
    }

    /**
     * Returns the root given to bind; the narrower ScrollView return type is allowed as a
     * covariant override of ViewBinding.getRoot.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the layout_ attributes on the XML root are not resolved against
     * any container; use the three-argument overload when they matter.
     */
    @NonNull
    public static FrgMoreDashboardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrgMoreDashboardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false even when attaching, so inflate returns the layout's own root rather than
        // the parent. Giving the parent still lets it create the root's layout params, and the
        // addView below does the attaching.
        View root = inflater.inflate(R.layout.frg_more_dashboard, parent, false);
        // A true attachToParent needs a non-null parent; with a null parent the addView call
        // throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attaching, so if a view is missing the exception is thrown while the
        // root is already inside parent.
        return bind(root);
    }

    @NonNull
    public static FrgMoreDashboardBinding bind(@NonNull View rootView) {
        // Holds the id being looked up; after a break it still names the missing view, which the
        // code after the block reports.
        int id;
        // Each failed lookup breaks to the throw below, so only the first missing view is reported
        // and later ones are never looked up. Example: if tvLanguage is absent, the ten lookups
        // before it succeed, id is R.id.tvLanguage at the break, and the message names that id.
        missingId: {
            id = R.id.clLocation;
            // findChildViewById returns null when no view under rootView has this id, and that
            // null sends control to the throw.
            ConstraintLayout clLocation = ViewBindings.findChildViewById(rootView, id);
            if (clLocation == null) {
                break missingId;
            }

            id = R.id.frg_profile_dashboard_view_address;
            AppCompatTextView frgProfileDashboardViewAddress = ViewBindings.findChildViewById(rootView, id);
            if (frgProfileDashboardViewAddress == null) {
                break missingId;
            }

            id = R.id.frg_profile_dashboard_view_avatar;
            CircleImageView frgProfileDashboardViewAvatar = ViewBindings.findChildViewById(rootView, id);
            if (frgProfileDashboardViewAvatar == null) {
                break missingId;
            }

            id = R.id.frg_profile_dashboard_view_date;
            TextView frgProfileDashboardViewDate = ViewBindings.findChildViewById(rootView, id);
            if (frgProfileDashboardViewDate == null) {
                break missingId;
            }

            id = R.id.frg_profile_dashboard_view_user_name;
            AppCompatTextView frgProfileDashboardViewUserName = ViewBindings.findChildViewById(rootView, id);
            if (frgProfileDashboardViewUserName == null) {
                break missingId;
            }

            id = R.id.llBannerSuccess;
            LinearLayout llBannerSuccess = ViewBindings.findChildViewById(rootView, id);
            if (llBannerSuccess == null) {
                break missingId;
            }

            id = R.id.tvAboutUs;
            AppCompatTextView tvAboutUs = ViewBindings.findChildViewById(rootView, id);
            if (tvAboutUs == null) {
                break missingId;
            }

            id = R.id.tvAppVersion;
            AppCompatTextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvAppVersion == null) {
                break missingId;
            }

            id = R.id.tvEditProfile;
            AppCompatTextView tvEditProfile = ViewBindings.findChildViewById(rootView, id);
            if (tvEditProfile == null) {
                break missingId;
            }

            id = R.id.tvInviteFriend;
            AppCompatTextView tvInviteFriend = ViewBindings.findChildViewById(rootView, id);
            if (tvInviteFriend == null) {
                break missingId;
            }

            id = R.id.tvLanguage;
            AppCompatTextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
            if (tvLanguage == null) {
                break missingId;
            }

            id = R.id.tvLocation;
            AppCompatTextView tvLocation = ViewBindings.findChildViewById(rootView, id);
            if (tvLocation == null) {
                break missingId;
            }

            id = R.id.tvLogout;
            AppCompatTextView tvLogout = ViewBindings.findChildViewById(rootView, id);
            if (tvLogout == null) {
                break missingId;
            }

            id = R.id.tvMyMarket;
            AppCompatTextView tvMyMarket = ViewBindings.findChildViewById(rootView, id);
            if (tvMyMarket == null) {
                break missingId;
            }

            id = R.id.tvMyStatus;
            AppCompatTextView tvMyStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvMyStatus == null) {
                break missingId;
            }

            id = R.id.tvPhoneNumber;
            AppCompatTextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvPhoneNumber == null) {
                break missingId;
            }

            id = R.id.tvStatement;
            AppCompatTextView tvStatement = ViewBindings.findChildViewById(rootView, id);
            if (tvStatement == null) {
                break missingId;
            }

            // Reached only when all 17 lookups succeeded. The cast throws a ClassCastException,
            // not the missing-view message, if the root of the layout is not a ScrollView.
            return new FrgMoreDashboardBinding((ScrollView) rootView, clLocation,
                    frgProfileDashboardViewAddress, frgProfileDashboardViewAvatar,
                    frgProfileDashboardViewDate, frgProfileDashboardViewUserName, llBannerSuccess,
                    tvAboutUs, tvAppVersion, tvEditProfile, tvInviteFriend, tvLanguage, tvLocation,
                    tvLogout, tvMyMarket, tvMyStatus, tvPhoneNumber, tvStatement);
        }
        // Turns the numeric id into its resource name, such as com.mitarel.myhormuud:id/tvLogout,
        // so the message names the view.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as a NullPointerException, so a caller catching it cannot
        // tell it from a null dereference by type alone, only by this message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
