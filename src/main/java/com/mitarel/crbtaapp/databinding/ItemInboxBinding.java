/*
 * Gives typed access to the root and four child views of the item_inbox layout resource, whose
 * root is a LinearLayoutCompat. inflate produces the view tree and passes it to bind, which checks
 * the children in a fixed order and constructs the binding only when all of them are present.
 */
package com.mitarel.crbtaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.crbtaapp.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemInboxBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ConstraintLayout clInboxSong;

  @NonNull
  public final CircleImageView imInbox;

  @NonNull
  public final AppCompatImageView imPlayInBox;

  @NonNull
  public final AppCompatTextView tvSongInbox;

  private ItemInboxBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout clInboxSong, @NonNull CircleImageView imInbox,
      @NonNull AppCompatImageView imPlayInBox, @NonNull AppCompatTextView tvSongInbox) {
    this.rootView = rootView;
    this.clInboxSong = clInboxSong;
    this.imInbox = imInbox;
    this.imPlayInBox = imPlayInBox;
    this.tvSongInbox = tvSongInbox;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInboxBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the caller to add getRoot to a container
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the layout params here; adding to it is done separately
    // below so the method can still return this layout's root.
    View root = inflater.inflate(R.layout.item_inbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInboxBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.clInboxSong;
      ConstraintLayout clInboxSong = ViewBindings.findChildViewById(rootView, id);
      if (clInboxSong == null) {
        break missingId;
      }

      id = R.id.imInbox;
      CircleImageView imInbox = ViewBindings.findChildViewById(rootView, id);
      if (imInbox == null) {
        break missingId;
      }

      id = R.id.imPlayInBox;
      AppCompatImageView imPlayInBox = ViewBindings.findChildViewById(rootView, id);
      if (imPlayInBox == null) {
        break missingId;
      }

      id = R.id.tvSongInbox;
      AppCompatTextView tvSongInbox = ViewBindings.findChildViewById(rootView, id);
      if (tvSongInbox == null) {
        break missingId;
      }

      // Reached only when none of the four lookups returned null; a root that is not a
      // LinearLayoutCompat fails the cast with ClassCastException.
      return new ItemInboxBinding((LinearLayoutCompat) rootView, clInboxSong, imInbox, imPlayInBox,
          tvSongInbox);
    }
    // getResourceName turns the numeric id into its full resource name for the message, e.g. the
    // tvSongInbox entry when only that last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
