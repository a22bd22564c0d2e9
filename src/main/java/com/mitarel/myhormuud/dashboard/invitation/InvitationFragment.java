/*
 * Dashboard screen whose one action shares a plain-text message, built from a string resource and
 * the app's package name, through an ACTION_SEND intent. It uses no loader, so createLoader
 * returns null and the loader callbacks do nothing. The nested OpenCommand is a Parcelable command
 * that createFragment turns into a new instance of this fragment.
 */
package com.mitarel.myhormuud.dashboard.invitation;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.loader.content.Loader;

import com.mitarel.myhormuud.R;
import com.mitarel.myhormuud.dashboard.BaseDashboardFragment;

public class InvitationFragment extends BaseDashboardFragment implements View.OnClickListener {

    private Button btnShare;

    @Override
    protected View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frg_invitation, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The button is looked up after super.onViewCreated so the base class has finished its own
        // view setup first.
        btnShare = view.findViewById(R.id.btnShare);
        btnShare.setOnClickListener(this);
        // setFlagSystem is only called on API 23 (M) and newer; older versions skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setFlagSystem();
        }
    }

    @Override
    protected int getFragmentTitle() {
        return R.string.frg_home_invite_friend;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Returning false reports that no menu item was handled here.
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnShare) {
            prepareShare();
        }
    }

    private void prepareShare() {
        // The string resource is a format string, and the package name fills its argument.
        String appDownloadLink = getString(R.string.share_with_friend, getContext().getApplicationContext().getPackageName());
        // The intent is sent with startActivity directly, with no chooser wrapped around it.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, appDownloadLink);
        shareIntent.setType("text/plain");
        startActivity(shareIntent);
    }

    @Override
    protected Loader createLoader(int id, Bundle args) {
        // With no loader created, the empty loader callbacks below are never given data from this
        // fragment.
        return null;
    }

    @Override
    protected void onLoaderDataLoading(int id, Loader loader) {

    }

    @Override
    protected void onLoadSuccess(Loader loader, Object data) {

    }

    @Override
    protected void onLoaderReseted(Loader loader) {

    }

    /**
     * The "invitation" key is passed to BaseOpenCommand; all parcel state lives in the base class.
     */
    public static class OpenCommand extends BaseOpenCommand {
        /**
         * Parcelable needs a static CREATOR, which rebuilds the command through the protected
         * Parcel constructor.
         */
        public static final Parcelable.Creator<OpenCommand> CREATOR = new Parcelable.Creator<OpenCommand>() {
            @Override
            public OpenCommand createFromParcel(Parcel in) {
                return new OpenCommand(in);
            }

            @Override
            public OpenCommand[] newArray(int size) {
                return new OpenCommand[size];
            }
        };

        public OpenCommand() {
            super("invitation");
        }

        @Override
        public Fragment createFragment() {
            return new InvitationFragment();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Only base state is written, so the Parcel constructor must read nothing more than
            // super(in) does.
            super.writeToParcel(dest, flags);
        }

        protected OpenCommand(Parcel in) {
            super(in);
        }
    }

}
