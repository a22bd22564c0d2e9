/*
 * Binds the R.layout.frg_video_banner layout, a ConstraintLayout root holding two included
 * sub-layouts and a SurfaceView. For each include, bind first finds the include's root by id and
 * then wraps it in that layout's own binding class. The two include fields therefore expose nested
 * bindings rather than raw views. Lookups stop at the first absent id and throw a
 * NullPointerException naming it.
 */
package com.mitarel.myhormuud.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.myhormuud.R;
import com.mitarel.shirkadaapp.core.databinding.InclBannerLoaderBinding;
import com.mitarel.shirkadaapp.core.databinding.InclBannerTryAgainBinding;

public final class FrgVideoBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding built from the view with id bannerLoader; the included layout's children are
   * reached through it.
   */
  @NonNull
  public final InclBannerLoaderBinding bannerLoader;

  @NonNull
  public final InclBannerTryAgainBinding bannerTryAgain;

  @NonNull
  public final SurfaceView svBanner;

  private FrgVideoBannerBinding(@NonNull ConstraintLayout rootView,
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
  public static FrgVideoBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgVideoBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frg_video_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgVideoBannerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.bannerLoader;
      // Looked up as a plain View because only the include's id is known at this level; its typed
      // children come from InclBannerLoaderBinding.bind.
      View bannerLoader = ViewBindings.findChildViewById(rootView, id);
      if (bannerLoader == null) {
        break missingId;
      }
      // Runs only after the include root was found, and before id moves on to the next lookup.
      InclBannerLoaderBinding binding_bannerLoader = InclBannerLoaderBinding.bind(bannerLoader);

      id = R.id.bannerTryAgain;
      View bannerTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (bannerTryAgain == null) {
        break missingId;
      }
      InclBannerTryAgainBinding binding_bannerTryAgain = InclBannerTryAgainBinding.bind(bannerTryAgain);

      id = R.id.svBanner;
      SurfaceView svBanner = ViewBindings.findChildViewById(rootView, id);
      if (svBanner == null) {
        break missingId;
      }

      // Throws ClassCastException if the passed root is not a ConstraintLayout.
      return new FrgVideoBannerBinding((ConstraintLayout) rootView, binding_bannerLoader,
          binding_bannerTryAgain, svBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
