/*
 * Binds the frg_invitation layout to typed references: its root ConstraintLayout plus a Button, an
 * AppCompatImageView and an AppCompatTextView. Both inflate overloads build the view tree and pass
 * it to bind. bind can also be called directly on a tree inflated elsewhere. bind resolves each
 * child by id and either returns one binding whose fields never change or throws.
 */
package com.mitarel.myhormuud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.myhormuud.R;

public final class FrgInvitationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnShare;

  @NonNull
  public final AppCompatImageView imageView9;

  @NonNull
  public final AppCompatTextView tvSubject;

  private FrgInvitationBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnShare,
      @NonNull AppCompatImageView imageView9, @NonNull AppCompatTextView tvSubject) {
    this.rootView = rootView;
    this.btnShare = btnShare;
    this.imageView9 = imageView9;
    this.tvSubject = tvSubject;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgInvitationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent; a non-null parent only supplies layout params for that root.
    View root = inflater.inflate(R.layout.frg_invitation, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so that case needs a non-null parent or this
      // call fails.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgInvitationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.btnShare;
      Button btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.imageView9;
      AppCompatImageView imageView9 = ViewBindings.findChildViewById(rootView, id);
      if (imageView9 == null) {
        break missingId;
      }

      id = R.id.tvSubject;
      AppCompatTextView tvSubject = ViewBindings.findChildViewById(rootView, id);
      if (tvSubject == null) {
        break missingId;
      }

      // The cast requires the tree's root to be a ConstraintLayout; any other root class throws
      // ClassCastException here instead of the missing-view error.
      return new FrgInvitationBinding((ConstraintLayout) rootView, btnShare, imageView9, tvSubject);
    }
    // id still holds the last id tried, so when only tvSubject is absent the message carries that
    // entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
