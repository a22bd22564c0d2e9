/*
 * Binds the views of the frg_player_rbt layout to typed final fields, so callers reach them
 * without their own findViewById calls. Both inflate overloads inflate the layout and pass its
 * root to bind. bind looks up 26 required child views in a fixed order and builds the instance
 * only when every one is found; otherwise it throws a NullPointerException naming the first
 * missing id. The instance holds only these view references, and getRoot returns the
 * ConstraintLayout at the top of the layout.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.mitarel.crbtaapp.R;

public final class FrgPlayerRbtBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed only through getRoot; bind casts it to ConstraintLayout,
   * so a layout whose root is another type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout btnNextSong;

  @NonNull
  public final FrameLayout btnPrevSong;

  @NonNull
  public final FrameLayout flBack;

  @NonNull
  public final AppCompatImageView imGift;

  @NonNull
  public final AppCompatImageView imPause;

  @NonNull
  public final AppCompatImageView imPlay;

  @NonNull
  public final AppCompatImageView imRingtone;

  @NonNull
  public final AppCompatImageView imSpecialTone;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayoutCompat llGift;

  @NonNull
  public final LinearLayout llGiftMyRbt;

  @NonNull
  public final LinearLayoutCompat llSetTune;

  @NonNull
  public final LinearLayoutCompat llSpecial;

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
  public final TextView titleSetTune;

  @NonNull
  public final TextView titleSongMain;

  @NonNull
  public final TextView titleSpecial;

  @NonNull
  public final AppCompatTextView tvTitlePlayer;

  @NonNull
  public final AppCompatTextView tvToneNotFound;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * A ConstraintLayout helper rather than a drawn view; setting its visibility applies to every
   * view it references, which can override visibility set on those views one by one.
   */
  @NonNull
  public final Group wgGroup;

  private FrgPlayerRbtBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout btnNextSong, @NonNull FrameLayout btnPrevSong,
      @NonNull FrameLayout flBack, @NonNull AppCompatImageView imGift,
      @NonNull AppCompatImageView imPause, @NonNull AppCompatImageView imPlay,
      @NonNull AppCompatImageView imRingtone, @NonNull AppCompatImageView imSpecialTone,
      @NonNull LinearLayout linearLayout2, @NonNull LinearLayoutCompat llGift,
      @NonNull LinearLayout llGiftMyRbt, @NonNull LinearLayoutCompat llSetTune,
      @NonNull LinearLayoutCompat llSpecial, @NonNull ProgressBar pbLoading,
      @NonNull ProgressBar pbLoadingSong, @NonNull SeekBar seekBar,
      @NonNull AppCompatTextView timeLeft, @NonNull AppCompatTextView timeRight,
      @NonNull TextView titleGift, @NonNull TextView titleSetTune,
      @NonNull TextView titleSongMain, @NonNull TextView titleSpecial,
      @NonNull AppCompatTextView tvTitlePlayer, @NonNull AppCompatTextView tvToneNotFound,
      @NonNull ViewPager2 viewPager, @NonNull Group wgGroup) {
    this.rootView = rootView;
    this.btnNextSong = btnNextSong;
    this.btnPrevSong = btnPrevSong;
    this.flBack = flBack;
    this.imGift = imGift;
    this.imPause = imPause;
    this.imPlay = imPlay;
    this.imRingtone = imRingtone;
    this.imSpecialTone = imSpecialTone;
    this.linearLayout2 = linearLayout2;
    this.llGift = llGift;
    this.llGiftMyRbt = llGiftMyRbt;
    this.llSetTune = llSetTune;
    this.llSpecial = llSpecial;
    this.pbLoading = pbLoading;
    this.pbLoadingSong = pbLoadingSong;
    this.seekBar = seekBar;
    this.timeLeft = timeLeft;
    this.timeRight = timeRight;
    this.titleGift = titleGift;
    this.titleSetTune = titleSetTune;
    this.titleSongMain = titleSongMain;
    this.titleSpecial = titleSpecial;
    this.tvTitlePlayer = tvTitlePlayer;
    this.tvToneNotFound = tvToneNotFound;
    this.viewPager = viewPager;
    this.wgGroup = wgGroup;
  }

  /**
   * Returns the same ConstraintLayout object passed to bind, with a narrower type than the View
   * declared by ViewBinding, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater cannot build layout params for the root, so the root's layout_
   * size attributes take effect only once the view is added to a container.
   */
  @NonNull
  public static FrgPlayerRbtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the parent must be non-null, because the addView call below would
   * otherwise throw a NullPointerException.
   */
  @NonNull
  public static FrgPlayerRbtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so that the root gets layout params matching it, and attaching is done
    // by hand below, because inflating with attachToRoot true returns the parent instead of the
    // layout root and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.frg_player_rbt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root is attached, so if a view is missing the exception is thrown while
    // root is already inside parent.
    return bind(root);
  }

  /**
   * Also accepts a view already inflated from this layout elsewhere; findChildViewById searches
   * the descendants of rootView, so an id carried by rootView itself is not matched.
   */
  @NonNull
  public static FrgPlayerRbtBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups follow field order, so if both seekBar and wgGroup are absent, the exception names
      // seekBar, the one checked first.
      id = R.id.btnNextSong;
      // The type is inferred from the variable, so a view with a matching id but a different class
      // throws ClassCastException here instead of yielding null.
      FrameLayout btnNextSong = ViewBindings.findChildViewById(rootView, id);
      if (btnNextSong == null) {
        break missingId;
      }

      id = R.id.btnPrevSong;
      FrameLayout btnPrevSong = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevSong == null) {
        break missingId;
      }

      id = R.id.flBack;
      FrameLayout flBack = ViewBindings.findChildViewById(rootView, id);
      if (flBack == null) {
        break missingId;
      }

      id = R.id.imGift;
      AppCompatImageView imGift = ViewBindings.findChildViewById(rootView, id);
      if (imGift == null) {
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

      id = R.id.imRingtone;
      AppCompatImageView imRingtone = ViewBindings.findChildViewById(rootView, id);
      if (imRingtone == null) {
        break missingId;
      }

      id = R.id.imSpecialTone;
      AppCompatImageView imSpecialTone = ViewBindings.findChildViewById(rootView, id);
      if (imSpecialTone == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.llGift;
      LinearLayoutCompat llGift = ViewBindings.findChildViewById(rootView, id);
      if (llGift == null) {
        break missingId;
      }

      id = R.id.llGiftMyRbt;
      LinearLayout llGiftMyRbt = ViewBindings.findChildViewById(rootView, id);
      if (llGiftMyRbt == null) {
        break missingId;
      }

      id = R.id.llSetTune;
      LinearLayoutCompat llSetTune = ViewBindings.findChildViewById(rootView, id);
      if (llSetTune == null) {
        break missingId;
      }

      id = R.id.llSpecial;
      LinearLayoutCompat llSpecial = ViewBindings.findChildViewById(rootView, id);
      if (llSpecial == null) {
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

      id = R.id.titleSetTune;
      TextView titleSetTune = ViewBindings.findChildViewById(rootView, id);
      if (titleSetTune == null) {
        break missingId;
      }

      id = R.id.titleSongMain;
      TextView titleSongMain = ViewBindings.findChildViewById(rootView, id);
      if (titleSongMain == null) {
        break missingId;
      }

      id = R.id.titleSpecial;
      TextView titleSpecial = ViewBindings.findChildViewById(rootView, id);
      if (titleSpecial == null) {
        break missingId;
      }

      id = R.id.tvTitlePlayer;
      AppCompatTextView tvTitlePlayer = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlePlayer == null) {
        break missingId;
      }

      id = R.id.tvToneNotFound;
      AppCompatTextView tvToneNotFound = ViewBindings.findChildViewById(rootView, id);
      if (tvToneNotFound == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.wgGroup;
      Group wgGroup = ViewBindings.findChildViewById(rootView, id);
      if (wgGroup == null) {
        break missingId;
      }

      // Reached only when all 26 lookups succeed; rootView is cast only here, so a root of another
      // type fails only after every child has been found.
      return new FrgPlayerRbtBinding((ConstraintLayout) rootView, btnNextSong, btnPrevSong, flBack,
          imGift, imPause, imPlay, imRingtone, imSpecialTone, linearLayout2, llGift, llGiftMyRbt,
          llSetTune, llSpecial, pbLoading, pbLoadingSong, seekBar, timeLeft, timeRight, titleGift,
          titleSetTune, titleSongMain, titleSpecial, tvTitlePlayer, tvToneNotFound, viewPager,
          wgGroup);
    }
    // Gives the full name in package:type/entry form, e.g. "com.mitarel.crbtaapp:id/seekBar", so
    // the message points at the id in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing at once means bind never returns an instance with an absent field, which is what
    // lets every public field be marked @NonNull.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
