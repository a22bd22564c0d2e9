/*
 * Binds the full e-library list layout, whose ConstraintLayout root holds a RecyclerView and an
 * empty-state TextView. inflate creates the tree and hands it to bind. bind looks up both children
 * by id and throws with the missing id's name if either is absent.
 */
package com.mitarel.mocalim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.mocalim.R;

public final class FrgELibraryAllBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvBookList;

  /**
   * bind only fetches this view and never changes its visibility. Showing it or the list is left
   * to the caller.
   */
  @NonNull
  public final TextView tvEmptyView;

  private FrgELibraryAllBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvBookList, @NonNull TextView tvEmptyView) {
    this.rootView = rootView;
    this.rvBookList = rvBookList;
    this.tvEmptyView = tvEmptyView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgELibraryAllBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree detached, with no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgELibraryAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters, and the view is added just once, below.
    View root = inflater.inflate(R.layout.frg_e_library_all, parent, false);
    // A true flag with a null parent fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The list is checked before the empty view, so if both are missing only the list's id is
   * reported.
   */
  @NonNull
  public static FrgELibraryAllBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.rvBookList;
      RecyclerView rvBookList = ViewBindings.findChildViewById(rootView, id);
      if (rvBookList == null) {
        break missingId;
      }

      id = R.id.tv_empty_view;
      TextView tvEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyView == null) {
        break missingId;
      }

      // Throws ClassCastException if the given view is not this layout's ConstraintLayout root.
      return new FrgELibraryAllBinding((ConstraintLayout) rootView, rvBookList, tvEmptyView);
    }
    // id holds the lookup that failed when this line is reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
