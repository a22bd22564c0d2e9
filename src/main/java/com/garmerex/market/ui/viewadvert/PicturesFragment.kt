/*
 * Full-screen viewer for the pictures of an advert passed in the arguments bundle. The view setup
 * wires the prev, next and back buttons and slide changes, and onActivityCreated then builds the
 * adapter from the advert's image links and selects the starting slide. Every button press or
 * slide change reruns updateControlButtons, which reads the adapter count. The adapter must
 * therefore be set before any of them fire. The loader hooks are inert because no loader is ever
 * created.
 */
package com.garmerex.market.ui.viewadvert

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.loader.content.Loader
import com.garmerex.market.R
import com.garmerex.market.core.BaseMarketFragment
import com.garmerex.market.ui.adverts.loader.model.AdvertModel
import com.garmerex.market.ui.viewadvert.adapter.SliderImageDataAdapter
import ss.com.bannerslider.Slider

class PicturesFragment : BaseMarketFragment() {

    private var mCurrentAdvert: AdvertModel = AdvertModel()

    private lateinit var mSliderImageAdapter: SliderImageDataAdapter
    private lateinit var mSlider: Slider
    private lateinit var ibNext: ImageButton
    private lateinit var ibPrev: ImageButton

    /**
     * Argument keys: ADVERT holds the AdvertModel parcelable, and BUNDLE_POSITION holds the index
     * of the slide to show first.
     */
    companion object {
        const val ADVERT = "ADVERT"
        const val BUNDLE_POSITION = "BUNDLE_POSITION"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mUseParrentToolbar = false
    }

    override fun onCreateFragmentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater!!.inflate(R.layout.frg_pictures, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mSlider = view.findViewById(R.id.frg_view_advert_banner)
        ibPrev = view.findViewById(R.id.ib_prev)
        ibNext = view.findViewById(R.id.ib_next)
        ibPrev.setOnClickListener {
            // The bounds check keeps the index at zero or above, alongside disabling the button at
            // the first slide.
            if (mSlider.selectedSlidePosition > 0) {
                mSlider.setSelectedSlide(mSlider.selectedSlidePosition - 1)
                updateControlButtons()
            }
        }
        ibNext.setOnClickListener {
            // Reads mSliderImageAdapter, which exists only after onActivityCreated has found an
            // advert in the arguments.
            if (mSlider.selectedSlidePosition < mSliderImageAdapter.itemCount - 1) {
                mSlider.setSelectedSlide(mSlider.selectedSlidePosition + 1)
                updateControlButtons()
            }
        }
        // Swipes also refresh the buttons, keeping them in step with the selected slide.
        mSlider.setSlideChangeListener {
            updateControlButtons()
        }
        view.findViewById<ImageButton>(R.id.ib_back).setOnClickListener {
            activity?.onBackPressed()
        }
    }

    // Dims and disables the prev/next buttons at the ends of the slider
    private fun updateControlButtons(){
        if (mSlider.selectedSlidePosition == 0) {
            ibPrev.alpha = 0.5f
            ibPrev.isEnabled = false
        } else {
            ibPrev.alpha = 1f
            ibPrev.isEnabled = true
        }

        // With 3 images the last index is 2, so at position 2 the next button is dimmed to half
        // alpha and disabled.
        if (mSlider.selectedSlidePosition == mSliderImageAdapter.itemCount - 1) {
            ibNext.alpha = 0.5f
            ibNext.isEnabled = false
        } else {
            ibNext.alpha = 1f
            ibNext.isEnabled = true
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // The toolbar stays hidden; back navigation goes through ib_back instead.
        mToolbar.visibility = View.GONE
        super.onActivityCreated(savedInstanceState)
        // The result defaults to cancelled, so the caller receives RESULT_CANCELED when this
        // screen closes unless the result is set again later.
        activity?.setResult(Activity.RESULT_CANCELED)
        mToolbar.setOnMenuItemClickListener(this)
        if (arguments != null) {
            val parcelable = arguments!!.getParcelable<AdvertModel>(ADVERT)
            if (parcelable != null) {
                mCurrentAdvert = parcelable
                mSliderImageAdapter = SliderImageDataAdapter(parcelable.prepareImageLinks())
                mSlider.setAdapter(mSliderImageAdapter)
                // Jumps to the requested slide without animation; a missing key makes getInt
                // return 0, and null arguments fall back to 0 as well.
                mSlider.setSelectedSlide(arguments?.getInt(BUNDLE_POSITION) ?: 0, false)
                // A single image needs no navigation, so both arrows are removed rather than
                // dimmed, and updateControlButtons is not called.
                if (mSliderImageAdapter.itemCount == 1) {
                    ibPrev.visibility = View.GONE
                    ibNext.visibility = View.GONE
                } else {
                    updateControlButtons()
                }
            }
        }
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        return false
    }

    override fun onLoadSuccess(loader: Loader<*>?, data: Any?) {
        showContent()
    }

    /**
     * Returns null because this screen's data comes from the arguments and nothing is loaded.
     */
    override fun createLoader(id: Int, args: Bundle?): Loader<*>? {
        return null
    }

    override fun onLoaderReseted(loader: Loader<*>?) {}

    override fun onLoaderDataLoading(id: Int, loader: Loader<*>?) {}
}
