/*
 * Binds the frg_base_pagination_dashboard layout, a LinearLayout root holding an empty-state
 * FrameLayout, its message TextView and a RecyclerView, to final fields. inflate produces the tree
 * and delegates to bind, which resolves the three IDs in order and throws on the first missing
 * one.
 */
package com.mitarel.myhormuud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.myhormuud.R;

public final class FrgBasePaginationDashboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as FrameLayout here; FrgBackupBinding binds the same ID name as a CardView, as its own
   * layout declares.
   */
  @NonNull
  public final FrameLayout frgBasePaginationDashboardEmptyContainer;

  @NonNull
  public final TextView frgBasePaginationDashboardEmptyMessage;

  @NonNull
  public final RecyclerView frgBasePaginationDashboardList;

  /**
   * Only bind calls this, after all three views are found.
   */
  private FrgBasePaginationDashboardBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frgBasePaginationDashboardEmptyContainer,
      @NonNull TextView frgBasePaginationDashboardEmptyMessage,
      @NonNull RecyclerView frgBasePaginationDashboardList) {
    this.rootView = rootView;
    this.frgBasePaginationDashboardEmptyContainer = frgBasePaginationDashboardEmptyContainer;
    this.frgBasePaginationDashboardEmptyMessage = frgBasePaginationDashboardEmptyMessage;
    this.frgBasePaginationDashboardList = frgBasePaginationDashboardList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgBasePaginationDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgBasePaginationDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout params without attaching. Attaching requires a non-null
    // parent, since addView is called on it.
    View root = inflater.inflate(R.layout.frg_base_pagination_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgBasePaginationDashboardBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in id.
    int id;
    missingId: {
      // Checked first, so if both the container and the list are missing, the container's ID is
      // the one reported.
      id = R.id.frg_base_pagination_dashboard_empty_container;
      FrameLayout frgBasePaginationDashboardEmptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (frgBasePaginationDashboardEmptyContainer == null) {
        break missingId;
      }

      id = R.id.frg_base_pagination_dashboard_empty_message;
      TextView frgBasePaginationDashboardEmptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (frgBasePaginationDashboardEmptyMessage == null) {
        break missingId;
      }

      id = R.id.frg_base_pagination_dashboard_list;
      RecyclerView frgBasePaginationDashboardList = ViewBindings.findChildViewById(rootView, id);
      if (frgBasePaginationDashboardList == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, or it throws ClassCastException.
      return new FrgBasePaginationDashboardBinding((LinearLayout) rootView,
          frgBasePaginationDashboardEmptyContainer, frgBasePaginationDashboardEmptyMessage,
          frgBasePaginationDashboardList);
    }
    // The int ID becomes its package:type/entry name, so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
