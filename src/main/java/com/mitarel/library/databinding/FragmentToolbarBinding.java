/*
 * Binds the fragment_toolbar layout: a LinearLayout root holding a content FrameLayout, a Toolbar,
 * and an empty-message container with its TextView. inflate builds the view tree and hands it to
 * bind. bind finds the four children by id in a fixed order, and on the first missing one throws a
 * NullPointerException naming that id. A returned binding therefore always has all four fields
 * set.
 */
package com.mitarel.library.databinding;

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

import com.mitarel.library.R;

public final class FragmentToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Content area, separate from the empty-message container.
   */
  @NonNull
  public final FrameLayout fragmentFrameLayout;

  @NonNull
  public final Toolbar fragmentToolbar;

  @NonNull
  public final FrameLayout fragmentToolbarEmptyMessageContainer;

  @NonNull
  public final TextView fragmentToolbarEmptyMessageText;

  private FragmentToolbarBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentFrameLayout, @NonNull Toolbar fragmentToolbar,
      @NonNull FrameLayout fragmentToolbarEmptyMessageContainer,
      @NonNull TextView fragmentToolbarEmptyMessageText) {
    this.rootView = rootView;
    this.fragmentFrameLayout = fragmentFrameLayout;
    this.fragmentToolbar = fragmentToolbar;
    this.fragmentToolbarEmptyMessageContainer = fragmentToolbarEmptyMessageContainer;
    this.fragmentToolbarEmptyMessageText = fragmentToolbarEmptyMessageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets parent contribute layout params only. The root is added
    // explicitly when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentToolbarBinding bind(@NonNull View rootView) {
    // On the first missing child, leave the block with its id for the error message.
    @Nullable
    FrameLayout fragmentFrameLayout;
    @Nullable
    Toolbar fragmentToolbar;
    @Nullable
    FrameLayout fragmentToolbarEmptyMessageContainer;
    @Nullable
    TextView fragmentToolbarEmptyMessageText;
    // Tracks the id of the current lookup so the error after a break reports exactly the view that
    // was absent.
    int id;
    missingId: {
      // Lookups run in this order, so with several views missing the message names the earliest:
      // frame layout, toolbar, message container, message text.
      id = R.id.fragment_frame_layout;
      fragmentFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentFrameLayout == null) {
        break missingId;
      }

      id = R.id.fragment_toolbar;
      // Fails the bind if the toolbar id is absent, even when the frame layout was found.
      fragmentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentToolbar == null) {
        break missingId;
      }

      id = R.id.fragment_toolbar_empty_message_container;
      fragmentToolbarEmptyMessageContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentToolbarEmptyMessageContainer == null) {
        break missingId;
      }

      // Last lookup; success here means every required child is present.
      id = R.id.fragment_toolbar_empty_message_text;
      fragmentToolbarEmptyMessageText = ViewBindings.findChildViewById(rootView, id);
      if (fragmentToolbarEmptyMessageText == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException here.
      return new FragmentToolbarBinding((LinearLayout) rootView, fragmentFrameLayout,
          fragmentToolbar, fragmentToolbarEmptyMessageContainer, fragmentToolbarEmptyMessageText);
    }
    // getResourceName gives the full package:id/entry name for the failing lookup, e.g. the
    // toolbar's name when only the toolbar is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
