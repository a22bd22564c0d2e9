/*
 * Plays one video banner in a SurfaceView, streaming the link from the fragment arguments with an
 * Authorization header taken from the same arguments. A MediaPlayer is created in
 * onActivityCreated, then prepared asynchronously from onResume. Playback starts only once the
 * player is prepared and the fragment is the visible page, and whichever of the two happens last
 * calls playVideo. A tap on the surface hands the banner's link to a parent Banner fragment.
 */
package com.mitarel.myhormuud.dashboard.home.banner.video;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;

import com.mitarel.myhormuud.R;
import com.mitarel.myhormuud.dashboard.home.banner.AbsBannerFragment;
import com.mitarel.myhormuud.dashboard.home.banner.Banner;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class VideoBannerFragment extends AbsBannerFragment {

    public static final String BUNDLE_HEADER = "";

    private SurfaceView svBanner;

    private MediaPlayer mMediaPlayer;
    /**
     * Guards setDisplay so that each player is attached to a surface only once.
     */
    private boolean mSurfaceInited;

    private boolean mPrepared = false;
    private boolean mOnFront = false;

    private Map<String, String> mHeaders;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frg_video_banner, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        svBanner = view.findViewById(R.id.svBanner);
        svBanner.setOnClickListener(this);
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // Cancels any mRunnable still queued on mHandler, whether the page is being shown or
        // hidden.
        mOnFront = menuVisible;
        mHandler.removeCallbacks(mRunnable);

        if (menuVisible) {
            playVideo();
        }
    }

    private void playVideo() {
        // Both flags are needed: prepared alone may mean the page is off screen, and visible alone
        // means prepareAsync has not finished. If the page becomes visible first, the prepared
        // listener starts playback later.
        if (mOnFront && mPrepared) {
            mMediaPlayer.start();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        createMediaPlayer();

        // The callback attaches the first player once the surface exists. A player built after a
        // pause may find the surface already valid with no new surfaceCreated, so
        // prepareMediaPlayer attaches it directly.
        svBanner.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                if (!mSurfaceInited) {
                    mSurfaceInited = true;

                    mMediaPlayer.setDisplay(holder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {

            }
        });

        // The headers must exist before onResume passes them to setDataSource.
        mHeaders = new HashMap<>();
        String bundleHeader = getArguments().getString(BUNDLE_HEADER, "");
        mHeaders.put("Authorization", bundleHeader);
    }

    /**
     * Create media player.
     */
    private void createMediaPlayer() {
        mMediaPlayer = new MediaPlayer();

        // Returning true marks the error as handled, so MediaPlayer does not also call the
        // completion listener and scheduleNext does not run.
        mMediaPlayer.setOnErrorListener((mp, what, extra) -> {
            bannerLoader.setVisibility(View.GONE);
            bannerTryAgain.setVisibility(View.VISIBLE);
            return true;
        });

        mMediaPlayer.setOnPreparedListener(mp -> {
            mPrepared = true;

            bannerLoader.setVisibility(View.GONE);
            bannerTryAgain.setVisibility(View.GONE);

            playVideo();
        });
        mMediaPlayer.setOnCompletionListener(mp -> scheduleNext());
    }

    @Override
    public void onResume() {
        super.onResume();

        prepareMediaPlayer();
    }

    @Override
    public void onPause() {
        super.onPause();

        // The player is released on every pause. Clearing both flags lets onResume build and
        // prepare a new player, and lets it be attached to the current or next surface.
        mPrepared = false;
        mSurfaceInited = false;
        mMediaPlayer.release();
        mMediaPlayer = null;
    }

    private void prepareMediaPlayer() {
        // With no player, a new one is built. If the surface is already valid, it is attached
        // right away instead of waiting for surfaceCreated.
        if (mMediaPlayer == null) {
            createMediaPlayer();
            Surface surface = svBanner.getHolder().getSurface();
            if (surface != null && surface.isValid()) {
                mSurfaceInited = true;
                mMediaPlayer.setDisplay(svBanner.getHolder());
            }
        }

        if (mPrepared) return;

        String link = getArguments().getString("BUNDLE_IMAGE_LINK", "");
        Uri uri = Uri.parse(link);

        bannerLoader.setVisibility(View.VISIBLE);
        bannerTryAgain.setVisibility(View.GONE);

        // prepareAsync returns at once, and the prepared listener later hides the loader. An
        // IOException from setDataSource shows the retry view instead.
        try {
            mMediaPlayer.setDataSource(getContext(), uri, mHeaders);
            mMediaPlayer.prepareAsync();
        } catch (IOException e) {
            bannerLoader.setVisibility(View.GONE);
            bannerTryAgain.setVisibility(View.VISIBLE);

            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.svBanner) {
            if (getParentFragment() != null && getParentFragment() instanceof Banner) {
                ((Banner) getParentFragment()).onBannerClick(getArguments().getString("BUNDLE_LINK", ""));
            }
        } else {
            super.onClick(v);
        }
    }
}
