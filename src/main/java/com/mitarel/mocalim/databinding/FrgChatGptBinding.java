/*
 * Gives typed access to the frg_chat_gpt layout, a ConstraintLayout root with five required
 * children: bottom_layout, message_edit_text, recycler_view, send_btn and welcome_text. Both
 * inflate overloads pass the new tree to bind, which finds those children in that order. It throws
 * naming the first absent one; otherwise it returns a holder whose fields keep those views for its
 * lifetime.
 */
package com.mitarel.mocalim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.mocalim.R;

public final class FrgChatGptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A LinearLayoutCompat from AppCompat; bind needs this class or a subclass for the bottom_layout
   * id.
   */
  @NonNull
  public final LinearLayoutCompat bottomLayout;

  @NonNull
  public final AppCompatEditText messageEditText;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Held as AppCompatImageButton, so the send_btn id must belong to that class or a subclass.
   */
  @NonNull
  public final AppCompatImageButton sendBtn;

  @NonNull
  public final AppCompatTextView welcomeText;

  /**
   * Only bind calls this, after every lookup has returned a non-null view.
   */
  private FrgChatGptBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat bottomLayout, @NonNull AppCompatEditText messageEditText,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatImageButton sendBtn,
      @NonNull AppCompatTextView welcomeText) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.messageEditText = messageEditText;
    this.recyclerView = recyclerView;
    this.sendBtn = sendBtn;
    this.welcomeText = welcomeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgChatGptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgChatGptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so a non-null parent only contributes layout params. The addView below
    // attaches, and a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.frg_chat_gpt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgChatGptBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    // A missing recycler_view breaks out with id on recycler_view, so send_btn and welcome_text
    // are not looked up and the message names recycler_view.
    missingId: {
      id = R.id.bottom_layout;
      LinearLayoutCompat bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.message_edit_text;
      AppCompatEditText messageEditText = ViewBindings.findChildViewById(rootView, id);
      if (messageEditText == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.send_btn;
      AppCompatImageButton sendBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendBtn == null) {
        break missingId;
      }

      id = R.id.welcome_text;
      AppCompatTextView welcomeText = ViewBindings.findChildViewById(rootView, id);
      if (welcomeText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new FrgChatGptBinding((ConstraintLayout) rootView, bottomLayout, messageEditText,
          recyclerView, sendBtn, welcomeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
