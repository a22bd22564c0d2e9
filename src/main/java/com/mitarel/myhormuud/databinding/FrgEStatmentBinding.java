/*
 * Binds the frg_e_statment layout, a statement list screen with filter and download controls, a
 * loading indicator and an empty-state area, and exposes its eleven required views as typed final
 * fields. Both inflate overloads inflate the layout and delegate to bind. bind resolves every id
 * in a fixed order and either returns a complete binding or throws, naming the first id it could
 * not find. The root of the layout must be a ConstraintLayout.
 */
package com.mitarel.myhormuud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mitarel.myhormuud.R;

public final class FrgEStatmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView appCompatTextView2;

  /**
   * Typed as an image view, so callers handle it through View click listeners; no Button API is
   * available on it.
   */
  @NonNull
  public final AppCompatImageView btnDownload;

  @NonNull
  public final AppCompatImageView btnFilterEState;

  @NonNull
  public final ConstraintLayout flStatement;

  @NonNull
  public final FrameLayout frameLayout2;

  /**
   * A FrameLayout in this layout, while the same id is bound as a LinearLayout for the data
   * transfer history screen, so code shared across screens through this id cannot assume one
   * container type.
   */
  @NonNull
  public final FrameLayout frgBasePaginationDashboardEmptyContainer;

  @NonNull
  public final TextView frgBasePaginationDashboardEmptyMessage;

  /**
   * Bound under the same id as the list on the data transfer history screen, so the two bindings
   * expose same-named list fields.
   */
  @NonNull
  public final RecyclerView frgBasePaginationDashboardList;

  @NonNull
  public final AppCompatImageView imBackBtnStatement;

  /**
   * Typed LinearLayoutCompat, from the appcompat library, not the platform LinearLayout.
   */
  @NonNull
  public final LinearLayoutCompat llFilterEStateArea;

  @NonNull
  public final ProgressBar pbLoadingStatement;

  /**
   * Private, so only bind creates instances, after all eleven references are known to be non-null.
   */
  private FrgEStatmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView appCompatTextView2, @NonNull AppCompatImageView btnDownload,
      @NonNull AppCompatImageView btnFilterEState, @NonNull ConstraintLayout flStatement,
      @NonNull FrameLayout frameLayout2,
      @NonNull FrameLayout frgBasePaginationDashboardEmptyContainer,
      @NonNull TextView frgBasePaginationDashboardEmptyMessage,
      @NonNull RecyclerView frgBasePaginationDashboardList,
      @NonNull AppCompatImageView imBackBtnStatement,
      @NonNull LinearLayoutCompat llFilterEStateArea, @NonNull ProgressBar pbLoadingStatement) {
    this.rootView = rootView;
    this.appCompatTextView2 = appCompatTextView2;
    this.btnDownload = btnDownload;
    this.btnFilterEState = btnFilterEState;
    this.flStatement = flStatement;
    this.frameLayout2 = frameLayout2;
    this.frgBasePaginationDashboardEmptyContainer = frgBasePaginationDashboardEmptyContainer;
    this.frgBasePaginationDashboardEmptyMessage = frgBasePaginationDashboardEmptyMessage;
    this.frgBasePaginationDashboardList = frgBasePaginationDashboardList;
    this.imBackBtnStatement = imBackBtnStatement;
    this.llFilterEStateArea = llFilterEStateArea;
    this.pbLoadingStatement = pbLoadingStatement;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgEStatmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach; the root gets no layout params until it is added to a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgEStatmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's own root, which bind requires,
    // rather than the parent.
    View root = inflater.inflate(R.layout.frg_e_statment, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException; the view is
      // added before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgEStatmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw; leaving it normally means
    // returning a binding.
    missingId: {
      id = R.id.appCompatTextView2;
      AppCompatTextView appCompatTextView2 = ViewBindings.findChildViewById(rootView, R.id.appCompatTextView2);
      if (appCompatTextView2 == null) {
        break missingId;
      }

      id = R.id.btnDownload;
      AppCompatImageView btnDownload = ViewBindings.findChildViewById(rootView, R.id.btnDownload);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.btnFilterEState;
      AppCompatImageView btnFilterEState = ViewBindings.findChildViewById(rootView, R.id.btnFilterEState);
      if (btnFilterEState == null) {
        break missingId;
      }

      id = R.id.flStatement;
      // Declared as a ConstraintLayout, so a view of another class with this id throws
      // ClassCastException on assignment rather than producing the missing-view message.
      ConstraintLayout flStatement = ViewBindings.findChildViewById(rootView, R.id.flStatement);
      if (flStatement == null) {
        break missingId;
      }

      id = R.id.frameLayout2;
      FrameLayout frameLayout2 = ViewBindings.findChildViewById(rootView, R.id.frameLayout2);
      if (frameLayout2 == null) {
        break missingId;
      }

      id = R.id.frg_base_pagination_dashboard_empty_container;
      // Same id as the empty container on the data transfer history screen, but resolved here as a
      // FrameLayout.
      FrameLayout frgBasePaginationDashboardEmptyContainer = ViewBindings.findChildViewById(rootView, R.id.frg_base_pagination_dashboard_empty_container);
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

      id = R.id.imBackBtnStatement;
      AppCompatImageView imBackBtnStatement = ViewBindings.findChildViewById(rootView, R.id.imBackBtnStatement);
      if (imBackBtnStatement == null) {
        break missingId;
      }

      id = R.id.llFilterEStateArea;
      LinearLayoutCompat llFilterEStateArea = ViewBindings.findChildViewById(rootView, R.id.llFilterEStateArea);
      if (llFilterEStateArea == null) {
        break missingId;
      }

      id = R.id.pbLoadingStatement;
      ProgressBar pbLoadingStatement = ViewBindings.findChildViewById(rootView, R.id.pbLoadingStatement);
      if (pbLoadingStatement == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException if the layout's root has
      // another type.
      return new FrgEStatmentBinding((ConstraintLayout) rootView, appCompatTextView2, btnDownload,
          btnFilterEState, flStatement, frameLayout2, frgBasePaginationDashboardEmptyContainer,
          frgBasePaginationDashboardEmptyMessage, frgBasePaginationDashboardList, imBackBtnStatement,
          llFilterEStateArea, pbLoadingStatement);
    }
    // Only a break reaches this point, with id holding the first failed lookup. For example, if
    // btnFilterEState is missing, id is R.id.btnFilterEState, and flStatement and every later view
    // are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the full resource name, in the form package:id/btnFilterEState, through a
    // NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
