/*
 * Callbacks through which banner pages ask their host to advance or to open a link.
 */
package com.mitarel.myhormuud.dashboard.home.banner;

public interface Banner {
    void onSlideToNext();

    void onBannerClick(String link);
}
