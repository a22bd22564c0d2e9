/*
 * Base for one banner page that advances the carousel on a timer and owns the loader and retry
 * views. When the pager makes this page visible, a runnable is posted on the main looper that asks
 * the parent Banner to slide on after getShowTime milliseconds, and pausing cancels it. Subclasses
 * override onTryAgainClick to reload, and prepareArgs packs a banner's image link and target link
 * into the arguments they read.
 */
package com.mitarel.myhormuud.dashboard.home.banner;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.mitarel.myhormuud.R;
import com.mitarel.myhormuud.dashboard.home.banner.model.BannerDomainModel;

public abstract class AbsBannerFragment extends Fragment implements View.OnClickListener {
    public static final String BUNDLE_LINK = "BUNDLE_LINK";
    public static final String BUNDLE_IMAGE_LINK = "BUNDLE_IMAGE_LINK";
    protected Handler mHandler = new Handler(Looper.getMainLooper());
    protected Runnable mRunnable = () -> scheduleNext();

    protected View bannerLoader;
    protected View bannerTryAgain;
    protected Button btnTryAgain;

    protected void scheduleNext() {
        // Nothing happens if the fragment is not hosted inside a Banner parent.
        if (getParentFragment() != null && getParentFragment() instanceof Banner) {
            ((Banner) getParentFragment()).onSlideToNext();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bannerLoader = view.findViewById(R.id.bannerLoader);
        bannerTryAgain = view.findViewById(R.id.bannerTryAgain);
        btnTryAgain = view.findViewById(R.id.btnTryAgain);
        btnTryAgain.setOnClickListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        mHandler.removeCallbacks(mRunnable);
    }


    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // Removing before posting keeps at most one pending slide, so becoming visible again
        // restarts the 5000 ms countdown instead of queuing a second one.
        if (menuVisible) {
            mHandler.removeCallbacks(mRunnable);
            mHandler.postDelayed(mRunnable, getShowTime());
        }
    }

    protected long getShowTime() {
        return 5000;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnTryAgain) {
            onTryAgainClick();
        }
    }

    protected void onTryAgainClick() {

    }

    public static Bundle prepareArgs(BannerDomainModel model) {

        Bundle bundle = new Bundle();
        // model.uri must be non-null, since toString is called on it.
        bundle.putString(AbsBannerFragment.BUNDLE_IMAGE_LINK, model.uri.toString());

        bundle.putString(AbsBannerFragment.BUNDLE_LINK, model.path);

        return bundle;
    }
}
