// Stand-in for ss.com.bannerslider.Slider of the banner-slider library
// (com.ss.bannerslider:bannerslider, served by no registry here): a view that shows the
// adapter's slides one at a time (swiped through a ViewPager2), keeps the selected position and
// reports slide changes and clicks on a slide.
package ss.com.bannerslider;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import ss.com.bannerslider.adapters.SliderAdapter;
import ss.com.bannerslider.viewholder.ImageSlideViewHolder;

public class Slider extends FrameLayout {

    public interface OnSlideChangeListener {
        void onSlideChange(int position);
    }

    public interface OnSlideClickListener {
        void onSlideClick(int position);
    }

    private static ImageLoadingService imageLoadingService;

    private final ViewPager2 pager;
    private OnSlideChangeListener slideChangeListener;
    private OnSlideClickListener slideClickListener;
    /** The slider's content description, carried by the slides, which take the taps. */
    private final CharSequence slideDescription;

    public Slider(Context context) {
        this(context, null);
    }

    /**
     * The library's own slider_ XML attributes (indicators, looping, interval) are not read here:
     * this stub draws no indicators, and its slides neither loop nor advance on their own. Only
     * the content description is read, and it is moved from the slider onto each slide.
     */
    public Slider(Context context, AttributeSet attrs) {
        super(context, attrs);
        slideDescription = getContentDescription();
        setContentDescription(null);
        pager = new ViewPager2(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                if (slideChangeListener != null) slideChangeListener.onSlideChange(position);
            }
        });
    }

    /** Sets the loader through which all slides load their images. */
    public static void init(ImageLoadingService service) {
        imageLoadingService = service;
    }

    public static ImageLoadingService getImageLoadingService() {
        return imageLoadingService;
    }

    public void setAdapter(SliderAdapter adapter) {
        pager.setAdapter(new Slides(adapter));
    }

    public int getSelectedSlidePosition() {
        return pager.getCurrentItem();
    }

    public void setSelectedSlide(int position) {
        setSelectedSlide(position, true);
    }

    public void setSelectedSlide(int position, boolean animate) {
        pager.setCurrentItem(position, animate);
    }

    public void setSlideChangeListener(OnSlideChangeListener listener) {
        slideChangeListener = listener;
    }

    public void setOnSlideClickListener(OnSlideClickListener listener) {
        slideClickListener = listener;
    }

    /** The pages of the ViewPager2: one ImageView per slide of the SliderAdapter. */
    private class Slides extends RecyclerView.Adapter<ImageSlideViewHolder> {
        private final SliderAdapter adapter;

        Slides(SliderAdapter adapter) {
            this.adapter = adapter;
        }

        @NonNull
        @Override
        public ImageSlideViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView image = new ImageView(parent.getContext());
            image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setContentDescription(slideDescription);
            ImageSlideViewHolder holder = new ImageSlideViewHolder(image);
            image.setOnClickListener(v -> {
                int position = holder.getBindingAdapterPosition();
                if (slideClickListener != null && position != RecyclerView.NO_POSITION) {
                    slideClickListener.onSlideClick(position);
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull ImageSlideViewHolder holder, int position) {
            adapter.onBindImageSlide(position, holder);
        }

        @Override
        public int getItemCount() {
            return adapter.getItemCount();
        }
    }
}
