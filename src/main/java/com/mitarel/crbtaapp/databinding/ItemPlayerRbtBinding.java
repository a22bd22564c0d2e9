/*
 * Gives typed access to the FrameLayout root of the item_player_rbt layout and its single required
 * image view. inflate builds the tree and passes it to bind, which either wraps it or throws
 * naming the missing id.
 */
package com.mitarel.crbtaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.crbtaapp.R;

public final class ItemPlayerRbtBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView imCategoryPlayer;

  private ItemPlayerRbtBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView imCategoryPlayer) {
    this.rootView = rootView;
    this.imCategoryPlayer = imCategoryPlayer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlayerRbtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayerRbtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done with addView afterwards, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_player_rbt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayerRbtBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the required view if it is missing.
    int id;
    missingId: {
      id = R.id.imCategoryPlayer;
      AppCompatImageView imCategoryPlayer = ViewBindings.findChildViewById(rootView, id);
      if (imCategoryPlayer == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout; any other class throws ClassCastException.
      return new ItemPlayerRbtBinding((FrameLayout) rootView, imCategoryPlayer);
    }
    // With one lookup, id can only be R.id.imCategoryPlayer here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
