package com.mitarel.status.databinding;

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

import com.mitarel.status.R;

/**
 * A view binding class for the layout {@code R.layout.fragment_my_status_toolbar}
 * @see #getRoot()
 */
public final class FragmentMyStatusToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A view binding field that holds a reference to
   * {@code R.id.chat_fragment_container}.
   */
  @NonNull
  public final FrameLayout chatFragmentContainer;

  /**
   * A view binding field that holds a reference to
   * {@code R.id.fragment_somnettoolbar_content}.
   */
  @NonNull
  public final FrameLayout fragmentSomnettoolbarContent;

  /**
   * A view binding field that holds a reference to
   * {@code R.id.fragment_toolbar}.
   */
  @NonNull
  public final Toolbar fragmentToolbar;

  /**
   * A view binding field that holds a reference to
   * {@code R.id.fragment_toolbar_empty_message_container}.
   */
  @NonNull
  public final FrameLayout fragmentToolbarEmptyMessageContainer;

  /**
   * A view binding field that holds a reference to
   * {@code R.id.fragment_toolbar_empty_message_text}.
   */
  @NonNull
  public final TextView fragmentToolbarEmptyMessageText;

  private FragmentMyStatusToolbarBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout chatFragmentContainer,
      @NonNull FrameLayout fragmentSomnettoolbarContent, @NonNull Toolbar fragmentToolbar,
      @NonNull FrameLayout fragmentToolbarEmptyMessageContainer,
      @NonNull TextView fragmentToolbarEmptyMessageText) {
    this.rootView = rootView;
    this.chatFragmentContainer = chatFragmentContainer;
    this.fragmentSomnettoolbarContent = fragmentSomnettoolbarContent;
    this.fragmentToolbar = fragmentToolbar;
    this.fragmentToolbarEmptyMessageContainer = fragmentToolbarEmptyMessageContainer;
    this.fragmentToolbarEmptyMessageText = fragmentToolbarEmptyMessageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching.
   */
  @NonNull
  public static FragmentMyStatusToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new view hierarchy from the specified {@link LayoutInflater}.
   *
   * by giving {@code boolean attachToParent} flag in
   * {@link LayoutInflater#inflate(int, ViewGroup, boolean)}
   * and using the returned view to bind the new {@link ViewBinding}
   *
   * @see LayoutInflater#inflate(int, ViewGroup, boolean)
   *
   * for more information about the flag and its effects
   *
   * @param inflater The LayoutInflater used to inflate the binding layout.
   * @param parent The parent to which the newly inflated view hierarchy is attached, if
   * {@code attachToParent} is {@code true}.
   * @param attachToParent A flag indicating whether the inflated view hierarchy is attached
   * to the  {@code parent}.
   * @return The new {@code FragmentMyStatusToolbarBinding} for binding to the inflated view hierarchy.
   */
  @NonNull
  public static FragmentMyStatusToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the manual addView keeps the value passed to bind as the
    // layout root instead of the parent.
    final View root = inflater.inflate(R.layout.fragment_my_status_toolbar, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return FragmentMyStatusToolbarBinding.bind(root);
  }

  /**
   * Bind a new set of  view hierarchy from the specified {@link View}.
   *
   * @param rootView The root {@link View} of the view hierarchy that contains
   * all needed child {@link View} objects.
   * @return The new {@code FragmentMyStatusToolbarBinding} for binding to the inflated view hierarchy.
   */
  @NonNull
  public static FragmentMyStatusToolbarBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after a break it names the view that was not found.
    int id;
    // All five child views are required. They are checked in this order, and only the first one
    // missing is reported, so a layout missing several of them names only the earliest.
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

      // Throws ClassCastException if the root is not a LinearLayout.
      return new FragmentMyStatusToolbarBinding((LinearLayout) rootView, chatFragmentContainer,
          fragmentSomnettoolbarContent, fragmentToolbar, fragmentToolbarEmptyMessageContainer,
          fragmentToolbarEmptyMessageText);
    }
    // Resolves the numeric ID to its resource name for a readable error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
