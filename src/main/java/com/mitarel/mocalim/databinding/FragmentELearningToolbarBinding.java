/*
 * Binds the general e-learning toolbar layout, whose root is a LinearLayout, to typed references
 * for seven required child views, among them a toolbar, a title text and an inner LinearLayout
 * body. The two inflate overloads create the hierarchy and pass it to bind, which can also bind a
 * root that already exists. bind finds the children in a fixed order, throws naming the first one
 * that is missing and otherwise returns an immutable holder whose root comes back from getRoot.
 */
package com.mitarel.mocalim.databinding;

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

import com.mitarel.mocalim.R;

public final class FragmentELearningToolbarBinding implements ViewBinding {
  /**
   * Private root; getRoot returns it typed as LinearLayout.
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

  /**
   * Reached only from bind once all seven lookups have succeeded.
   */
  private FragmentELearningToolbarBinding(@NonNull LinearLayout rootView,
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
  public static FragmentELearningToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root comes back detached with no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentELearningToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the inflater returns the layout root rather than the parent, which
    // is the view bind casts.
    View root = inflater.inflate(R.layout.fragment_e_learning_toolbar, parent, false);
    // When attaching, the parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentELearningToolbarBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.chat_fragment_container;
      // Null means no view below rootView has this ID; a wrong class for a found view throws
      // ClassCastException instead.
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

      id = R.id.toolbarBody;
      // This child must itself be a LinearLayout; any other class with this ID throws
      // ClassCastException at this assignment.
      LinearLayout toolbarBody = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBody == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, otherwise it throws ClassCastException.
      return new FragmentELearningToolbarBinding((LinearLayout) rootView, chatFragmentContainer,
          fragmentSomnettoolbarContent, fragmentToolbar, fragmentToolbarEmptyMessageContainer,
          fragmentToolbarEmptyMessageText, toolbarBody, toolbarTitle);
    }
    // Reports only the first ID that was not found. For example, with toolbar_title absent and the
    // other six present, the message ends with the qualified name ending in id/toolbar_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
