/*
 * Splash screen that hides the toolbar and starts the auth-check loader once its activity is
 * created. An "ok" result in any letter case opens the dashboard and finishes this activity; any
 * other result swaps in the sign-in fragment. It can also build a version loader on request and
 * holds a non-cancelable update dialog that opens the app's store page.
 */
package com.mitarel.myhormuud.dashboard.splash;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.loader.content.Loader;

import com.mitarel.library.ActivityFragmentJongler;
import com.mitarel.myhormuud.R;
import com.mitarel.myhormuud.core.BaseMitarelToolbarLoader;
import com.mitarel.myhormuud.dashboard.DashboardFragment;
import com.mitarel.myhormuud.sign_in.FragmentSigIn;
import com.mitarel.myhormuud.sign_in.loader.AuthCheckLoader;
import com.mitarel.myhormuud.sign_in.loader.GetVersionLoader;

public class SplashFragment extends BaseMitarelToolbarLoader {

    @Override
    protected void onLoaderDataLoading(int loaderId, Loader loader) {

    }

    @Override
    protected void onLoadSuccess(Loader loader, Object data) {

        // Only the auth-check loader's result is acted on here.
        if (loader.getId() == R.id.frg_login_loader_check_auth) {

            String res = (String) getData(data);
            // The payload is cast to String and must be non-null; "OK" and "ok" both count as
            // signed in.
            if (res.equalsIgnoreCase("ok")) {
                openDashBoard();
            } else {

                showLogin();
            }
            resetLoader(loader.getId());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void showForceUpdateDialog() {

        // setCancelable(false) stops Back or an outside tap from dismissing the dialog, leaving
        // the update button as the only way out.
        AlertDialog alertDialog = new AlertDialog.Builder(requireContext())
                .setTitle(R.string.frg_splash_old_version_title)
                .setMessage(R.string.frg_splash_old_version_message)
                .setCancelable(false)
                .setPositiveButton(R.string.frg_splash_update_app, (dialogInterface, i) -> {

                    final String appPackageName = requireContext().getPackageName();
                    try {
                        // The market: scheme opens an installed store app. If no activity handles
                        // it, the catch opens the store's web page for the same package id.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                    }
                })
                .create();
        alertDialog.show();
    }

    private void showLogin() {

        // replace() targets act_login_root, so this fragment must be hosted in an activity whose
        // layout has that container.
        requireActivity().getSupportFragmentManager()
                .beginTransaction().replace(R.id.act_login_root, new FragmentSigIn()).commit();
    }

    @Nullable
    @Override
    protected Loader createLoader(int id, Bundle args) {

        // Two loader ids are recognized: the version loader also gets the API client, while the
        // auth check gets only mDb.
        if (id == R.id.loader_get_version) {
            return new GetVersionLoader(getContext(), args, mDb, mApi);
        } else if (id == R.id.frg_login_loader_check_auth) {
            return new AuthCheckLoader(getContext(), args, mDb);
        } else {
            return null;
        }
    }

    @Override
    protected void onLoaderReseted(Loader loader) {

    }

    @Override
    protected View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frg_splash_mitarel, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // setFlagLightStatus runs only on API 23 (M) and above, where light status bar icons
        // exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            setFlagLightStatus();
        }
        // hide tool bar
        getToolbar().setVisibility(View.GONE);
        // start loader
        startLoader(R.id.frg_login_loader_check_auth, null);
    }

    private void openDashBoard() {

        Intent intent = new Intent(getContext(), ActivityFragmentJongler.class);
        intent.putExtra(ActivityFragmentJongler.BUNDLE_FRAGMENT_CLASS, DashboardFragment.class.getName());
        // The flags clear any activities above an existing host instance, and finish() below
        // removes the splash activity so Back does not return to it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        getActivity().finish();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return false;
    }
}
