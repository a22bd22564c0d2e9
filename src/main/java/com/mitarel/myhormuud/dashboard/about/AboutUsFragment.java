/*
 * Shows a static about screen: an HTML-formatted text resource rendered into a TextView and a
 * fixed version label, with the toolbar made visible. Nothing is loaded, so createLoader returns
 * null and every loader callback is empty. The nested AboutUsCommand opens the screen under the
 * key "about_us" and is Parcelable. It carries only the state its base class writes, so it can be
 * passed between Android components and rebuilt there.
 */
package com.mitarel.myhormuud.dashboard.about;

import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.loader.content.Loader;

import com.mitarel.myhormuud.R;
import com.mitarel.myhormuud.dashboard.BaseDashboardFragment;

public class AboutUsFragment extends BaseDashboardFragment
{
    @Override
    protected View onCreateFragmentView(LayoutInflater inflater, ViewGroup group, Bundle bundle)
    {
        // Passes the container only for layout parameters; false keeps the inflater from attaching
        // the view, since the fragment framework attaches the returned view itself.
        return inflater.inflate(R.layout.frg_about_us, group, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        TextView textView = view.findViewById(R.id.text);
        // The string resource holds HTML markup, which Html.fromHtml turns into styled text before
        // display.
        textView.setText(Html.fromHtml(getString(R.string.frg_title_about_text)));
        TextView versionName = view.findViewById(R.id.tvVersion);
        versionName.setText("Version 1.1.4");
        // setFlagSystem runs only on API 23 (Marshmallow) and later; older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            setFlagSystem();
    }

    @Override
    protected Loader createLoader(int id, Bundle bundle)
    {
        // Returning null means this screen never provides a loader, which is why the load
        // callbacks below do nothing.
        return null;
    }

    @Override
    protected void onLoadSuccess(Loader loader, Object data)
    {

    }

    @Override
    protected void onLoaderReseted(Loader loader)
    {

    }


    @Override
    protected int getFragmentTitle()
    {
        return (R.string.frg_title_about_us);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Unlike the account balance screens, which hide mToolbar, this screen keeps it shown so
        // the title from getFragmentTitle is visible.
        mToolbar.setVisibility(View.VISIBLE);
    }


    @Override
    public void onResume()
    {
        super.onResume();
    
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }
    
    @Override
    public boolean onMenuItemClick(MenuItem item)
    {
        return (false);
    }
    
    
    @Override
    protected void onLoaderDataLoading(int id, Loader loader)
    {
    
    }
    
    /**
     * Command that produces a fresh AboutUsFragment; the key "about_us" goes to the base command,
     * and no arguments are added.
     */
    public static class AboutUsCommand extends BaseDashboardFragment.BaseOpenCommand
    {
        public AboutUsCommand()
        {
            super("about_us");
        }
    
        @Override
        public Fragment createFragment()
        {
            return (new AboutUsFragment());
        }
    
        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
            super.writeToParcel(dest, flags);
        }
    
        /**
         * Parcel constructor used by CREATOR; it restores only the base command's state, matching
         * writeToParcel, which adds nothing.
         */
        protected AboutUsCommand(Parcel in)
        {
            super(in);
        }
    
        @Override
        public int describeContents()
        {
            // Zero means the parcel holds no file descriptors.
            return (0);
        }
    
        /**
         * Android requires this static CREATOR to rebuild the command from a Parcel.
         */
        public static final Parcelable.Creator<AboutUsCommand> CREATOR = new Parcelable.Creator<AboutUsCommand>()
        {
            @Override
            public AboutUsCommand createFromParcel(Parcel in)
            {
                return (new AboutUsCommand(in));
            }
        
            @Override
            public AboutUsCommand[] newArray(int size)
            {
                return (new AboutUsCommand[size]);
            }
        };
    }
}
