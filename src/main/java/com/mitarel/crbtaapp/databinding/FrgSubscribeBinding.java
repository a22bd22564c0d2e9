/*
 * Binds the six required child views of the frg_subscribe layout, whose root is a FrameLayout, to
 * typed fields. The inflate overloads inflate the layout, attach it to a parent only on request,
 * and pass it to bind. bind resolves each id in turn, throws a NullPointerException naming the
 * first one missing, and otherwise builds the immutable binding.
 */
package com.mitarel.crbtaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.crbtaapp.R;

public final class FrgSubscribeBinding implements ViewBinding {
  /**
   * Typed as FrameLayout, which bind casts to, so a layout with another root type throws
   * ClassCastException in bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView imLogo;

  @NonNull
  public final LinearLayoutCompat llSignIn;

  @NonNull
  public final AppCompatImageView logoCrbt;

  /**
   * Typed as AppCompatImageView, unlike the ProgressBar pbLoading fields of the player bindings,
   * so ProgressBar methods such as setProgress cannot be called on it.
   */
  @NonNull
  public final AppCompatImageView pbLoading;

  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final TextView tvSubscribe;

  /**
   * Private, so a binding exists only after bind has found all six views.
   */
  private FrgSubscribeBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView imLogo,
      @NonNull LinearLayoutCompat llSignIn, @NonNull AppCompatImageView logoCrbt,
      @NonNull AppCompatImageView pbLoading, @NonNull AppCompatTextView tvPrice,
      @NonNull TextView tvSubscribe) {
    this.rootView = rootView;
    this.imLogo = imLogo;
    this.llSignIn = llSignIn;
    this.logoCrbt = logoCrbt;
    this.pbLoading = pbLoading;
    this.tvPrice = tvPrice;
    this.tvSubscribe = tvSubscribe;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to calling the three-argument overload with a null parent and no attaching.
   */
  @NonNull
  public static FrgSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; addView below does the attaching, so the view
    // passed to bind is always the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.frg_subscribe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the ids in declaration order, stopping at the first null, so the error names the
   * earliest missing view.
   */
  @NonNull
  public static FrgSubscribeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.imLogo;
      AppCompatImageView imLogo = ViewBindings.findChildViewById(rootView, id);
      if (imLogo == null) {
        break missingId;
      }

      id = R.id.llSignIn;
      LinearLayoutCompat llSignIn = ViewBindings.findChildViewById(rootView, id);
      if (llSignIn == null) {
        break missingId;
      }

      id = R.id.logoCrbt;
      AppCompatImageView logoCrbt = ViewBindings.findChildViewById(rootView, id);
      if (logoCrbt == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      AppCompatImageView pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      AppCompatTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvSubscribe;
      TextView tvSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribe == null) {
        break missingId;
      }

      // Reached only when all six lookups returned views; the FrameLayout cast is the last check
      // before construction.
      return new FrgSubscribeBinding((FrameLayout) rootView, imLogo, llSignIn, logoCrbt, pbLoading,
          tvPrice, tvSubscribe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so it propagates out of bind and out of both inflate overloads to the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
