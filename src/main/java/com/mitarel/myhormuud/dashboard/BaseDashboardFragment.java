/*
 * Base for dashboard screens on the toolbar loader: it supplies the shared layout and back icon.
 * Once the activity exists it sets the toolbar title from each subclass's string resource. It also
 * offers helpers that switch the status bar between the primary colour and a light style. The
 * nested BaseOpenCommand is a Parcelable description of a screen to open, holding a tag, an
 * optional dependent menu id and a showing flag; subclasses supply the fragment and optional
 * arguments.
 */
package com.mitarel.myhormuud.dashboard;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.view.Window;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.mitarel.myhormuud.R;
import com.mitarel.myhormuud.core.BaseMitarelToolbarLoader;

public abstract class BaseDashboardFragment extends BaseMitarelToolbarLoader {

    @Override
    protected int getLayout() {
        return R.layout.fragment_base_dashboard;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getFragmentTitle must return a string resource id, since it is passed straight to
        // setTitle.
        getToolbar().setTitle(getFragmentTitle());
    }

    protected abstract int getFragmentTitle();

    public void setFlagSystem() {
        Window window = requireActivity().getWindow();
        View decorView = window.getDecorView();
        // SYSTEM_UI_FLAG_VISIBLE is 0, so this clears every UI flag, including the light status
        // bar flag set by setFlagLightStatus, giving light icons on the primary colour.
        int uiOptions = View.SYSTEM_UI_FLAG_VISIBLE;
        decorView.setSystemUiVisibility(uiOptions);

        window.setStatusBarColor(ContextCompat.getColor(requireActivity(),R.color.colorPrimary));
    }

    @Override
    public void setFlagLightStatus(){
        Window window = requireActivity().getWindow();
        View decorView = window.getDecorView();
        // All UI flags are replaced by the light status bar flag alone, so icons turn dark against
        // the white bar.
        int uiOptions = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decorView.setSystemUiVisibility(uiOptions);

        window.setStatusBarColor(ContextCompat.getColor(requireActivity(),R.color.color_white));
    }

    @Override
    protected int getBackDrawable() {
        return R.drawable.ic_baseline_remove_24;
    }

    public static abstract class BaseOpenCommand implements Parcelable {
        private String mTag;
        /**
         * Integer.MIN_VALUE marks that no dependent menu id has been set.
         */
        private int mMenuId = Integer.MIN_VALUE;
        private boolean mShowing;

        /**
         * Fields are read in the same order writeToParcel writes them (tag, menu id, showing
         * byte); changing one order without the other corrupts restored commands.
         */
        protected BaseOpenCommand(Parcel in) {
            mTag = in.readString();
            mMenuId = in.readInt();
            mShowing = in.readByte() != 0;
        }

        public BaseOpenCommand(String tag) {
            mTag = tag;
        }

        public final String getTag() {
            return mTag;
        }

        protected final void setDependentMenuId(int menuId) {
            mMenuId = menuId;
        }

        public final void setIsShowing(boolean isShowing) {
            mShowing = isShowing;
        }

        public final boolean isShowing() {
            return mShowing;
        }

        public final int getMenuId() {
            return mMenuId;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(mTag);
            dest.writeInt(mMenuId);
            dest.writeByte((byte) (mShowing ? 1 : 0));
        }

        public abstract Fragment createFragment();

        /**
         * Defaults to no arguments; subclasses override it to pass a Bundle to the created
         * fragment.
         */
        public Bundle getArgs() {
            return null;
        }
    }
}
