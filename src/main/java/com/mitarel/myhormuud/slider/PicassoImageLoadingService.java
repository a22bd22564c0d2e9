/*
 * Adapts a supplied Picasso instance to the banner slider's image loading interface, so a slider
 * built on that interface loads its images through Picasso. The two URL overloads apply an
 * ExifTransformation built from the application context and the parsed URL; the resource overload
 * does not.
 */
package com.mitarel.myhormuud.slider;

import android.net.Uri;
import android.widget.ImageView;

import com.mitarel.myhormuud.MitarelApp;
import com.mitarel.shirkadaapp.core.picasso.ExifTransformation;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import ss.com.bannerslider.ImageLoadingService;

public class PicassoImageLoadingService implements ImageLoadingService {

    private Picasso mPicasso;

    public PicassoImageLoadingService(Picasso picasso) {
        mPicasso = picasso;
    }

    @Override
    public void loadImage(String url, ImageView imageView) {
        // Keeps Picasso's default memory policy, so repeat loads of the same URL may come from the
        // memory cache.
        mPicasso.load(url)
                .transform(new ExifTransformation(MitarelApp.getApp(), Uri.parse(url)))
                .into(imageView);
    }

    @Override
    public void loadImage(int resource, ImageView imageView) {
        // NO_CACHE skips reading the memory cache and NO_STORE keeps the result out of it, so each
        // bind decodes the resource again.
        mPicasso.load(resource).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .into(imageView);
    }

    @Override
    public void loadImage(String url, int placeHolder, int errorDrawable, ImageView imageView) {
        // Shows the placeholder while loading and the error drawable on failure; like the resource
        // overload, it neither reads nor fills the memory cache.
        mPicasso.load(url)
                .placeholder(placeHolder)
                .error(errorDrawable)
                .transform(new ExifTransformation(MitarelApp.getApp(), Uri.parse(url)))
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .into(imageView);
    }
}
