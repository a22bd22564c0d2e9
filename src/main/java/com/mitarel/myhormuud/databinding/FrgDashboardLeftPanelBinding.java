/*
 * Connects the drawer's account panel layout to code: inflate builds
 * R.layout.frg_dashboard_left_panel, and bind finds the circular avatar image and the two account
 * text views under its LinearLayout root. The binding is built only when all three are found;
 * otherwise bind throws and names the first missing id.
 */
package com.mitarel.myhormuud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.myhormuud.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FrgDashboardLeftPanelBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The lookup casts to CircleImageView from the de.hdodenhof library, so a plain ImageView at
     * this id fails with ClassCastException.
     */
    @NonNull
    public final CircleImageView frgDashboardLeftPanelAccountAvatar;
    @NonNull
    public final AppCompatTextView frgDashboardLeftPanelAccountName;
    @NonNull
    public final AppCompatTextView frgDashboardLeftPanelAccountNumber;

    private FrgDashboardLeftPanelBinding(@NonNull LinearLayout rootView,
                                         @NonNull CircleImageView frgDashboardLeftPanelAccountAvatar,
                                         @NonNull AppCompatTextView frgDashboardLeftPanelAccountName,
                                         @NonNull AppCompatTextView frgDashboardLeftPanelAccountNumber) {
        this.rootView = rootView;
        this.frgDashboardLeftPanelAccountAvatar = frgDashboardLeftPanelAccountAvatar;
        this.frgDashboardLeftPanelAccountName = frgDashboardLeftPanelAccountName;
        this.frgDashboardLeftPanelAccountNumber = frgDashboardLeftPanelAccountNumber;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FrgDashboardLeftPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrgDashboardLeftPanelBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // Inflates without attaching so that bind receives the LinearLayout root; if
        // attachToParent is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.frg_dashboard_left_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrgDashboardLeftPanelBinding bind(@NonNull View rootView) {
        // Set before each lookup, so a break leaves it on the view that was not found.
        int id;
        missingId:

        {
            id = R.id.frg_dashboard_left_panel_account_avatar;
            CircleImageView frgDashboardLeftPanelAccountAvatar = ViewBindings.findChildViewById(rootView, id);
            if (frgDashboardLeftPanelAccountAvatar == null) {
                break missingId;
            }

            id = R.id.frg_dashboard_left_panel_account_name;
            AppCompatTextView frgDashboardLeftPanelAccountName = ViewBindings.findChildViewById(rootView, id);
            if (frgDashboardLeftPanelAccountName == null) {
                break missingId;
            }

            id = R.id.frg_dashboard_left_panel_account_number;
            AppCompatTextView frgDashboardLeftPanelAccountNumber = ViewBindings.findChildViewById(rootView, id);
            if (frgDashboardLeftPanelAccountNumber == null) {
                break missingId;
            }

            // The cast happens only after all three lookups pass; a root that is not a
            // LinearLayout throws ClassCastException here.
            return new FrgDashboardLeftPanelBinding((LinearLayout) rootView,
                    frgDashboardLeftPanelAccountAvatar, frgDashboardLeftPanelAccountName,
                    frgDashboardLeftPanelAccountNumber);
        }
        // Example: with the avatar present but frg_dashboard_left_panel_account_name absent, id
        // holds the name view's id and the NullPointerException message ends with its resource
        // name; the account number view is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
