/*
 * Feeds a fixed list of image links to a banner slider. The constructor copies the links into a
 * private list, and that list's size and positions drive the item count, binding and lookup.
 */
package com.garmerex.market.ui.viewadvert.adapter

import ss.com.bannerslider.adapters.SliderAdapter
import ss.com.bannerslider.viewholder.ImageSlideViewHolder

/**
 * Slider adapter that shows images from a list of image links.
 *
 */
class SliderImageDataAdapter(imageLinks: List<String>) : SliderAdapter() {

    private val mImages = arrayListOf<String>()

    init {
        mImages.addAll(imageLinks)
    }

    override fun getItemCount(): Int {
        return mImages.size
    }

    override fun onBindImageSlide(position: Int, imageSlideViewHolder: ImageSlideViewHolder?) {
        // A null holder is skipped. The position must be below the list size, or indexing throws.
        imageSlideViewHolder?.bindImageSlide(mImages[position])
    }

    fun getItem(position: Int): String = mImages[position]
}
