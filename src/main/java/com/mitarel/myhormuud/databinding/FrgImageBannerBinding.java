/*
 * Binds the frg_image_banner layout: a ConstraintLayout root holding an ImageView and two included
 * layouts. Each included layout is wrapped in its own binding from the core module's databinding
 * package. bind looks up the three children by id in order and hands each include's root view to
 * that binding's bind. It constructs the holder only when all three are found; a missing id throws
 * NullPointerException naming it.
 */
package com.mitarel.myhormuud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.myhormuud.R;
import com.mitarel.shirkadaapp.core.databinding.InclBannerLoaderBinding;
import com.mitarel.shirkadaapp.core.databinding.InclBannerTryAgainBinding;

public final class FrgImageBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final InclBannerLoaderBinding bannerLoader;

  @NonNull
  public final InclBannerTryAgainBinding bannerTryAgain;

  @NonNull
  public final ImageView ivBanner;

  private FrgImageBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull InclBannerLoaderBinding bannerLoader,
      @NonNull InclBannerTryAgainBinding bannerTryAgain, @NonNull ImageView ivBanner) {
    this.rootView = rootView;
    this.bannerLoader = bannerLoader;
    this.bannerTryAgain = bannerTryAgain;
    this.ivBanner = ivBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgImageBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgImageBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frg_image_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgImageBannerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id set for the error below.
    int id;
    missingId: {
      // The id is the include's id in this layout, so the lookup returns the included layout's
      // root view. That view is then wrapped by the nested binding below.
      id = R.id.bannerLoader;
      View bannerLoader = ViewBindings.findChildViewById(rootView, id);
      if (bannerLoader == null) {
        break missingId;
      }
      InclBannerLoaderBinding bannerLoaderBinding = InclBannerLoaderBinding.bind(bannerLoader);

      id = R.id.bannerTryAgain;
      View bannerTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (bannerTryAgain == null) {
        break missingId;
      }
      // Both nested bindings are built before ivBanner is checked, so they are created even when
      // the image view turns out to be missing.
      InclBannerTryAgainBinding bannerTryAgainBinding = InclBannerTryAgainBinding.bind(bannerTryAgain);

      id = R.id.ivBanner;
      ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      // The fields expose the nested bindings, not the raw include views. The views inside are
      // reached through bannerLoader and bannerTryAgain.
      return new FrgImageBannerBinding((ConstraintLayout) rootView, bannerLoaderBinding,
          bannerTryAgainBinding, ivBanner);
    }
    // Reached only through a break, with id holding the first absent view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
