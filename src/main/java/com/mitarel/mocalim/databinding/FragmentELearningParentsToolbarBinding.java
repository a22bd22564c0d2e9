/*
 * Binds the parents toolbar layout, whose root is a CoordinatorLayout, to typed references for its
 * fifteen required child views. These include the Material app bar and collapsing toolbar, an
 * avatar image and several text and frame views. Both inflate overloads create the hierarchy and
 * pass it to bind, which can also be called directly on an existing root. bind checks the children
 * one at a time in a fixed order, throws on the first missing one and otherwise builds an object
 * whose fields all refer to views inside the same root.
 */
package com.mitarel.mocalim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mitarel.mocalim.R;

public final class FragmentELearningParentsToolbarBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot typed as CoordinatorLayout, so callers can use
   * coordinator-specific API without casting.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FrameLayout chatFragmentContainer;

  @NonNull
  public final ConstraintLayout childInfoFrame;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final FrameLayout contentDetector;

  @NonNull
  public final FrameLayout fragmentSomnettoolbarContent;

  @NonNull
  public final Toolbar fragmentToolbar;

  @NonNull
  public final FrameLayout fragmentToolbarEmptyMessageContainer;

  @NonNull
  public final TextView fragmentToolbarEmptyMessageText;

  @NonNull
  public final FrameLayout fragmentToolbarFrame;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final FrameLayout toolbarDetector;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  @NonNull
  public final TextView tvClass;

  @NonNull
  public final TextView tvLevel;

  /**
   * Private, so instances only come from bind, and only after all fifteen lookups have returned
   * non-null views.
   */
  private FragmentELearningParentsToolbarBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull FrameLayout chatFragmentContainer,
      @NonNull ConstraintLayout childInfoFrame,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull FrameLayout contentDetector,
      @NonNull FrameLayout fragmentSomnettoolbarContent, @NonNull Toolbar fragmentToolbar,
      @NonNull FrameLayout fragmentToolbarEmptyMessageContainer,
      @NonNull TextView fragmentToolbarEmptyMessageText,
      @NonNull FrameLayout fragmentToolbarFrame, @NonNull RoundedImageView ivAvatar,
      @NonNull FrameLayout toolbarDetector, @NonNull AppCompatTextView toolbarTitle,
      @NonNull TextView tvClass, @NonNull TextView tvLevel) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.chatFragmentContainer = chatFragmentContainer;
    this.childInfoFrame = childInfoFrame;
    this.collapsingToolbar = collapsingToolbar;
    this.contentDetector = contentDetector;
    this.fragmentSomnettoolbarContent = fragmentSomnettoolbarContent;
    this.fragmentToolbar = fragmentToolbar;
    this.fragmentToolbarEmptyMessageContainer = fragmentToolbarEmptyMessageContainer;
    this.fragmentToolbarEmptyMessageText = fragmentToolbarEmptyMessageText;
    this.fragmentToolbarFrame = fragmentToolbarFrame;
    this.ivAvatar = ivAvatar;
    this.toolbarDetector = toolbarDetector;
    this.toolbarTitle = toolbarTitle;
    this.tvClass = tvClass;
    this.tvLevel = tvLevel;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentELearningParentsToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root starts detached and carries no layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentELearningParentsToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the inflater return the CoordinatorLayout root
    // rather than the parent. That root is the view bind has to cast; the parent, if given, still
    // shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_e_learning_parents_toolbar, parent, false);
    // A true flag with a null parent fails with NullPointerException on the next line, so callers
    // that attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentELearningParentsToolbarBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      // The search covers the views below rootView and returns null when no view has this ID.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        // Breaking out skips every later lookup, so when several views are missing only this first
        // one appears in the error.
        break missingId;
      }

      id = R.id.chat_fragment_container;
      FrameLayout chatFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatFragmentContainer == null) {
        break missingId;
      }

      id = R.id.child_info_frame;
      // findChildViewById is generic, so the type comes from the assigned variable; a view with
      // this ID but a class other than ConstraintLayout throws ClassCastException at this
      // assignment instead of giving null.
      ConstraintLayout childInfoFrame = ViewBindings.findChildViewById(rootView, id);
      if (childInfoFrame == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.content_detector;
      FrameLayout contentDetector = ViewBindings.findChildViewById(rootView, id);
      if (contentDetector == null) {
        break missingId;
      }

      id = R.id.fragment_somnettoolbar_content;
      FrameLayout fragmentSomnettoolbarContent = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSomnettoolbarContent == null) {
        break missingId;
      }

      id = R.id.fragment_toolbar;
      Toolbar fragmentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentToolbar == null) {
        break missingId;
      }

      id = R.id.fragment_toolbar_empty_message_container;
      FrameLayout fragmentToolbarEmptyMessageContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentToolbarEmptyMessageContainer == null) {
        break missingId;
      }

      id = R.id.fragment_toolbar_empty_message_text;
      TextView fragmentToolbarEmptyMessageText = ViewBindings.findChildViewById(rootView, id);
      if (fragmentToolbarEmptyMessageText == null) {
        break missingId;
      }

      id = R.id.fragment_toolbar_frame;
      FrameLayout fragmentToolbarFrame = ViewBindings.findChildViewById(rootView, id);
      if (fragmentToolbarFrame == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      // Same rule for the image: the view with this ID must be a RoundedImageView or the
      // assignment throws ClassCastException.
      RoundedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.toolbar_detector;
      FrameLayout toolbarDetector = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDetector == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      AppCompatTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_class;
      TextView tvClass = ViewBindings.findChildViewById(rootView, id);
      if (tvClass == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        // Last check in the chain; reaching the return below means all fifteen views were found.
        break missingId;
      }

      // A root that is not a CoordinatorLayout throws ClassCastException here, after all the child
      // lookups have already passed.
      return new FragmentELearningParentsToolbarBinding((CoordinatorLayout) rootView, appBarLayout,
          chatFragmentContainer, childInfoFrame, collapsingToolbar, contentDetector,
          fragmentSomnettoolbarContent, fragmentToolbar, fragmentToolbarEmptyMessageContainer,
          fragmentToolbarEmptyMessageText, fragmentToolbarFrame, ivAvatar, toolbarDetector,
          toolbarTitle, tvClass, tvLevel);
    }
    // Only reached through a break, so id is the first ID that was not found. For example, if
    // tv_class is absent but the thirteen views before it exist, id equals R.id.tv_class and the
    // message ends with the qualified name ending in id/tv_class.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
