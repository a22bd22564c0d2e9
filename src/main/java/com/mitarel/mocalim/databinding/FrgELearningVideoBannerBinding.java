/*
 * Binds the video banner layout: a ConstraintLayout root with a SurfaceView and two included
 * sub-layouts. Each included sub-layout is wrapped in its own binding object rather than stored as
 * a bare view. inflate builds the tree and passes it to bind. bind finds each included root by id,
 * hands it to that sub-layout's bind, and builds the holder only after all three lookups succeed.
 */
package com.mitarel.mocalim.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.mocalim.R;
import com.mitarel.shirkadaapp.core.databinding.InclBannerLoaderBinding;
import com.mitarel.shirkadaapp.core.databinding.InclBannerTryAgainBinding;

public final class FrgELearningVideoBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the included loader layout's binding, not a single view. That layout's own children are
   * reached through this object.
   */
  @NonNull
  public final InclBannerLoaderBinding bannerLoader;

  @NonNull
  public final InclBannerTryAgainBinding bannerTryAgain;

  @NonNull
  public final SurfaceView svBanner;

  private FrgELearningVideoBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull InclBannerLoaderBinding bannerLoader,
      @NonNull InclBannerTryAgainBinding bannerTryAgain, @NonNull SurfaceView svBanner) {
    this.rootView = rootView;
    this.bannerLoader = bannerLoader;
    this.bannerTryAgain = bannerTryAgain;
    this.svBanner = svBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgELearningVideoBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is created detached, with no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgELearningVideoBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters, and attaching is left to the branch below.
    View root = inflater.inflate(R.layout.frg_e_learning_video_banner, parent, false);
    // Calling addView on a null parent fails, so a true flag needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgELearningVideoBannerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.bannerLoader;
      // Read as a plain View because it is the root of an included layout, which is passed on to
      // that layout's own bind.
      View bannerLoader = ViewBindings.findChildViewById(rootView, id);
      if (bannerLoader == null) {
        break missingId;
      }
      // The nested binding is built right after its view is found. If that nested bind throws, the
      // lookups after it never run.
      InclBannerLoaderBinding bindingBannerLoader = InclBannerLoaderBinding.bind(bannerLoader);

      id = R.id.bannerTryAgain;
      View bannerTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (bannerTryAgain == null) {
        break missingId;
      }
      // Follows the same order as the loader above: find the included root, then bind it before
      // moving to the next id.
      InclBannerTryAgainBinding bindingBannerTryAgain = InclBannerTryAgainBinding.bind(bannerTryAgain);

      id = R.id.svBanner;
      SurfaceView svBanner = ViewBindings.findChildViewById(rootView, id);
      if (svBanner == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, so bind accepts only this layout's root view.
      return new FrgELearningVideoBannerBinding((ConstraintLayout) rootView,
          bindingBannerLoader, bindingBannerTryAgain, svBanner);
    }
    // Reached only through a break, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
