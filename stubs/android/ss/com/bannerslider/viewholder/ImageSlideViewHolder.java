// Stand-in for ss.com.bannerslider.viewholder.ImageSlideViewHolder of the banner-slider library
// (com.ss.bannerslider:bannerslider, served by no registry here): one slide, an ImageView whose
// picture is loaded through the ImageLoadingService given to Slider.init.
package ss.com.bannerslider.viewholder;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import ss.com.bannerslider.Slider;

public class ImageSlideViewHolder extends RecyclerView.ViewHolder {
    public final ImageView imageView;

    public ImageSlideViewHolder(ImageView imageView) {
        super(imageView);
        this.imageView = imageView;
    }

    public void bindImageSlide(String imageUrl) {
        if (imageUrl != null) Slider.getImageLoadingService().loadImage(imageUrl, imageView);
    }
}
