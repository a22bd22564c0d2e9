/*
 * Binds the fragment_crbt_toolbar layout, which shares five ids with the dashboard toolbar binding
 * but has a plain TextView title, a toolbarBody LinearLayout and no avatar. inflate builds the
 * tree and hands the root to bind, which resolves the seven required children in field order and
 * either returns a binding with all of them or throws naming the first id it could not find.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.crbtaapp.R;

public final class FragmentCrbtToolbarBinding implements ViewBinding {
  /**
   * Kept as LinearLayout because bind casts the root to that type; getRoot returns it.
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

  @NonNull
  public final LinearLayout toolbarBody;

  @NonNull
  public final TextView toolbarTitle;

  private FragmentCrbtToolbarBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout chatFragmentContainer,
      @NonNull FrameLayout fragmentSomnettoolbarContent, @NonNull Toolbar fragmentToolbar,
      @NonNull FrameLayout fragmentToolbarEmptyMessageContainer,
      @NonNull TextView fragmentToolbarEmptyMessageText, @NonNull LinearLayout toolbarBody,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.chatFragmentContainer = chatFragmentContainer;
    this.fragmentSomnettoolbarContent = fragmentSomnettoolbarContent;
    this.fragmentToolbar = fragmentToolbar;
    this.fragmentToolbarEmptyMessageContainer = fragmentToolbarEmptyMessageContainer;
    this.fragmentToolbarEmptyMessageText = fragmentToolbarEmptyMessageText;
    this.toolbarBody = toolbarBody;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCrbtToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCrbtToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only uses parent for layout params; addView below attaches, and throws
    // NullPointerException when attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.fragment_crbt_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCrbtToolbarBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    // Setting id before each search and breaking on null makes the error path report the first
    // missing view only. For example, with toolbarBody missing, five lookups succeed, the sixth
    // breaks out, and toolbar_title is never checked.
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

      // This id is camelCase in the layout while the others are snake_case; the field name matches
      // either way.
      id = R.id.toolbarBody;
      LinearLayout toolbarBody = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBody == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      // Assigned to a plain TextView, so any TextView subclass declared at this id binds without a
      // cast error.
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Reached only when every lookup found its view; a root that is not a LinearLayout makes
      // this cast throw ClassCastException.
      return new FragmentCrbtToolbarBinding((LinearLayout) rootView, chatFragmentContainer,
          fragmentSomnettoolbarContent, fragmentToolbar, fragmentToolbarEmptyMessageContainer,
          fragmentToolbarEmptyMessageText, toolbarBody, toolbarTitle);
    }
    // getResourceName expands the numeric id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
