/*
 * Shows one image banner. It loads the image link from its arguments into ivBanner with the app's
 * shared Picasso, showing the loader while loading and the retry view on failure. Tapping the
 * image forwards the banner's link to the parent Banner, and tapping retry reloads through the
 * base class's onTryAgainClick hook.
 */
package com.mitarel.myhormuud.dashboard.home.banner.image;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mitarel.myhormuud.R;
import com.mitarel.myhormuud.MitarelApp;
import com.mitarel.myhormuud.dashboard.home.banner.AbsBannerFragment;
import com.mitarel.myhormuud.dashboard.home.banner.Banner;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class ImageBannerFragment extends AbsBannerFragment {

    private ImageView ivBanner;
    private Picasso mPicasso;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPicasso = MitarelApp.getInjector().getPicasso();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frg_image_banner, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ivBanner = view.findViewById(R.id.ivBanner);
        ivBanner.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loading starts here, after onViewCreated has found ivBanner and the base class has found
        // the loader and retry views.
        loadImage();
    }

    private void loadImage() {
        String link = getArguments().getString(BUNDLE_IMAGE_LINK, "");
        // Each load first shows the loader and hides retry, so a retry starts again from the
        // loading state.
        bannerLoader.setVisibility(View.VISIBLE);
        bannerTryAgain.setVisibility(View.GONE);
        mPicasso.load(link).into(ivBanner, new Callback() {
            @Override
            public void onSuccess() {
                bannerLoader.setVisibility(View.GONE);
                bannerTryAgain.setVisibility(View.GONE);
            }

            @Override
            public void onError(Exception e) {
                bannerLoader.setVisibility(View.GONE);
                bannerTryAgain.setVisibility(View.VISIBLE);
            }
        });
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivBanner) {
            // The click is dropped when the parent is not a Banner, and a missing link arrives as
            // an empty string.
            if (getParentFragment() != null && getParentFragment() instanceof Banner) {
                ((Banner) getParentFragment()).onBannerClick(getArguments().getString(BUNDLE_LINK, ""));
            }
        } else {
            // Other clicks, such as the retry button, go to the base handler.
            super.onClick(v);
        }
    }

    @Override
    protected void onTryAgainClick() {
        super.onTryAgainClick();
        loadImage();
    }
}
