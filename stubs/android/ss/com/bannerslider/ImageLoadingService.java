// Stand-in for ss.com.bannerslider.ImageLoadingService of the banner-slider library
// (com.ss.bannerslider:bannerslider, served by no registry here): the image loader that
// Slider.init receives and through which every slide loads its picture.
package ss.com.bannerslider;

import android.widget.ImageView;

public interface ImageLoadingService {
    void loadImage(String url, ImageView imageView);

    void loadImage(int resource, ImageView imageView);

    void loadImage(String url, int placeHolder, int errorDrawable, ImageView imageView);
}
