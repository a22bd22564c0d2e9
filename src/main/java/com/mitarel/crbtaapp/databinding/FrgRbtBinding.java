/*
 * Binds the frg_rbt layout's views to typed fields, using the same path as the other bindings: an
 * inflate overload inflates the layout, then bind resolves 16 required children in declaration
 * order. If a lookup returns null, bind stops at that view and throws a NullPointerException with
 * the resource name of its id. If every lookup succeeds, it casts the root to ConstraintLayout and
 * passes the root and all children to the private constructor. The fields are final, so a binding
 * always refers to one inflated view tree.
 */
package com.mitarel.crbtaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.crbtaapp.R;

public final class FrgRbtBinding implements ViewBinding {
  /**
   * The top of the frg_rbt tree; an inflated root that is not a ConstraintLayout makes bind throw
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imGift;

  @NonNull
  public final AppCompatImageView imMyRbtPlayer;

  @NonNull
  public final AppCompatImageView imPause;

  @NonNull
  public final AppCompatImageView imPlay;

  /**
   * Typed as FrameLayout, unlike the other im fields, which are AppCompatImageView, so image
   * methods such as setImageResource are not available on it.
   */
  @NonNull
  public final FrameLayout imPlayMyRbt;

  @NonNull
  public final LinearLayout llGiftMyRbt;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final ProgressBar pbLoadingSong;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final AppCompatTextView timeLeft;

  @NonNull
  public final AppCompatTextView timeRight;

  @NonNull
  public final TextView titleGift;

  @NonNull
  public final AppCompatTextView titleMyRbt;

  @NonNull
  public final AppCompatTextView tvSong;

  @NonNull
  public final AppCompatTextView tvToneNotFound;

  /**
   * A ConstraintLayout Group; its visibility is applied to all the views it references, so
   * changing one member's visibility directly may be overridden by the group.
   */
  @NonNull
  public final Group wgGroup;

  private FrgRbtBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView imGift,
      @NonNull AppCompatImageView imMyRbtPlayer, @NonNull AppCompatImageView imPause,
      @NonNull AppCompatImageView imPlay, @NonNull FrameLayout imPlayMyRbt,
      @NonNull LinearLayout llGiftMyRbt, @NonNull ProgressBar pbLoading,
      @NonNull ProgressBar pbLoadingSong, @NonNull SeekBar seekBar,
      @NonNull AppCompatTextView timeLeft, @NonNull AppCompatTextView timeRight,
      @NonNull TextView titleGift, @NonNull AppCompatTextView titleMyRbt,
      @NonNull AppCompatTextView tvSong, @NonNull AppCompatTextView tvToneNotFound,
      @NonNull Group wgGroup) {
    this.rootView = rootView;
    this.imGift = imGift;
    this.imMyRbtPlayer = imMyRbtPlayer;
    this.imPause = imPause;
    this.imPlay = imPlay;
    this.imPlayMyRbt = imPlayMyRbt;
    this.llGiftMyRbt = llGiftMyRbt;
    this.pbLoading = pbLoading;
    this.pbLoadingSong = pbLoadingSong;
    this.seekBar = seekBar;
    this.timeLeft = timeLeft;
    this.timeRight = timeRight;
    this.titleGift = titleGift;
    this.titleMyRbt = titleMyRbt;
    this.tvSong = tvSong;
    this.tvToneNotFound = tvToneNotFound;
    this.wgGroup = wgGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is neither attached nor given layout params from a
   * container.
   */
  @NonNull
  public static FrgRbtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgRbtBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false even when attaching, because with true the inflater returns parent,
    // and bind would then look for children under the wrong view; parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.frg_rbt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches only the descendants of rootView, never rootView itself.
   */
  @NonNull
  public static FrgRbtBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // If several views are missing, the exception names the first in this sequence; for example,
      // with both tvSong and pbLoading absent, it names pbLoading.
      id = R.id.imGift;
      AppCompatImageView imGift = ViewBindings.findChildViewById(rootView, id);
      if (imGift == null) {
        break missingId;
      }

      id = R.id.imMyRbtPlayer;
      AppCompatImageView imMyRbtPlayer = ViewBindings.findChildViewById(rootView, id);
      if (imMyRbtPlayer == null) {
        break missingId;
      }

      id = R.id.imPause;
      AppCompatImageView imPause = ViewBindings.findChildViewById(rootView, id);
      if (imPause == null) {
        break missingId;
      }

      id = R.id.imPlay;
      AppCompatImageView imPlay = ViewBindings.findChildViewById(rootView, id);
      if (imPlay == null) {
        break missingId;
      }

      id = R.id.imPlayMyRbt;
      FrameLayout imPlayMyRbt = ViewBindings.findChildViewById(rootView, id);
      if (imPlayMyRbt == null) {
        break missingId;
      }

      id = R.id.llGiftMyRbt;
      LinearLayout llGiftMyRbt = ViewBindings.findChildViewById(rootView, id);
      if (llGiftMyRbt == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.pbLoadingSong;
      ProgressBar pbLoadingSong = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadingSong == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.timeLeft;
      AppCompatTextView timeLeft = ViewBindings.findChildViewById(rootView, id);
      if (timeLeft == null) {
        break missingId;
      }

      id = R.id.timeRight;
      AppCompatTextView timeRight = ViewBindings.findChildViewById(rootView, id);
      if (timeRight == null) {
        break missingId;
      }

      id = R.id.titleGift;
      TextView titleGift = ViewBindings.findChildViewById(rootView, id);
      if (titleGift == null) {
        break missingId;
      }

      id = R.id.titleMyRbt;
      AppCompatTextView titleMyRbt = ViewBindings.findChildViewById(rootView, id);
      if (titleMyRbt == null) {
        break missingId;
      }

      id = R.id.tvSong;
      AppCompatTextView tvSong = ViewBindings.findChildViewById(rootView, id);
      if (tvSong == null) {
        break missingId;
      }

      id = R.id.tvToneNotFound;
      AppCompatTextView tvToneNotFound = ViewBindings.findChildViewById(rootView, id);
      if (tvToneNotFound == null) {
        break missingId;
      }

      id = R.id.wgGroup;
      Group wgGroup = ViewBindings.findChildViewById(rootView, id);
      if (wgGroup == null) {
        break missingId;
      }

      // Runs only after all 16 children were found; this is the only place rootView is cast.
      return new FrgRbtBinding((ConstraintLayout) rootView, imGift, imMyRbtPlayer, imPause, imPlay,
          imPlayMyRbt, llGiftMyRbt, pbLoading, pbLoadingSong, seekBar, timeLeft, timeRight,
          titleGift, titleMyRbt, tvSong, tvToneNotFound, wgGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null keeps callers from holding a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
