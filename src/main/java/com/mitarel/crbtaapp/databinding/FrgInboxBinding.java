/*
 * Wraps the views of the frg_inbox layout in one object whose final fields hold typed references
 * to nineteen of its descendant views, plus the root ConstraintLayout. Callers either inflate the
 * layout through one of the inflate methods or pass an already inflated view to bind. Both paths
 * end in bind, which looks up every required ID in a fixed order and hands the results to the
 * private constructor. A binding is only built when all views are present, so its fields need no
 * null checks. A layout missing any of them fails at bind time with a NullPointerException naming
 * the first absent ID.
 */
package com.mitarel.crbtaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.crbtaapp.R;

public final class FrgInboxBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is final and set exactly once by the constructor, so a binding's view
   * references never change after bind returns.
   */
  @NonNull
  public final ConstraintLayout clAreaInboxTones;

  @NonNull
  public final ConstraintLayout clAreaMyRtbPlayer;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final AppCompatImageView imPause;

  @NonNull
  public final AppCompatImageView imPlay;

  @NonNull
  public final FrameLayout imPlayMyRbt;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final ProgressBar pbLoadingSong;

  @NonNull
  public final RecyclerView rvInboxSong;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final AppCompatTextView timeLeft;

  @NonNull
  public final AppCompatTextView timeRight;

  @NonNull
  public final AppCompatTextView titleMyRbt;

  @NonNull
  public final AppCompatTextView tvDeleteAllTones;

  @NonNull
  public final AppCompatTextView tvMyRbt;

  @NonNull
  public final AppCompatTextView tvSong;

  @NonNull
  public final AppCompatTextView tvToneNotFound;

  @NonNull
  public final AppCompatTextView tvToneNotFoundGeneral;

  @NonNull
  public final AppCompatTextView tvVideoDownloaded;

  /**
   * Private so that bind is the only way to construct a binding. The parameter order here must
   * match the argument order in bind's return statement: many parameters share a type, such as the
   * eight AppCompatTextView values, so a swap would still compile but would wire the wrong view to
   * a field.
   */
  private FrgInboxBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAreaInboxTones, @NonNull ConstraintLayout clAreaMyRtbPlayer,
      @NonNull FrameLayout frameLayout, @NonNull AppCompatImageView imPause,
      @NonNull AppCompatImageView imPlay, @NonNull FrameLayout imPlayMyRbt,
      @NonNull ProgressBar pbLoading, @NonNull ProgressBar pbLoadingSong,
      @NonNull RecyclerView rvInboxSong, @NonNull SeekBar seekBar,
      @NonNull AppCompatTextView timeLeft, @NonNull AppCompatTextView timeRight,
      @NonNull AppCompatTextView titleMyRbt, @NonNull AppCompatTextView tvDeleteAllTones,
      @NonNull AppCompatTextView tvMyRbt, @NonNull AppCompatTextView tvSong,
      @NonNull AppCompatTextView tvToneNotFound, @NonNull AppCompatTextView tvToneNotFoundGeneral,
      @NonNull AppCompatTextView tvVideoDownloaded) {
    this.rootView = rootView;
    this.clAreaInboxTones = clAreaInboxTones;
    this.clAreaMyRtbPlayer = clAreaMyRtbPlayer;
    this.frameLayout = frameLayout;
    this.imPause = imPause;
    this.imPlay = imPlay;
    this.imPlayMyRbt = imPlayMyRbt;
    this.pbLoading = pbLoading;
    this.pbLoadingSong = pbLoadingSong;
    this.rvInboxSong = rvInboxSong;
    this.seekBar = seekBar;
    this.timeLeft = timeLeft;
    this.timeRight = timeRight;
    this.titleMyRbt = titleMyRbt;
    this.tvDeleteAllTones = tvDeleteAllTones;
    this.tvMyRbt = tvMyRbt;
    this.tvSong = tvSong;
    this.tvToneNotFound = tvToneNotFound;
    this.tvToneNotFoundGeneral = tvToneNotFoundGeneral;
    this.tvVideoDownloaded = tvVideoDownloaded;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating without a parent. The root then gets no layout params generated from a
   * container, and the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static FrgInboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgInboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the call returns the layout's own
    // root rather than parent. Parent is still passed so that the root's layout params are created
    // for that container type.
    View root = inflater.inflate(R.layout.frg_inbox, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Validates and binds an existing view tree. rootView must itself be a ConstraintLayout, because
   * it is cast to that type once every child lookup has succeeded.
   */
  @NonNull
  public static FrgInboxBinding bind(@NonNull View rootView) {
    // Holds the ID of the most recent lookup, so after a break it still names the view that was
    // not found.
    int id;
    // Each lookup in this labeled block breaks out as soon as a view is missing, and the lookups
    // after it are skipped. Only the first missing ID in this order is therefore reported; falling
    // through to the return means all nineteen were found.
    missingId: {
      id = R.id.clAreaInboxTones;
      ConstraintLayout clAreaInboxTones = ViewBindings.findChildViewById(rootView, id);
      if (clAreaInboxTones == null) {
        break missingId;
      }

      id = R.id.clAreaMyRtbPlayer;
      ConstraintLayout clAreaMyRtbPlayer = ViewBindings.findChildViewById(rootView, id);
      if (clAreaMyRtbPlayer == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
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

      id = R.id.rvInboxSong;
      RecyclerView rvInboxSong = ViewBindings.findChildViewById(rootView, id);
      if (rvInboxSong == null) {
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

      id = R.id.titleMyRbt;
      AppCompatTextView titleMyRbt = ViewBindings.findChildViewById(rootView, id);
      if (titleMyRbt == null) {
        break missingId;
      }

      id = R.id.tvDeleteAllTones;
      AppCompatTextView tvDeleteAllTones = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteAllTones == null) {
        break missingId;
      }

      id = R.id.tvMyRbt;
      AppCompatTextView tvMyRbt = ViewBindings.findChildViewById(rootView, id);
      if (tvMyRbt == null) {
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

      id = R.id.tvToneNotFoundGeneral;
      AppCompatTextView tvToneNotFoundGeneral = ViewBindings.findChildViewById(rootView, id);
      if (tvToneNotFoundGeneral == null) {
        break missingId;
      }

      id = R.id.tvVideoDownloaded;
      AppCompatTextView tvVideoDownloaded = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoDownloaded == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is some other view type.
      return new FrgInboxBinding((ConstraintLayout) rootView, clAreaInboxTones, clAreaMyRtbPlayer,
          frameLayout, imPause, imPlay, imPlayMyRbt, pbLoading, pbLoadingSong, rvInboxSong, seekBar,
          timeLeft, timeRight, titleMyRbt, tvDeleteAllTones, tvMyRbt, tvSong, tvToneNotFound,
          tvToneNotFoundGeneral, tvVideoDownloaded);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so a failed
    // seekBar lookup yields a name ending in id/seekBar and the message stays readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown here rather than returning null, so a layout that no longer defines a required view
    // fails when it is bound instead of later on first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
