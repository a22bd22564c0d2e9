/*
 * Shows the user's profile inside the dashboard. Once the activity is created it injects its
 * dependencies and starts the profile loader. While the loader runs it shows the loading state,
 * and on success it fills the views bound in onCreateFragmentView from a ProfileDataModel. The
 * edit button adds the edit-profile fragment to the parent DashboardFragment. OpenMyProfile is a
 * parcelable command that builds this fragment and links it to the profile navigation item.
 */
package com.mitarel.myhormuud.dashboard.profile;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.loader.content.Loader;

import com.mitarel.myhormuud.R;
import com.mitarel.myhormuud.MitarelApp;
import com.mitarel.myhormuud.dashboard.BaseDashboardFragment;
import com.mitarel.myhormuud.dashboard.DashboardFragment;
import com.mitarel.myhormuud.dashboard.profile.edit.EditProfileFragment;
import com.mitarel.myhormuud.dashboard.profile.loader.ProfileDataLoader;
import com.mitarel.myhormuud.dashboard.profile.loader.model.ProfileDataModel;
import com.mitarel.myhormuud.general.Utils;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

public class ProfileDashboardFragment extends BaseDashboardFragment implements View.OnClickListener {

    @Inject
    protected Picasso mPicasso;

    private ImageView mViewUserAvatar;
    private TextView mViewUserName;
    private TextView mViewDate;
    private TextView mEmail;
    private Button mEdit;
    private TextView mViewAddress;
    private TextView mEvcNumber;


    @Override
    protected void onLoadSuccess(final Loader loader, final Object data) {
        showContent();
        if (loader.getId() == R.id.frg_profile_dashboard_data_loader) {
            prepareScreen((ProfileDataModel) getData(data));
        }
    }

    private void prepareScreen(ProfileDataModel data) {
        // The default profile drawable is shown while the avatar loads and stays in place if
        // loading fails.
        mPicasso.load(data.getAvatarUrl()).error(R.drawable.ic_profile_default).placeholder(R.drawable.ic_profile_default).into(mViewUserAvatar);
        mViewUserName.setText(data.getUserName());
        mViewDate.setText(Utils.convertServerToInternalDate(data.getDate()));
        mEmail.setText(data.getEmail());
        mViewAddress.setText(data.getAddress());
        // The EVC number is written only when it is not empty, so an empty value leaves the view
        // with the text it already had.
        if (!TextUtils.isEmpty(data.getEvcNumber())) {
            mEvcNumber.setText(data.getEvcNumber());
        }
    }

    @Override
    protected void onLoadError(Loader loader, Object data) {
        // The base class handles the error first; showContent then replaces the loading state so
        // the screen does not stay on the loader.
        super.onLoadError(loader, data);
        showContent();
    }

    @Override
    protected void onLoaderDataLoading(final int id, final Loader loader) {
        showLoader();
    }

    @Override
    protected Loader createLoader(final int id, final Bundle args) {
        switch (id) {
            case R.id.frg_profile_dashboard_data_loader:
                return new ProfileDataLoader(getContext(), args, mDb, mApi);
        }
        return null;
    }

    @Override
    protected void onLoaderReseted(final Loader loader) {

    }

    @Override
    protected int getFragmentTitle() {
        return R.string.frg_dashboard_profile_title;
    }

    @Override
    protected View onCreateFragmentView(final LayoutInflater inflater,
                                        final ViewGroup container,
                                        final Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frg_profile_dashboard, container, false);
        mViewUserAvatar = v.findViewById(R.id.frg_profile_dashboard_view_avatar);
        // A null outline provider gives the avatar view no outline, so no elevation shadow is
        // drawn around it.
        mViewUserAvatar.setOutlineProvider(null);
        mViewUserName = v.findViewById(R.id.frg_profile_dashboard_view_user_name);
        mEvcNumber = v.findViewById(R.id.frg_profile_dashboard_view_evc_number);
        mViewDate = v.findViewById(R.id.frg_profile_dashboard_view_date);
        mEmail = v.findViewById(R.id.frg_profile_dashboard_view_email);
        mViewAddress = v.findViewById(R.id.frg_profile_dashboard_view_address);
        mEdit = v.findViewById(R.id.frg_profile_dashboard_view_edit);
        mEdit.setOnClickListener(this);
        return v;
    }

    @Override
    public boolean onMenuItemClick(final MenuItem item) {
        // No menu items are handled here; false leaves them to other handlers.
        return false;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection has to come before startLoader, because createLoader uses mDb and mApi and
        // prepareScreen uses mPicasso.
        MitarelApp.getInjector().inject(this);
        // The loader is started with null arguments.
        startLoader(R.id.frg_profile_dashboard_data_loader, null);
    }

    @Override
    public void onClick(final View v) {

        switch (v.getId()) {
            case R.id.frg_profile_dashboard_view_edit:
                openEditMode();
                break;
        }
    }

    private void openEditMode() {
        ((DashboardFragment) getParrentToolbarFragment()).addFragment(new EditProfileFragment.OpenEditProfile());
    }


    public static class OpenMyProfile extends BaseDashboardFragment.BaseOpenCommand {

        public OpenMyProfile() {
            // The tag and the dependent menu id go to the base command, which links this screen to
            // the profile navigation item.
            super("MY_PROFILE_FRAGMENT");
            setDependentMenuId(R.id.frg_dashboard_navigation_profile);
        }

        @Override
        public Fragment createFragment() {
            return new ProfileDashboardFragment();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // No extra state exists, so the parcel holds only what the base command writes.
            super.writeToParcel(dest, flags);
        }

        protected OpenMyProfile(Parcel in) {
            // Reads back exactly what the base writeToParcel wrote, so both sides follow the base
            // class format.
            super(in);
        }

        /**
         * Android uses this CREATOR to restore OpenMyProfile commands from a Parcel.
         */
        public static final Parcelable.Creator<OpenMyProfile> CREATOR = new Parcelable.Creator<OpenMyProfile>() {
            @Override
            public OpenMyProfile createFromParcel(Parcel source) {
                return new OpenMyProfile(source);
            }

            @Override
            public OpenMyProfile[] newArray(int size) {
                return new OpenMyProfile[size];
            }
        };
    }
}
