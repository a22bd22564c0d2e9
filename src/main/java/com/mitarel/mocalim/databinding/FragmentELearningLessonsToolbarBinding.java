/*
 * Binds the lessons toolbar layout, whose root is a LinearLayout, to typed references for its
 * eight required child views. Callers either inflate the layout through one of the two inflate
 * methods or pass an already inflated root to bind. Both paths end in bind, which finds every
 * child, fails on the first one that is absent, and hands all references to the private
 * constructor. The resulting object holds only final view references and exposes the root through
 * getRoot.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.mocalim.R;

public final class FragmentELearningLessonsToolbarBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy; it is private, so callers reach it only through getRoot, which
   * returns it typed as LinearLayout.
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
  public final AppCompatTextView tvChapterName;

  @NonNull
  public final AppCompatTextView tvChaptersExercises;

  @NonNull
  public final AppCompatTextView tvLessonsCounter;

  /**
   * Called only from bind, after every lookup has succeeded, so none of the stored references is
   * null.
   */
  private FragmentELearningLessonsToolbarBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout chatFragmentContainer,
      @NonNull FrameLayout fragmentSomnettoolbarContent, @NonNull Toolbar fragmentToolbar,
      @NonNull FrameLayout fragmentToolbarEmptyMessageContainer,
      @NonNull TextView fragmentToolbarEmptyMessageText,
      @NonNull AppCompatTextView tvChapterName,
      @NonNull AppCompatTextView tvChaptersExercises,
      @NonNull AppCompatTextView tvLessonsCounter) {
    this.rootView = rootView;
    this.chatFragmentContainer = chatFragmentContainer;
    this.fragmentSomnettoolbarContent = fragmentSomnettoolbarContent;
    this.fragmentToolbar = fragmentToolbar;
    this.fragmentToolbarEmptyMessageContainer = fragmentToolbarEmptyMessageContainer;
    this.fragmentToolbarEmptyMessageText = fragmentToolbarEmptyMessageText;
    this.tvChapterName = tvChapterName;
    this.tvChaptersExercises = tvChaptersExercises;
    this.tvLessonsCounter = tvLessonsCounter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentELearningLessonsToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentELearningLessonsToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed to the inflater even when attachToParent is true. The parent then only
    // supplies the root's layout parameters, and the inflater returns the layout root itself
    // rather than the parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.fragment_e_learning_lessons_toolbar, parent, false);
    // Attaching requires a non-null parent; passing true with a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentELearningLessonsToolbarBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.chat_fragment_container;
      // findChildViewById searches the views below rootView for this ID and returns null when none
      // matches.
      FrameLayout chatFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatFragmentContainer == null) {
        // Leaves the labelled block with id still holding the ID just tried, so the code after the
        // block reports this view.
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

      id = R.id.tvChapterName;
      AppCompatTextView tvChapterName = ViewBindings.findChildViewById(rootView, id);
      if (tvChapterName == null) {
        break missingId;
      }

      id = R.id.tv_chapters_exercises;
      AppCompatTextView tvChaptersExercises = ViewBindings.findChildViewById(rootView, id);
      if (tvChaptersExercises == null) {
        break missingId;
      }

      id = R.id.tvLessonsCounter;
      AppCompatTextView tvLessonsCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvLessonsCounter == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; a root of any other class throws
      // ClassCastException here.
      return new FragmentELearningLessonsToolbarBinding((LinearLayout) rootView, chatFragmentContainer,
          fragmentSomnettoolbarContent, fragmentToolbar, fragmentToolbarEmptyMessageContainer,
          fragmentToolbarEmptyMessageText, tvChapterName, tvChaptersExercises, tvLessonsCounter);
    }
    // Turns the numeric ID into its full resource name. For example, if tvLessonsCounter is absent
    // while the seven earlier lookups succeed, id holds R.id.tvLessonsCounter and the message ends
    // with the qualified name ending in id/tvLessonsCounter.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
