/*
 * Holds home screen data. The user getters read through to the profile set by the loader, and the
 * banner image and forward URL are set alongside it. isOldestVersion compares a stored latest
 * version with a fixed threshold.
 */
package com.mitarel.myhormuud.dashboard.home.loader.model;

import com.mitarel.myhormuud.BuildConfig;
import com.mitarel.myhormuud.dashboard.account.loader.model.account.AccountData;
import com.mitarel.myhormuud.dashboard.buybundles.loader.model.BuyBundleServerItem;
import com.mitarel.myhormuud.dashboard.profile.loader.model.ProfileDataModel;
import com.mitarel.shirkadaapp.core.BaseSomnetNetworkModel;

public class HomeDataModel extends BaseSomnetNetworkModel {

    private ProfileDataModel mProfile;
    private AccountData mAccData;
    private boolean mHasMarketSubscr;
    private BuyBundleServerItem[] mRecharges;

    private String mBannerImg;
    private String mForwardUrl;

    /**
     * Marks that no latest version has been set, which makes isOldestVersion return false.
     */
    public static final int VERSION_APP_UNDEFINED = -1;

    private Integer mLatestVersion = VERSION_APP_UNDEFINED;

    public HomeDataModel() {
    }

    /**
     * This and the next three getters dereference mProfile, so they throw a NullPointerException
     * until setProfile has been called with a non-null profile.
     */
    public String getUserAvatar() {
        return mProfile.getAvatarUrl();
    }

    public String getUserName() {
        return mProfile.getUserName();
    }

    public String getUserPhone() {
        return mProfile.getPhoneNumber();
    }

    public String getDateOfBirth() {
        return mProfile.getDate();
    }

    public String getForwardUrl() {
        return mForwardUrl;
    }

    public void setProfile(ProfileDataModel profile) {
        mProfile = profile;
    }

    public void setBannerImg(String bannerImg) {
        mBannerImg = bannerImg;
    }

    public void setForwardUrl(String forwardUrl) {
        mForwardUrl = forwardUrl;
    }

    public void setLatestVersion(int latestVersion) {
        mLatestVersion = latestVersion;
    }

    /**
     * True only when a latest version was set, BuildConfig.HAS_LIVE is true, and the version is
     * above 7. For example, 8 gives true, while 7 or the undefined -1 gives false.
     */
    public boolean isOldestVersion() {
        return (mLatestVersion != VERSION_APP_UNDEFINED) && BuildConfig.HAS_LIVE
                && (7 < mLatestVersion);
    }

    public String getBannerImg() {
        return mBannerImg;
    }
}
