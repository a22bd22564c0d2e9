/*
 * Pairs a list of banners with an authorization string.
 */
package com.mitarel.myhormuud.dashboard.home.banner.model;

import java.util.List;

public class BannerResponseModel {
    public List<BannerDomainModel> mBanners;
    public String mAuthorization;
}
