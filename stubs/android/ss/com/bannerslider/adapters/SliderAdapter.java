// Stand-in for ss.com.bannerslider.adapters.SliderAdapter of the banner-slider library
// (com.ss.bannerslider:bannerslider, served by no registry here): tells the Slider how many
// slides there are and binds each one.
package ss.com.bannerslider.adapters;

import ss.com.bannerslider.viewholder.ImageSlideViewHolder;

public abstract class SliderAdapter {
    public abstract int getItemCount();

    public abstract void onBindImageSlide(int position, ImageSlideViewHolder imageSlideViewHolder);
}
