/*
 * Base fragment that inflates a layout with its own toolbar, a content frame, a loader panel and
 * an empty-message panel, and puts the subclass view from onCreateFragmentView into the frame.
 * showContent, showLoader and showEmptyMessage each make one panel visible and hide the other two.
 * With mUseParrentToolbar set, onActivityCreated picks up the parent ToolbarFragment's toolbar,
 * and later title calls are sent there. The class also turns runtime permission results into
 * granted, denied and all-granted callbacks, can start an immediate Play in-app update, and saves
 * search view state across recreation.
 */
package com.mitarel.library.toolbar;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.mitarel.library.R;

import java.util.ArrayList;
import java.util.List;

public abstract class ToolbarFragment extends Fragment implements Toolbar.OnMenuItemClickListener {

    protected final String BUNDLE_SEARCH_VIEW_STATE_TEXT = "BUNDLE_SEARCH_VIEW_STATE_TEXT";
    protected boolean mShowBackArrow;
    protected Toolbar mToolbar;
    /**
     * Must be set before onActivityCreated runs, since that is the only place the parent toolbar
     * is looked up.
     */
    protected boolean mUseParrentToolbar;
    protected Toolbar mParrentToolbar;
    protected String mSearchText = "";
    protected SearchView mSearchView;
    protected boolean mIsIconified;
    /**
     * Gates only showContent: when false, showContent changes no visibility, while showLoader and
     * showEmptyMessage still switch panels.
     */
    protected boolean showLoader;
    private final String BUNDLE_SEARCH_VIEW_STATE = "BUNDLE_SEARCH_VIEW_STATE";
    private boolean mAllowSearch = false;
    /**
     * One request code for both requestPermission variants, checked in onRequestPermissionsResult.
     */
    private final int CODE_PERMISSION_REQUEST = 1000;
    private ViewGroup mLoaderContainer;
    private View.OnClickListener mNavigationBackListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onNavigationBackClick();
        }
    };
    private View mEmptyMessageContainer;
    private TextView mEmptyMessageText;

    private ViewGroup mContent;
    private ToolbarFragment frgParentToolbar;
    private AppUpdateManager updateManager;

    public ToolbarFragment() {
        this.showLoader = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // isTrackUpdate is read only here, so requestUpdate works only in subclasses that return
        // true; otherwise updateManager stays null.
        if (isTrackUpdate()) {
            updateManager = AppUpdateManagerFactory.create(getContext());
        }
        mShowBackArrow = true;

        // Needed so the framework calls onCreateOptionsMenu, which fills the fragment's own
        // toolbar menu.
        setHasOptionsMenu(true);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    protected final AppCompatActivity getSupportActivity() {
        return (AppCompatActivity) getActivity();
    }

    /**
     * Unchecked cast: the caller's expected type is not verified, and a missing parent gives null.
     */
    protected final <T extends ToolbarFragment> T getParrentToolbarFragment() {
        Fragment frg = getParentFragment();
        return frg != null ? (T) frg : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View vu = inflater.inflate(getLayout(), container, false);
        // The search view defaults to iconified when there is no saved state.
        if (savedInstanceState != null) {
            mIsIconified = savedInstanceState.getBoolean(BUNDLE_SEARCH_VIEW_STATE);
        } else {
            mIsIconified = true;
        }

        // The layout from getLayout must contain one of these two frames and the loader,
        // empty-message and toolbar views; the calls below use them unchecked.
        mContent = vu.findViewById(R.id.fragment_frame_layout);
        if (mContent == null) {
            mContent = vu.findViewById(R.id.chat_fragment_container);
        }
        mLoaderContainer = vu.findViewById(R.id.fragment_toolbar_loader_container);
        mEmptyMessageContainer = vu.findViewById(R.id.fragment_toolbar_empty_message_container);
        mEmptyMessageText = vu.findViewById(R.id.fragment_toolbar_empty_message_text);
        // Clears the frame so the view from onCreateFragmentView ends up as its only child.
        mContent.removeAllViews();
        mToolbar = vu.findViewById(R.id.fragment_toolbar);
        mToolbar.setTitle(getActivity().getTitle());
        showBackBtn(mShowBackArrow);

        // frgParentToolbar is still null at this point, so this title lands on the fragment's own
        // toolbar.
        setTitle(getSupportActivity().getTitle());

        View contentView = onCreateFragmentView(inflater, container, savedInstanceState);
        if (contentView != null) {
            mContent.addView(contentView);
        }
        mEmptyMessageText.setText(getEmptyTextMessage());

        // Shows the content panel first; subclasses switch to the loader or empty message
        // afterwards.
        showContent();

        return vu;
    }

    protected String getEmptyTextMessage() {
        return "";
    }

    protected abstract View onCreateFragmentView(LayoutInflater inflater, ViewGroup container,
                                                 Bundle savedInstanceState);

    protected int getBackDrawable() {
        return R.drawable.ic_action_arrow_back;
    }

    /**
     * With show false, both the icon and the click listener are cleared, so a tap does nothing.
     */
    protected void showBackBtn(boolean show) {
        this.mShowBackArrow = show;
            mToolbar.setNavigationIcon(mShowBackArrow ?
                    getResources().getDrawable(getBackDrawable()) :
                    null);
        mToolbar.setNavigationOnClickListener(mShowBackArrow ? mNavigationBackListener : null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // This runs after onCreateView, so title calls made during view creation never reach the
        // parent toolbar.
        if (mUseParrentToolbar) {
            frgParentToolbar = getParrentToolbarFragment();
            if (frgParentToolbar != null) {
                mParrentToolbar = frgParentToolbar.getToolbar();
            }
        }
        // Restores the text saved in onSaveInstanceState; if no search view existed then,
        // getString returns null here.
        if (savedInstanceState != null) mSearchText =
                savedInstanceState.getString(BUNDLE_SEARCH_VIEW_STATE_TEXT);
    }

    protected int getLayout() {
        return R.layout.fragment_toolbar;
    }

    protected final Toolbar getParrentToolbar() {
        return mParrentToolbar;
    }

    protected final void showContent() {
        if(!showLoader){
            return;
        }

        mContent.setVisibility(View.VISIBLE);
        mLoaderContainer.setVisibility(View.GONE);
        mEmptyMessageContainer.setVisibility(View.GONE);
    }

    protected final void showEmptyMessage() {
        mEmptyMessageContainer.setVisibility(View.VISIBLE);
        mLoaderContainer.setVisibility(View.GONE);
        mContent.setVisibility(View.GONE);
    }

    protected final void showLoader() {
        mLoaderContainer.setVisibility(View.VISIBLE);
        mContent.setVisibility(View.GONE);
        mEmptyMessageContainer.setVisibility(View.GONE);
    }

    /**
     * Before Android M, permissions are granted at install time, so this returns true.
     */
    protected final boolean hasPermission(String permission) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                ActivityCompat.checkSelfPermission(getContext(), permission) ==
                        PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Requests only a permission that is missing; unlike the varargs variant, it does not call
     * onAllPermissionsGranted when the permission is already held.
     */
    protected final void requestPermission(String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(getContext(), permission) !=
                    PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{permission}, CODE_PERMISSION_REQUEST);
            }
        }
    }

    /**
     * Example: with CAMERA granted and LOCATION denied, only LOCATION is requested; when all are
     * already held, onAllPermissionsGranted runs at once with no dialog.
     */
    protected final void requestPermission(String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int len = permissions.length;
            List<String> notGrantedPermissions = new ArrayList<String>();
            for (int i = 0; i < len; i++) {
                if (ActivityCompat.checkSelfPermission(getContext(), permissions[i]) ==
                        PackageManager.PERMISSION_DENIED) {
                    notGrantedPermissions.add(permissions[i]);
                }
            }

            len = notGrantedPermissions.size();
            if (len > 0) {
                String[] permissionsToRequest = new String[len];
                notGrantedPermissions.toArray(permissionsToRequest);
                requestPermissions(permissionsToRequest, CODE_PERMISSION_REQUEST);
            } else {
                onAllPermissionsGranted();
            }
        } else {
            onAllPermissionsGranted();
        }
    }

    protected void onAllPermissionsGranted() {
    }

    protected void onPermissionDenied(String permission) {
    }

    protected void onPermissionGranted(String permission) {
    }

    protected void onNavigationBackClick() {
        // A parent ToolbarFragment decides instead of this one; whichever onBackPress returns true
        // lets the activity handle back.
        ToolbarFragment parentToolbarFragment = getParentFragment() != null && getParentFragment()
                instanceof ToolbarFragment ? (ToolbarFragment) getParentFragment() : null;

        if (parentToolbarFragment != null) {
            if (parentToolbarFragment.onBackPress()) getActivity().onBackPressed();
        } else if (onBackPress()) getActivity().onBackPressed();
    }

    /**
     * Subclasses return false to consume the back action themselves.
     */
    public boolean onBackPress() {
        return true;
    }

    /**
     * Final so every subclass goes through onCreateToolbarMenu; clearing first keeps items from
     * piling up each time the menu is rebuilt, and the framework's menu argument is not used.
     */
    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        Menu toolbarMenu = mToolbar.getMenu();
        toolbarMenu.clear();
        onCreateToolbarMenu(toolbarMenu, inflater);
    }

    protected void onCreateToolbarMenu(Menu menu, MenuInflater inflater) {
    }

    protected void setTitle(int resId) {

        // Titles go to the parent only after onActivityCreated has found it.
        if (frgParentToolbar != null && mUseParrentToolbar) {
            frgParentToolbar.setTitle(resId);
        } else {
            getToolbar().setTitle(resId);
        }
    }

    protected void setTitle(CharSequence title) {

        if (frgParentToolbar != null && mUseParrentToolbar) {
            frgParentToolbar.setTitle(title);
        } else {
            getToolbar().setTitle(title);
        }
    }

    public Toolbar getToolbar() {
        // Once a parent toolbar is found, it replaces this fragment's own toolbar for all callers.
        return mParrentToolbar == null ? mToolbar : mParrentToolbar;
    }

    protected boolean isTrackUpdate() {
        return false;
    }

    /**
     * Needs updateManager from onCreate; request code 1 is the value onActivityResult checks to
     * report the outcome.
     */
    protected void requestUpdate(AppUpdateInfo updateInfo) {
        try {
            updateManager.startUpdateFlowForResult(
                    // The update info returned by 'getAppUpdateInfo()'.
                    updateInfo,
                    // Or 'AppUpdateType.FLEXIBLE' for flexible updates.
                    AppUpdateType.IMMEDIATE,
                    // The current activity making the update request.
                    requireActivity(),
                    // Include a request code to later monitor this update request.
                    1);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
            onUpdateFailed();
        }
    }

    public void onUpdateSuccess() {

    }

    public void onUpdateFailed() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            // Any result other than RESULT_OK, including the user cancelling, counts as a failed
            // update.
            if (resultCode != Activity.RESULT_OK) {
                onUpdateFailed();
            } else {
                onUpdateSuccess();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Each entry fires its own granted or denied callback. successCount equals len only on the
        // last pass when every entry is granted, so onAllPermissionsGranted fires at most once;
        // for two permissions both granted, it fires after the second. An empty grantResults fires
        // nothing.
        if (requestCode == CODE_PERMISSION_REQUEST) {
            int successCount = 0;
            int len = grantResults.length;
            for (int i = 0; i < len; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    successCount++;
                    onPermissionGranted(permissions[i]);
                } else if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    onPermissionDenied(permissions[i]);
                }

                if (successCount == len) {
                    onAllPermissionsGranted();
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The query text is saved only while a search view exists; the iconified flag is always
        // saved.
        if (mSearchView != null) {
            mIsIconified = mSearchView.isIconified();
            outState.putString(BUNDLE_SEARCH_VIEW_STATE_TEXT,
                    mSearchView.getQuery().toString());
        }
        outState.putBoolean(BUNDLE_SEARCH_VIEW_STATE, mIsIconified);
    }
}
