/*
 * Binds the fragment_crbt_dashboard_toolbar layout: a Toolbar, three FrameLayout containers, a
 * TextView, a RoundedImageView, a title and an inner LinearLayout. inflate builds the tree and
 * passes the root to bind, which resolves the eight required children in field order and returns a
 * binding only when all are present, otherwise throwing with the first missing id. Layout ids
 * written in snake_case, such as chat_fragment_container, land in camelCase fields such as
 * chatFragmentContainer.
 */
package com.mitarel.crbtaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.mitarel.crbtaapp.R;

public final class FragmentCrbtDashboardToolbarBinding implements ViewBinding {
  /**
   * The outer LinearLayout returned by getRoot; distinct from llToolbarMainContent, which is a
   * child looked up by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout chatFragmentContainer;

  @NonNull
  public final FrameLayout fragmentSomnettoolbarContent;

  @NonNull
  public final Toolbar fragmentToolbar;

  @NonNull
  public final FrameLayout fragmentToolbarEmptyMessageContainer;

  @NonNull
  public final TextView fragmentToolbarEmptyMessageText;

  /**
   * Comes from the RoundedImageView library, so the layout must declare that class at this id for
   * the assignment in bind to hold.
   */
  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final LinearLayout llToolbarMainContent;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  private FragmentCrbtDashboardToolbarBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout chatFragmentContainer,
      @NonNull FrameLayout fragmentSomnettoolbarContent, @NonNull Toolbar fragmentToolbar,
      @NonNull FrameLayout fragmentToolbarEmptyMessageContainer,
      @NonNull TextView fragmentToolbarEmptyMessageText, @NonNull RoundedImageView ivAvatar,
      @NonNull LinearLayout llToolbarMainContent, @NonNull AppCompatTextView toolbarTitle) {
    this.rootView = rootView;
    this.chatFragmentContainer = chatFragmentContainer;
    this.fragmentSomnettoolbarContent = fragmentSomnettoolbarContent;
    this.fragmentToolbar = fragmentToolbar;
    this.fragmentToolbarEmptyMessageContainer = fragmentToolbarEmptyMessageContainer;
    this.fragmentToolbarEmptyMessageText = fragmentToolbarEmptyMessageText;
    this.ivAvatar = ivAvatar;
    this.llToolbarMainContent = llToolbarMainContent;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCrbtDashboardToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCrbtDashboardToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; a given parent only supplies layout params and addView below
    // attaches, throwing NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_crbt_dashboard_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCrbtDashboardToolbarBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    // Each of the eight lookups sets id before searching and breaks out on null, so the error path
    // names the first missing view. If ivAvatar is absent, the first five lookups succeed, the
    // sixth fails, and ll_toolbar_main_content and toolbar_title are never searched.
    missingId: {
      id = R.id.chat_fragment_container;
      FrameLayout chatFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatFragmentContainer == null) {
        break missingId;
      }

      id = R.id.fragment_somnettoolbar_content;
      FrameLayout fragmentSomnettoolbarContent = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSomnettoolbarContent == null) {
        break missingId;
      }

      id = R.id.fragment_toolbar;
      // findChildViewById searches below the root, not the root itself, so this id must belong to
      // a descendant.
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

      id = R.id.ivAvatar;
      RoundedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ll_toolbar_main_content;
      LinearLayout llToolbarMainContent = ViewBindings.findChildViewById(rootView, id);
      if (llToolbarMainContent == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      AppCompatTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new FragmentCrbtDashboardToolbarBinding((LinearLayout) rootView, chatFragmentContainer,
          fragmentSomnettoolbarContent, fragmentToolbar, fragmentToolbarEmptyMessageContainer,
          fragmentToolbarEmptyMessageText, ivAvatar, llToolbarMainContent, toolbarTitle);
    }
    // getResourceName converts the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
