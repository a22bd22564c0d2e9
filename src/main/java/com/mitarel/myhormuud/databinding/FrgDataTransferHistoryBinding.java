/*
 * Binds the frg_data_transfer_history layout so callers reach its eight required child views
 * through typed final fields instead of repeated id lookups. Both inflate overloads end in bind.
 * bind looks up every view in a fixed order, then either builds the binding through the private
 * constructor or throws, naming the first id it could not find. The layout's root must be a
 * ConstraintLayout. The binding only holds references into the view tree it was built from, so it
 * describes that tree and no other.
 */
package com.mitarel.myhormuud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mitarel.myhormuud.R;

public final class FrgDataTransferHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout flDataTransfer;

  @NonNull
  public final FrameLayout frameLayout5;

  @NonNull
  public final FloatingActionButton frgBasePaginationDashboardAdd;

  @NonNull
  public final LinearLayout frgBasePaginationDashboardEmptyContainer;

  @NonNull
  public final TextView frgBasePaginationDashboardEmptyMessage;

  @NonNull
  public final RecyclerView frgBasePaginationDashboardList;

  @NonNull
  public final AppCompatImageView imBackDataTransferHistory;

  @NonNull
  public final ProgressBar pbLoadingDataTransfer;

  /**
   * Private, so instances come only from bind, after every reference has been checked non-null.
   */
  private FrgDataTransferHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout flDataTransfer, @NonNull FrameLayout frameLayout5,
      @NonNull FloatingActionButton frgBasePaginationDashboardAdd,
      @NonNull LinearLayout frgBasePaginationDashboardEmptyContainer,
      @NonNull TextView frgBasePaginationDashboardEmptyMessage,
      @NonNull RecyclerView frgBasePaginationDashboardList,
      @NonNull AppCompatImageView imBackDataTransferHistory,
      @NonNull ProgressBar pbLoadingDataTransfer) {
    this.rootView = rootView;
    this.flDataTransfer = flDataTransfer;
    this.frameLayout5 = frameLayout5;
    this.frgBasePaginationDashboardAdd = frgBasePaginationDashboardAdd;
    this.frgBasePaginationDashboardEmptyContainer = frgBasePaginationDashboardEmptyContainer;
    this.frgBasePaginationDashboardEmptyMessage = frgBasePaginationDashboardEmptyMessage;
    this.frgBasePaginationDashboardList = frgBasePaginationDashboardList;
    this.imBackDataTransferHistory = imBackDataTransferHistory;
    this.pbLoadingDataTransfer = pbLoadingDataTransfer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgDataTransferHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent until something
    // adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgDataTransferHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, while a
    // non-null parent still supplies layout params; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.frg_data_transfer_history, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // Binding runs after the attach, so a failed lookup throws while the view is already added to
    // the parent.
    return bind(root);
  }

  @NonNull
  public static FrgDataTransferHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks straight out of this labeled block to the throw below, skipping the
    // constructor; the block itself can only end by returning.
    missingId: {
      id = R.id.flDataTransfer;
      // The lookup's generic result takes its type from this variable, so a view with this id but
      // a different class fails with ClassCastException rather than with the missing-view message.
      ConstraintLayout flDataTransfer = ViewBindings.findChildViewById(rootView, R.id.flDataTransfer);
      if (flDataTransfer == null) {
        break missingId;
      }

      id = R.id.frameLayout5;
      FrameLayout frameLayout5 = ViewBindings.findChildViewById(rootView, R.id.frameLayout5);
      if (frameLayout5 == null) {
        break missingId;
      }

      id = R.id.frg_base_pagination_dashboard_add;
      FloatingActionButton frgBasePaginationDashboardAdd = ViewBindings.findChildViewById(rootView, R.id.frg_base_pagination_dashboard_add);
      if (frgBasePaginationDashboardAdd == null) {
        break missingId;
      }

      id = R.id.frg_base_pagination_dashboard_empty_container;
      LinearLayout frgBasePaginationDashboardEmptyContainer = ViewBindings.findChildViewById(rootView, R.id.frg_base_pagination_dashboard_empty_container);
      if (frgBasePaginationDashboardEmptyContainer == null) {
        break missingId;
      }

      id = R.id.frg_base_pagination_dashboard_empty_message;
      TextView frgBasePaginationDashboardEmptyMessage = ViewBindings.findChildViewById(rootView, R.id.frg_base_pagination_dashboard_empty_message);
      if (frgBasePaginationDashboardEmptyMessage == null) {
        break missingId;
      }

      id = R.id.frg_base_pagination_dashboard_list;
      RecyclerView frgBasePaginationDashboardList = ViewBindings.findChildViewById(rootView, R.id.frg_base_pagination_dashboard_list);
      if (frgBasePaginationDashboardList == null) {
        break missingId;
      }

      id = R.id.imBackDataTransferHistory;
      AppCompatImageView imBackDataTransferHistory = ViewBindings.findChildViewById(rootView, R.id.imBackDataTransferHistory);
      if (imBackDataTransferHistory == null) {
        break missingId;
      }

      id = R.id.pbLoadingDataTransfer;
      ProgressBar pbLoadingDataTransfer = ViewBindings.findChildViewById(rootView, R.id.pbLoadingDataTransfer);
      if (pbLoadingDataTransfer == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root throws
      // ClassCastException here, even after every child was found.
      return new FrgDataTransferHistoryBinding((ConstraintLayout) rootView, flDataTransfer,
          frameLayout5, frgBasePaginationDashboardAdd, frgBasePaginationDashboardEmptyContainer,
          frgBasePaginationDashboardEmptyMessage, frgBasePaginationDashboardList,
          imBackDataTransferHistory, pbLoadingDataTransfer);
    }
    // Reached only through a break, with id still holding the first id that failed. For example,
    // if flDataTransfer is found but frameLayout5 is not, id is R.id.frameLayout5 and the
    // remaining views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName returns the full package:type/entry name, so the message ends in the form
    // package:id/frameLayout5 rather than a raw integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
