/*
 * Binds the R.layout.frg_tickets layout, rooted in a FrameLayout, to six typed children: a
 * ConstraintLayout, a floating action button, a LinearLayout with a text view inside the same
 * layout, a RecyclerView and a back image. inflate creates the tree unattached, optionally adds it
 * to a parent and passes it to bind. bind resolves the six ids in declaration order. A missing id
 * stops the sequence and throws a NullPointerException naming it, so no partly filled binding is
 * ever returned.
 */
package com.mitarel.myhormuud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mitarel.myhormuud.R;

public final class FrgTicketsBinding implements ViewBinding {
  /**
   * The FrameLayout root, exposed through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout flStatement;

  @NonNull
  public final FloatingActionButton frgBasePaginationDashboardAdd;

  @NonNull
  public final LinearLayout frgBasePaginationDashboardEmptyContainer;

  @NonNull
  public final AppCompatTextView frgBasePaginationDashboardEmptyMessage;

  @NonNull
  public final RecyclerView frgBasePaginationDashboardList;

  @NonNull
  public final AppCompatImageView imBackTicket;

  /**
   * Only bind calls this, and only after every lookup has returned a non-null view.
   */
  private FrgTicketsBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout flStatement,
      @NonNull FloatingActionButton frgBasePaginationDashboardAdd,
      @NonNull LinearLayout frgBasePaginationDashboardEmptyContainer,
      @NonNull AppCompatTextView frgBasePaginationDashboardEmptyMessage,
      @NonNull RecyclerView frgBasePaginationDashboardList,
      @NonNull AppCompatImageView imBackTicket) {
    this.rootView = rootView;
    this.flStatement = flStatement;
    this.frgBasePaginationDashboardAdd = frgBasePaginationDashboardAdd;
    this.frgBasePaginationDashboardEmptyContainer = frgBasePaginationDashboardEmptyContainer;
    this.frgBasePaginationDashboardEmptyMessage = frgBasePaginationDashboardEmptyMessage;
    this.frgBasePaginationDashboardList = frgBasePaginationDashboardList;
    this.imBackTicket = imBackTicket;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgTicketsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgTicketsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the tree's own root, then adds it
    // to parent separately. Passing attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.frg_tickets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgTicketsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its id before searching, so a break carries the failing id out of the
    // block. If imBackTicket is absent, the five earlier lookups succeed and the message names
    // imBackTicket.
    missingId: {
      id = R.id.flStatement;
      ConstraintLayout flStatement = ViewBindings.findChildViewById(rootView, id);
      if (flStatement == null) {
        break missingId;
      }

      id = R.id.frg_base_pagination_dashboard_add;
      // A view found under this id that is not a FloatingActionButton raises ClassCastException
      // here rather than reaching the null check.
      FloatingActionButton frgBasePaginationDashboardAdd = ViewBindings.findChildViewById(rootView, id);
      if (frgBasePaginationDashboardAdd == null) {
        break missingId;
      }

      id = R.id.frg_base_pagination_dashboard_empty_container;
      LinearLayout frgBasePaginationDashboardEmptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (frgBasePaginationDashboardEmptyContainer == null) {
        break missingId;
      }

      id = R.id.frg_base_pagination_dashboard_empty_message;
      AppCompatTextView frgBasePaginationDashboardEmptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (frgBasePaginationDashboardEmptyMessage == null) {
        break missingId;
      }

      id = R.id.frg_base_pagination_dashboard_list;
      RecyclerView frgBasePaginationDashboardList = ViewBindings.findChildViewById(rootView, id);
      if (frgBasePaginationDashboardList == null) {
        break missingId;
      }

      id = R.id.imBackTicket;
      AppCompatImageView imBackTicket = ViewBindings.findChildViewById(rootView, id);
      if (imBackTicket == null) {
        break missingId;
      }

      // The root cast requires a FrameLayout; any other root class throws ClassCastException.
      return new FrgTicketsBinding((FrameLayout) rootView, flStatement,
          frgBasePaginationDashboardAdd, frgBasePaginationDashboardEmptyContainer,
          frgBasePaginationDashboardEmptyMessage, frgBasePaginationDashboardList, imBackTicket);
    }
    // Runs only after a break; the resource name of id replaces the bare integer in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
