/*
 * Supplies the banner carousel's pages from an in-memory list of BannerDomainModel. getCount is
 * the list size, and getItem builds a new fragment for a position, choosing the image or video
 * kind from the model's type and filling in its arguments. The list grows through add and empties
 * through clear, and the authorization string set beforehand is passed only to video pages.
 */
package com.mitarel.myhormuud.dashboard.home.banner;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.mitarel.myhormuud.dashboard.buybundles.adapter.CustomFragmentStatePagerAdapter;
import com.mitarel.myhormuud.dashboard.home.banner.image.ImageBannerFragment;
import com.mitarel.myhormuud.dashboard.home.banner.model.BannerDomainModel;
import com.mitarel.myhormuud.dashboard.home.banner.video.VideoBannerFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class BannerPagerAdapter extends CustomFragmentStatePagerAdapter {
    private List<BannerDomainModel> mBanners = new ArrayList<>();
    private String mAuthorization;

    public BannerPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setAuthorization(String authorization) {
        mAuthorization = authorization;
    }

    @Override
    public Fragment getItem(int position) {
        BannerDomainModel model = mBanners.get(position);
        Bundle bundle = AbsBannerFragment.prepareArgs(model);

        Fragment fragment;
        // Only the exact string IMAGE gives an image page; any other type, null included, becomes
        // a video page.
        if ("IMAGE".equals(model.type)) {
            fragment = new ImageBannerFragment();
        } else {
            fragment = new VideoBannerFragment();
            bundle.putString("", mAuthorization);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return mBanners.size();
    }

    /**
     * Neither add nor clear notifies the pager, so a caller that changes the list must call
     * notifyDataSetChanged before the new count shows.
     */
    public void add(Collection<BannerDomainModel> banners) {
        mBanners.addAll(banners);
    }

    public void add(BannerDomainModel banner) {
        mBanners.add(banner);
    }

    public void clear() {
        mBanners.clear();
    }
}
